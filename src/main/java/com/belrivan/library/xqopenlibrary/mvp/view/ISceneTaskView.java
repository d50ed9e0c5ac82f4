/*
 * Scene-task view that receives a device's functions as a GetDeviceFunctionRespBean, plus
 * completion or failure of executing a scene and of setting a scene task.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;

public interface ISceneTaskView extends IView {
    void getDeviceFunctionSuccess(GetDeviceFunctionRespBean bean);
    void getDeviceFunctionFailure(String msg);

    void executeSceneSuccess();
    void executeSceneFailure(String msg);
    void setSceneTaskSuccess();
    void setSceneTaskFailure(String msg);
}
