/*
 * Checks that start-up connects MQTT and binds the UDP service, then that MainActivity's four tabs
 * each show their fragment. The MQTT status reaches the test through an EventBus subscription on
 * the test object. startServices gives back the UDP port, and portTaken confirms it is bound.
 */
package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.MyApplication;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.MqttConnectionStatusChangeEvent;
import com.belrivan.iot.znc.fragments.DeviceFragment;
import com.belrivan.iot.znc.fragments.MallFragment;
import com.belrivan.iot.znc.fragments.MineFragment;
import com.belrivan.iot.znc.fragments.SceneFragment;
import com.belrivan.iotsdklib.udp.UdpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;
import java.net.SocketException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by onMqtt from the status event; the test waits until it becomes true.
     */
    private boolean mMqttConnected;

    @Subscribe
    public void onMqtt(MqttConnectionStatusChangeEvent event) {
        mMqttConnected = event.isConnected();
    }

    @Test
    public void appStartsServicesAndHomeShowsEachTabsPage() throws Exception {
        assertTrue(AppHost.app() instanceof MyApplication);
        AppHost.server();
        // Registered before the services start, so the connected event cannot be missed;
        // unregistered once it has been seen.
        EventBus.getDefault().register(this);
        final int udpPort = AppHost.startServices(true);
        AppHost.waitFor(() -> mMqttConnected);
        // Both the service binder and the bound port are required; the port is free until the
        // service's socket takes it.
        AppHost.waitFor(() -> UdpManager.getBinder() != null && portTaken(udpPort));
        EventBus.getDefault().unregister(this);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_main);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] pages = {DeviceFragment.class, MallFragment.class, SceneFragment.class, MineFragment.class};
        // Goes from the last tab to the first, so each selection moves the pager from the page it
        // is on, starting from item 0.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // The condition is already true; the call only lets pending work run before the page
            // is checked.
            AppHost.waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(pages[i].isInstance(shown));
            assertTrue(shown.isAdded() && shown.getView() != null && shown.getView().isShown());
        }
    }

    private static boolean portTaken(int port) {
        // Binding fails with a SocketException when another socket holds the port; on success
        // try-with-resources releases it at once.
        try (DatagramSocket s = new DatagramSocket(port)) {
            return false;
        } catch (SocketException e) {
            return true;
        }
    }
}
