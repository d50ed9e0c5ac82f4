package com.belrivan.iot.znc.event;

/**
 * A device that is not in the white list answered LAN discovery from ip.
 */
public class DiscoverNewDeviceEvent {
    private String mac;
    private String ip;

    public DiscoverNewDeviceEvent(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }
}
