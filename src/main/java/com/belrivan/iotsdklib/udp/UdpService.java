/*
 * Android service that owns the UDP socket for the library. onCreate builds the binder and starts
 * socket setup through the shared UdpSocketHelper, and onDestroy closes the socket. Bound clients
 * send through the binder. Each send starts a new thread, so the network write never runs on the
 * caller's thread, and the helper's boolean result is dropped.
 */
package com.belrivan.iotsdklib.udp;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Udp服务
 */
public class UdpService extends Service {
    private MyUdpServiceBinder mBinder;
    private UdpSocketHelper socketHelper;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new MyUdpServiceBinder();
        // The helper is a process-wide singleton, so a later service instance gets the same helper
        // and the context it was first created with.
        socketHelper = UdpSocketHelper.getInstance(this);
        socketHelper.startInitSocket();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        socketHelper.releaseLastSocket();
    }

    public class MyUdpServiceBinder extends Binder {
        public UdpService getServiceInstance() {
            return UdpService.this;
        }

        public void sendBroadcastData(final byte[] data, final int port) {
            new Thread() {
                @Override
                public void run() {
                    socketHelper.sendBroadcastData(data, port);
                }
            }.start();
        }

        public void sendHostData(final byte[] data, final String host, final int port) {
            new Thread() {
                @Override
                public void run() {
                    socketHelper.sendHostData(data, host, port);
                }
            }.start();
        }
    }
}
