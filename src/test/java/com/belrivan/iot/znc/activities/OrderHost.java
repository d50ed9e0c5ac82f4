package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.jaaksi.pickerview.picker.MixedTimePicker;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The after-sale tests' part: a new account on the stand-in server, signed in and stored the way
 * LoginActivity stores it (UserInfoStorage.putUser), and the server's orders read over HTTP.
 */
final class OrderHost {
    static BackendServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static HttpServer broken;

    private OrderHost() {
    }

    static BackendServer login() throws Exception {
        server = AppHost.server();
        String account = "139" + (10000000 + new Random().nextInt(89999999));
        call("POST", "/iot/v1/authcode", "{\"accountName\":\"" + account + "\",\"application\":\"register\"}");
        call("POST", "/iot/v1/user/by-authcode", "{\"accountName\":\"" + account + "\",\"authCode\":\""
                + server.lastCode(account) + "\",\"password\":\"pw123456\"}");
        JsonElement user = call("POST", "/iot/v1/login-info",
                "{\"accountName\":\"" + account + "\",\"password\":\"pw123456\"}");
        UserInfoStorage.putUser(new Gson().fromJson(user, BaseNetUserBean.class));
        return server;
    }

    /** The app's requests from here on get HTTP 500 with no body; AppHost.server() points the app back. */
    static void httpError() throws Exception {
        if (broken == null) {
            broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            broken.createContext("/", ex -> {
                ex.sendResponseHeaders(500, -1);
                ex.close();
            });
            broken.start();
        }
        RetrofitManager.init("http://127.0.0.1:" + broken.getAddress().getPort(), AppHost.app());
    }

    /** The app's requests from here on find no server (the connection is refused); AppHost.server() points it back. */
    static void unreachable() throws Exception {
        int closed;
        try (ServerSocket probe = new ServerSocket(0)) {
            closed = probe.getLocalPort();
        }
        RetrofitManager.init("http://127.0.0.1:" + closed, AppHost.app());
    }

    /** A request as the signed-in user; returns the server's answer {status, msg, data}. */
    static JsonObject send(String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.getBaseUrl() + path);
        if (UserInfoStorage.getUserToken() != null) b.header("token", UserInfoStorage.getUserToken());
        b.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** send() that must succeed; returns data. */
    static JsonElement call(String method, String path, String json) throws Exception {
        JsonObject o = send(method, path, json);
        assertEquals(o.toString(), "0", o.get("status").getAsString());
        return o.get("data");
    }

    /** An order of the given kind (1 install, 2 repair, 3 return) moved to status by the back office. */
    static long order(String name, int type, int status, String... pictures) throws Exception {
        long id = call("POST", "/iot/v1/znc/after-sale-order", "{\"linkmanName\":\"" + name + "\",\"linkmanPhone\":"
                + "\"13800000000\",\"address\":\"A路1号\",\"deviceType\":\"空气炸锅\",\"reservationTime\":\"t\","
                + "\"remarks\":\"不热\",\"purchaseChannel\":\"京东\",\"serviceType\":" + type + ",\"description\":"
                + new Gson().toJson(pictures) + "}").getAsJsonObject().get("orderId").getAsLong();
        if (status != 1) server.setOrderStatus(id, status);
        return id;
    }

    /** Uploads a picture as the app does; returns its path on the server. */
    static String upload(File picture) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + "/iot/v1/upload-file")
                .header("token", UserInfoStorage.getUserToken())
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "photo",
                        RequestBody.create(MediaType.parse("image/png"), picture)).build()).build();
        try (Response r = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** A PNG of noise (big: well over Luban's 100 KB) or of one colour. */
    static File image(int size, boolean noise) throws Exception {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(size);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) img.setRGB(x, y, noise ? random.nextInt() : 0x4BC4A8);
        }
        File f = File.createTempFile("pic", ".png", AppHost.app().getCacheDir());
        ImageIO.write(img, "png", f);
        return f;
    }

    static JsonObject order(long id) throws Exception {
        return call("GET", "/iot/v1/znc/after-sale-order/" + id, null).getAsJsonObject();
    }

    /** The rows a list shows, as laid out. */
    static List<View> rows(Activity a, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        List<RecyclerView> list = new ArrayList<>();
        collect(a.findViewById(listId), RecyclerView.class, list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.get(0).getChildCount(); i++) rows.add(list.get(0).getChildAt(i));
        return rows;
    }

    /** Lets a second of real time pass with the main looper running (the server's answer arrives). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A tap, and the frame after it (ButterKnife's listeners take one click per frame). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Chooses 智能卫浴 / 全套花洒 in the options picker the field opens. */
    static void chooseProduct(View field) {
        field.performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collect(options.getWindow().getDecorView(), NumberPicker.class, columns);
        columns.get(1).setValue(2);
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the time the date-time picker the field opens shows. */
    static void chooseTime(View field) {
        field.performClick();
        List<MixedTimePicker.TopBar> bars = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), MixedTimePicker.TopBar.class, bars);
        bars.get(0).getChildAt(2).performClick();
    }

    /**
     * Picks pictures through the form's album entry (storage permission granted); the picker's
     * answer comes back as the host gives it. The user then waits for the uploads, or for the
     * screen to tell that one failed.
     */
    static void pick(Activity a, View form, File... files) {
        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.iv_image).performClick();
        PopupWindowUtile.popupWindow.getContentView().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
        List<RecyclerView> grid = new ArrayList<>();
        collect(form.findViewById(R.id.rv_list), RecyclerView.class, grid);
        assertEquals(files.length, grid.get(0).getAdapter().getItemCount());
        AppHost.waitFor(() -> uploaded(a) == files.length || "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen's list of uploaded picture paths. */
    @SuppressWarnings("unchecked")
    private static int uploaded(Activity a) {
        try {
            Field f = a.getClass().getDeclaredField("imageList");
            f.setAccessible(true);
            return ((List<String>) f.get(a)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An order list the user opened, saw loaded and left. */
    static void openAndLeaveList() {
        ActivityController<ServiceScheduleActivity> list = Robolectric.buildActivity(ServiceScheduleActivity.class).setup();
        AppHost.waitFor(() -> !rows(list.get(), R.id.rv_service_schedule).isEmpty());
        list.pause().stop().destroy();
    }

    /** Builds and shows the activity the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }
}
