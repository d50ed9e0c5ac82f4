/*
 * Base Application that, on startup, stores itself and its base context in static fields,
 * optionally starts Stetho, initialises RetrofitManager with the default server address and sets
 * AutoLayout to use the device size. Debug mode is kept in AppStorageUtil rather than in memory,
 * so it survives restarts, and each getIsDebug call reads it from storage. Static helpers expose
 * the context, the top BaseActivity and the login state.
 */
package com.belrivan.library.xqopenlibrary.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.facebook.stetho.Stetho;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.AppStorageUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * 功    能:AppBaseApplication
 */

public abstract class BelriVanApplication extends MultiDexApplication {

    protected static BelriVanApplication sApplication;
    protected static Context sAppContext;

    /**
     * Flips the stored debug flag, then updates the shake listener of the top activity right away.
     * Other activities pick up the new value in their next onResume, and paused ones have already
     * removed their listener.
     */
    public static void switchDebugMode() {
        boolean mIsDebug = AppStorageUtil.getDebugMode();
        mIsDebug = !mIsDebug;
        AppStorageUtil.putDebugMode(mIsDebug);
        ToastUtil.show(BelriVanApplication.getAppContext(), mIsDebug ? "Debug mode is on." : "Debug mode is off.");
        BaseActivity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            if (mIsDebug) {
                activity.registerVibrate();
            } else {
                activity.unregisterVibrate();
            }
        }
    }

    public static boolean getIsDebug() {
        return AppStorageUtil.getDebugMode();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public static BelriVanApplication getApplication() {
        return  sApplication;
    }

    /**
     * Subclasses that override init must call super, because this sets the static fields read by
     * getAppContext and getApplication.
     */
    protected void init() {
        sAppContext = getBaseContext();
        sApplication = this;
        if (isUserStetho()) {
            Stetho.initializeWithDefaults(this);
        }
        RetrofitManager.init("http://server.example:8088", this);
        AutoLayoutConifg.getInstance().useDeviceSize();
    }


    /**
     * 是否使用Stetho调试
     *
     * @return
     */
    protected abstract boolean isUserStetho();

    /**
     * 获取上下文
     *
     * @return
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * 获取当前Activity
     *
     * @return
     */
    public static BaseActivity getCurrentActivity() {
        return ActivityManager.getInstance().getTopActivity();
    }

    /**
     * A null or empty stored token counts as logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserInfoStorage.getUserToken());
    }

    /**
     * Looks the string up through the top activity, so at least one BaseActivity must be
     * registered with ActivityManager.
     */
    public static String getStringById(int resId) {
        return BelriVanApplication.getCurrentActivity().getString(resId);
    }
}
