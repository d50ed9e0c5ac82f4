package com.belrivan.iot.znc.beans;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

/**
 * 订单评价. The same class is the response and its data. csr: 满意 "1", 一般 "2", 不满意 "3".
 */
public class AfterSaleOrderCommentBean extends BaseXQResponseBean<AfterSaleOrderCommentBean> {

    public String csr;
    public String remark;
}
