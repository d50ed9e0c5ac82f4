/*
 * Scene view contract that pairs list, detail, add, delete and modify with success and failure
 * callbacks.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;

public interface ISceneView extends IView {
    /**
     * Only list and detail successes carry a response bean; add, delete and modify successes take
     * no arguments.
     */
    void getSceneListSuccess(GetSceneListRespBean bean);
    void getSceneListFailure(String msg);

    void getSceneDetailSuccess(GetSceneDetailRespBean bean);
    void getSceneDetailFailure(String msg);

    void addSceneSuccess();
    void addSceneFailure(String msg);
    void delSceneSuccess();
    void delSceneFailure(String msg);

    void modifySceneSuccess();
    void modifySceneFailure(String msg);
}
