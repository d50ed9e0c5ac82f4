/*
 * Android service that owns a Paho MqttAndroidClient, connects it with the settings from
 * MQTTConstants and exposes publish, subscribe and unsubscribe through its binder. A start command
 * builds the client and attempts a connection; a connectivity broadcast retries the connection
 * while the client is not yet connected. The isConnected flag, written by the connect callbacks,
 * gates every binder operation and drives the listener, which hears only when the flag flips. The
 * message callback is static and is applied only when a client is built, so it must be set before
 * the start command.
 */
package com.belrivan.iotsdklib.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.belrivan.iotsdklib.utils.NetWorkUtil;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MQTTService extends Service {

    private MyMQTTServiceBinder mBinder;
    private static MqttCallback sMqttCallback;
    private MqttAndroidClient mClient;
    private MqttConnectOptions mOptions;
    private boolean isConnected = false;
    private static OnMqttConnectListener sListener;
    //网络变化时，还没连上的客户端再连接一次
    private BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check covers broadcasts that arrive before the first start command has
            // created the client.
            if (mClient != null && !isConnected) {
                doClientConnection();
            }
        }
    };

    public interface OnMqttConnectListener{
        void connectionStatusChange(boolean isConnected);
    }

    static void setMqttCallback(MqttCallback mqttCallback) {
        sMqttCallback = mqttCallback;
    }

    static void setListener(OnMqttConnectListener listener){
        sListener = listener;
    }

    @Override
    public void onCreate() {
        // Created once per service instance, so every bind returns the same binder object.
        mBinder = new MyMQTTServiceBinder();
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a new client and replaces the previous one in mClient.
        initClient();
        return super.onStartCommand(intent, flags, startId);
    }

    private void initClient() {
        mClient = new MqttAndroidClient(this, MQTTConstants.getMqttHost(), MQTTConstants.getMqttClientId());
        if (sMqttCallback != null) {
            mClient.setCallback(sMqttCallback);
        }
        mOptions = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections.
        mOptions.setCleanSession(true);
        // Both values are in seconds: a connect attempt gives up after 10 s, and a ping is sent
        // when 20 s pass without traffic.
        mOptions.setConnectionTimeout(10);
        mOptions.setKeepAliveInterval(20);
        if (!TextUtils.isEmpty(MQTTConstants.getMqttUserName())) {
            mOptions.setUserName(MQTTConstants.getMqttUserName());
        }
        if (!TextUtils.isEmpty(MQTTConstants.getMqttPwd())) {
            mOptions.setPassword(MQTTConstants.getMqttPwd().toCharArray());
        }
        // Automatic reconnect lets Paho retry after a lost connection; the broadcast receiver
        // covers the case where no connect has succeeded yet.
        mOptions.setAutomaticReconnect(true);
        doClientConnection();
    }


    @Override
    public void onDestroy() {
        unregisterReceiver(mNetReceiver);
        try {
            // Assumes a start command has run so mClient is set; any exception from the disconnect
            // is only printed.
            mClient.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void doClientConnection() {
        // Skips the attempt when already connected or when NetWorkUtil reports no network, leaving
        // the retry to the next connectivity broadcast.
        if (!mClient.isConnected() && NetWorkUtil.isNetConnected(this)) {
            try {
                mClient.connect(mOptions, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        boolean isChanged = false;
                        // Only a false-to-true change notifies the listener: the first success
                        // reports true, while a repeated success when already connected reports
                        // nothing.
                        if(!isConnected){
                            isChanged = true;
                        }
                        isConnected = true;
                        if(sListener != null && isChanged){
                            sListener.connectionStatusChange(true);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        boolean isChanged = false;
                        // Likewise a failure notifies only if the flag was true, so a failed first
                        // attempt leaves the listener silent.
                        if(isConnected){
                            isChanged = true;
                        }
                        isConnected = false;
                        if(sListener != null && isChanged){
                            sListener.connectionStatusChange(false);
                        }
                        throwable.printStackTrace();
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    public class MyMQTTServiceBinder extends Binder {

        /**
         * Does nothing while isConnected is false; an MqttException is printed and not reported to
         * the caller.
         */
        public void publish(String topic, byte[] payload, int qos, boolean retained) {
            if (isConnected) {
                try {
                    mClient.publish(topic, payload, qos, retained);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same connection guard and error handling as publish.
         */
        public void subscribe(String topic, int qos) {
            if (isConnected) {
                try {
                    Log.d("", "");
                    mClient.subscribe(topic, qos);
                    Log.d("", "");
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }

        public void unsubscribe(String topic) {
            if (isConnected) {
                try {
                    Log.d("", "");
                    mClient.unsubscribe(topic);
                    Log.d("", "");
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
