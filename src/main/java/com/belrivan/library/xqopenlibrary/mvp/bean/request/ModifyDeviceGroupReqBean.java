/*
 * Request body for editing a device group. It has setters only, and a field that is never set
 * stays null.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import java.util.List;

/**
 * 修改设备分组请求：名称未改时不设置（不发送），deviceIdList 为分组的全部成员
 */
public class ModifyDeviceGroupReqBean {

    private String deviceGroupName;
    /**
     * The whole member list, not a change list, so a device left out is no longer a member.
     */
    private List<String> deviceIdList;

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
