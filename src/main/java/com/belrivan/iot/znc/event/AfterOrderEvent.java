/*
 * Passes one after-sale order detail between components; there is no constructor argument, so the
 * bean stays null until setBean is called.
 */
package com.belrivan.iot.znc.event;

import com.belrivan.iot.znc.beans.AfterSaleOrderDetailBean;

public class AfterOrderEvent {
    private AfterSaleOrderDetailBean bean;

    public AfterSaleOrderDetailBean getBean() {
        return bean;
    }

    public void setBean(AfterSaleOrderDetailBean bean) {
        this.bean = bean;
    }
}
