/*
 * Shows short toasts while keeping at most one on screen: every public show method funnels into
 * the private show, which cancels the toast held in the static sToast before storing and showing
 * the new one.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;

/**
 * Toast 工具类，同一时间只保留一个 Toast（新的替换旧的）
 */
public class ToastUtil {

    /**
     * The toast last shown, or null after hide; shared by all callers.
     */
    private static Toast sToast;

    public static void show(Context context, String msg) {
        show(context, msg, Gravity.NO_GRAVITY);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * 屏幕中间显示
     */
    public static void showInCenter(Context context, String msg) {
        show(context, msg, Gravity.CENTER);
    }

    public static void showInCenter(Context context, int resId) {
        showInCenter(context, context.getString(resId));
    }

    /**
     * 只在 Debug 模式下显示
     */
    public static void showDebug(Context context, String msg) {
        // Shown only when BelriVanApplication.getIsDebug returns true.
        if (BelriVanApplication.getIsDebug()) {
            show(context, msg);
        }
    }

    /**
     * 在当前（最上层）Activity 上显示
     */
    public static void topActivityShow(String msg) {
        show(BelriVanApplication.getCurrentActivity(), msg);
    }

    /**
     * 隐藏当前的 Toast
     */
    public static void hide() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(Context context, String msg, int gravity) {
        hide();
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // NO_GRAVITY is the marker for keeping the system's default position; other values place
        // the toast with no offset.
        if (gravity != Gravity.NO_GRAVITY) {
            sToast.setGravity(gravity, 0, 0);
        }
        sToast.show();
    }
}
