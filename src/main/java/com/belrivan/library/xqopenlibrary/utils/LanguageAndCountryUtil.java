/*
 * Reads the language and country codes of the primary locale in the context's resource
 * configuration; both getters share getLocale, and the country part can be an empty string when
 * the locale carries none.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 当前语言与国家，如 "zh" 与 "CN"（请求头 accept-language 用 "zh-CN"）
 */
public class LanguageAndCountryUtil {

    public static String getSystemLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    public static String getSystemCountry(Context context) {
        return getLocale(context).getCountry();
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
