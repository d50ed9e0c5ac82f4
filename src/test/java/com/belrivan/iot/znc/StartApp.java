/*
 * Boots the whole app under Robolectric for a manual look: it starts the backend server and broker
 * through AppHost, starts the app's services with their configured ports, starts a StandInLamp,
 * launches MainActivity, then saves its drawn screen as a PNG and prints every visible text.
 * server must run before startServices, because it points RetrofitManager at the server's base
 * URL.
 */
package com.belrivan.iot.znc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivan.iot.znc.activities.MainActivity;
import com.belrivan.iotsdklib.udp.UdpConstants;
import com.belrivan.stubs.lamp.StandInLamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (its host here): the stand-in backend server, the broker and the stand-in
 * lamp run on this machine, the application starts its services, MainActivity is launched from the launcher,
 * its screen is drawn to target/start/main.png and the texts on it are printed. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend server: " + AppHost.server().getBaseUrl());
        // false keeps the app's own broker host and UDP ports, so the lamp below must use the same
        // values.
        AppHost.startServices(false);
        // The broker is already running here, so the port argument is ignored and its URL is only
        // read back.
        System.out.println("broker: " + AppHost.broker(0));
        new StandInLamp("a0b1c2d3e4f5").start(AppHost.broker(0), UdpConstants.getUdpSendPort(), UdpConstants.getUdpMonitorPort());
        System.out.println("stand-in lamp: a0b1c2d3e4f5, udp " + UdpConstants.getUdpSendPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppHost.waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        // Exact 720x1280 measure and layout give the decor view the same size as the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/main.png");
        // Creates target/start when missing, since FileOutputStream fails otherwise.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view and its whole subtree are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("text: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
