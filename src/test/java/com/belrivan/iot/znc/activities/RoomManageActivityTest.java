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
        DeviceTestHost.awaitRows(devices, "台灯 · 已关闭", "吊灯 · 已关闭");

        main.get().findViewById(R.id.iv_fd_manage_room).performClick();
        Intent manageRooms = shadowOf(main.get()).getNextStartedActivity();
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class, manageRooms).setup().get();
        manage.findViewById(R.id.tv_operation).performClick();
        AddRoomActivity add = Robolectric.buildActivity(AddRoomActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_aar_room_name)).setText("客厅");
        add.findViewById(R.id.tv_operation).performClick();
        AppHost.waitFor(add::isFinishing);

        RoomManageActivity manage2 = Robolectric.buildActivity(RoomManageActivity.class, manageRooms).setup().get();
        RecyclerView rooms = manage2.findViewById(R.id.rv_amr_rooms);
        DeviceTestHost.awaitRows(rooms, "客厅");
        rooms.getChildAt(0).performClick();
        EditRoomActivity edit = Robolectric.buildActivity(EditRoomActivity.class,
                shadowOf(manage2).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.et_aer_room_name);
        RecyclerView members = edit.findViewById(R.id.rv_aer_devices);
        AppHost.waitFor(() -> "客厅".equals(name.getText().toString())
                && DeviceTestHost.rows(members).equals(Arrays.asList("台灯", "吊灯")));
        members.getChildAt(0).performClick();
        name.setText("大客厅");
        edit.findViewById(R.id.tv_operation).performClick();
        host.awaitServer("/iot/v1/user-device?pageNum=1", "大客厅");
        edit.finish();
        main.pause().resume();
        DeviceTestHost.awaitRows(devices, "台灯 · 大客厅 · 已关闭", "吊灯 · 已关闭");

        RoomManageActivity manage3 = Robolectric.buildActivity(RoomManageActivity.class, manageRooms).setup().get();
        RecyclerView rooms3 = manage3.findViewById(R.id.rv_amr_rooms);
        DeviceTestHost.awaitRows(rooms3, "大客厅");
        rooms3.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceTestHost.awaitRows(rooms3);
        main.pause().resume();
        DeviceTestHost.awaitRows(devices, "台灯 · 已关闭", "吊灯 · 已关闭");
    }
}
