/*
 * Barcode scanning screen built on the zxing-android-embedded CaptureActivity. startScan tells an
 * IntentIntegrator to use this class as its capture screen and starts it for the given activity.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.app.Activity;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;

import butterknife.ButterKnife;

/**
 * 扫描二维码界面（zxing CaptureActivity）
 * 结果以 RESULT_OK 返回给调用者的 onActivityResult，用 IntentIntegrator.parseActivityResult 解析
 */
public class ScanActivity extends CaptureActivity {

    /**
     * The scan result goes back to the onActivityResult of the activity passed in here.
     */
    public static void startScan(Activity activity) {
        new IntentIntegrator(activity)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds ButterKnife after super.onCreate, once the layout has been set.
        ButterKnife.bind(this);
    }
}
