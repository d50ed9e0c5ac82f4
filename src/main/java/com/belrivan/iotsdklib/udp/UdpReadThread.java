/*
 * Receives UDP datagrams in a background loop and forwards each payload to
 * ConnectionManager.distributeData. If it was given no socket, run binds one to the monitor port;
 * it then enables broadcast and blocks in receive until the socket closes or release clears the
 * running flag. Packets whose sender address equals this device's local IP are dropped. Each
 * non-empty payload is copied out of the shared 256-byte buffer and passed to a fixed pool of ten
 * threads, so delivery never blocks the receive loop. A separate looper thread is started next to
 * the loop, and release quits that looper.
 */
package com.belrivan.iotsdklib.udp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belrivan.iotsdklib.transfer.ConnectionManager;
import com.belrivan.iotsdklib.utils.PhoneUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Udp读子线程
 */

public class UdpReadThread extends Thread {

    private HandlerThread mHandlerThread;

    /**
     * This is the loop flag. release sets it false, but a thread blocked in receive only rechecks
     * it after the next packet arrives or the socket is closed.
     */
    private boolean isStart = true;
    private byte[] SUCCESS_FLAGS = {-96, -80};
    private DatagramSocket mDatagramSocket;
    private ExecutorService mThreadPool;
    private Handler mHandler;
    private Context context;

    public UdpReadThread(DatagramSocket datagramSocket, Context context) {
        this.context = context;
        mDatagramSocket = datagramSocket;
        // Ten workers run distributeData, so several payloads can be delivered at once and not
        // necessarily in arrival order.
        mThreadPool = Executors.newFixedThreadPool(10);
    }

    public void release() {
        isStart = false;
        if (mHandlerThread != null && mHandlerThread.getHandler() != null) {
            mHandlerThread.getHandler().getLooper().quit();
        }
    }

    public class HandlerThread extends Thread {
        private Handler handler;
        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler();
            Looper.loop();
            super.run();
        }

        public Handler getHandler() {
            return handler;
        }
    }

    @Override
    public void run() {
        super.run();
        mHandlerThread = new HandlerThread();
        mHandlerThread.start();
        if (mDatagramSocket == null) {
            try {
                mDatagramSocket = new DatagramSocket(UdpConstants.getUdpMonitorPort());
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        if (mDatagramSocket != null) {
            try {
                mDatagramSocket.setBroadcast(true);
            } catch (SocketException e) {
                e.printStackTrace();
            }
            // A datagram longer than 256 bytes is cut to the buffer size by receive.
            byte[] receiveBuffer = new byte[256];
            final DatagramPacket dp = new DatagramPacket(receiveBuffer, receiveBuffer.length);
            while (!mDatagramSocket.isClosed() && isStart) {
                try {
                    mDatagramSocket.receive(dp);
                    // The local address is fetched again for every packet and compared as a string
                    // with the sender's host address.
                    String ip = PhoneUtil.getLocalIpAddress(context.getApplicationContext());
                    String remoteIp = dp.getAddress().getHostAddress();
                    // 忽略本机发出的数据包
                    if (!ip.equals(remoteIp)) {
                        if (dp.getLength() > 0) {

                            // The copy is required because the next receive reuses the same buffer
                            // while a worker may still be reading. For example, a 40-byte datagram
                            // yields a 40-byte array holding only those bytes.
                            final byte[] realData = new byte[dp.getLength()];
                            System.arraycopy(receiveBuffer, 0, realData, 0, dp.getLength());
                            mThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    receiveData(realData);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // A failed receive is logged and the loop goes on. Once the socket is closed,
                    // isClosed ends the loop.
                    e.printStackTrace();
                }
            }
        }

    }

    private void receiveData(byte[] data) {
        ConnectionManager.getInstance().distributeData(data);
    }
}
