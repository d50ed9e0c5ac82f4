/*
 * Selects the transport that Connection.send uses; each constant carries a readable description
 * returned by getInfo.
 */
package com.belrivan.iotsdklib.transfer;

/**
 * 数据传输方式: TCP 或者 UDP
 *
 */
public enum DataTransferWayEnum{
    TCP("TCP方式传输数据"),
    UDP("UDP方式传输数据"),;

    private String info;

    DataTransferWayEnum(String info){
        this.info = info;
    }

    public String getInfo(){
        return this.info;
    }
}
