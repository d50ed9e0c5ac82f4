/*
 * Reports one device's state from MQTT as a device key plus on/off and online flags.
 * DeviceFragment matches the key case-insensitively against its shown list and copies isOnLine
 * into each matching lamp's LAN-online flag and isOpen into its on state.
 */
package com.belrivan.iot.znc.event;

public class MqttReceiveDeviceEvent {
    public MqttReceiveDeviceEvent(String deviceKey,boolean isOpen, boolean isOnLine) {
        this.deviceKey = deviceKey;
        this.isOpen = isOpen;
        this.isOnLine = isOnLine;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    private boolean isOnLine;

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    private String deviceKey;
    private  boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

}
