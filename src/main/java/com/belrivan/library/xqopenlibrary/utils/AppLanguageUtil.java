/*
 * Applies and persists the app's UI language. setLanguage picks a Locale, stores its key through
 * AppStorageUtil and updates the resource configuration. initLanguage reapplies a stored CHINA or
 * ENGLISH, and does nothing for DEFAULT or any other stored value.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 程序语言工具类
 */

public class AppLanguageUtil {

    public static final String CHINA = "CHINA";
    public static final String ENGLISH = "ENGLISH";
    public static final String DEFAULT = "DEFAULT";

    public static void initLanguage(Context context) {
        if (CHINA.equals(AppStorageUtil.getAppLanguage())) {
            setLanguage(context, Language.Chinese);
        } else if (ENGLISH.equals(AppStorageUtil.getAppLanguage())) {
            setLanguage(context, Language.English);
        }
    }

    public static void setLanguage(Context context, Language language) {
        // The default branch keeps the device's default locale and stores no key.
        Locale local = Locale.getDefault();
        switch (language) {
            case Chinese:
                local = Locale.SIMPLIFIED_CHINESE;
                AppStorageUtil.putAppLanguage(CHINA);
                break;
            case English:
                local = Locale.US;
                AppStorageUtil.putAppLanguage(ENGLISH);
                break;
            default:
                break;
        }

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLocale exists from API 17; older releases assign the public locale field instead.
            config.setLocale(local);
        } else {
            config.locale = local;
        }
        // Only the resources reached through the given context are updated.
        resources.updateConfiguration(config, dm);
    }

    public enum Language {
        Chinese, English;
    }

}
