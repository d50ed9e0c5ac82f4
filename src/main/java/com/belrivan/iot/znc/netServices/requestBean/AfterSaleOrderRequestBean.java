/*
 * Holds the fields of the after-sale order request body that ZncService sends when creating or
 * modifying an order; values can be set only through the constructors, since no accessors exist.
 */
package com.belrivan.iot.znc.netServices.requestBean;

import java.util.List;

public class AfterSaleOrderRequestBean {

    /**
     * 预约地址
     */
    private String address;

    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 描述 描述内容 选项
     */
    private List<String> description;

    /**
     * 联系人姓名
     */
    private String linkmanName;

    /**
     * 联系人手机号
     */
    private String linkmanPhone;

    /**
     * 购买渠道
     */
    private String purchaseChannel;

    /**
     * 其他描述
     */
    private String remarks;

    /**
     * 预约时间
     */
    private String reservationTime;

    /**
     * 服务类型
     */
    private int serviceType;


    /**
     * Leaves every reference field null and serviceType at 0, the only primitive field.
     */
    public AfterSaleOrderRequestBean() {
    }

    /**
     * Fills all nine fields; description comes last in the argument list although it is declared
     * third.
     */
    public AfterSaleOrderRequestBean(String address, String deviceType, String linkmanName, String linkmanPhone, String purchaseChannel, String remarks, String reservationTime, int serviceType, List<String> description) {
        this.address = address;
        this.deviceType = deviceType;
        this.linkmanName = linkmanName;
        this.linkmanPhone = linkmanPhone;
        this.purchaseChannel = purchaseChannel;
        this.remarks = remarks;
        this.reservationTime = reservationTime;
        this.serviceType = serviceType;
        this.description = description;
    }

    /**
     * Same as the full constructor but without purchaseChannel, which stays null.
     */
    public AfterSaleOrderRequestBean(String address, String deviceType, String linkmanName, String linkmanPhone, String remarks, String reservationTime, int serviceType, List<String> description) {
        this.address = address;
        this.deviceType = deviceType;
        this.linkmanName = linkmanName;
        this.linkmanPhone = linkmanPhone;
        this.remarks = remarks;
        this.reservationTime = reservationTime;
        this.serviceType = serviceType;
        this.description = description;
    }
}
