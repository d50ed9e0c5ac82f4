/*
 * Loads one page of user messages. The public getMsgs reads the page number from IUserMsgView and
 * rejects an empty one; otherwise it asks UserMsgModel for that page with a fixed size of ten. A
 * response counts as a success only when its status is "0", and then the body goes to the view; on
 * failure the error message goes to the view instead.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.UserMsgModel;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserMsgView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Response;

public class UserMsgPresenter extends BasePresenter {
    private IUserMsgView iUserMsgView;
    private UserMsgModel userMsgModel;
    /**
     * Tag object passed as the second argument to each callback this presenter builds.
     */
    private Object object;

    /**
     * Sent as a string together with the page number: for pageNum "3" the model is asked for page
     * "3" with size "10".
     */
    private static final String PAGE_SIZE = "10";

    public UserMsgPresenter(Object object, IUserMsgView iUserMsgView){
        this.object = object;
        this.iUserMsgView = iUserMsgView;
        // No context is passed to this constructor, so mContext and mHandler here are the ones
        // inherited from BasePresenter.
        userMsgModel = new UserMsgModel(mContext, mHandler);
    }

    public void getMsgs(){
        // A null or empty page number fails locally with a message and sends no request. The view
        // is asked for the page number a second time below, so it must return the same value on
        // both calls.
        if (TextUtils.isEmpty(iUserMsgView.getPageNum())){
            iUserMsgView.getMsgFailure("pageNum不能为空!");
        } else {
            getMsgs(iUserMsgView.getPageNum());
        }
    }

    private void getMsgs(String pageNum){
        // The callback is bound to the activity BelriVanApplication reports as current when the
        // request starts, not to a context kept by this presenter.
        CallbackManager.BaseXQCallback<GetUserMsgsRespBean> getUserMsgsCallback = new CallbackManager.BaseXQCallback<GetUserMsgsRespBean>(BelriVanApplication.getCurrentActivity(), object) {
            @Override
            public int onSuccessAndHandleData(Response<GetUserMsgsRespBean> response) {
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetUserMsgsRespBean> response) {
                iUserMsgView.getMsgSuccess(response.body());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iUserMsgView.getMsgFailure(errMsg);
            }
        };
        userMsgModel.getMsgs(pageNum, PAGE_SIZE, getUserMsgsCallback);
    }
}
