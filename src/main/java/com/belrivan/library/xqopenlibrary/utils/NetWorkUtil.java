/*
 * Reports connectivity from the system ConnectivityManager and WifiManager: getState sorts the
 * active network into none, WIFI or mobile, getIPAddress uses that state to pick the WIFI address
 * or scan the network interfaces, and getCurrentWifi wraps the connection's BSSID.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络工具
 */
public class NetWorkUtil {

    /**
     * 无网络
     */
    public static final int STATE_NONE = 0;
    /**
     * WIFI state; getIPAddress compares against it to read the address from WifiInfo.
     */
    public static final int STATE_WIFI = 1;
    /**
     * 移动网络
     */
    public static final int STATE_MOBILE = 2;

    public static boolean isNetConnected(Context context) {
        return com.belrivan.iotsdklib.utils.NetWorkUtil.isNetConnected(context);
    }

    /**
     * 当前网络类型: 0 无网络, 1 WIFI, 2 移动网络
     */
    public static int getState(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // A null active network means no network at all; one that exists but is still connecting
        // also counts as none.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return STATE_NONE;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return STATE_WIFI;
        }
        // Any other connected type, not only cellular, falls through to STATE_MOBILE.
        return STATE_MOBILE;
    }

    /**
     * 本机 IPv4 地址：连着 WIFI 时为 WIFI 地址，否则为第一个非回环网卡的地址，都没有时为 null
     */
    public static String getIPAddress(Context context) {
        if (getState(context) == STATE_WIFI) {
            int ip = getWifiManager(context).getConnectionInfo().getIpAddress();
            //WifiInfo的ip是低字节在前
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first non-loopback IPv4 address in interface order wins; IPv6 addresses
                    // are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.e("getIPAddress  " + e.toString());
        }
        // Reached when no interface has such an address or listing the interfaces failed.
        return null;
    }

    /**
     * 当前连接的 WIFI
     */
    public static CurrentWifi getCurrentWifi(Context context) {
        return new CurrentWifi(getWifiManager(context).getConnectionInfo());
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static class CurrentWifi {
        private String bssid;

        CurrentWifi(WifiInfo wifiInfo) {
            // A null WifiInfo leaves bssid null, so getBssid then returns null.
            bssid = wifiInfo == null ? null : wifiInfo.getBSSID();
        }

        /**
         * 路由器的 MAC 地址
         */
        public String getBssid() {
            return bssid;
        }
    }
}
