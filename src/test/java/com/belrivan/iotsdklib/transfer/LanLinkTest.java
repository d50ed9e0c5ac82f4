/*
 * Runs the real UdpService under Robolectric and acts as a device through a loopback UDP socket.
 * The test sends framed device messages to the service's monitor port and records the
 * ConnectionManager listener's callbacks as strings in events. It then reads the discovery frames
 * that arrive at the device socket's port. The main looper only advances when the test idles it,
 * so time-outs and periodic discovery run at points the test picks, and waitFor polls while
 * idling.
 */
package com.belrivan.iotsdklib.transfer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;

import com.belrivan.iotsdklib.protocolKit.CommandHelper;
import com.belrivan.iotsdklib.udp.UdpManager;
import com.belrivan.iotsdklib.udp.UdpService;
import com.belrivan.iotsdklib.utils.ByteUtil;
import com.belrivan.iotsdklib.utils.CodeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** UDP on loopback: device frames reach ConnectionManager's listener, discovery frames reach the device port. */
@RunWith(RobolectricTestRunner.class)
public class LanLinkTest {
    private static final String KNOWN = "AABBCCDDEEFF";
    /**
     * waitFor reads this list in a loop while the listener adds to it, so it uses a copy-on-write
     * list. Entries look like "true AABBCCDDEEFF", "new <mac> <ip>" or "data <hex> <mac>".
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ServiceController<UdpService> udp;
    private DatagramSocket device;
    /**
     * The port the service listens on; the device socket sends every frame here.
     */
    private int monitorPort;

    @After
    public void tearDown() {
        // ConnectionManager is reached through getInstance, so its periodic discovery is stopped
        // before the service and socket are closed.
        ConnectionManager.getInstance().stopDiscoverDevice();
        if (udp != null) udp.destroy();
        if (device != null) device.close();
    }

    @Test
    public void deviceFramesReachListenerAndDiscoveryIsSent() throws Exception {
        // Fails at once unless the run sets this property to loopback.
        assertEquals("sends must stay on this machine", "127.0.0.1", System.getProperty("udp.broadcast.address"));
        Application app = RuntimeEnvironment.getApplication();
        device = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        device.setSoTimeout(5000);
        // Binding port 0 lets the system pick a free port. The probe closes straight away so the
        // service can bind that number.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            monitorPort = probe.getLocalPort();
        }
        // Listen port first, then the port that discovery frames are sent to, here the device
        // socket's.
        UdpManager.init(app, monitorPort, device.getLocalPort());
        // the host's part, after init has set the ports: create the service and hand its binder to
        // the connection that init bound (Robolectric resolves a registered binder at bindService time)
        udp = Robolectric.buildService(UdpService.class).create();
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            c.onServiceConnected(new ComponentName(app, UdpService.class), udp.get().onBind(null));
        }
        assertTrue(UdpManager.getBinder() != null);

        ConnectionManager cm = ConnectionManager.getInstance();
        // With a time-out of 1, the 2-second idle further down is long enough to produce the
        // offline event.
        cm.setTimeOut(1);
        cm.setDeviceInfoListener(new OnDeviceInfoListener() {
            @Override
            public void receive(byte[] data, String mac) {
                events.add("data " + ByteUtil.getHexString(data, "") + " " + mac);
            }

            @Override
            public void connectionStatusChanged(boolean isConnected, String mac) {
                events.add(isConnected + " " + mac);
            }

            @Override
            public void discoverNewDevice(String mac, String ip) {
                events.add("new " + mac + " " + ip);
            }
        });
        // Only this mac gets connection events; the other mac below is reported through
        // discoverNewDevice.
        cm.setMacWhiteList(Collections.singletonList(KNOWN));
        // Runs whatever the setters posted to the main looper before any frame is sent.
        shadowOf(getMainLooper()).idle();
        // control data for a mac with no connection is not sent
        cm.sendControlPayload("010203040506", new byte[]{1});

        // discovery reply of an unknown device (resent until the service's socket is bound)
        byte[] info = {(byte) 192, (byte) 168, 1, 20, 0x01, 0x01, 0x02, 0, 0, 0};
        byte[] reply = frame("112233445566", 0x00, info);
        waitFor(() -> send(reply) && events.contains("new 112233445566 192.168.1.20"));

        // heartbeats from the white-listed device: online, offline after the time-out, online again;
        // a header without payload (after a frame with one) is dropped
        send(frame(KNOWN, 0x01, new byte[]{1}));
        waitFor(() -> events.contains("true " + KNOWN));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Checks that the offline event came after the first online event, not merely that it
        // exists.
        assertTrue(events.indexOf("false " + KNOWN) > events.indexOf("true " + KNOWN));
        send(frame(KNOWN, 0x01, null));
        // Gives the service time to handle the header-only frame; the count below staying at one
        // shows it caused no event.
        Thread.sleep(300);
        assertEquals(1, Collections.frequency(events, "true " + KNOWN));
        send(frame(KNOWN, 0x01, new byte[]{1}));
        waitFor(() -> Collections.frequency(events, "true " + KNOWN) == 2);

        // other command with an AES payload (flag bit 6) reaches receive() decrypted
        byte[] data = frame(KNOWN, 0x05, CodeUtil.encrypt(new byte[]{(byte) 0xff}, TransferConstants.getEncryptKey()));
        // Byte 21 of the header is the flag byte; 0x40 is 1 << 6.
        data[21] = 0x40;
        send(data);
        waitFor(() -> events.contains("data ff " + KNOWN));

        // periodic discovery goes to the device port, built by CommandHelper
        cm.startDiscoverDevice(null, 500);
        shadowOf(getMainLooper()).idle();
        byte[] discover = CommandHelper.getHeaderCommand(null, CommandHelper.CommandTypeEnum.Discover, null);
        // A header with no payload is 24 bytes.
        assertEquals(24, discover.length);
        assertArrayEquals(discover, receive());
        // Advancing by the 500 ms period passed to startDiscoverDevice triggers the second
        // discovery frame.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertArrayEquals(discover, receive());
    }

    /**
     * Builds a Control header for the mac, then overwrites byte 12 with the wanted command, for
     * example 0x00, 0x01 or 0x05. packageCommand then joins the header and the payload, which may
     * be null.
     */
    private static byte[] frame(String mac, int command, byte[] payload) {
        byte[] header = CommandHelper.getHeaderCommand(mac, CommandHelper.CommandTypeEnum.Control, payload);
        header[12] = (byte) command;
        return CommandHelper.packageCommand(header, payload);
    }

    /**
     * Returns true so the call can sit inside a waitFor condition. IOException is rethrown
     * unchecked because a BooleanSupplier cannot throw checked exceptions.
     */
    private boolean send(byte[] data) {
        try {
            device.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), monitorPort));
            return true;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Blocks for at most the 5-second socket time-out and returns only the bytes received, trimmed
     * from the 256-byte buffer.
     */
    private byte[] receive() throws IOException {
        DatagramPacket p = new DatagramPacket(new byte[256], 256);
        device.receive(p);
        return Arrays.copyOf(p.getData(), p.getLength());
    }

    /**
     * Polls for up to 10 seconds, idling the main looper on each turn so posted callbacks run;
     * fails with "timed out" after that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
