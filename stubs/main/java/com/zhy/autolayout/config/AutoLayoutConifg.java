// Stand-in for com.zhy.autolayout.config.AutoLayoutConifg (hongyangAndroid AutoLayout, not served by any registry; the misspelt name is the library's).
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Holds the design size (manifest meta-data design_width / design_height) and the screen size
 * that AutoUtils scales by.
 */
public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;
    private int designWidth;
    private int screenWidth;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /**
     * Measure the whole display, system bars included, instead of the app window.
     */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    /**
     * Design width over screen width; 1 when the manifest names no design width.
     */
    public float getScale(Context context) {
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (useDeviceSize) {
                wm.getDefaultDisplay().getRealMetrics(dm);
            } else {
                wm.getDefaultDisplay().getMetrics(dm);
            }
            screenWidth = dm.widthPixels;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                designWidth = meta == null ? 0 : meta.getInt("design_width", 0);
            } catch (PackageManager.NameNotFoundException e) {
                designWidth = 0;
            }
        }
        return designWidth <= 0 ? 1f : (float) screenWidth / designWidth;
    }
}
