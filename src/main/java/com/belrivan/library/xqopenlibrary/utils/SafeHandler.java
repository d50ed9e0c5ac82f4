/*
 * A Handler bound to the main looper that forwards each message to a weakly held Handler.Callback;
 * destroy clears the queue and drops the references, after which messages are ignored.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用 Context 和 Callback，destroy 后不再分发消息，避免内存泄漏
 */
public class SafeHandler extends Handler {

    private WeakReference<Context> mContext;
    /**
     * Held only weakly, so the caller must keep its own reference to the callback; once it is
     * collected, messages are dropped.
     */
    private WeakReference<Handler.Callback> mCallback;

    public SafeHandler(Context context, Handler.Callback callback) {
        super(Looper.getMainLooper());
        mContext = new WeakReference<>(context);
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = mCallback == null ? null : mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /**
     * 移除所有消息并释放引用
     */
    public void destroy() {
        removeCallbacksAndMessages(null);
        mContext = null;
        mCallback = null;
    }
}
