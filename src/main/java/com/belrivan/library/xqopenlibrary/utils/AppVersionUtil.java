/*
 * Returns the app's versionName from the package manager, or " ERROR " with its surrounding spaces
 * when the package lookup fails.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App版本工具类
 */

public class AppVersionUtil {

    public static String getVersionName(Context context) {

        String versionName = " ERROR ";

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // This can still be null when the manifest sets no version name.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 获取失败时返回默认值
        }

        return versionName;
    }

}
