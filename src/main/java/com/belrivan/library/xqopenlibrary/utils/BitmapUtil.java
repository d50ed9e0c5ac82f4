/*
 * Decodes the image behind a Uri into a Bitmap and turns every failure into a null result instead
 * of an exception.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 从 Uri 读取图片，读不到（如拍照取消后的空文件）时返回 null
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can yield null for some providers, and decodeStream returns null
            // when the bytes are not an image, such as an empty capture file.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            LogUtil.e("getBitmapFromUri  " + e.toString());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
