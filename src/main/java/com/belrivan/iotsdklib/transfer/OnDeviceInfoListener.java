package com.belrivan.iotsdklib.transfer;

/**
 *
 * 要通过接口回调的方式，
 * 告诉外部接收到了心跳、数据、设备状态变化、发现新设备
 *
 */
public interface OnDeviceInfoListener {

    /**
     * 接收到数据的回调方法
     * @param payload 荷载数据
     * @param mac 当前连接的mac地址
     */
    void receive(byte[] payload,String mac);

    /**
     * 设备状态变化
     * @param status
     * @param mac
     */
    void connectionStatusChanged(boolean status,String mac);

    /**
     * 设备发现接口
     * @param mac
     * @param ip
     */
    void discoverNewDevice(String mac, String ip);
}
