/*
 * Holds the payload for a list of device groups, each summarised by id, image and name strings
 * only; no device records travel with an entry. Data wraps the list and is the type argument given
 * to BaseXQResponseBean.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.util.List;

public class GetDeviceGroupListRespBean extends BaseXQResponseBean<GetDeviceGroupListRespBean.Data> {

    /**
     * One summary entry; all three fields are null until set and none is checked for emptiness or
     * uniqueness.
     */
    public static class DeviceGroupDTOSBean {
        private String deviceGroupId;
        private String deviceGroupImg;
        private String deviceGroupName;

        public String getDeviceGroupId() {
            return deviceGroupId;
        }

        public void setDeviceGroupId(String deviceGroupId) {
            this.deviceGroupId = deviceGroupId;
        }

        public String getDeviceGroupImg() {
            return deviceGroupImg;
        }

        public void setDeviceGroupImg(String deviceGroupImg) {
            this.deviceGroupImg = deviceGroupImg;
        }

        public String getDeviceGroupName() {
            return deviceGroupName;
        }

        public void setDeviceGroupName(String deviceGroupName) {
            this.deviceGroupName = deviceGroupName;
        }
    }

    public static class Data {
        /**
         * Null rather than empty when not set, so iterating it needs a null check.
         */
        private List<DeviceGroupDTOSBean> deviceGroupDTOS;

        public List<DeviceGroupDTOSBean> getDeviceGroupDTOS() {
            return deviceGroupDTOS;
        }

        public void setDeviceGroupDTOS(List<DeviceGroupDTOSBean> deviceGroupDTOS) {
            this.deviceGroupDTOS = deviceGroupDTOS;
        }
    }
}
