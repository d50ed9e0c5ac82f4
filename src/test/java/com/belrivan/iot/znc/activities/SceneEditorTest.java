/*
 * Drives the scene editing screens end to end under Robolectric: each test taps a view, follows
 * the Intent that was started into the next activity, checks the rows shown, and then reads
 * through Retrofit services what the backend stored. The helpers form a chain. login creates an
 * account and its devices. open and follow build activities and record their controllers in
 * mOpened, which tearDown destroys newest first. addTask walks from the editor through the device
 * and function choosers to the value screen, and saveValue returns to the editor. Every step waits
 * in settle, because list bindings and network replies arrive only after main-looper frames have
 * run.
 */
package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.beans.resp.LoginResp;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.bean.SceneTaskBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.LoginRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ObtainAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.RegisterByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.SetSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.AuthCodeService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.DeviceManagerService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.LoginService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.RegisterService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.SceneService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.SceneTaskService;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DevicePresenter;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The scene editor screens: picture grid, editor, device / function / value choosers, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SceneEditorTest {

    /**
     * Sent as the password at registration and again at login, so both calls must use this same
     * constant or the login would be refused.
     */
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";
    /**
     * Controllers of every activity built through open, in opening order. tearDown walks this list
     * backwards so screens started later are destroyed before the screens that started them.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        // Kept so that login can read the auth code the server issued for a new account.
        mServer = AppHost.server();
        // The device list cache is static: without this it would hold the previous test's devices.
        Field cache = DevicePresenter.class.getDeclaredField("mDeviceListCache");
        // setAccessible allows reflection to write the field whatever its declared access. Passing
        // null as the target works only because the field is static.
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @After
    public void tearDown() {
        // Reverse order: the chooser screens go first, then the editor, then the picture grid.
        for (int i = mOpened.size() - 1; i >= 0; i--) mOpened.get(i).destroy();
    }

    @Test
    public void pictureGridOpensEditorWithTheTappedPictureAndName() {
        // A null Intent starts the grid the way a plain launch would, with no extras.
        ChooseScenePicActivity pics = open(ChooseScenePicActivity.class, null);
        RecyclerView grid = pics.findViewById(R.id.rv_acsp_pics);
        // The RecyclerView has no children until layout frames have run, so the test waits for the
        // first bound row.
        settle(() -> grid.getChildCount() > 0);
        // Sixteen pictures: position 0 is the first named scene and position 15, the last, is the
        // custom entry checked below.
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals("回家", texts(grid.getChildAt(0)));
        assertEquals(R.mipmap.scene_icon_1, picture(grid.getChildAt(0)));
        // Only rows that have been laid out have a view holder, so the list is scrolled first and
        // the test waits until position 15 is bound.
        grid.scrollToPosition(15);
        settle(() -> grid.findViewHolderForAdapterPosition(15) != null);
        View custom = grid.findViewHolderForAdapterPosition(15).itemView;
        assertEquals("自定义", texts(custom));
        assertEquals(2130903153, R.mipmap.scene_icon_custom);
        assertEquals(R.mipmap.scene_icon_custom, picture(custom));

        custom.performClick();
        // follow consumes the Intent that the grid started and fails unless it targets the editor.
        EditSceneActivity edit = follow(pics, EditSceneActivity.class);
        EditText name = edit.findViewById(R.id.et_aes_scene_name);
        assertEquals("自定义", name.getText().toString());
        // The editor's scene picture is found as child 0 of the name field's parent, the same
        // layout rule that picture relies on.
        assertEquals(R.mipmap.scene_icon_custom, picture((View) name.getParent()));
        // The grid was not finished by the first tap, so tapping its first row again starts a
        // second editor that carries that row's name.
        grid.scrollToPosition(0);
        settle(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        edit = follow(pics, EditSceneActivity.class);
        assertEquals("回家", ((EditText) edit.findViewById(R.id.et_aes_scene_name)).getText().toString());
    }

    @Test
    public void newSceneGetsTasksThroughTheChoosersAndIsSaved() throws Exception {
        // One device named 台灯 with one MAC, so the device chooser shows exactly one row to tap.
        login("台灯", "AA:BB:CC:00:00:01");
        ChooseScenePicActivity pics = open(ChooseScenePicActivity.class, null);
        RecyclerView grid = pics.findViewById(R.id.rv_acsp_pics);
        settle(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        EditSceneActivity edit = follow(pics, EditSceneActivity.class);

        FunctionDetailActivity detail = addTask(edit, "台灯", "亮度");
        // For the brightness function, the value container holds a NumberPicker.
        NumberPicker picker = box(detail).findViewById(R.id.np_vr_values);
        assertEquals(0, picker.getMinValue());
        assertEquals(100, picker.getMaxValue());
        // NumberPicker.setValue does not notify listeners, so the listener is then called by hand
        // through the shadow; without that call the screen would not record 37.
        picker.setValue(37);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 37);
        saveValue(detail);
        detail = addTask(edit, "台灯", "开关");
        RecyclerView values = box(detail).findViewById(R.id.rv_ve_value);
        // For the switch function, the same container shows a two-row list instead: 开 at index 0
        // and 关 at index 1.
        settle(() -> values.getChildCount() == 2);
        assertEquals("开", texts(values.getChildAt(0)));
        assertEquals("关", texts(values.getChildAt(1)));
        values.getChildAt(1).performClick();
        saveValue(detail);
        RecyclerView tasks = edit.findViewById(R.id.rv_aes_tasks);
        settle(() -> tasks.getChildCount() == 2);
        // The rows read as device, an empty part, function and value, because texts turns a child
        // with no text into an empty segment between two slashes.
        assertEquals("台灯//亮度/37", texts(tasks.getChildAt(0)));
        assertEquals("台灯//开关/关", texts(tasks.getChildAt(1)));

        // tv_operation is the editor's save button. A successful save closes the editor and also
        // the picture grid that opened it.
        edit.findViewById(R.id.tv_operation).performClick();
        settle(edit::isFinishing);
        assertTrue(pics.isFinishing());
        // Reading back with the logged-in user's token shows what the server stored for this fresh
        // account.
        List<GetSceneListRespBean.SceneListBean> scenes = service(SceneService.class).getSceneList().execute().body()
                .getData().getSceneList();
        assertEquals(1, scenes.size());
        // The stored picture is the resource name, not the display text.
        assertEquals("回家 scene_icon_1", scenes.get(0).getSceneName() + " " + scenes.get(0).getSceneImg());
        // Each task targets the device MAC and carries a function code and value: brightness 37
        // becomes adjust-light 37, and 关 becomes on-off off. Task order follows the order in which
        // the tasks were added.
        assertEquals("AA:BB:CC:00:00:01 adjust-light 37, AA:BB:CC:00:00:01 on-off off", detail(scenes.get(0).getSceneId()));
    }

    @Test
    public void valueViewsReportTheirFirstValueAndARefusedSaveKeepsTheEditorOpen() throws Exception {
        login("台灯", "AA:BB:CC:00:00:02");
        // An empty name and picture 2 are passed, so the save below is expected to be refused.
        EditSceneActivity edit = hostOpensEditor(new ChooseScenePicActivity.SceneData("", "scene_icon_2"));
        // Saved untouched: the enum reports its first value (on), the picker its minimum (0).
        saveValue(addTask(edit, "台灯", "开关"));
        saveValue(addTask(edit, "台灯", "亮度"));
        RecyclerView tasks = edit.findViewById(R.id.rv_aes_tasks);
        settle(() -> tasks.getChildCount() == 2);
        assertEquals("台灯//开关/开", texts(tasks.getChildAt(0)));
        // The picker reports 0 here, its minimum as asserted in the previous test.
        assertEquals("台灯//亮度/0", texts(tasks.getChildAt(1)));

        edit.findViewById(R.id.tv_operation).performClick();
        // The server refuses a nameless scene; the answer shows as a toast and the editor stays.
        settle(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(edit.isFinishing());
        // The refused save left no scene on the server for this fresh account.
        assertTrue(service(SceneService.class).getSceneList().execute().body().getData().getSceneList().isEmpty());
    }

    @Test
    public void existingSceneShowsItsTasksAndSaveUpdatesIt() throws Exception {
        login("台灯", "AA:BB:CC:00:00:03");
        // Seeds a scene directly through the API with two tasks, so the editor opens on existing
        // data instead of an empty list.
        SetSceneReqBean req = new SetSceneReqBean();
        req.setSceneName("回家");
        req.setSceneImg("scene_icon_1");
        req.setSceneTask(new ArrayList<>());
        req.getSceneTask().add(task("AA:BB:CC:00:00:03", "on-off", "on"));
        req.getSceneTask().add(task("AA:BB:CC:00:00:03", "adjust-light", "37"));
        // Status "0" is what these tests treat as success.
        assertEquals("0", service(SceneTaskService.class).setScene(req).execute().body().getStatus());
        // The account is new, so the only scene listed is the one just created.
        String id = service(SceneService.class).getSceneList().execute().body().getData().getSceneList().get(0)
                .getSceneId();

        // Opened by the host before any device list was loaded: the rows show function and value.
        ChooseScenePicActivity.SceneData data = new ChooseScenePicActivity.SceneData("回家", "scene_icon_1");
        data.setSceneId(id);
        EditSceneActivity edit = hostOpensEditor(data);
        RecyclerView tasks = edit.findViewById(R.id.rv_aes_tasks);
        settle(() -> tasks.getChildCount() == 2);
        // Without a loaded device list, the device column is empty and each row starts with two
        // slashes.
        assertEquals("//开关/开", texts(tasks.getChildAt(0)));
        assertEquals("//亮度/37", texts(tasks.getChildAt(1)));

        // The added task is appended after the two loaded tasks, giving three rows.
        saveValue(addTask(edit, "台灯", "开关"));
        settle(() -> tasks.getChildCount() == 3);
        ((EditText) edit.findViewById(R.id.et_aes_scene_name)).setText("离家");
        edit.findViewById(R.id.tv_operation).performClick();
        settle(edit::isFinishing);
        GetSceneListRespBean.SceneListBean scene = service(SceneService.class).getSceneList().execute().body()
                .getData().getSceneList().get(0);
        // The id is unchanged and the name is new, so the save updated the existing scene rather
        // than creating a second one.
        assertEquals(id + " 离家", scene.getSceneId() + " " + scene.getSceneName());
        // The two seeded tasks keep their order, and the new switch task, saved untouched, adds
        // on-off on at the end.
        assertEquals("AA:BB:CC:00:00:03 on-off on, AA:BB:CC:00:00:03 adjust-light 37, AA:BB:CC:00:00:03 on-off on",
                detail(id));
    }

    // ---------------------------------------------------------------- steps

    /** Registers, logs in as LoginActivity does (the user goes to UserInfoStorage) and adds the devices as the app does. */
    private void login(String deviceName, String... macs) throws Exception {
        // nanoTime gives each call a distinct account, so registration never collides with an
        // account made by an earlier test.
        String account = "scene" + System.nanoTime();
        // Asks for a registration code first; lastCode then reads the code the server issued, and
        // registration uses it.
        service(AuthCodeService.class).obtainAuthCode(new ObtainAuthCodeRequestBean(account,
                ObtainAuthCodeRequestBean.ApplicationEnum.REGISTER)).execute();
        service(RegisterService.class).registerByAuth(new RegisterByAuthCodeRequestBean(account,
                mServer.lastCode(account), PWD)).execute();
        LoginResp resp = service(LoginService.class).login(new LoginRequestBean(account, PWD, null, null))
                .execute().body();
        // Storing the logged-in user as LoginActivity does is what lets the screens and services
        // act as this account.
        UserInfoStorage.putUser(resp.getData());
        List<BaseNetDeviceBean> devices = new ArrayList<>();
        for (String mac : macs) {
            BaseNetDeviceBean d = new BaseNetDeviceBean();
            d.setMacAddress(mac);
            // Each device uses its MAC as its key as well, with device type "01" and the shared
            // name.
            d.setDeviceKey(mac);
            d.setDeviceName(deviceName);
            d.setDeviceType("01");
            devices.add(d);
        }
        // Registers every built device in one request and requires status "0".
        assertEquals("0", service(DeviceManagerService.class).addDevice(new AddDeviceRequestBean<>(devices))
                .execute().body().getStatus());
    }

    private EditSceneActivity hostOpensEditor(ChooseScenePicActivity.SceneData data) {
        // The host starts the screen in a task of its own.
        EditSceneActivity.startActivity(new ContextWrapper(AppHost.app()) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, data);
        // The started Intent is recorded on the application's shadow, not on any activity, so it
        // is taken from there and used to build the editor.
        return open(EditSceneActivity.class, shadowOf(AppHost.app()).getNextStartedActivity());
    }

    /** 添加任务 → device → function: the value screen that opens. */
    private FunctionDetailActivity addTask(EditSceneActivity edit, String device, String function) {
        // ll_aes_add opens the device chooser. Each later tap opens the next screen, and follow
        // checks its class at every step.
        edit.findViewById(R.id.ll_aes_add).performClick();
        ChooseDeviceActivity devices = follow(edit, ChooseDeviceActivity.class);
        clickRow(devices.findViewById(R.id.rv_acd_devices), device);
        DeviceFunActivity funs = follow(devices, DeviceFunActivity.class);
        clickRow(funs.findViewById(R.id.rv_adf_functions), function);
        return follow(funs, FunctionDetailActivity.class);
    }

    /** Taps the value screen's 保存: the three chooser screens close, back to the editor. */
    private void saveValue(FunctionDetailActivity detail) {
        detail.findViewById(R.id.tv_operation).performClick();
        // Checks every chooser screen opened so far, including those from earlier addTask calls,
        // which must already be finishing.
        for (ActivityController<?> c : mOpened) {
            Activity a = c.get();
            if (a instanceof ChooseDeviceActivity || a instanceof DeviceFunActivity || a instanceof FunctionDetailActivity) {
                assertTrue(a.isFinishing());
            }
        }
    }

    private static LinearLayout box(FunctionDetailActivity detail) {
        return detail.findViewById(R.id.ll_afd_box);
    }

    /**
     * Only rows currently laid out are searched, and the match is on the whole joined text of a
     * row. If nothing matches, the test fails with the missing text.
     */
    private void clickRow(RecyclerView list, String text) {
        settle(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(texts(list.getChildAt(i)))) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume to visible before it is
        // registered for teardown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mOpened.add(c);
        // The do-while in settle runs at least one frame even though the condition is already
        // true, so first bindings get posted.
        settle(() -> true);
        return c.get();
    }

    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the Intent it returns, so the next call sees the next
        // Intent started from the same activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Runs the main looper a frame at a time (bindings and layout wait for frames) until done holds. */
    private static void settle(BooleanSupplier done) {
        // Wall-clock limit of 15 seconds. Each round advances the looper clock by 20 ms, then
        // sleeps 10 ms of real time so that network threads can deliver replies to the main
        // looper.
        long end = System.currentTimeMillis() + 15000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (!done.getAsBoolean());
    }

    private static <S> S service(Class<S> cls) {
        return RetrofitManager.getService(cls);
    }

    /**
     * Builds a task in the shape the server stores: a target, a function code, and one parameter
     * holding the selected value.
     */
    private static SceneTaskBean task(String target, String code, String value) {
        SceneTaskBean t = new SceneTaskBean();
        t.setTaskTarget(target);
        t.setFunction(new SceneTaskBean.FunctionBean());
        t.getFunction().setFunctionCode(code);
        t.getFunction().setParamList(new ArrayList<>());
        t.getFunction().getParamList().add(new SceneTaskBean.ParamListBean());
        t.getFunction().getParamList().get(0).setSelectValue(value);
        return t;
    }

    /** The scene's tasks as the server returns them: "target code value", comma-separated. */
    private static String detail(String sceneId) throws Exception {
        List<String> out = new ArrayList<>();
        // Only the first parameter of each task is read, which matches tasks built by task with a
        // single parameter.
        for (SceneTaskBean t : service(SceneService.class).getSceneDetail(sceneId).execute().body().getData()
                .getSceneDTO().getSceneTask()) {
            out.add(t.getTaskTarget() + " " + t.getFunction().getFunctionCode() + " "
                    + t.getFunction().getParamList().get(0).getSelectValue());
        }
        return String.join(", ", out);
    }

    /** The texts of a row's TextViews, joined with "/". */
    private static String texts(View v) {
        // An EditText is a TextView, so a name field returns its own text. A ViewGroup recurses
        // into its TextView and ViewGroup children and skips other views such as images. For
        // example, a row holding an ImageView and the TextView 开 gives "开", and a ViewGroup with
        // no text gives "", which shows up as an empty segment.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        List<String> parts = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child instanceof TextView || child instanceof ViewGroup) parts.add(texts(child));
        }
        return String.join("/", parts);
    }

    private static int picture(View v) {
        // Takes either the view itself or child 0 of a group. getCreatedFromResId returns the
        // resource id the drawable was loaded from, which is what the tests compare.
        ImageView iv = v instanceof ImageView ? (ImageView) v : (ImageView) ((ViewGroup) v).getChildAt(0);
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }
}
