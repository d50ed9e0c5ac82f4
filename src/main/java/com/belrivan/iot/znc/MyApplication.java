package com.belrivan.iot.znc;

import com.belrivan.iot.znc.event.MqttConnectionStatusChangeEvent;
import com.belrivan.iot.znc.utils.MqttMsgReceiveUtil;
import com.belrivan.iotsdklib.mqtt.MQTTManager;
import com.belrivan.iotsdklib.mqtt.MQTTService;
import com.belrivan.iotsdklib.udp.UdpConstants;
import com.belrivan.iotsdklib.udp.UdpManager;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 应用入口. Besides the base set-up it creates the WeChat API, connects MQTT to the broker named
 * by R.string.mqtt_broker_url and starts the UDP service on the SDK's ports.
 */
public class MyApplication extends BelriVanApplication {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI sWxApi;

    public static IWXAPI getWxApi() {
        return sWxApi;
    }

    @Override
    protected boolean isUserStetho() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        sWxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        initMqtt();
        UdpManager.init(this, UdpConstants.getUdpMonitorPort(), UdpConstants.getUdpSendPort());
    }

    /**
     * No user name or password. The client id carries the start time, so two running apps don't
     * take each other's session.
     */
    private void initMqtt() {
        MQTTManager.getInstance().init(this, getString(R.string.mqtt_broker_url), "", "", "znc_" + System.currentTimeMillis(),
                new MQTTService.OnMqttConnectListener() {
                    @Override
                    public void connectionStatusChange(boolean isConnected) {
                        EventBus.getDefault().post(new MqttConnectionStatusChangeEvent(isConnected));
                    }
                }, new MqttCallback() {
                    @Override
                    public void connectionLost(Throwable throwable) {
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage mqttMessage) {
                        MqttMsgReceiveUtil.receive(topic, new String(mqttMessage.getPayload()));
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    }
                });
    }
}
