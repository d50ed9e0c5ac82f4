package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

/**
 * 添加设备 (AP 模式), step 1: shows the Wi-Fi the phone is on. Next hands its SSID to
 * NotifyChangeWifiActivity and closes, so the device page resumes when that step is confirmed.
 */
public class APPatternAddDeviceActivity extends BaseTitleActivity {

    @BindView(R.id.tv_apad_ssid)
    TextView mTvSsid;

    private String mSsid;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, APPatternAddDeviceActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_ap_pattern_add_device;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.add_device;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The system reports the SSID in double quotes.
        mSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        mTvSsid.setText(getString(R.string.add_device_current_wifi, mSsid));
    }

    @OnClick({R.id.tv_apad_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apad_next:
                NotifyChangeWifiActivity.startActivity(mContext, mSsid);
                finish();
                break;
            default:
                break;
        }
    }
}
