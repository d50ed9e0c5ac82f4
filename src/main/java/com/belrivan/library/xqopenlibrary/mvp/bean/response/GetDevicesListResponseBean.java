/*
 * Holds one page of device records along with the page number and a more-pages indicator, each
 * bound to its JSON key by Gson annotations.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.util.List;

public class GetDevicesListResponseBean extends BaseXQResponseBean<GetDevicesListResponseBean.Data> {


    public static class Data {
        @SerializedName("devices")
        private List<BaseNetDeviceBean> devices;
        /**
         * hasMore is a string, not a boolean, so callers must compare its text to decide whether
         * to request another page.
         */
        @SerializedName("hasMore")
        private String hasMore;
        /**
         * A primitive int, so a missing key leaves it at 0 rather than null.
         */
        @SerializedName("page")
        private int page;

        public List<BaseNetDeviceBean> getDevices() {
            return devices;
        }

        public void setDevices(List<BaseNetDeviceBean> devices) {
            this.devices = devices;
        }

        public String getHasMore() {
            return hasMore;
        }

        public void setHasMore(String hasMore) {
            this.hasMore = hasMore;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }
}
