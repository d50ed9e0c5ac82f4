package com.belrivan.iot.znc.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.stubs.server.BackendServer;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** Small helpers for the developer-menu tests. */
final class TestMenuHost {

    private static int sAccounts;

    private TestMenuHost() {
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners take one tap per looper turn). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app logged exactly msg (LogUtil's tag). */
    static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xqLog")) {
            if (msg.equals(item.msg)) return true;
        }
        return false;
    }

    /** A fresh account, registered and logged in as LoginActivity does. */
    static String logIn(BackendServer server) throws Exception {
        return AppHost.logIn("13970010" + String.format("%03d", ++sAccounts), "secret1");
    }

    static Object read(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
