package com.belrivan.iot.znc.event;

/**
 * mqtt 连接状态改变. Posted by MyApplication's MQTT connect listener.
 */
public class MqttConnectionStatusChangeEvent {
    private boolean isConnected;

    public MqttConnectionStatusChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
