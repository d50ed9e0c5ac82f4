/*
 * Logging helpers under the tag xqLog, gated by SHOW_LOG. The detail variants prefix the caller's
 * file, thread, method, line and a millisecond timestamp. PayneError always logs, under its own
 * tag.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

    private static final String TAG = "xqLog";

    // log是否显示开关
    private static final boolean SHOW_LOG = true;

    public static void d(String log) {
        if(SHOW_LOG) {
            Log.d(TAG, log);
        }
    }

    public static void detailD(String log) {
        if (SHOW_LOG) {
            Log.d(TAG, getFileLineMethod() + "\n" + TAG + ":" + log + "\n END");
        }
    }

    public static void e(String log) {
        if(SHOW_LOG) {
            Log.e(TAG, log);
        }
    }

    public static void detailE(String log) {
        if (SHOW_LOG) {
            Log.e(TAG, getFileLineMethod() + "\n" + TAG + ":" + log + "\n END");
        }
    }

    private static String getFileLineMethod() {
        try {
            // Index 2 skips this method (0) and detailD or detailE (1), which leaves their caller.
            StackTraceElement traceElement = ((new Exception()).getStackTrace())[2];
            return "文件名：" + traceElement.getFileName() + "  当前线程：" + Thread.currentThread().getName() + "  方法名：" + traceElement.getMethodName() + "  所在文件行号：" + traceElement.getLineNumber() + "  时间：" + getTime();
        } catch (Exception e) {
            return "LogHelper.getFileLineMethod() ERROR = " + e.toString();
        }
    }

    public static String getTime() {
        Date dt = new Date();
        // A new formatter is built on each call, printing time to the millisecond.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(dt);
    }

    /**
     * Unlike the other methods, this ignores SHOW_LOG.
     */
    public static void PayneError(String log) {
        Log.e("DevError","DevError Log : " + log);
    }

}
