/*
 * Tests MainActivity's home screen while logged out. Switching tabs shows the mall and scene
 * pages, and the back key leaves only on a second press within two seconds. In debug mode a shake
 * opens a dialog that points Retrofit's base URL elsewhere. Looper time is advanced with idle and
 * idleFor, toasts are read through ShadowToast, and accelerometer readings are pushed through the
 * shadow SensorManager.
 */
package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.fragments.MallFragment;
import com.belrivan.iot.znc.fragments.SceneFragment;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.AppStorageUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Runs before each test, so MainActivity always starts without a stored user.
     */
    @Before
    public void loggedOut() {
        UserInfoStorage.clear();   // the device tab then stays off the network
    }

    @After
    public void tearDown() throws Exception {
        // The shake test turns debug mode on and changes the base URL; both are put back after
        // every test.
        AppStorageUtil.putDebugMode(false);
        AppHost.server();   // the base URL back at the stand-in server
    }

    @Test
    public void mallAndSceneTabsShowTheirPagesAndTheScenePromptIsInDevelopment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the mall page; select also checks that the pager moved to it and that its view
        // is shown.
        Fragment mall = select(activity, 1);
        assertTrue(mall instanceof MallFragment);
        assertTrue(mall.getView().isShown());

        Fragment scene = select(activity, 2);
        assertTrue(scene instanceof SceneFragment);
        // The scene page's no-device prompt only shows a centred toast.
        scene.getView().findViewById(R.id.all_no_device_prompt).performClick();
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A first press only toasts and keeps the activity.
        back(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));   // too late: counts as a first press
        back(activity);
        // One more toast, two in all, and the activity stays.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // 1.5 seconds after the previous press falls within the window: the activity finishes, the
        // process is killed, and no further toast appears.
        back(activity);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void debugShakeOpensTheBaseUrlDialogWhoseButtonsRepointTheApp() throws Exception {
        BackendServer server = AppHost.server();
        AppStorageUtil.putDebugMode(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // With debug mode off, even a strong shake opens nothing.
        shake(sensors, accelerometer);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());   // debug mode off

        select(activity, 3).getView().findViewById(R.id.tv_fm_debug).performClick();   // 我的: debug on
        assertTrue(BelriVanApplication.getIsDebug());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{3, 2, 9.8f}).build());   // a still phone
        // A reading near gravity alone doesn't count as a shake.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AlertDialog dialog = shake(sensors, accelerometer);
        assertEquals(server.getBaseUrl(), ((TextView) dialog.findViewById(R.id.tv_current_base_url)).getText().toString());
        EditText url = dialog.findViewById(R.id.et_base_url);

        // An empty URL is refused: the dialog stays open and Retrofit's URL is unchanged.
        url.setText("");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("BaseUrl不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(server.getBaseUrl(), RetrofitManager.getUrl());

        // A non-empty URL is applied and closes the dialog.
        url.setText("http://127.0.0.1:9/");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("http://127.0.0.1:9/", RetrofitManager.getUrl());

        // A second shake reopens the dialog, and its default button sets Retrofit's URL back to
        // the app's built-in address.
        dialog = shake(sensors, accelerometer);
        dialog.findViewById(R.id.tv_default_url).performClick();
        assertEquals("http://iot-server.example:8088", RetrofitManager.getUrl());
    }

    /**
     * Selects a tab and runs the looper so the pager follows. It checks that the pager shows that
     * tab and that its fragment, obtained from the adapter's instantiateItem, is visible, then
     * returns that fragment.
     */
    private static Fragment select(MainActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tl_main)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(tab, pager.getCurrentItem());
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        assertTrue(shown.getView().isShown());
        return shown;
    }

    /**
     * Sends a full key press, down then up, then runs the looper so whatever the activity posts
     * for it is done before the caller checks.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Strong readings, one after another, until a dialog shows (at most five); returns the one showing. */
    private static AlertDialog shake(SensorManager sensors, Sensor accelerometer) {
        // The dialog from before the shake is remembered so an older one isn't taken for the new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 5; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{25, -22, 9.8f}).build());
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog now = ShadowAlertDialog.getLatestAlertDialog();
            // Only a dialog different from the earlier one that is showing counts; after five
            // readings without one the result is null.
            if (now != null && now != before && now.isShowing()) {
                return now;
            }
        }
        return null;
    }
}
