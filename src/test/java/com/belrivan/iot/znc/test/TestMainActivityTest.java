/*
 * Robolectric tests for the developer menu. Eight entries are tapped in turn and each started
 * intent is checked for its target class; the first four targets are also built and must show. The
 * storage entry must request the write permission, and the add icon must show a toast. The scan
 * entry is followed through ScanActivity with a decoded code, then through a second result path,
 * and each outcome is checked by an exact log line.
 */
package com.belrivan.iot.znc.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belrivan.iot.znc.test.TestMenuHost.click;
import static com.belrivan.iot.znc.test.TestMenuHost.logged;
import static com.belrivan.iot.znc.test.TestMenuHost.read;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.InformationEditorActivity;
import com.belrivan.iot.znc.test.mqtt.ControlDeviceActivity;
import com.belrivan.iot.znc.test.mqtt.SimulateDeviceActivity;
import com.belrivan.iot.znc.test.webSocket.ClientActivity;
import com.belrivan.iot.znc.test.webSocket.ServerActivity;
import com.belrivan.library.xqopenlibrary.activities.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    @Test
    public void menuEntriesOpenTheirScreensAndStorageEntryAsksForPermission() throws Exception {
        // The stub backend is started even though nobody logs in, so screens that make requests on
        // start have a server to reach.
        AppHost.server();
        TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        // Each row is a menu view id paired with the activity class that tapping it must start.
        Object[][] entries = {
                {R.id.tv_button, SceneTestActivity.class}, {R.id.use_list, InformationEditorActivity.class},
                {R.id.tv_bg, ChooseBitmapActivity.class}, {R.id.tv_server, ServerActivity.class},
                {R.id.tv_atm_simulate_device, SimulateDeviceActivity.class},
                {R.id.tv_atm_control_device, ControlDeviceActivity.class}, {R.id.tv_scan, ScanActivity.class},
                {R.id.tv_client, ClientActivity.class}};
        for (int i = 0; i < entries.length; i++) {
            click(menu, (Integer) entries[i][0]);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) entries[i][1]).getName(), next.getComponent().getClassName());
            // Only the first four targets are built: scene test, information editor, picture
            // picker and server.
            if (i < 4) {   // the others need the host's services or a server; their own tests open them
                Activity screen = Robolectric.buildActivity(((Class<?>) entries[i][1]).asSubclass(Activity.class), next).setup().get();
                // A visible decor view on an unfinished screen means the target survived its own
                // setup.
                assertTrue(screen.getWindow().getDecorView().isShown() && !screen.isFinishing());
            }
        }

        click(menu, R.id.tv_login);
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        // The storage entry asks with request code 2003 for exactly one permission,
        // external-storage write.
        assertEquals(2003, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        click(menu, R.id.iv_add);
        // The add icon only shows a toast with this text and starts nothing.
        assertEquals("adding", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanReturnsTextByEitherResultPath() throws Exception {
        TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        click(menu, R.id.tv_scan);
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        // The scan is started through the ZXing integrator's request code, which is how the menu
        // tells the result apart.
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        started.intent.putExtra(Intents.Scan.BEEP_ENABLED, false);   // the test JVM has no sound device
        // The scanner screen is built from the exact intent the menu started, so the extras it
        // reads are the menu's plus the beep override.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();

        // the decoder hands a read code to the scanner screen, which returns it and closes
        BarcodeCallback decoded = (BarcodeCallback) read(read(scan, "capture"), "callback");
        // The Result carries only the text and format. Raw bytes and points are null, and no
        // source image is passed.
        decoded.barcodeResult(new BarcodeResult(new Result("hello", null, null, BarcodeFormat.QR_CODE), null));
        // Finishing can lag behind the callback, so the test waits for it before reading the
        // screen's result.
        AppHost.waitFor(scan::isFinishing);
        // The system's part: the scanner's code and intent are delivered back to the menu.
        shadowOf(menu).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The exact line, prefix and spacing as they stand, is what the menu logs for a scanned
        // text.
        assertTrue(logged("571468  扫描二维码的返回结果 = hello"));

        // the other path: result code 5 with the text in "qrcode"
        shadowOf(menu).receiveResult(started.intent, 5, new Intent().putExtra("qrcode", "second"));
        assertTrue(logged("571468  扫描二维码的返回结果 = second"));
    }
}
