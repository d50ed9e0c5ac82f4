package com.belrivan.iot.znc.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.event.MqttConnectionStatusChangeEvent;
import com.belrivan.iotsdklib.udp.UdpConstants;
import com.belrivan.iotsdklib.udp.UdpManager;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.lamp.StandInLamp;
import com.belrivan.stubs.server.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * For the device and room tests: the backend, the app's MQTT/UDP services and the stand-in lamp on this machine,
 * a user logged in on the server and stored as LoginActivity stores it, and the rows a list shows.
 */
public final class DeviceTestHost {

    private static int sAccounts;
    private boolean mMqttConnected;
    private String mToken;
    public String uid;
    public StandInLamp lamp;

    @Subscribe
    public void onMqtt(MqttConnectionStatusChangeEvent event) {
        mMqttConnected = event.isConnected();
    }

    /** Starts the server, the services (waits for MQTT and the UDP socket) and a lamp with this MAC. */
    public static DeviceTestHost start(String mac) throws Exception {
        DeviceTestHost host = new DeviceTestHost();
        AppHost.server();
        EventBus.getDefault().register(host);
        AppHost.startServices(true);
        AppHost.waitFor(() -> host.mMqttConnected && UdpManager.getBinder() != null);
        EventBus.getDefault().unregister(host);
        host.lamp = new StandInLamp(mac).start(AppHost.broker(0), UdpConstants.getUdpSendPort(),
                UdpConstants.getUdpMonitorPort());
        return host;
    }

    /** Registers a new account (code from the SMS outbox), logs it in and stores the user. */
    public DeviceTestHost login() throws Exception {
        String account = "lamp" + (++sAccounts) + "_" + System.nanoTime();
        BackendServer server = AppHost.server();
        call("POST", "/iot/v1/authcode", "{\"accountName\":\"" + account + "\",\"application\":\"register\"}");
        call("POST", "/iot/v1/user/by-authcode", "{\"accountName\":\"" + account + "\",\"authCode\":\""
                + server.lastCode(account) + "\",\"password\":\"pw123456\"}");
        JsonObject user = call("POST", "/iot/v1/login-info", "{\"accountName\":\"" + account
                + "\",\"password\":\"pw123456\"}").getAsJsonObject("data");
        UserInfoStorage.putUser(new Gson().fromJson(user, BaseNetUserBean.class));
        mToken = user.get("token").getAsString();
        uid = user.get("userId").getAsString();
        return this;
    }

    /** A lamp of the user's on the server (as registered after a LAN discovery, with a name). */
    public void addDevice(String mac, String key, String name) throws Exception {
        call("POST", "/iot/v1/user-device/batch", "{\"dtoReqs\":[{\"macAddress\":\"" + mac + "\",\"deviceKey\":\""
                + key + "\",\"deviceType\":\"01\",\"deviceName\":\"" + name + "\"}]}");
    }

    public JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (mToken != null) {
            c.setRequestProperty("token", mToken);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = JsonParser.parseString(s.next()).getAsJsonObject();
            if (!"0".equals(reply.get("status").getAsString())) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        }
    }

    /** Waits until what the server answers for a GET holds this text. */
    public void awaitServer(String path, String text) {
        AppHost.waitFor(() -> {
            try {
                return call("GET", path, null).toString().contains(text);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    public void stop() {
        lamp.stop();
    }

    /** Waits until a list shows these rows. */
    public static void awaitRows(RecyclerView list, String... expected) {
        long end = System.currentTimeMillis() + 15000;
        while (!rows(list).equals(Arrays.asList(expected))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("rows " + rows(list) + ", expected " + Arrays.asList(expected));
            }
        }
    }

    /** The texts of a list's rows, as drawn (none while the list is hidden). */
    public static List<String> rows(RecyclerView list) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i)));
        }
        return texts;
    }

    /** The first non-empty text in a view tree. */
    public static String text(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String t = text(((android.view.ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Lets the main looper run what is due, frames included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
