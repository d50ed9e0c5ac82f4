/*
 * Tests the device list that MainActivity's DeviceFragment shows: row texts and counts from the
 * backend, switching a lamp from its row and from DeviceControlActivity, UDP discovery through the
 * add-device screens, LAN online and offline state, rooms, long press, and a push notification.
 * Each networked test starts a DeviceTestHost for one MAC, logs in, adds devices to the account,
 * then builds MainActivity and waits for its rows. stopLamp stops the host after each test. In two
 * tests the test object itself subscribes to EventBus, recording connection events for LAN_MAC and
 * any subscriber exceptions.
 */
package com.belrivan.iot.znc.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.APPatternAddDeviceActivity;
import com.belrivan.iot.znc.activities.DeviceControlActivity;
import com.belrivan.iot.znc.activities.DeviceTestHost;
import com.belrivan.iot.znc.activities.LoginActivity;
import com.belrivan.iot.znc.activities.MainActivity;
import com.belrivan.iot.znc.activities.MessageActivity;
import com.belrivan.iot.znc.activities.NotifyChangeWifiActivity;
import com.belrivan.iot.znc.adapter.DeviceFragmentAdapter;
import com.belrivan.iot.znc.beans.LampEntityBean;
import com.belrivan.iot.znc.event.DeviceConnectionStatusChangedEvent;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    private DeviceTestHost host;
    /**
     * Synchronized because EventBus delivers on the posting thread by default, which need not be
     * the test thread.
     */
    private final List<String> mLanEvents = Collections.synchronizedList(new ArrayList<>());
    /**
     * The single MAC whose connection events are recorded. It is compared ignoring case, so events
     * carrying an upper-case MAC still count.
     */
    private static final String LAN_MAC = "a1b2c3000041";
    private final List<Throwable> mFailures = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onLan(DeviceConnectionStatusChangedEvent event) {
        // Events for other MACs are dropped, so lamps from other tests cannot change the recorded
        // sequence.
        if (LAN_MAC.equalsIgnoreCase(event.getMac())) {
            mLanEvents.add(event.isConnected() ? "on" : "off");
        }
    }

    @Subscribe
    public void onFailedSubscriber(SubscriberExceptionEvent event) {
        mFailures.add(event.throwable);
    }

    @After
    public void stopLamp() {
        // Tests that never start a host leave this field null.
        if (host != null) {
            host.stop();
        }
    }

    private static RecyclerView deviceList(MainActivity activity) {
        // The fragment's list is a custom widget that wraps its own RecyclerView, which the test
        // reads from.
        return ((MyRecyclerView) activity.findViewById(R.id.mrv_fragment_device_list)).getRvItems();
    }

    @Test
    public void listShowsTheUsersLampsWithTheStatesTheyReport() throws Exception {
        host = DeviceTestHost.start("a1b2c3000001").login();
        host.addDevice("a1b2c3000001", "a1b2c3000001", "台灯");
        // The second device's key differs from its MAC, and only that lamp is switched on, so the
        // two rows show different states.
        host.addDevice("a1b2c3000002", "key-2", "吊灯");
        host.lamp.setOn("key-2", true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = deviceList(activity);
        DeviceTestHost.awaitRows(list, "台灯 · 已关闭", "吊灯 · 已开启");
        // The count label follows the number of listed devices, here two.
        assertEquals("2个设备", ((TextView) activity.findViewById(R.id.tv_fd_device_num)).getText().toString());
    }

    @Test
    public void loggedOutAddDeviceOpensLogin() {
        // With no stored user, the add-device button leads to login instead of to the add screens.
        UserInfoStorage.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_fragment_add_device).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lampSwitchesFromItsRowAndFromTheControlScreen() throws Exception {
        String mac = "a1b2c3000011";
        host = DeviceTestHost.start(mac).login();
        host.addDevice(mac, mac, "台灯");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = deviceList(activity);
        DeviceTestHost.awaitRows(list, "台灯 · 已关闭");

        // Tapping the picture switches the lamp, while tapping the rest of the row opens the
        // control screen.
        list.getChildAt(0).findViewById(R.id.iv_afd_pic).performClick();
        DeviceTestHost.awaitRows(list, "台灯 · 已开启");
        assertTrue(host.lamp.isOn(mac));

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class, intent).setup().get();
        TextView state = control.findViewById(R.id.tv_device_control_text);
        assertEquals("设备开", state.getText().toString());
        control.findViewById(R.id.iv_device_control_switch).performClick();
        // The switch on the control screen must update both its own label and the list row behind
        // it.
        AppHost.waitFor(() -> "设备关".equals(state.getText().toString())
                && DeviceTestHost.rows(list).equals(Collections.singletonList("台灯 · 已关闭")));
        assertFalse(host.lamp.isOn(mac));
    }

    /** Through the add-device screens to a DeviceFragment that discovers when it resumes. */
    private ActivityController<MainActivity> addDevice() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_fragment_add_device).performClick();
        Activity ap = Robolectric.buildActivity(APPatternAddDeviceActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ap.findViewById(R.id.tv_apad_next).performClick();
        Activity notify = Robolectric.buildActivity(NotifyChangeWifiActivity.class,
                shadowOf(ap).getNextStartedActivity()).setup().get();
        notify.findViewById(R.id.tv_ancw_confirm).performClick();
        // Confirming on the last screen closes both add-device screens.
        assertTrue(ap.isFinishing() && notify.isFinishing());
        // Pausing and resuming MainActivity triggers the fragment's discovery.
        main.pause().resume();
        return main;
    }

    @Test
    public void addDeviceDiscoversTheLampOverUdpAndRegistersIt() throws Exception {
        String mac = "a1b2c3000021";
        host = DeviceTestHost.start(mac).login();
        RecyclerView list = deviceList(addDevice().get());
        DeviceTestHost.awaitRows(list, mac + " · 已关闭");
        // The device appears in the server's device list for the user, so it was registered as
        // well as shown.
        assertTrue(host.call("GET", "/iot/v1/user-device?pageNum=1", null).toString().contains(mac));
    }

    @Test
    public void addDeviceWithNoReplyStopsDiscoveringAtTheTimeOut() throws Exception {
        host = DeviceTestHost.start("a1b2c3000031").login();
        // An unplugged lamp never answers discovery.
        host.lamp.setPlugged(false);
        addDevice();
        // Advancing the looper clock by 30 seconds passes the discovery time limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("没有发现设备！！", ShadowToast.getTextOfLatestToast());
        // The real-time sleep lets frames already queued on sender threads go out before they are
        // counted. More than 50 frames shows that discovery had been running.
        Thread.sleep(500);
        int sent = host.lamp.discoverFrames();
        assertTrue(sent > 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(500);
        // After five more seconds the count has not grown, so sending stopped at the time limit.
        assertEquals(sent, host.lamp.discoverFrames());
    }

    @Test
    public void lanHeartbeatsMarkTheLampOnlineAndTheirStopOfflineAfterTheTimeOut() throws Exception {
        String mac = LAN_MAC;
        host = DeviceTestHost.start(mac).login();
        // Starting unplugged makes the row show offline first.
        host.lamp.setPlugged(false);
        host.addDevice(mac, mac, "台灯");
        EventBus.getDefault().register(this);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = deviceList(activity);
        DeviceTestHost.awaitRows(list, "台灯 · 离线");

        host.lamp.setPlugged(true);
        // Plugging the lamp in produces exactly one online event for this MAC, and the row then
        // shows the lamp's switch state.
        AppHost.waitFor(() -> mLanEvents.equals(Collections.singletonList("on")));
        DeviceTestHost.awaitRows(list, "台灯 · 已关闭");

        host.lamp.setPlugged(false);
        // With the lamp unplugged, 60 seconds on the looper clock pass the heartbeat time limit,
        // giving exactly one off event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(Arrays.asList("on", "off"), mLanEvents);
        DeviceTestHost.awaitRows(list, "台灯 · 离线");
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void roomsAreListedAndARoomShowsItsDevices() throws Exception {
        String mac = "a1b2c3000061";
        host = DeviceTestHost.start(mac).login();
        host.addDevice(mac, mac, "台灯");
        host.addDevice("a1b2c3000062", "key-62", "吊灯");
        // Creates a room holding only the first device, with an empty image.
        host.call("POST", "/iot/v1/device-group", "{\"deviceGroupName\":\"卧室\",\"deviceGroupImg\":\"\","
                + "\"deviceGroupMembers\":[{\"deviceId\":\"" + mac + "\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = deviceList(activity);
        // Both devices must be listed before the room is chosen, so the drop to one row below
        // comes from the room filter.
        AppHost.waitFor(() -> DeviceTestHost.rows(list).size() == 2);
        RecyclerView rooms = activity.findViewById(R.id.rv_fd_rooms);
        DeviceTestHost.awaitRows(rooms, "卧室");

        rooms.getChildAt(0).performClick();
        // Choosing the room narrows the list to its one member and updates the name and count
        // labels.
        AppHost.waitFor(() -> DeviceTestHost.rows(list).size() == 1 && DeviceTestHost.rows(list).get(0).startsWith("台灯"));
        assertEquals("卧室", ((TextView) activity.findViewById(R.id.tv_fd_room_name)).getText().toString());
        assertEquals("1个设备", ((TextView) activity.findViewById(R.id.tv_fd_device_num)).getText().toString());
    }

    @Test
    public void aLampOnTheLanThatTheListLacksIsLeftAlone() throws Exception {
        host = DeviceTestHost.start("a1b2c3000071").login();
        host.addDevice("a1b2c3000071", "a1b2c3000071", "台灯");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.waitFor(() -> DeviceTestHost.rows(deviceList(activity)).size() == 1);
        EventBus.getDefault().register(this);
        try {
            // what the LAN helper posts when a lamp the user's list does not hold comes on line
            EventBus.getDefault().post(new DeviceConnectionStatusChangedEvent("a1b2c3000079", true));
            // After the posted event has been handled, an empty failure list shows that no
            // subscriber threw for the unknown MAC.
            DeviceTestHost.idle();
            assertEquals(Collections.emptyList(), mFailures);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void longPressOnADeviceRowAsksToDeleteAndDoesNotAlsoClickIt() {
        // A bare Activity hosts the adapter on its own, so no server or lamp is involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(screen);
        rows.setLayoutManager(new LinearLayoutManager(screen));
        LampEntityBean lamp = new LampEntityBean();
        lamp.setMacAddress("a1b2c3000091");
        lamp.setDeviceName("台灯");
        rows.setAdapter(new DeviceFragmentAdapter(new ArrayList<>(Collections.singletonList(lamp)), screen, null));
        screen.setContentView(rows);
        DeviceTestHost.idle();
        View row = rows.getChildAt(0).findViewById(R.id.rl_adapter_fragment_device);
        // a tap would switch the lamp over the LAN; here it is only counted
        List<View> clicks = new ArrayList<>();
        // Replacing the row's click listener means a click would only be recorded here.
        row.setOnClickListener(clicks::add);

        // pressed, held past the long-press time, released
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The looper clock is advanced past the long-press time while the finger is still down, so
        // the long-press fires before the UP event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否删除设备?", shadowOf(dialog).getTitle().toString());
        // The release after the long press must not also count as a click.
        assertEquals(Collections.emptyList(), clicks);
    }

    @Test
    public void notifyGpioOnTheUsersTopicPostsANotificationOpeningMessages() throws Exception {
        String mac = "a1b2c3000051";
        host = DeviceTestHost.start(mac).login();
        host.addDevice(mac, mac, "台灯");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.waitFor(() -> DeviceTestHost.rows(deviceList(activity)).size() == 1);
        // The lamp sends a notification addressed to this user's topic.
        host.lamp.notifyUser(host.uid, mac);
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.waitFor(() -> shadowOf(nm).size() > 0);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's PendingIntent must open MessageActivity.
        assertEquals(MessageActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
