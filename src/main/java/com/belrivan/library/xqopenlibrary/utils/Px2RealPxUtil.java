/*
 * Scales pixel values from a design size in the manifest's meta-data (design_width, design_height)
 * to the display size captured in init, and converts dp to px. All state is static and set by one
 * successful init from an Activity. Before init, the scaling methods log and return their input
 * unchanged.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * px值自适应转换工具类（根据当前手机长宽像素）
 */

public class Px2RealPxUtil {

    /**
     * Stay 0 when the manifest has no meta-data, and Bundle.getInt also gives 0 when a key is
     * absent.
     */
    private static int sDesignWidth = 0;
    private static int sDesignHeight = 0;

    private static Context sContext;

    private static DisplayMetrics mDisplayMetrics;

    private static ApplicationInfo mApplicationInfo;

    /**
     * Set once and never cleared, so later init calls are ignored.
     */
    private static boolean isInit = false;

    /**
     *  px值自适应转换工具类（根据当前手机长宽像素）初始化
     * @param activity
     */
    public static void init(Activity activity) {

        if (!isInit) {
        /* 获取app的设计稿尺寸 */
            try {
                mApplicationInfo = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Null when the manifest declares no meta-data at all.
            if (null != mApplicationInfo.metaData) {
                sDesignHeight = mApplicationInfo.metaData.getInt("design_height");
                sDesignWidth = mApplicationInfo.metaData.getInt("design_width");
            }

        /* 保存上下文 */
            sContext = activity.getApplicationContext();

            mDisplayMetrics = new DisplayMetrics();
            // The metrics are read only here, so later changes to the display size are not picked
            // up.
            activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

            isInit = true;
        }
    }

    public static float getRealWidthPx(float previousWidthPx) {

        if (isInit) {
            // Scales by screen width over design width: with a design width of 750 and a
            // 1080-pixel screen, 100 becomes 144.
            return previousWidthPx * mDisplayMetrics.widthPixels / sDesignWidth;
        } else {
            LogUtil.e("getRealWidthPx  !isInit");
            return previousWidthPx;
        }
    }

    public static float getRealHeightPx(float previousHeightPx) {

        if (isInit) {
            // Same scaling on the vertical axis, using heightPixels and sDesignHeight.
            return previousHeightPx * mDisplayMetrics.heightPixels / sDesignHeight;
        } else {
            LogUtil.e("getRealHeightPx  !isInit");
            return previousHeightPx;
        }
    }

    /**
     * 根据当前设备dpi，自适应转换dp值－＞px值像素大小
     * @param dp
     * @return
     */
    public static int dp2Px(int dp) {
        // Needs sContext, which only init sets.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, sContext.getResources().getDisplayMetrics());
    }

    /**
     * 根据当前设备dpi，自适应转换dp值－＞px值像素大小
     * @param context
     * @param dp
     * @return
     */
    public static int dp2Px(Context context, int dp) {
        // The cast truncates: at density 1.5, 3 dp gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

}
