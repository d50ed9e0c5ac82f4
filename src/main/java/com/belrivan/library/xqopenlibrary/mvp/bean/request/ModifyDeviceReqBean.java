/*
 * Request body for changing a device's name and image, all set in the constructor.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

/**
 * 修改设备信息（名称、图片）请求
 */
public class ModifyDeviceReqBean extends BaseRequestBean {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceImg")
    private String deviceImg;
    @SerializedName("deviceName")
    private String deviceName;

    /**
     * Argument order is id, image, name; all three are Strings, so a swap still compiles.
     */
    public ModifyDeviceReqBean(String deviceId, String deviceImg, String deviceName) {
        this.deviceId = deviceId;
        this.deviceImg = deviceImg;
        this.deviceName = deviceName;
    }
}
