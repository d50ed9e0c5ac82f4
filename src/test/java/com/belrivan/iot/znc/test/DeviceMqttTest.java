/*
 * End-to-end MQTT test between the two developer screens. The app's static MQTT callback is
 * wrapped so that every arriving message is recorded as "topic payload" and still passed on to the
 * app. The test starts the host services and waits for the connection event, which arrives on
 * EventBus. It then opens the simulated-device and control screens from the menu, taps open, close
 * and switch, and expects the three publishes back in tap order.
 */
package com.belrivan.iot.znc.test;

import static com.belrivan.iot.znc.test.TestMenuHost.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.MqttConnectionStatusChangeEvent;
import com.belrivan.iot.znc.test.mqtt.ControlDeviceActivity;
import com.belrivan.iot.znc.test.mqtt.SimulateDeviceActivity;
import com.belrivan.iotsdklib.mqtt.MQTTService;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceMqttTest {

    /**
     * Written by onMqtt when EventBus posts and read by the waitFor lambda.
     */
    private boolean mConnected;

    @Subscribe
    public void onMqtt(MqttConnectionStatusChangeEvent event) {
        // The latest status wins, so a disconnect after a connect sets this back to false.
        mConnected = event.isConnected();
    }

    @Test
    public void controlButtonsPublishAndTheSimulatedDeviceSubscriptionGetsThem() throws Exception {
        // A copy-on-write list, because Paho calls messageArrived on its own thread while the test
        // thread reads the list.
        List<String> arrived = new CopyOnWriteArrayList<>();
        // The wrapper must be installed before the services start, or early messages would reach
        // only the app's callback.
        recordArrivals(arrived);
        // Registered only around the connection wait, so later status events no longer change
        // mConnected.
        EventBus.getDefault().register(this);
        AppHost.startServices(true);
        AppHost.waitFor(() -> mConnected);
        EventBus.getDefault().unregister(this);

        TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        click(menu, R.id.tv_atm_simulate_device);
        SimulateDeviceActivity device = Robolectric.buildActivity(SimulateDeviceActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The simulated device starts with a black background, meaning no command has been applied
        // yet.
        assertEquals(Color.BLACK, ((ColorDrawable) device.findViewById(R.id.ll_asd_root).getBackground()).getColor());
        click(menu, R.id.tv_atm_control_device);
        ControlDeviceActivity control = Robolectric.buildActivity(ControlDeviceActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();

        click(control, R.id.tv_acd_open);
        click(control, R.id.tv_acd_close);
        click(control, R.id.tv_acd_switch);
        // All three must arrive before the comparison, and the list must then hold exactly three
        // entries.
        AppHost.waitFor(() -> arrived.size() == 3);
        // Each entry is topic, a space, then the payload: open gives 00, close gives ff, and the
        // following switch gives 00.
        assertEquals(Arrays.asList("control/ab:66:10 00", "control/ab:66:10 ff", "control/ab:66:10 00"), arrived);
    }

    /** Notes each message the app's MQTT client receives; the app's own callback still gets it. */
    private static void recordArrivals(List<String> arrived) throws Exception {
        // A private static field read by name, so renaming it in MQTTService breaks this test at
        // run time.
        Field field = MQTTService.class.getDeclaredField("sMqttCallback");
        field.setAccessible(true);
        // The app's own callback is kept so that each wrapper method can forward to it.
        MqttCallback app = (MqttCallback) field.get(null);
        field.set(null, new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                app.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // The payload is decoded with the platform's default charset.
                arrived.add(topic + " " + new String(message.getPayload()));
                // The message is recorded first and then handed on, so the app still processes
                // every message.
                app.messageArrived(topic, message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                app.deliveryComplete(token);
            }
        });
    }
}
