/*
 * Process-wide holder of one DatagramSocket bound to the monitor port, used for sending and,
 * through UdpReadThread, for receiving. startInitSocket creates the socket and starts the reader
 * on a new thread. Both send methods return false until that socket exists and after
 * releaseLastSocket has closed and cleared it. Unicast sends resolve a host name, and broadcast
 * sends go to a configurable address.
 */
package com.belrivan.iotsdklib.udp;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Udp套接字助手
 */

public class UdpSocketHelper {

    private Context mContext;

    private DatagramSocket mSocket;
    private UdpReadThread mReadThread;
    private static UdpSocketHelper instance;

    private UdpSocketHelper(Context context) {
        this.mContext = context;
    }

    /**
     * The first context passed is kept; later calls return the same instance whatever they pass.
     */
    public static UdpSocketHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UdpSocketHelper(context);
        }
        return instance;
    }

    void startInitSocket() {
        new InitSocketThread().start();
    }

    private class InitSocketThread extends Thread {
        @Override
        public void run() {
            initSocket();
        }
    }

    /**
     * If the bind fails, mSocket stays null, and UdpReadThread then tries to bind the monitor port
     * itself. That second socket is not visible to the send methods here, which keep returning
     * false.
     */
    private void initSocket() {
        try {
            mSocket = new DatagramSocket(UdpConstants.getUdpMonitorPort());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mReadThread = new UdpReadThread(mSocket, mContext);
        mReadThread.start();
    }

    public boolean sendHostData(byte[] data, String sendHost, int sendPort) {
        if (mSocket != null) {
            try {
                if (!mSocket.isClosed()) {
                    // getByName may block on a name lookup; the binder runs this method on its own
                    // thread.
                    InetAddress serverAddress = InetAddress.getByName(sendHost);
                    DatagramPacket datagramPacket = new DatagramPacket(data, data.length, serverAddress, sendPort);
                    mSocket.send(datagramPacket);
                    return true;
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean sendBroadcastData(final byte[] data, final int port) {
        // Any failure, including null data, an unresolvable address or a send error, yields false.
        try {
            if (data != null && mSocket != null) {
                if (!mSocket.isClosed()) {
                    InetAddress serverAddress = InetAddress.getByName(System.getProperty("udp.broadcast.address", "255.255.255.255"));//可用系统属性 udp.broadcast.address 改发往的地址
                    DatagramPacket datagramPacket = new DatagramPacket(data, data.length, serverAddress, port);
                    mSocket.send(datagramPacket);
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Acts only if the reader was started. Closing the socket makes the reader's blocked receive
     * throw, and its loop then ends because isClosed is true.
     */
    void releaseLastSocket() {
        if (mReadThread != null && mSocket != null) {
            if (!mSocket.isClosed()) {
                mSocket.close();
            }
            mSocket = null;
        }

    }
}
