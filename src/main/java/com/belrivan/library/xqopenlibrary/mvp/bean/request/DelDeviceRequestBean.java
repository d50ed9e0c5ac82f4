/*
 * Request body for deleting devices, holding a list of single-field id wrappers; getInstance
 * builds the one-device case.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import java.util.ArrayList;
import java.util.List;

public class DelDeviceRequestBean {

    private List<DeviceIdDTOSBean> deviceIdDTOS;

    /**
     * Creates a fresh list containing exactly one wrapper for the given id, with a null id stored
     * as is; for example, getInstance("7") yields deviceIdDTOS = [{deviceId: "7"}].
     */
    public static DelDeviceRequestBean getInstance(String deviecId){
        DeviceIdDTOSBean dto = new DeviceIdDTOSBean();
        dto.setDeviceId(deviecId);
        List<DeviceIdDTOSBean> list = new ArrayList<>();
        list.add(dto);
        DelDeviceRequestBean bean = new DelDeviceRequestBean();
        bean.setDeviceIdDTOS(list);
        return bean;
    }

    public List<DeviceIdDTOSBean> getDeviceIdDTOS() {
        return deviceIdDTOS;
    }

    public void setDeviceIdDTOS(List<DeviceIdDTOSBean> deviceIdDTOS) {
        this.deviceIdDTOS = deviceIdDTOS;
    }

    /**
     * Id wrapper; getInstance uses the no-argument constructor plus the setter.
     */
    public static class DeviceIdDTOSBean {

        private String deviceId;

        public DeviceIdDTOSBean(String deviceId) {
            this.deviceId = deviceId;
        }

        public DeviceIdDTOSBean() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
