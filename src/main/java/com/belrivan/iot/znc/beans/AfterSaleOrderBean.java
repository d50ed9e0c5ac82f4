package com.belrivan.iot.znc.beans;

/**
 * 售后订单列表项 (one entry of afterSaleOrderMsgRespList).
 * serviceType: 安装 1, 报修 2, 退换货 3. orderStatus: 审核中 1, 未通过 2, 通过 3, 未完成 4, 完成 5, 已关闭 6.
 * commentId is 0 while the order has no comment. updateTime is epoch milliseconds.
 */
public class AfterSaleOrderBean {

    private long orderId;
    private int serviceType;
    private int orderStatus;
    private long commentId;
    private String updateTime;

    public long getOrderId() {
        return orderId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
