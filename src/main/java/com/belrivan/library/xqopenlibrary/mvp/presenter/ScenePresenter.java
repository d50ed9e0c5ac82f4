/*
 * Manages scenes: add, list, fetch one, delete and modify, each as one asynchronous request
 * through ISceneModel. Every public method builds its own CallbackManager.BaseXQCallback from the
 * stored Context and mObject. Its data hook returns 0 for status "0" and -1 otherwise, its view
 * hook calls the matching success method on ISceneView, and its failure hook passes the error
 * message to the matching failure method. No method shows or hides loading, and nothing is kept
 * between calls beyond the fields set in the constructor.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.SceneModel;
import com.belrivan.library.xqopenlibrary.mvp.model.i.ISceneModel;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Response;

public class ScenePresenter extends BasePresenter {
    /**
     * The field is typed as the interface, so only ISceneModel's methods are used, and the
     * constructor fills it with a SceneModel.
     */
    private ISceneModel iSceneModel;
    private ISceneView iSceneView;
    private Object mObject;
    /**
     * This private field hides the inherited mContext, so every callback gets the Context passed
     * to this constructor.
     */
    private Context mContext;

    public ScenePresenter(Object pObject, Context context, ISceneView pISceneView) {
        mObject = pObject;
        iSceneView = pISceneView;
        mContext = context;
        // SceneModel shares the inherited mHandler.
        iSceneModel = new SceneModel(context, mHandler);
    }

    public void addScene(String sceneName) {
        // Only the name is set, and the request's other fields keep whatever defaults
        // AddSceneReqBean gives them.
        AddSceneReqBean addSceneReqBean = new AddSceneReqBean();
        addSceneReqBean.setSceneName(sceneName);

        CallbackManager.BaseXQCallback<BaseXQResponseBean> baseCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                int returnCode = -1;
                // Comparing from the literal side keeps a null status from throwing, and such a
                // status simply gives -1.
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {

                iSceneView.addSceneSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iSceneView.addSceneFailure(errMsg);
            }
        };
        // The model takes the callback first and the request bean second.
        iSceneModel.addScene(baseCallback, addSceneReqBean);
    }

    public void getSceneList() {

        CallbackManager.BaseXQCallback<GetSceneListRespBean> baseCallback = new CallbackManager.BaseXQCallback<GetSceneListRespBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetSceneListRespBean> response) {
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetSceneListRespBean> response) {

                // The list view receives the whole body, not just its data.
                iSceneView.getSceneListSuccess(response.body());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iSceneView.getSceneListFailure(errMsg);
            }
        };
        iSceneModel.getSceneList(baseCallback);
    }

    public void getSceneDetail(String sceneId) {

        CallbackManager.BaseXQCallback<GetSceneDetailRespBean> baseCallback = new CallbackManager.BaseXQCallback<GetSceneDetailRespBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetSceneDetailRespBean> response) {
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetSceneDetailRespBean> response) {

                // As with the list, the whole body is passed on.
                iSceneView.getSceneDetailSuccess(response.body());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iSceneView.getSceneDetailFailure(errMsg);
            }
        };
        // The id goes through without a check, so an empty or null id still reaches the model.
        iSceneModel.getSceneDetail(baseCallback, sceneId);
    }

    public void delScene(String sceneId) {

        CallbackManager.BaseXQCallback<BaseXQResponseBean> baseCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {

                iSceneView.delSceneSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iSceneView.delSceneFailure(errMsg);
            }
        };
        iSceneModel.delScene(baseCallback, sceneId);
    }

    /**
     * Unlike addScene, the caller builds the request bean, so any fields it sets are sent along
     * with the id.
     */
    public void modifyScene(String sceneId, AddSceneReqBean addSceneReqBean) {

        CallbackManager.BaseXQCallback<BaseXQResponseBean> baseCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iSceneView.modifySceneSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iSceneView.modifySceneFailure(errMsg);
            }
        };
        // Argument order is callback, then id, then request bean.
        iSceneModel.modifyScene(baseCallback, sceneId, addSceneReqBean);
    }

}
