package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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


@RunWith(RobolectricTestRunner.class)
public class DeviceControlActivityTest {

    private DeviceTestHost host;

    @After
    public void stopLamp() {
        // The field stays null when DeviceTestHost.start threw before a host was assigned.
        if (host != null) {
            host.stop();
        }
    }

    /** Taps the lamp's row, then one entry of the control screen's menu. */
    private static DeviceControlActivity openMenu(MainActivity main, RecyclerView list, int entry) {
        // getNextStartedActivity takes the intent the row tap queued, so each call builds exactly
        // the screen it opened.
        list.getChildAt(0).performClick();
        DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        control.findViewById(R.id.iv_add).performClick();
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return control;
    }

    @Test
    public void lampIsRenamedAndDeletedFromItsControlScreen() throws Exception {
        String mac = "a1b2c3000061";
        host = DeviceTestHost.start(mac).login();
        // The same string serves as both MAC and device key.
        host.addDevice(mac, mac, "台灯");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = ((MyRecyclerView) main.get().findViewById(R.id.mrv_fragment_device_list)).getRvItems();
        DeviceTestHost.awaitRows(list, "台灯 · 已关闭");

        DeviceControlActivity control = openMenu(main.get(), list, R.id.all_pwsd_edit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_dmdn_name)).setText(" 卧室灯 ");
        // The typed name has spaces around it; the list row is expected to show it without them.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.awaitServer("/iot/v1/user-device/detail/" + mac, "卧室灯");
        control.finish();
        // Pausing and resuming the main screen is what brings the renamed row into the list.
        main.pause().resume();
        DeviceTestHost.awaitRows(list, "卧室灯 · 已关闭");

        DeviceControlActivity control2 = openMenu(main.get(), list, R.id.all_pwsd_delete);
        // Deleting closes the control screen by itself; the list then ends up empty and the count
        // reads zero devices.
        AppHost.waitFor(control2::isFinishing);
        main.pause().resume();
        DeviceTestHost.awaitRows(list);
        assertEquals("0个设备", ((TextView) main.get().findViewById(R.id.tv_fd_device_num)).getText().toString());
    }
}
