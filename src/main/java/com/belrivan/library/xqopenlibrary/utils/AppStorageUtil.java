package com.belrivan.library.xqopenlibrary.utils;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;

public class AppStorageUtil {

    private static final String UTIL_NAME = "AppStorageUtil";

    /**
     * Built when this class first loads, so BelriVanApplication.getAppContext() must already be
     * available by then.
     */
    private static LocalStorageUtil util = new LocalStorageUtil(BelriVanApplication.getAppContext(), UTIL_NAME);

    private static final String DEBUG_MODE_KEY = "DEBUG_MODE_KEY";

    private static final String APP_LANGUAGE = "APP_LANGUAGE";

    /***
     * 设置 Debug 模式
     * @param isDebug
     */
    public static void putDebugMode(boolean isDebug) {
        util.putBoolean(DEBUG_MODE_KEY, isDebug);
    }

    /***
     * 获取 Debug 模式参数值
     * @return
     */
    public static boolean getDebugMode() {
        return util.getBoolean(DEBUG_MODE_KEY, false);
    }

    /***
     * 设置 app语言种类
     * @param language
     */
    public static void putAppLanguage(String language) {
        util.putString(APP_LANGUAGE, language);
    }

    /***
     * 获取 app语言种类
     * @return
     */
    public static String getAppLanguage() {
        // Falls back to AppLanguageUtil.DEFAULT, which initLanguage treats as keeping the system
        // locale.
        return util.getString(APP_LANGUAGE, AppLanguageUtil.DEFAULT);
    }

}
