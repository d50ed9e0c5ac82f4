/*
 * Changes the alpha of an activity's window; the attributes object is edited and must be set back
 * for the change to apply.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口工具
 */
public class WindowUtil {

    /**
     * 设置窗口透明度（弹窗时变暗用），1.0f 为不透明
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
