/*
 * Shows a short Snackbar with the given text, attached through the supplied view.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbar 工具类
 */
public class SnackbarUtil {

    public static void showShortSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }
}
