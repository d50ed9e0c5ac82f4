/*
 * Stand-in for a lamp and for the cloud side of MQTT (shared/notes/protocol.md section 8), which can't be had here.
 * Not part of the app; it runs on this machine only (the broker given and loopback UDP).
 * MQTT (the cloud): subscribes to v1/mobile/pub/+; control-gpio {deviceKey, gpio "ff"|"00"} sets that lamp's on/off,
 * query-gpio {deviceKey} asks for it; both are answered on v1/mobile/sub/<uid> with report-gpio {deviceKey, gpio},
 * or off-line {deviceKey, gpio "00"} for this lamp while it is unplugged. Every other deviceKey is a lamp that is
 * always on line (off until switched). notifyUser() sends notify-gpio, as the cloud does when a lamp changes.
 * UDP (this lamp on the LAN, MAC = its deviceKey, as the app registers lamps it finds): on its port (the app's send
 * port) it answers Discover frames (command 00, MAC zero or its own) with a discovery reply carrying its MAC and
 * 127.0.0.1, and while plugged in sends a heartbeat (command 01) for its MAC to 127.0.0.1:appPort every 20 s.
 * Frames: 24-byte header as in CommandHelper (A0 B0, 01, payload length, service code 00, group id 000000,
 * command at 12, id type 00 + MAC at 15..20, flags 00) and a payload.
 * Start: new StandInLamp(mac).start(brokerUrl, port, appPort); or main(brokerUrl, port, appPort[, mac]).
 */
package com.belrivan.stubs.lamp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInLamp implements MqttCallback {

    private static final String PUB = "v1/mobile/pub/";
    private static final String SUB = "v1/mobile/sub/";
    private static final long HEARTBEAT_SECONDS = 20;

    private final String mac;
    private final Map<String, Boolean> on = new ConcurrentHashMap<>();   // deviceKey (lower case) -> on
    private final AtomicInteger discoverFrames = new AtomicInteger();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-lamp");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean plugged = true;
    private ScheduledFuture<?> heartbeats;
    private MqttAsyncClient mqtt;
    private DatagramSocket socket;
    private int appPort;

    /** mac: 12 hex digits. */
    public StandInLamp(String mac) {
        this.mac = mac.toLowerCase();
    }

    public static void main(String[] args) throws Exception {
        StandInLamp lamp = new StandInLamp(args.length > 3 ? args[3] : "a0b1c2d3e4f5")
                .start(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("stand-in lamp " + lamp.mac + " on " + args[0] + ", udp " + args[1] + " -> " + args[2]);
    }

    /** Connects to the broker, binds 127.0.0.1:port and starts the heartbeats to 127.0.0.1:appPort. */
    public synchronized StandInLamp start(String brokerUrl, int port, int appPort) throws MqttException, IOException {
        this.appPort = appPort;
        mqtt = new MqttAsyncClient(brokerUrl, "stand-in-lamp-" + System.nanoTime(), new MemoryPersistence());
        mqtt.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        mqtt.connect(options).waitForCompletion(30000);
        mqtt.subscribe(PUB + "+", 0).waitForCompletion(30000);
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        Thread reader = new Thread(this::readUdp, "stand-in-lamp-udp");
        reader.setDaemon(true);
        reader.start();
        setPlugged(true);
        return this;
    }

    public synchronized void stop() {
        timer.shutdownNow();
        if (socket != null) socket.close();
        try {
            if (mqtt != null) mqtt.disconnect().waitForCompletion(5000);
        } catch (MqttException ignored) {
        }
    }

    /** Plugged in: on the LAN (heartbeats, discovery replies) and on line in the cloud; unplugged: neither. */
    public synchronized void setPlugged(boolean plugged) {
        this.plugged = plugged;
        if (heartbeats != null) heartbeats.cancel(false);
        heartbeats = plugged ? timer.scheduleAtFixedRate(() -> sendFrame(0x01, new byte[]{1}, appPort),
                0, HEARTBEAT_SECONDS, TimeUnit.SECONDS) : null;
    }

    /** The lamp's own switch (or another controller): sets a lamp's state without a message. */
    public void setOn(String deviceKey, boolean isOn) {
        on.put(deviceKey.toLowerCase(), isOn);
    }

    public boolean isOn(String deviceKey) {
        return Boolean.TRUE.equals(on.get(deviceKey.toLowerCase()));
    }

    /** Discover frames received so far. */
    public int discoverFrames() {
        return discoverFrames.get();
    }

    /** Sends notify-gpio for a lamp to the user's topic. */
    public void notifyUser(String uid, String deviceKey) throws MqttException {
        publish(uid, "notify-gpio", deviceKey);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws MqttException {
        JsonObject o = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject params = o.getAsJsonObject("params");
        String op = o.get("op").getAsString();
        String key = params.get("deviceKey").getAsString();
        if ("control-gpio".equals(op)) {
            setOn(key, "ff".equalsIgnoreCase(params.get("gpio").getAsString()));
        } else if (!"query-gpio".equals(op)) {
            return;
        }
        boolean unplugged = !plugged && mac.equalsIgnoreCase(key);
        publish(topic.substring(PUB.length()), unplugged ? "off-line" : "report-gpio", key);
    }

    private void publish(String uid, String op, String key) throws MqttException {
        JsonObject params = new JsonObject();
        params.addProperty("deviceKey", key);
        params.addProperty("gpio", isOn(key) && !"off-line".equals(op) ? "ff" : "00");
        JsonObject o = new JsonObject();
        o.addProperty("op", op);
        o.add("params", params);
        mqtt.publish(SUB + uid, o.toString().getBytes(StandardCharsets.UTF_8), 0, false);
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    private void readUdp() {
        byte[] buf = new byte[256];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            if (p.getLength() < 24 || buf[0] != (byte) 0xA0 || buf[1] != (byte) 0xB0 || buf[12] != 0x00) {
                continue;
            }
            String named = String.format("%02x%02x%02x%02x%02x%02x", buf[15], buf[16], buf[17], buf[18], buf[19], buf[20]);
            if (!"000000000000".equals(named) && !mac.equals(named)) {
                continue;
            }
            discoverFrames.incrementAndGet();
            if (plugged) {
                // payload: ip (4), device type 01, version 01 00, 3 spare bytes
                sendFrame(0x00, new byte[]{127, 0, 0, 1, 0x01, 0x01, 0x00, 0, 0, 0}, p.getPort());
            }
        }
    }

    private void sendFrame(int command, byte[] payload, int port) {
        byte[] frame = new byte[24 + payload.length];
        frame[0] = (byte) 0xA0;
        frame[1] = (byte) 0xB0;
        frame[2] = 0x01;
        frame[3] = (byte) (payload.length >> 8);
        frame[4] = (byte) payload.length;
        frame[12] = (byte) command;
        for (int i = 0; i < 6; i++) {
            frame[15 + i] = (byte) Integer.parseInt(mac.substring(i * 2, i * 2 + 2), 16);
        }
        System.arraycopy(payload, 0, frame, 24, payload.length);
        try {
            socket.send(new DatagramPacket(frame, frame.length, InetAddress.getLoopbackAddress(), port));
        } catch (IOException ignored) {
        }
    }
}
