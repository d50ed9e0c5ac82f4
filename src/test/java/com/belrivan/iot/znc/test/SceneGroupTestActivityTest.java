/*
 * Drives the developer scene and device-group screens against the stub backend, using a fresh
 * logged-in account for each test. Each tap is followed by waiting until the app's request log
 * shows that request answered. The server's state is then read back through direct synchronous
 * Retrofit calls. answered() scans the log records captured under the tag xqLog for a given method
 * and path.
 */
package com.belrivan.iot.znc.test;

import static com.belrivan.iot.znc.test.TestMenuHost.click;
import static com.belrivan.iot.znc.test.TestMenuHost.logIn;
import static org.junit.Assert.assertEquals;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.DeviceGroupService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.SceneService;
import com.belrivan.library.xqopenlibrary.mvp.presenter.ScenePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneGroupTestActivityTest {

    @Test
    public void sceneButtonsAddListAndOpenTheListedScene() throws Exception {
        // A new account on each run, so scene and room lists start empty for this user.
        logIn(AppHost.server());
        SceneTestActivity screen = Robolectric.buildActivity(SceneTestActivity.class).setup().get();

        click(screen, R.id.tv_ats_add);
        // Waiting for the POST first keeps the direct list read below from racing the add.
        AppHost.waitFor(() -> answered("POST", "/iot/v1/scene"));
        List<GetSceneListRespBean.SceneListBean> scenes = RetrofitManager.getService(SceneService.class)
                .getSceneList().execute().body().getData().getSceneList();
        // One tap adds exactly one scene, and its name is qj1.
        assertEquals(1, scenes.size());
        assertEquals("qj1", scenes.get(0).getSceneName());

        click(screen, R.id.tv_ats_get_list);
        AppHost.waitFor(() -> answered("GET", "/iot/v1/scene"));
        click(screen, R.id.tv_ats_detail);   // the detail asked for is the listed scene's
        // The detail request must use the listed scene's id, which proves the screen kept the id
        // from the list answer.
        AppHost.waitFor(() -> answered("GET", "/iot/v1/scene/" + scenes.get(0).getSceneId()));

        AddSceneReqBean rename = new AddSceneReqBean();
        rename.setSceneName("qj2");
        // The rename goes through the presenter directly with only the name set, and the screen
        // fills all three presenter arguments.
        new ScenePresenter(screen, screen, screen).modifyScene(scenes.get(0).getSceneId(), rename);
        AppHost.waitFor(() -> answered("PUT", "/iot/v1/scene/" + scenes.get(0).getSceneId()));
        // Reading the list again confirms that the server stored the new name.
        assertEquals("qj2", RetrofitManager.getService(SceneService.class)
                .getSceneList().execute().body().getData().getSceneList().get(0).getSceneName());
    }

    @Test
    public void roomButtonsAddAndActOnTheListedRoom() throws Exception {
        logIn(AppHost.server());
        DeviceGroupService service = RetrofitManager.getService(DeviceGroupService.class);
        AddDeviceGroupReqBean room = new AddDeviceGroupReqBean();
        // One room is created through the API first, so modify, detail and delete have a listed
        // room whose id is known.
        room.setDeviceGroupName("客厅");
        room.setDeviceGroupMembers(new ArrayList<>());
        service.addDeviceGroup(room).execute();
        String id = rooms(service).get(0).getDeviceGroupId();

        GroupTestActivity screen = Robolectric.buildActivity(GroupTestActivity.class).setup().get();
        // The screen loads the room list on start, and the test waits for that before tapping
        // buttons that act on the listed room.
        AppHost.waitFor(() -> answered("GET", "/iot/v1/device-group"));
        click(screen, R.id.tv_atg_add);
        AppHost.waitFor(() -> answered("POST", "/iot/v1/device-group"));
        // The pre-made room plus the one added by the tap gives 2.
        assertEquals(2, rooms(service).size());
        click(screen, R.id.tv_atg_modify);
        AppHost.waitFor(() -> answered("PUT", "/iot/v1/device-group/" + id));
        click(screen, R.id.tv_atg_detail);
        AppHost.waitFor(() -> answered("GET", "/iot/v1/device-group/" + id));
        click(screen, R.id.tv_atg_del);
        AppHost.waitFor(() -> answered("DELETE", "/iot/v1/device-group/" + id));
        // Deleting the first room leaves only the one the tap added.
        assertEquals(1, rooms(service).size());
    }

    private static List<GetDeviceGroupListRespBean.DeviceGroupDTOSBean> rooms(DeviceGroupService service) throws Exception {
        // Synchronous, and it assumes a successful body. A failed answer would throw
        // NullPointerException here.
        return service.getDeviceGroupList().execute().body().getData().getDeviceGroupDTOS();
    }

    /** The app's callback logs each answered request ("Request{method=M, url=U, tags=...}"). */
    private static boolean answered(String method, String path) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xqLog")) {
            // Requiring ", tags=" right after the path anchors the end of the URL, so
            // "/iot/v1/scene" does not match "/iot/v1/scene/7, tags=". Any earlier matching record
            // also counts.
            if (item.msg.contains("Request{method=" + method + ", url=") && item.msg.contains(path + ", tags=")) return true;
        }
        return false;
    }
}
