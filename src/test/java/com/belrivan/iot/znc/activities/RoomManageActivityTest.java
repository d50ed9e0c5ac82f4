/*
 * Walks the room screens end to end against a DeviceTestHost. It adds two devices, creates a room
 * from the room list, renames the room and adds one device to it on the edit screen, then deletes
 * the room with a long press and a confirm. After each step it checks the room list and the main
 * screen's device rows, whose labels show a device's room while it is assigned. The room list's
 * controller is paused and stopped while another screen is in front, then restarted and resumed
 * before its rows are checked.
 */
package com.belrivan.iot.znc.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoomManageActivityTest {

    private DeviceTestHost host;

    @After
    public void stopLamp() {
        // host stays null if the test failed before it was assigned, and then there is nothing to
        // stop.
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void roomsAreListedAddedEditedAndDeleted() throws Exception {
        host = DeviceTestHost.start("a1b2c3000071").login();
        host.addDevice("a1b2c3000071", "a1b2c3000071", "台灯");
        host.addDevice("a1b2c3000072", "key-72", "吊灯");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView devices = ((MyRecyclerView) main.get().findViewById(R.id.mrv_fragment_device_list)).getRvItems();
        // Both devices start without a room, so each row shows only the name and the state.
        DeviceTestHost.awaitRows(devices, "台灯 · 已关闭", "吊灯 · 已关闭");

        main.get().findViewById(R.id.iv_fd_manage_room).performClick();
        Intent manageRooms = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<RoomManageActivity> manageScreen = Robolectric.buildActivity(RoomManageActivity.class, manageRooms).setup();
        RoomManageActivity manage = manageScreen.get();
        RecyclerView rooms = manage.findViewById(R.id.rv_amr_rooms);
        // The room list is paused and stopped before the add screen opens, as it would be when
        // covered; its later restart and resume must bring in the new room.
        manageScreen.pause().stop();
        manage.findViewById(R.id.tv_operation).performClick();
        AddRoomActivity add = Robolectric.buildActivity(AddRoomActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_aar_room_name)).setText("客厅");
        add.findViewById(R.id.tv_operation).performClick();
        AppHost.waitFor(add::isFinishing);

        // back on the room list, it shows the new room
        manageScreen.restart().resume();
        DeviceTestHost.awaitRows(rooms, "客厅");
        rooms.getChildAt(0).performClick();
        manageScreen.pause().stop();
        EditRoomActivity edit = Robolectric.buildActivity(EditRoomActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.et_aer_room_name);
        RecyclerView members = edit.findViewById(R.id.rv_aer_devices);
        AppHost.waitFor(() -> "客厅".equals(name.getText().toString())
                && DeviceTestHost.rows(members).equals(Arrays.asList("台灯", "吊灯")));
        // Tapping the first member, 台灯, assigns it to the room; afterwards the device list shows
        // 大客厅 on 台灯 alone.
        members.getChildAt(0).performClick();
        name.setText("大客厅");
        edit.findViewById(R.id.tv_operation).performClick();
        // The rename is confirmed on the server's device list before the edit screen is finished,
        // so the room list reloads data that already has the new name.
        host.awaitServer("/iot/v1/user-device?pageNum=1", "大客厅");
        edit.finish();
        manageScreen.restart().resume();
        DeviceTestHost.awaitRows(rooms, "大客厅");
        // main is paused and resumed before its device rows are checked again for the room label.
        main.pause().resume();
        DeviceTestHost.awaitRows(devices, "台灯 · 大客厅 · 已关闭", "吊灯 · 已关闭");

        rooms.getChildAt(0).performLongClick();
        // The long press asks for confirmation, and the positive button deletes the room; the list
        // then empties and 台灯 loses its room label.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceTestHost.awaitRows(rooms);
        main.pause().resume();
        DeviceTestHost.awaitRows(devices, "台灯 · 已关闭", "吊灯 · 已关闭");
    }
}
