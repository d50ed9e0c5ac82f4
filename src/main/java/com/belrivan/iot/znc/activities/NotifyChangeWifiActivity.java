/*
 * Shows a Wi-Fi name and, on confirm, posts an APSendEvent and closes. The name travels through
 * the static sSsid, so startActivity must run before the screen is shown, and the last value set
 * is what initView displays.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.APSendEvent;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;

public class NotifyChangeWifiActivity extends BaseTitleActivity {


    @BindView(R.id.tv_ancw_ssid)
    TextView mTvSSID;

    /**
     * Static, so it outlives this screen and is shared by every instance; it is not passed in the
     * Intent.
     */
    private static String sSsid;

    public static void startActivity(Context context, String ssid) {
        sSsid = ssid;
        context.startActivity(new Intent(context,NotifyChangeWifiActivity.class));
    }

    @OnClick({R.id.tv_ancw_confirm})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_ancw_confirm:
                EventBus.getDefault().post(new APSendEvent());
                finishActivity();
                break;
            default:
        }

    }
    @Override
    protected void initView() {
        super.initView();
        mTvSSID.setText(sSsid);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_notify_change_wifi;
    }

    @Override
    protected int sendTitleResId() {
        // 0 is passed as the title resource.
        return 0;
    }
}
