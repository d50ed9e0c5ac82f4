/*
 * Reads the phone's Wi-Fi IPv4 address from WifiManager and formats the int as a dotted string,
 * treating its lowest byte as the first octet.
 */
package com.belrivan.iotsdklib.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * 手机信息
 */
public class PhoneUtil {

    /**
     * 手机在局域网(WiFi)中的IPv4地址，拿不到时为 "0.0.0.0"，不会返回null
     */
    public static String getLocalIpAddress(Context context) {
        // Uses the application context, so any Context can be passed in.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = 0;
        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
            // Example: ip 0x1401A8C0 splits into bytes C0, A8, 01 and 14, which read as
            // 192.168.1.20.
            ip = wifiManager.getConnectionInfo().getIpAddress();
        }
        //WifiInfo的ip是低字节在前
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
