package com.belrivan.iot.znc.beans;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.util.List;

/**
 * 售后订单详情. The same class is the response and its data, so getData() returns the order.
 * description holds the uploaded picture paths.
 */
public class AfterSaleOrderDetailBean extends BaseXQResponseBean<AfterSaleOrderDetailBean> {

    public long orderId;
    public int serviceType;
    public String linkmanName;
    public String linkmanPhone;
    public String address;
    public String deviceType;
    public String reservationTime;
    public String purchaseChannel;
    public String remarks;
    public List<String> description;
}
