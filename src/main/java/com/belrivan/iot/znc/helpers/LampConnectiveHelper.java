/*
 * A singleton lamp helper that turns ConnectionManager callbacks into EventBus events and tracks
 * each lamp's LAN online flag. It sends on/off commands and status queries either directly over
 * the LAN connection or as Gson-built JSON over MQTT. Offline LAN lamps are queried over MQTT by
 * their deviceKey whenever the device list is set or any connection status changes. Both MQTT
 * messages are published to "v1/mobile/pub/" followed by the user id.
 */
package com.belrivan.iot.znc.helpers;

import com.google.gson.Gson;
import com.belrivan.iot.znc.beans.LampEntityBean;
import com.belrivan.iot.znc.event.DeviceConnectionStatusChangedEvent;
import com.belrivan.iot.znc.event.DeviceStatusChangedEvent;
import com.belrivan.iot.znc.event.DiscoverNewDeviceEvent;
import com.belrivan.iot.znc.utils.ReceiveDataUtil;
import com.belrivan.iotsdklib.mqtt.MQTTManager;
import com.belrivan.iotsdklib.protocolKit.CommandHelper;
import com.belrivan.iotsdklib.transfer.OnDeviceInfoListener;
import com.belrivan.iotsdklib.utils.ByteUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import org.greenrobot.eventbus.EventBus;

public class LampConnectiveHelper extends BaseDeviceConnectionHelper<LampEntityBean>{
    /**
     * The base constructor still runs here, registering this class's listener with the
     * ConnectionManager.
     */
    private LampConnectiveHelper() {
    }

    /**
     * Double-checked locking on the volatile sHelper creates a single instance even when first
     * called from several threads.
     */
    public static LampConnectiveHelper getHelper() {
        if (sHelper == null) {
            synchronized (LampConnectiveHelper.class) {
                if (sHelper == null) {
                    sHelper = new LampConnectiveHelper();
                }
            }
        }
        return sHelper;
    }

    @Override
    public void discoverOffLineDevice() {
        for (LampEntityBean temp : mAllDevice) {
            if (temp.isLan() && !temp.isLanOnLine()) {
                getHelper().mqttQueryDevice(temp.getDeviceKey());
            }
        }
    }

    @Override
    protected OnDeviceInfoListener getDeviceInfoListener() {
        // Created once and cached, so both calls made during base init, and any later call, return
        // the same listener.
        if (mOnDeviceInfoListener == null) {
            mOnDeviceInfoListener = new OnDeviceInfoListener() {
                @Override
                public void receive(byte[] bytes, String macAddress) {
                    LogUtil.d("");
                    // The payload carries no MAC, so the sender's MAC is set on the parsed bean
                    // before the status event is posted.
                    LampEntityBean lampEntityByPayload = ReceiveDataUtil.getLampEntityByPayload(bytes);
                    lampEntityByPayload.setMacAddress(macAddress);
                    EventBus.getDefault().post(new DeviceStatusChangedEvent(lampEntityByPayload));
                    LogUtil.d("");
                }

                @Override
                public void connectionStatusChanged(boolean isConnected, String mac) {
                    LogUtil.d("");
                    // The event is posted, every lamp with a matching MAC (case ignored) gets its
                    // LAN flag updated, and discovery reruns so a lamp that just dropped off LAN
                    // is queried over MQTT.
                    EventBus.getDefault().post(new DeviceConnectionStatusChangedEvent(mac, isConnected));
                    for (LampEntityBean temp : mAllDevice) {
                        if (mac.equalsIgnoreCase(temp.getMacAddress())) {
                            temp.setLanOnLine(isConnected);
                        }
                    }
                    discoverOffLineDevice();
                }

                @Override
                public void discoverNewDevice(String mac, String ip) {
                    LogUtil.d("");
                    EventBus.getDefault()
                            .post(new DiscoverNewDeviceEvent(mac, ip));
                }
            };
        }
        return mOnDeviceInfoListener;
    }

    /**
     * On maps to gpio "ff" and off to "00". The MAC is sent in the deviceKey field of a
     * control-gpio message.
     */
    public void mqttControl(String macAddress, boolean isOn) {
        ControlPayload.ParamsBean paramsBean = new ControlPayload.ParamsBean(macAddress, isOn ? "ff" : "00");
        ControlPayload payload = new ControlPayload(paramsBean);
        Gson gson = new Gson();
        String data = gson.toJson(payload);
        MQTTManager.getInstance().getBinder().publish("v1/mobile/pub/" + UserInfoStorage.getUserId(), data.getBytes(), 0, false);
    }


    /**
     * Over LAN, on sends the byte 0x00 and off sends 0xff, through the base sendControlPayload.
     */
    public void control(String mac, boolean on) {
        byte[] controlPayload = on ? ByteUtil.hexStringToByteArray("00") : ByteUtil.hexStringToByteArray("ff");
        getHelper().sendControlPayload(mac, controlPayload);
    }

    public void queryDevice(String macAddress) {
        // Builds a Query header command with no body; nothing is sent when the manager has no
        // connection for this MAC.
        byte[] queryPayload = CommandHelper.getHeaderCommand(macAddress, CommandHelper.CommandTypeEnum.Query, null);
        if (mConnectionManager.getConnection(macAddress) != null) {
            mConnectionManager.getConnection(macAddress).send(queryPayload);
        }
    }

    public void mqttQueryDevice(String deviceKey) {
        QueryPayload queryPayload = new QueryPayload(new QueryPayload.ParamsBean(deviceKey));
        Gson gson = new Gson();
        String data = gson.toJson(queryPayload);
        MQTTManager.getInstance().getBinder().publish("v1/mobile/pub/" + UserInfoStorage.getUserId(), data.getBytes(), 0, false);
    }


    /**
     * Gson serialises the private fields, giving an object with params.deviceKey and op
     * "query-gpio".
     */
    private static class QueryPayload {
        /**
         * op : query-gpio
         */

        private ParamsBean params;
        private String op;

        public QueryPayload(ParamsBean paramsBean) {
            params = paramsBean;
            op = "query-gpio";
        }

        public static class ParamsBean {
            private String deviceKey;

            public ParamsBean(String deviceKey) {
                this.deviceKey = deviceKey;
            }
        }
    }

    /**
     * Serialised the same way, with params.deviceKey, params.gpio and op "control-gpio".
     */
    private static class ControlPayload {
        /**
         * op : control-gpio
         */

        private ParamsBean params;
        private String op;

        public ControlPayload(ParamsBean paramsBean) {
            params = paramsBean;
            op = "control-gpio";
        }

        public static class ParamsBean {
            private String deviceKey;
            private String gpio;

            public ParamsBean(String deviceKey, String gpio) {
                this.deviceKey = deviceKey;
                this.gpio = gpio;
            }
        }
    }

    private OnDeviceInfoListener mOnDeviceInfoListener;
    private static volatile LampConnectiveHelper sHelper;

}
