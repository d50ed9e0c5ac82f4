/*
 * Sends debug and error messages to the Android log under one fixed tag. A single static switch,
 * on by default, silences both methods.
 */
package com.belrivan.iotsdklib.udp;

import android.util.Log;

/**
 * Udp日志
 */
public class UdpLog {
    private final static String TAG = "UdpLogTag";
    private static boolean sShow = true;

    public static void setShowLog(boolean showLog) {
        UdpLog.sShow = showLog;
    }

    static void d(String log) {
        if (sShow) {
            Log.d(TAG, log);
        }
    }

    static void e(String log) {
        if (sShow) {
            Log.e(TAG, log);
        }
    }
}
