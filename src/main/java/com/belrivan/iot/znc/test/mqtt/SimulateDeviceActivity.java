/*
 * Plays the device side of the same test. It subscribes to the control topic that
 * ControlDeviceActivity publishes to, shows a black background and receives events on the main
 * thread. onDestroy undoes the setup from initView by unregistering from events and unsubscribing
 * from the topic.
 */
package com.belrivan.iot.znc.test.mqtt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.MqttReceiveDeviceEvent;
import com.belrivan.iotsdklib.mqtt.MQTTManager;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimulateDeviceActivity extends BaseTitleActivity {

    /**
     * Must match ControlDeviceActivity's address, or its commands land on a different control
     * topic.
     */
    private static final String MAC = "ab:66:10";
    private static final String REPORT_TOPIC = "report/" + MAC;
    private static final String CONTROL_TOPIC = "control/" + MAC;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SimulateDeviceActivity.class));
    }

    @BindView(R.id.ll_asd_root)
    LinearLayout mAllRoot;

    @Override
    protected int sendTitleResId() {
        return R.string.simulate_device;
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_simulate_device;
    }

    @Override
    protected void initView() {
        super.initView();
        MQTTManager.getInstance().getBinder().subscribe(CONTROL_TOPIC, 0);
        // parseColor turns "#000000" into opaque black.
        mAllRoot.setBackgroundColor(Color.parseColor("#000000"));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing here stops the binder from MQTTManager.getInstance() holding the control
        // subscription after this screen is gone.
        MQTTManager.getInstance().getBinder().unsubscribe(CONTROL_TOPIC);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttReceiveDevice(MqttReceiveDeviceEvent event) {
    }
}
