/*
 * Holds a response payload carrying one BaseNetDeviceBean.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

public class DeviceInfoResponseBean extends BaseXQResponseBean<DeviceInfoResponseBean.Data> {

    public static class Data {
        /**
         * The Gson annotation ties the JSON key deviceInfo to the m-prefixed field, so renaming
         * the field is harmless but changing this key breaks parsing.
         */
        @SerializedName("deviceInfo")
        private BaseNetDeviceBean mDeviceInfo;

        public BaseNetDeviceBean getDeviceInfo() {
            return mDeviceInfo;
        }

        public void setDeviceInfo(BaseNetDeviceBean deviceInfo) {
            mDeviceInfo = deviceInfo;
        }
    }
}
