package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.SetSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

/**
 * setSceneTask and executeScene answer with the base response bean. getDeviceFunction is keyed by
 * deviceType, not sceneId.
 */
public interface ISceneTaskModel {
    /* 设置场景任务 */
    void setSceneTask(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, SetSceneReqBean reqBean);

    /* 执行场景任务 */
    void executeScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String sceneId);

    /* 查询设备功能数据 */
    void getDeviceFunction(CallbackManager.BaseXQCallback<GetDeviceFunctionRespBean> callback, String deviceType);
}
