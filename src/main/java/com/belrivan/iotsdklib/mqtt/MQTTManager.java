/*
 * Single entry point that configures and starts the MQTT service and keeps the binder it hands
 * back. init stores the connection settings and callbacks in static fields first, because
 * MQTTService reads them when it creates its client, and only then starts and binds the service.
 */
package com.belrivan.iotsdklib.mqtt;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.eclipse.paho.client.mqttv3.MqttCallback;

public class MQTTManager {

    private MQTTService.MyMQTTServiceBinder mBinder;
    private static MQTTManager mManager;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static MQTTManager getInstance() {
        if (mManager == null) {
            mManager = new MQTTManager();
        }
        return mManager;
    }

    /**
     * Null until the asynchronous bind completes and again after the service disconnects, so
     * callers must check it before publishing or subscribing.
     */
    public MQTTService.MyMQTTServiceBinder getBinder() {
        return mBinder;
    }

    public void init(Application application, String host, String userName, String pwd, String clientId,
                     MQTTService.OnMqttConnectListener listener, MqttCallback mqttCallback) {
        MQTTConstants.setMqttHost(host);
        MQTTConstants.setMqttUserName(userName);
        MQTTConstants.setMqttPwd(pwd);
        MQTTConstants.setMqttClientId(clientId);
        MQTTService.setMqttCallback(mqttCallback);
        MQTTService.setListener(listener);
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                if (iBinder instanceof MQTTService.MyMQTTServiceBinder) {
                    mBinder = (MQTTService.MyMQTTServiceBinder) iBinder;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mBinder = null;
            }
        };
        Intent mServiceIntent = new Intent(application, MQTTService.class);
        // Starting as well as binding keeps the service running independently of this binding, and
        // each start command makes the service build and connect its client.
        application.startService(mServiceIntent);
        application.bindService(mServiceIntent, conn, Service.BIND_AUTO_CREATE);
    }
}
