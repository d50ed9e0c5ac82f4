/*
 * Plays the controlling side of a lamp test over MQTT for one fixed device. initView subscribes to
 * that device's report topic and registers for events. Device events then arrive on the main
 * thread through getMqttReceiveDevice. Each button press publishes a text command to the device's
 * control topic. initView must run before any event can be delivered, and onDestroy drops the
 * event registration.
 */
package com.belrivan.iot.znc.test.mqtt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.MqttReceiveDeviceEvent;
import com.belrivan.iotsdklib.mqtt.MQTTManager;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlDeviceActivity extends BaseTitleActivity {

    /**
     * Both topics are built from this one address, giving "report/ab:66:10" and
     * "control/ab:66:10". SimulateDeviceActivity builds the same pair, so commands published here
     * reach its control subscription.
     */
    private static final String MAC = "ab:66:10";
    private static final String REPORT_TOPIC = "report/" + MAC;
    private static final String CONTROL_TOPIC = "control/" + MAC;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ControlDeviceActivity.class));
    }

    /**
     * 设备状态
     */
    private boolean isOpen = false;

    @BindView(R.id.tv_acd_status)
    TextView mTvStatus;

    @Override
    protected int sendTitleResId() {
        return R.string.control_device;
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_control_device;
    }

    @Override
    protected void initView() {
        super.initView();
        // Subscribes at QoS 0, which means at-most-once delivery with no acknowledgement of
        // reports.
        MQTTManager.getInstance().getBinder().subscribe(REPORT_TOPIC, 0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttReceiveDevice(MqttReceiveDeviceEvent event) {
    }

    private void setOpenText() {
        // Picks the status text from isOpen: true shows on, false shows off.
        if (isOpen) {
            mTvStatus.setText("当前设备状态：开");
        } else {
            mTvStatus.setText("当前设备状态：关");
        }
    }

    @OnClick({R.id.tv_acd_open, R.id.tv_acd_close, R.id.tv_acd_switch})
    public void OnClick(View view) {
        byte[] bytes;
        switch (view.getId()) {
            case R.id.tv_acd_open:
                //开灯控制 ===> 00
                String openHex = "00";
                // "00".getBytes() yields the two character bytes of the text, not a single zero
                // byte, so the device receives hex text.
                bytes = openHex.getBytes();
                // Published at QoS 0 and not retained, so a device that subscribes later never
                // sees this command.
                MQTTManager.getInstance().getBinder().publish(CONTROL_TOPIC, bytes, 0, false);
                break;
            case R.id.tv_acd_close:
                //关灯控制 ===> FF
                String closeHex = "ff";
                bytes = closeHex.getBytes();
                MQTTManager.getInstance().getBinder().publish(CONTROL_TOPIC, bytes, 0, false);
                break;
            case R.id.tv_acd_switch:

                // The toggle sends the opposite of the current state: isOpen true sends "ff"
                // (off), and false sends "00" (on).
                String temp = isOpen ? "ff" : "00";
                bytes = temp.getBytes();
                MQTTManager.getInstance().getBinder().publish(CONTROL_TOPIC, bytes, 0, false);
                break;
            default:
                break;
        }
    }
}
