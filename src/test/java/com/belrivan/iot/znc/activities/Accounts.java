package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Test helper for the account screens: accounts registered and logged in as a user does, screen reads. */
public final class Accounts {

    private static final Map<Activity, ActivityController<?>> SCREENS = new WeakHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    /** The stand-in server, with no user stored on the phone. */
    public static BackendServer server() throws Exception {
        BackendServer server = AppHost.server();
        UserInfoStorage.clear();
        return server;
    }

    /** A phone-like account name no other test uses. */
    public static String fresh() {
        return "139" + String.format("%08d", SEQ.incrementAndGet());
    }

    public static <T extends Activity> T start(Class<T> type) {
        return show(Robolectric.buildActivity(type));
    }

    private static <T extends Activity> T show(ActivityController<T> screen) {
        SCREENS.put(screen.get(), screen.setup());
        return screen.get();
    }

    /** Starts the screen that `from` started last (started activities are recorded app-wide). */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(Robolectric.buildActivity(type, intent));
    }

    /** The screen is left for another one and comes back to the front. */
    public static void backTo(Activity a) {
        SCREENS.get(a).pause().stop().restart().resume();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static void dropStarted(Activity a) {
        while (next(a) != null) {
            // those of earlier screens
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run (ButterKnife's click debouncing re-arms there). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the Snackbar the screen shows, or null. */
    public static String snack(Activity a) {
        return text(a, R.id.snackbar_text);
    }

    public static String error(Activity a, int textInputLayoutId) {
        return String.valueOf(((TextInputLayout) a.findViewById(textInputLayoutId)).getError());
    }

    /** The `data` of the server's answer to GET /iot/v1/user with this token, or null. */
    public static JsonObject serverUser(BackendServer server, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/iot/v1/user").openConnection();
        c.setRequestProperty("token", token);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            return answer.has("data") ? answer.getAsJsonObject("data") : null;
        }
    }

    /** Registers through LoginActivity's register tab with the code from the SMS outbox. */
    public static LoginActivity register(BackendServer server, String account, String password) {
        LoginActivity a = start(LoginActivity.class);
        ((TabLayout) a.findViewById(R.id.tl_base_login_or_register)).getTabAt(1).select();
        type(a, R.id.et_fragment_base_register_account, account);
        click(a, R.id.tv_fragment_base_obtain_auth_code);
        AppHost.waitFor(() -> server.lastCode(account) != null
                && !a.findViewById(R.id.tv_fragment_base_obtain_auth_code).isEnabled());
        type(a, R.id.et_fragment_base_obtain_auth_code, server.lastCode(account));
        type(a, R.id.et_fragment_base_register_password, password);
        click(a, R.id.tv_fragment_base_register);
        AppHost.waitFor(() -> "注册成功".equals(snack(a)));
        return a;
    }

    /** Types the account and password into LoginActivity's login tab and taps log in. */
    public static LoginActivity tryLogin(String account, String password) {
        LoginActivity a = start(LoginActivity.class);
        dropStarted(a);
        type(a, R.id.et_fragment_base_login_account, account);
        type(a, R.id.et_fragment_base_login_password, password);
        click(a, R.id.tv_fragment_base_login_password);
        return a;
    }

    /** Logs in and returns the MyActivity it opens. */
    public static MyActivity login(String account, String password) {
        LoginActivity a = tryLogin(account, password);
        AppHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return open(a, MyActivity.class);
    }

    /** A new account, registered and logged in; returns the MyActivity it opens. */
    public static MyActivity loggedIn(BackendServer server, String account) {
        register(server, account, "abc123");
        return login(account, "abc123");
    }
}
