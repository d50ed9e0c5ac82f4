/*
 * Holds the two UDP ports as shared static state: the port the receiving socket binds to, 1234 by
 * default, and the send port, 1111 by default. Both setters are package-private.
 */
package com.belrivan.iotsdklib.udp;

/**
 * Udp常量
 */
public class UdpConstants {
    private static int udpMonitorPort = 1234;
    static int udpSendPort = 1111;

    static void setUdpMonitorPort(int udpMonitorPort) {
        UdpConstants.udpMonitorPort = udpMonitorPort;
    }

    public static int getUdpMonitorPort() {
        return udpMonitorPort;
    }

    static void setUdpSendPort(int udpSendPort) {
        UdpConstants.udpSendPort = udpSendPort;
    }

    public static int getUdpSendPort() {
        return udpSendPort;
    }
}
