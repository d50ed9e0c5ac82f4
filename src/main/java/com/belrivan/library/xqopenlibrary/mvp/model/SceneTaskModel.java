/*
 * Covers what a scene does rather than the scene record itself: reading the functions a device
 * type offers, saving a scene's task settings, and running a scene on demand. All three methods
 * fetch SceneTaskService from RetrofitManager, build a Call and enqueue a clone of it, returning
 * nothing. Results reach the caller asynchronously through the callback passed as the first
 * argument.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.SetSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.ISceneTaskModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.SceneTaskService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

/**
 * 场景task model
 */

public class SceneTaskModel extends BaseModel implements ISceneTaskModel {
    public SceneTaskModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public SceneTaskModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getDeviceFunction(CallbackManager.BaseXQCallback<GetDeviceFunctionRespBean> callback, String deviceType) {

        SceneTaskService service = RetrofitManager.getService(SceneTaskService.class);

        // deviceType is sent as given, and GetDeviceFunctionRespBean carries the reply for that
        // type.
        Call<GetDeviceFunctionRespBean> call = service.getDeviceFunction(deviceType);

        call.clone().enqueue(callback);

    }

    @Override
    public void setSceneTask(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, SetSceneReqBean setSceneReqBean) {

        SceneTaskService service = RetrofitManager.getService(SceneTaskService.class);

        // The interface names this setSceneTask, while the service method it calls is setScene,
        // with a SetSceneReqBean body.
        Call<BaseXQResponseBean> call = service.setScene(setSceneReqBean);

        call.clone().enqueue(callback);

    }

    @Override
    public void executeScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String sceneId) {

        SceneTaskService service = RetrofitManager.getService(SceneTaskService.class);

        // Only sceneId is sent; the run request carries no body.
        Call<BaseXQResponseBean> call = service.executeScene(sceneId);

        call.clone().enqueue(callback);

    }
}
