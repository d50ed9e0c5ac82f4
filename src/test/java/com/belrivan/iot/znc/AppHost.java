package com.belrivan.iot.znc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.belrivan.iotsdklib.mqtt.MQTTConstants;
import com.belrivan.iotsdklib.mqtt.MQTTService;
import com.belrivan.iotsdklib.udp.UdpConstants;
import com.belrivan.iotsdklib.udp.UdpService;
import com.belrivan.library.xqopenlibrary.beans.resp.LoginResp;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.LoginRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ObtainAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.RegisterByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.AuthCodeService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.LoginService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.RegisterService;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/**
 * The host's part for tests and the start class: Robolectric creates the application (MyApplication, which
 * asks for its services), and this class runs the stand-in backend server and an MQTT broker on this
 * machine, creates the services and hands their binders to the connections the app opened.
 */
public final class AppHost {

    private static BackendServer sServer;
    private static Server sBroker;
    private static String sBrokerUrl;

    private AppHost() {
    }

    /**
     * The stand-in backend server, started once on a free loopback port; the app's base URL points at it.
     * Robolectric keeps static state from one test to the next, so this also drops what earlier tests left:
     * RetrofitProxy's record of calls still "in flight" (their answers died with that test's looper), screens
     * of earlier applications still registered on EventBus, and ButterKnife's click debouncing left off by a
     * test that ended right after a click.
     */
    public static BackendServer server() throws Exception {
        field(RetrofitManager.class, "sRetrofitProxy").set(null, null);
        Map<?, ?> subscribers = (Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(EventBus.getDefault());
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            Activity owner = s instanceof Activity ? (Activity) s : s instanceof Fragment ? ((Fragment) s).getActivity() : null;
            if (owner == null || owner.getApplication() != app()) {
                EventBus.getDefault().unregister(s);
            }
        }
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        if (sServer == null) {
            sServer = new BackendServer().start(0);
        }
        RetrofitManager.init(sServer.getBaseUrl(), app());
        return sServer;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An embedded broker on 127.0.0.1; port 0 takes a free one. Returns its URL. */
    public static String broker(int port) throws Exception {
        if (sBroker == null) {
            if (port == 0) {
                try (ServerSocket probe = new ServerSocket(0)) {
                    port = probe.getLocalPort();
                }
            }
            Properties props = new Properties();
            props.setProperty("host", "127.0.0.1");
            props.setProperty("port", String.valueOf(port));
            props.setProperty("allow_anonymous", "true");
            props.setProperty("persistence_enabled", "false");
            props.setProperty("telemetry_enabled", "false");
            sBroker = new Server();
            sBroker.startServer(new MemoryConfig(props));
            sBrokerUrl = "tcp://127.0.0.1:" + port;
        }
        return sBrokerUrl;
    }

    /**
     * Creates paho's MqttService, the app's MQTTService and UdpService and connects them to the app's bindings.
     * With freePorts the broker URL and the UDP ports are moved to free ones (tests run side by side);
     * otherwise the app's own settings stay. Returns the UDP port the app listens on.
     */
    public static int startServices(boolean freePorts) throws Exception {
        Application app = app();
        MqttService paho = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MqttService.class),
                new ComponentName(app, MqttService.class), paho.onBind(new Intent()));
        if (freePorts) {
            call(MQTTConstants.class, "setMqttHost", String.class, broker(0));
            try (DatagramSocket a = new DatagramSocket(0); DatagramSocket b = new DatagramSocket(0)) {
                call(UdpConstants.class, "setUdpMonitorPort", int.class, a.getLocalPort());
                call(UdpConstants.class, "setUdpSendPort", int.class, b.getLocalPort());
            }
        } else {
            broker(Integer.parseInt(MQTTConstants.getMqttHost().replaceAll(".*:", "")));
        }
        IBinder udp = Robolectric.buildService(UdpService.class).create().get().onBind(null);
        MQTTService mqttService = Robolectric.buildService(MQTTService.class).create().get();
        IBinder mqtt = mqttService.onBind(null);
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            c.onServiceConnected(new ComponentName(app, UdpService.class), udp);
            c.onServiceConnected(new ComponentName(app, MQTTService.class), mqtt);
        }
        mqttService.onStartCommand(new Intent(app, MQTTService.class), 0, 1);
        return UdpConstants.getUdpMonitorPort();
    }

    /** Registers the account with the server's SMS code, logs in and stores the user as LoginActivity does. */
    public static String logIn(String account, String password) throws Exception {
        BackendServer server = server();
        UserInfoStorage.clear();
        RetrofitManager.getService(AuthCodeService.class).obtainAuthCode(new ObtainAuthCodeRequestBean(account,
                ObtainAuthCodeRequestBean.ApplicationEnum.REGISTER)).execute();
        RetrofitManager.getService(RegisterService.class).registerByAuth(
                new RegisterByAuthCodeRequestBean(account, server.lastCode(account), password)).execute();
        LoginResp resp = RetrofitManager.getService(LoginService.class)
                .login(new LoginRequestBean(account, password, null, "")).execute().body();
        assertEquals(resp.getMsg(), "0", resp.getStatus());
        UserInfoStorage.putUser(resp.getData());
        return account;
    }

    /** A finger dragged down from the top of target, as a pull-to-refresh. */
    public static void pullDown(Activity activity, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + 10, y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    /** Runs the main looper until done holds, for at most 15 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void call(Class<?> owner, String name, Class<?> type, Object value) throws Exception {
        Method m = owner.getDeclaredMethod(name, type);
        m.setAccessible(true);
        m.invoke(null, value);
    }
}
