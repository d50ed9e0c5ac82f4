/*
 * Offers a static show taking a title and a message; its body is empty.
 */
package com.belrivan.library.xqopenlibrary.widget.helpers;

import android.support.annotation.NonNull;

public class DialogHelper {

    static public void show(String title, @NonNull String msg) {
    }
}
