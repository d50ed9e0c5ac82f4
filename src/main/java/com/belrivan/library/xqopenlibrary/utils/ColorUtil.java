/*
 * Resolves a color resource id to its ARGB int through ContextCompat, which covers old and new API
 * levels.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 颜色工具
 */
public class ColorUtil {

    public static int getColorById(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
