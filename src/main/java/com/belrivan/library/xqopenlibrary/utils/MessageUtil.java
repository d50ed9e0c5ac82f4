/*
 * Sends Handler messages while silently skipping a null handler, so callers need no null check of
 * their own.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Handler 发送消息工具，Handler 为空时不发送
 */
public class MessageUtil {

    public static void sendEmptyMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) {
            // obtainMessage takes a pooled Message carrying what and obj, which the receiver reads
            // as msg.what and msg.obj.
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }
}
