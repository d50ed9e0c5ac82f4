package com.belrivan.iot.znc.event;

/**
 * A device's LAN connection came up or went down. mac is the device's MAC as the connection layer
 * reports it.
 */
public class DeviceConnectionStatusChangedEvent {
    private String mac;
    private boolean isConnected;

    public DeviceConnectionStatusChangedEvent(String mac, boolean isConnected) {
        this.mac = mac;
        this.isConnected = isConnected;
    }

    public String getMac() {
        return mac;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
