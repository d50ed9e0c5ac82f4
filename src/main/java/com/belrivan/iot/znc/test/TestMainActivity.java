/*
 * Serves as a launcher for the test screens: each button handled in OnClick opens one screen,
 * starts a scan or asks for a permission. Results come back through two hooks: onActivityResult
 * logs a scanned code, and applyPermissionRequest receives whether a requested permission was
 * granted. initView also runs start-up checks, converting a sample BaseNetDeviceBean to a lamp
 * bean and calling SingletonTest.f().
 */
package com.belrivan.iot.znc.test;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.InformationEditorActivity;
import com.belrivan.iot.znc.beans.LampEntityBean;
import com.belrivan.iot.znc.test.mqtt.ControlDeviceActivity;
import com.belrivan.iot.znc.test.mqtt.SimulateDeviceActivity;
import com.belrivan.iot.znc.test.singleton.SingletonTest;
import com.belrivan.iot.znc.test.webSocket.ClientActivity;
import com.belrivan.iot.znc.test.webSocket.ServerActivity;
import com.belrivan.iotsdklib.mqtt.MQTTManager;
import com.belrivan.library.xqopenlibrary.activities.ApplyPermissionActivity;
import com.belrivan.library.xqopenlibrary.activities.ScanActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

/**
 * 1.主要是用来跳转各个测试类用的
 */

public class TestMainActivity extends ApplyPermissionActivity {

    @BindView(R.id.use_list)
    Button mBtn;

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_test_main;
    }

    @Override
    protected int sendTitleResId() {
        // The title bar shows the app name.
        return R.string.app_name;
    }

    private void logTime(String string) {
        LogUtil.d("1423111  " + LogUtil.getTime() + "   text = " + string);
    }
    @Override
    protected void initView() {
        super.initView();
        // Builds a device bean with only its name set and feeds it to the lamp conversion; the
        // returned bean is not kept.
        BaseNetDeviceBean bean = new BaseNetDeviceBean();
        bean.setDeviceName("name hhh");
        LampEntityBean.getLampBeanByBaseNetDeviceBean(bean);

        LogUtil.d("");

        SingletonTest.f();
    }

    private void subscribe(String topic, int qos) {
        if (MQTTManager.getInstance().getBinder() == null) {
            return ;
        }
    }

    @Override
    protected void clickAdd() {
        ToastUtil.show(mContext, "adding");
    }

    @OnClick({R.id.tv_button, R.id.tv_login, R.id.use_list, R.id.tv_atm_simulate_device, R.id.tv_atm_control_device, R.id.tv_scan,
              R.id.tv_bg, R.id.tv_server, R.id.tv_client})
    public void OnClick(View v){
        switch (v.getId()) {
            case R.id.tv_button:
                SceneTestActivity.startActivity(mContext);

                break;
            case R.id.use_list:
                InformationEditorActivity.startActivity(mContext);
                break;
            case R.id.tv_login:
                // Only asks for storage permission; the outcome arrives in applyPermissionRequest.
                applyPermission(ApplyPermissionActivity.PermissionEnum.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_atm_simulate_device:
                SimulateDeviceActivity.startActivity(mContext);
                break;
            case R.id.tv_atm_control_device:
                ControlDeviceActivity.startActivity(mContext);
                break;
            case R.id.tv_scan:
                // Passes this activity so that the scan result comes back to its onActivityResult.
                ScanActivity.startScan(this);
                break;
            case R.id.tv_bg:
                // Opens the picture chooser with a plain intent, because ChooseBitmapActivity has
                // no startActivity helper.
                startActivity(new Intent(mContext, ChooseBitmapActivity.class));
                break;
            case R.id.tv_server:
                ServerActivity.startActivity(mContext);
                break;
            case R.id.tv_client:
                ClientActivity.startActivity(mContext);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two result shapes are handled: RESULT_OK goes through the ZXing parser, and result code
        // 5 carries the text directly in a "qrcode" extra.
        if (resultCode == RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // parseActivityResult returns null for a request code that does not belong to a ZXing
            // scan, so other OK results are ignored here.
            if (result != null) {
                String resultString = result.getContents();
                LogUtil.d("571468  扫描二维码的返回结果 = " + resultString);
            }
        } else if (resultCode == 5) {
            // Only the code-5 branch reads data, which must be non-null there.
            String resultString = data.getStringExtra("qrcode");
            LogUtil.d("571468  扫描二维码的返回结果 = " + resultString);
        }
    }

    @Override
    protected void applyPermissionRequest(PermissionEnum permission, boolean isPermission) {
        LogUtil.d("");
        // On refusal, the permission is handed to the base class's isForbiddenPermission; a
        // granted permission needs nothing further here.
        if (!isPermission) {
            isForbiddenPermission(permission);
            LogUtil.d("");
        }
    }
}
