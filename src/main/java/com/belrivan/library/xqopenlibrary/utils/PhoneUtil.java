/*
 * Detects root by looking for an su file in fixed system directories and caches the answer in
 * static state. It also formats phone numbers by inserting spaces into them and removes spaces
 * from formatted ones.
 */
package com.belrivan.library.xqopenlibrary.utils;

import java.io.File;

public class PhoneUtil {

    private static final int kSystemRootStateUnknow = -1;
    private static final int kSystemRootStateEnable = 1;
    private static final int kSystemRootStateDisable = 0;
    /**
     * Starts as unknown. The first isRoot call sets it to enable or disable and nothing resets it,
     * so later calls return the cached answer.
     */
    private static int systemRootState = kSystemRootStateUnknow;

    /**
     * 判断手机是否已经root
     * @return
     */
    public static synchronized boolean isRoot() {
        if (systemRootState == kSystemRootStateEnable) {
            return true;
        } else if (systemRootState == kSystemRootStateDisable) {
            return false;
        } else {
            String[] kSuSearchPaths = new String[] {
                    "/system/bin/",
                    "/system/xbin/",
                    "/system/sbin/",
                    "/sbin/",
                    "/vendor/bin/"
            };

            try {
                // The search stops at the first directory containing su.
                for (int i = 0; i < kSuSearchPaths.length; i++) {
                    File file = new File(kSuSearchPaths[i] + "su");
                    if (file.exists()) {
                        systemRootState = kSystemRootStateEnable;
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no su is found or when a check throws; both cases are cached as false.
            systemRootState = kSystemRootStateDisable;
            return false;
        }
    }

    private final static String DECORATE = " ";

    /***
     * 电话号码格式化 增加间隔
     * @param num
     * @return
     */
    public static final String convertNumToNumWithDecorate(String num) {
        // Strings shorter than 4 characters come back unchanged.
        String numWithDecorate = num;
        if (num.length() >= 4) {
            // A space goes after the first 3 characters: 12345678901 becomes 123 45678901.
            numWithDecorate = num.substring(0, 3) + DECORATE + num.substring(3);
        }
        if (numWithDecorate.length() >= 9) {
            // Index 8 of the spaced string is after 7 original digits: 123 45678901 becomes 123
            // 4567 8901.
            numWithDecorate = numWithDecorate.substring(0, 8) + DECORATE + numWithDecorate.substring(8);
        }
        return numWithDecorate;
    }

    /***
     * 电话号码格式化 去除间隔
     * @param numWithDecorate
     * @return
     */
    public static final String convertNumWithDecorateToNum(String numWithDecorate) {
        // Removes every space, including ones that were in the input before formatting.
        return numWithDecorate.replace(DECORATE, "");
    }

}
