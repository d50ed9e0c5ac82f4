/*
 * Snapshot of the running device for Gson serialisation: the constructor fills every field once
 * from a root check, Build constants, the network state and a derived UUID, and the getters only
 * read them back. getNetworkType turns the network-state code into a label, delegating to
 * getSimOperatorInfo for mobile data.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.utils.NetWorkUtil;
import com.belrivan.library.xqopenlibrary.utils.PhoneUtil;

import java.util.UUID;

public class UserPhoneInfoBean {

    @SerializedName("isRootOrJailbreak")
    private String isRootOrJailbreak;
    @SerializedName("deviceType")
    private String deviceType;//ANDROID
    @SerializedName("deviceOS")
    private String deviceOS;
    @SerializedName("deviceBrand")
    private String deviceBrand;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("network")
    private String network;
    @SerializedName("phoneId")
    private String phoneId;


    private static final String DEVICE_OS = "ANDROID";

    public UserPhoneInfoBean(Context mContext) {
        // Kept as the string Y or N, which isRootOrJailbreak converts back to a boolean.
        if (PhoneUtil.isRoot()) {
            isRootOrJailbreak = "Y";
        } else {
            isRootOrJailbreak = "N";
        }
        this.deviceType = DEVICE_OS;
        this.deviceOS = Build.DISPLAY;
        this.deviceBrand = Build.BRAND;
        this.deviceModel = Build.MODEL;
        // The context is used here for the network lookup; getIMEI ignores its context argument.
        this.network = getNetworkType(mContext);
        this.phoneId = getIMEI(mContext);
    }

    public String getNetworkType(Context context) {
        // Codes 0, 1 and 2 have cases; any other code falls through the switch and returns the
        // empty string.
        int NetType = NetWorkUtil.getState(context);
        String android_type = "";
        // 0: 无网络, 1: WIFI, 2: 移动网络
        switch (NetType) {
            case 1:
                android_type = "WIFI";
                break;
            case 0:
                android_type = "";
                break;
            case 2:
                android_type = getSimOperatorInfo(context);
        }
        return android_type;
    }

    public String getSimOperatorInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Matches the whole string against four fixed codes, two of which share one label; null or
        // any other value gives the empty string.
        String simOperator = tm.getSimOperator();
        if (simOperator == null) {
            return "";
        } else {
            if (simOperator.equals("46000") || simOperator.equals("46002")) {
                return "移动";
            } else {
                if (simOperator.equals("46001")) {
                    return "联通";
                } else {
                    if (simOperator.equals("46003")) {
                        return "电信";
                    }
                }
            }
            return "";
        }
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean isRootOrJailbreak() {
        //默认为Y
        return !"N".equalsIgnoreCase(isRootOrJailbreak);
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getNetwork() {
        return network;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public static String getIMEI(Context context) {
        // Each term is a length modulo 10, so a single digit; with the two-character prefix the
        // string has 15 characters, and a 12-character BOARD, for example, contributes 2.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 位
        String serial = null;

        try {
            // SERIAL is read by reflection; any exception, including toString on a null value,
            // falls back to a fixed serial string. Either way the prefix hash forms the UUID's
            // high 64 bits and the serial hash its low 64 bits.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            //使用serial号
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            //serial需要一个初始化 如果硬件信息变更，也会导致UUID发生变更
            serial = "serial";
        }
        //使用硬件信息拼凑出来的15位号码
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

}
