/*
 * Starts UdpService from the application context, binds to it, and keeps the returned binder in a
 * static field so any caller can reach the send methods through getBinder. The binder is stored
 * only when the connection callback arrives and is cleared on disconnect, so getBinder returns
 * null before the first bind completes and after a disconnect. init also records the monitor and
 * send ports in UdpConstants.
 */
package com.belrivan.iotsdklib.udp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * UDP管理
 */
public class UdpManager {
    private static UdpService.MyUdpServiceBinder mBinder;

    public static UdpService.MyUdpServiceBinder getBinder() {
        return mBinder;
    }

    /**
     * The ports are stored after the start and bind requests are issued. UdpSocketHelper reads the
     * monitor port later, when its own init thread runs.
     */
    public static void init(Application application, int udpMonitorPort, int udpSendPort) {
        initUdp(application);
        UdpConstants.setUdpMonitorPort(udpMonitorPort);
        UdpConstants.setUdpSendPort(udpSendPort);
    }

    private static void initUdp(Application application) {
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                if (iBinder instanceof UdpService.MyUdpServiceBinder) {
                    mBinder = (UdpService.MyUdpServiceBinder) iBinder;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mBinder = null;
            }
        };
        Intent mServiceIntent = new Intent(application, UdpService.class);
        // Both calls are made: startService keeps the service alive on its own, and
        // BIND_AUTO_CREATE creates it if needed for the binding.
        application.startService(mServiceIntent);
        application.bindService(mServiceIntent, conn, Context.BIND_AUTO_CREATE);
    }
}
