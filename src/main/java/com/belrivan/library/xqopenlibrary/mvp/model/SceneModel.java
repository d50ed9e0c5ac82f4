/*
 * Handles scene records on the server: create, delete, modify, list, and read one scene's detail.
 * Each method fetches SceneService from RetrofitManager, builds one Call and enqueues a clone of
 * it. Answers come back asynchronously to the callback, which is the first parameter of every
 * method. Running a scene and setting its tasks happen in SceneTaskModel, not here.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.ISceneModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.SceneService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class SceneModel extends BaseModel implements ISceneModel {
    public SceneModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public SceneModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void addScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, AddSceneReqBean addSceneReqBean) {

        SceneService sceneService = RetrofitManager.getService(SceneService.class);

        // The request body is sent as the caller built it; no fields are checked here.
        Call<BaseXQResponseBean> call = sceneService.addScene(addSceneReqBean);

        call.clone().enqueue(callback);

    }

    @Override
    public void delScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String sceneId) {

        SceneService sceneService = RetrofitManager.getService(SceneService.class);

        // Deletion sends only sceneId, and the callback gets the plain base response.
        Call<BaseXQResponseBean> call = sceneService.delScene(sceneId);

        call.clone().enqueue(callback);

    }

    @Override
    public void modifyScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String sceneId, AddSceneReqBean addSceneReqBean) {

        SceneService sceneService = RetrofitManager.getService(SceneService.class);

        // Modify reuses AddSceneReqBean, so an update body has the same shape as a create body,
        // with sceneId passed separately to pick the scene.
        Call<BaseXQResponseBean> call = sceneService.modifyScene(sceneId, addSceneReqBean);

        call.clone().enqueue(callback);

    }

    @Override
    public void getSceneList(CallbackManager.BaseXQCallback<GetSceneListRespBean> callback) {

        SceneService sceneService = RetrofitManager.getService(SceneService.class);

        // The list call takes no paging arguments, unlike the device list and message list calls.
        Call<GetSceneListRespBean> call = sceneService.getSceneList();

        call.clone().enqueue(callback);

    }

    @Override
    public void getSceneDetail(CallbackManager.BaseXQCallback<GetSceneDetailRespBean> callback, String sceneId) {

        SceneService sceneService = RetrofitManager.getService(SceneService.class);

        // sceneId is forwarded unchanged, and the reply is typed as GetSceneDetailRespBean.
        Call<GetSceneDetailRespBean> call = sceneService.getSceneDetail(sceneId);

        call.clone().enqueue(callback);

    }
}
