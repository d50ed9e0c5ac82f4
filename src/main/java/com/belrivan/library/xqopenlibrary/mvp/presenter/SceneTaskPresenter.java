/*
 * Sends three scene requests to a SceneTaskModel and reports each outcome back through
 * ISceneTaskView: reading the functions of a device type, saving a scene, and running a scene.
 * Each public method builds an anonymous BaseXQCallback, hands it to the matching model call, and
 * returns without waiting. A callback counts a response as a success only when the body's status
 * string equals "0". It splits that success into a data step, which returns 0 or -1, and a view
 * step that passes the result on, while a failure passes only the message. Every callback reuses
 * the context and tag object given to the constructor.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.SetSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.SceneTaskModel;
import com.belrivan.library.xqopenlibrary.mvp.model.i.ISceneTaskModel;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneTaskView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Response;

public class SceneTaskPresenter extends BasePresenter {
    private ISceneTaskView iSceneTaskView;
    private ISceneTaskModel iSceneTaskModel;
    /**
     * Passed unchanged as the second constructor argument of every callback this presenter
     * creates; its meaning is left to CallbackManager.
     */
    private Object mObject;
    private Context mContext;

    public SceneTaskPresenter(Object object, Context context, ISceneTaskView iSceneTaskView){
        this.mObject = object;
        this.iSceneTaskView = iSceneTaskView;
        this.mContext = context;
        // The model is built once here from the supplied context and the handler inherited from
        // BasePresenter, so all three requests go through the same model.
        iSceneTaskModel = new SceneTaskModel(context, mHandler);
    }

    public void getDeviceFunction(String deviceType){
        CallbackManager.BaseXQCallback<GetDeviceFunctionRespBean> deviceFunctionCallback = new CallbackManager.BaseXQCallback<GetDeviceFunctionRespBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetDeviceFunctionRespBean> response) {
                // Maps the server status to the int the callback returns: "0" gives 0, and any
                // other string gives -1. A null status also gives -1, because equals is called on
                // the literal.
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetDeviceFunctionRespBean> response) {
                // The whole response body is passed on, not just its data part, so the view gets
                // the status along with the payload.
                iSceneTaskView.getDeviceFunctionSuccess(response.body());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Only the message reaches the view; errCode is dropped here and in the other two
                // failure handlers.
                iSceneTaskView.getDeviceFunctionFailure(errMsg);
            }
        };
        iSceneTaskModel.getDeviceFunction(deviceFunctionCallback, deviceType);
    }

    public void setScene(SetSceneReqBean setSceneReqBean){
        CallbackManager.BaseXQCallback<BaseXQResponseBean> setSceneTaskCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                // No body is passed on; the view only learns that saving succeeded.
                iSceneTaskView.setSceneTaskSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iSceneTaskView.setSceneTaskFailure(errMsg);
            }
        };
        iSceneTaskModel.setSceneTask(setSceneTaskCallback, setSceneReqBean);
    }

    public void executeScene(String sceneId){
        CallbackManager.BaseXQCallback<BaseXQResponseBean> executeSceneCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iSceneTaskView.executeSceneSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iSceneTaskView.executeSceneFailure(errMsg);
            }
        };
        // sceneId is not checked here, so a null or empty id still produces a request.
        iSceneTaskModel.executeScene(executeSceneCallback, sceneId);
    }
}
