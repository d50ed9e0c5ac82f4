/*
 * Returns the primary clip's first item as text, or an empty string when there is no primary clip.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板工具类
 */

public class ClipboardUtil {

    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if(clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            // coerceToText also turns non-text items, such as a URI or an intent, into a string.
            return item.coerceToText(context).toString();
        } else{
            return "";
        }
    }

}
