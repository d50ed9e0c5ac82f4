/*
 * Maps one page of the after-sale order list returned for ZncService.getAfterSaleOrder; the paging
 * state and order beans sit in Data, which is the base response's typed payload.
 */
package com.belrivan.iot.znc.netServices.responseBean;

import com.google.gson.annotations.SerializedName;
import com.belrivan.iot.znc.beans.AfterSaleOrderBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.util.List;

/**
 * 功能描述：查询售后服务订单列表后台返回数据<br>
 */
public class GetAfterSaleOrderResponseBean extends BaseXQResponseBean<GetAfterSaleOrderResponseBean.Data> {

    public static class Data {

        /**
         * hasMore is text, not a boolean, so callers compare its string value to decide whether to
         * request the next page.
         */
        @SerializedName("hasMore")
        private String hasMore;

        public String getHasMore() {
            return hasMore;
        }

        public void setHasMore(String hasMore) {
            this.hasMore = hasMore;
        }

        @SerializedName("page")
        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Filled from the "afterSaleOrderMsgRespList" key; null when that key is absent.
         */
        @SerializedName("afterSaleOrderMsgRespList")
        private List<AfterSaleOrderBean> dataList;

        public List<AfterSaleOrderBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<AfterSaleOrderBean> dataList) {
            this.dataList = dataList;
        }

    }
}
