/*
 * Holds the shared fields of a device record as parsed by Gson, with every value kept as a String
 * apart from a local selection flag. Subclasses add their own fields. getSonBean copies the shared
 * values from a parsed base instance into a subclass instance, so a record read as a base bean can
 * become a typed bean. All shared fields are protected, so subclasses can read them directly.
 */
package com.belrivan.library.xqopenlibrary.beans.baseBeans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseNetDeviceBean implements Serializable {


    @SerializedName("deviceId")
    protected String deviceId;
    @SerializedName("deviceImg")
    protected String deviceImg;
    @SerializedName("deviceName")
    protected String deviceName;
    @SerializedName("imgSign")
    protected String imgSign;
    @SerializedName("isOnline")
    protected String isOnline;
    @SerializedName("macAddress")
    protected String macAddress;
    /**
     * The JSON key is deviceStatus while the field and its accessors say status, so code that
     * inspects raw JSON must look for deviceStatus.
     */
    @SerializedName("deviceStatus")
    protected String status;
    @SerializedName("taskStatus")
    protected String taskStatus;
    @SerializedName("userId")
    protected String userId;
    @SerializedName("userName")
    protected String userName;
    @SerializedName("wifiSsid")
    protected String wifiSsid;
    @SerializedName("timestamp")
    protected String timestamp;
    @SerializedName("deviceKey")
    protected String deviceKey;
    /**
     * These two fields have no annotation, so Gson maps them by field name, and renaming either
     * one changes its JSON key.
     */
    protected String deviceGroupName;
    protected String deviceType;

    /**
     * It is neither annotated nor transient, so Gson and Java serialization both carry it under
     * the name checked. A new instance starts at false.
     */
    private boolean checked = false;//用来判断设备是否被选中

    /**
     * @param son     继承BaseNetDeviceBean的子类
     * @param father  提供属性的BaseNetDeviceBean
     * @param <T>     子类的类型
     * @return 所有设备都继承的属性复制给子类
     */
    public static <T extends BaseNetDeviceBean> T getSonBean(T son, BaseNetDeviceBean father) {

        // Copies sixteen values, the selection flag included, through the setters, so a setter the
        // subclass overrides runs here too. Both son and father must be non-null, or this first
        // line throws NullPointerException.
        son.setDeviceId(father.getDeviceId());
        son.setDeviceImg(father.getDeviceImg());
        son.setDeviceName(father.getDeviceName());
        son.setImgSign(father.getImgSign());
        son.setIsOnline(father.getIsOnline());
        son.setMacAddress(father.getMacAddress());
        son.setStatus(father.getStatus());
        son.setTaskStatus(father.getTaskStatus());
        son.setUserId(father.getUserId());
        son.setUserName(father.getUserName());
        son.setWifiSsid(father.getWifiSsid());
        son.setTimestamp(father.getTimestamp());
        son.setDeviceKey(father.getDeviceKey());
        son.setDeviceGroupName(father.getDeviceGroupName());
        son.setChecked(father.isChecked());
        son.setDeviceType(father.getDeviceType());
        // Returns the same son instance, not a copy, so a freshly built subclass object can be
        // filled and used in one expression.
        return son;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Lists only the thirteen annotated fields. deviceGroupName, deviceType and checked are
        // left out of the text.
        return "BaseNetDeviceBean{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceImg='" + deviceImg + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", imgSign='" + imgSign + '\'' +
                ", isOnline='" + isOnline + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", status='" + status + '\'' +
                ", taskStatus='" + taskStatus + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", wifiSsid='" + wifiSsid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", deviceKey='" + deviceKey + '\'' +
                '}';
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getImgSign() {
        return imgSign;
    }

    public void setImgSign(String imgSign) {
        this.imgSign = imgSign;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
