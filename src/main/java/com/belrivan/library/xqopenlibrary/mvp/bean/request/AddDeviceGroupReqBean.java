/*
 * Request body for creating a device group. It has setters only: the caller fills it and the body
 * is serialized whole.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import java.util.List;

/**
 * 新增设备分组（房间）请求，成员可为空
 */
public class AddDeviceGroupReqBean {

    private String deviceGroupName;
    private String deviceGroupImg;
    /**
     * If never set, it stays null, the case the class comment allows.
     */
    private List<DeviceGroupMembersBean> deviceGroupMembers;

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public void setDeviceGroupImg(String deviceGroupImg) {
        this.deviceGroupImg = deviceGroupImg;
    }

    public void setDeviceGroupMembers(List<DeviceGroupMembersBean> deviceGroupMembers) {
        this.deviceGroupMembers = deviceGroupMembers;
    }

    public static class DeviceGroupMembersBean {
        private String deviceId;
    }
}
