package com.belrivan.iotsdklib.mqtt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** MQTTManager against an embedded moquette broker on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MQTTManagerTest {
    private Server broker;
    private String url;
    private MqttClient outside;
    private ServiceController<MQTTService> mqtt;
    private ServiceController<MqttService> paho;

    @Before
    public void startBroker() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(props));
        url = "tcp://127.0.0.1:" + port;
    }

    @After
    public void stop() throws Exception {
        if (mqtt != null) mqtt.destroy();
        if (paho != null) paho.destroy();
        if (outside != null && outside.isConnected()) outside.disconnect();
        broker.stopServer();
    }

    @Test
    public void publishReachesSubscriberAndSubscriptionReachesCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> status = new CopyOnWriteArrayList<>();
        List<String> arrived = new CopyOnWriteArrayList<>();
        createServices(app);
        MQTTManager.getInstance().init(app, url, "", "", "hsdk-app", status::add, new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                arrived.add(topic + " " + new String(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        assertEquals(url, MQTTConstants.getMqttHost());
        mqtt.startCommand(0, 1);
        waitFor(() -> status.contains(true) && MQTTManager.getInstance().getBinder() != null);
        MQTTService.MyMQTTServiceBinder binder = MQTTManager.getInstance().getBinder();

        outside = new MqttClient(url, "outside", new MemoryPersistence());
        outside.connect();
        List<String> got = new CopyOnWriteArrayList<>();
        outside.subscribe("v1/mobile/pub/42", (topic, message) -> got.add(topic + " " + new String(message.getPayload())));
        binder.publish("v1/mobile/pub/42", "{\"op\":\"query-gpio\"}".getBytes(), 0, false);
        waitFor(() -> got.contains("v1/mobile/pub/42 {\"op\":\"query-gpio\"}"));

        binder.subscribe("v1/mobile/sub/42", 0);
        String report = "{\"op\":\"report-gpio\"}";
        waitFor(() -> publish("v1/mobile/sub/42", report) && arrived.contains("v1/mobile/sub/42 " + report));
    }

    @Test
    public void serviceStartedWithoutNetworkConnectsWhenTheNetworkComes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<Boolean> status = new CopyOnWriteArrayList<>();
        createServices(app);
        MQTTManager.getInstance().init(app, url, "", "", "hsdk-offline", status::add, null);
        mqtt.startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertFalse(status.contains(true));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> status.contains(true));
    }

    /** The host's part: creates both services and registers their binders for bindService. */
    private void createServices(Application app) {
        paho = Robolectric.buildService(MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MqttService.class),
                new ComponentName(app, MqttService.class), paho.get().onBind(new Intent()));
        mqtt = Robolectric.buildService(MQTTService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MQTTService.class),
                new ComponentName(app, MQTTService.class), mqtt.get().onBind(null));
    }

    private boolean publish(String topic, String payload) {
        try {
            outside.publish(topic, payload.getBytes(), 0, false);
            return true;
        } catch (MqttException e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
