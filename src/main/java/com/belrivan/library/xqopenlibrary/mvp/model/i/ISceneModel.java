/*
 * Declares scene create, delete, fetch, list and modify operations, with the callback first and
 * the response type fixed by each callback's type parameter.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

/**
 * modifyScene reuses AddSceneReqBean as its body and takes the scene id separately, so one bean
 * shape serves both create and update. Delete and detail are keyed by the scene id string alone.
 */
public interface ISceneModel {
    /* 新增场景 */
    void addScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, AddSceneReqBean reqBean);

    /* 删除场景定义 */
    void delScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String sceneId);

    /* 场景详情 */
    void getSceneDetail(CallbackManager.BaseXQCallback<GetSceneDetailRespBean> callback, String sceneId);

    /* 用户的场景列表 */
    void getSceneList(CallbackManager.BaseXQCallback<GetSceneListRespBean> callback);

    /* 修改场景详情 */
    void modifyScene(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String sceneId, AddSceneReqBean reqBean);
}
