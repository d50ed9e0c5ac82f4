/*
 * Returns the absolute path of the primary external storage root as Environment reports it.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.os.Environment;

/**
 * SD 卡工具
 */
public class SDUtil {

    /**
     * SD 卡（外部存储）根目录
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
