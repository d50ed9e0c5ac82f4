/*
 * Holds the payload for one device group: its id, image and name strings plus the
 * BaseNetDeviceBean records that belong to it. Data is the only nested type and is the type
 * argument passed to BaseXQResponseBean.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.util.List;

public class GetDeviceGroupDetailRespBean extends BaseXQResponseBean<GetDeviceGroupDetailRespBean.Data> {

    public static class Data {
        /**
         * The same three group fields appear in GetDeviceGroupListRespBean.DeviceGroupDTOSBean,
         * but the two classes are unrelated types, so a value must be copied field by field to
         * move between them.
         */
        private String deviceGroupId;
        private String deviceGroupImg;
        private String deviceGroupName;
        private List<BaseNetDeviceBean> devices;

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

        public List<BaseNetDeviceBean> getDevices() {
            return devices;
        }

        public void setDevices(List<BaseNetDeviceBean> devices) {
            this.devices = devices;
        }
    }
}
