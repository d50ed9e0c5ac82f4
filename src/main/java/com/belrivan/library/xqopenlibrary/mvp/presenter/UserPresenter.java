/*
 * Handles the user-account requests: fetching the user profile, saving a modified profile, binding
 * a phone number with an auth code, and uploading a portrait image. Each public method reads its
 * inputs from IUserView, checks them where needed, and passes a BaseXQCallback to the matching
 * UserModel method. Every callback treats a status of "0" as success. For modify, binding and
 * upload, the view's loading indicator is shown before the request and hidden in both the data
 * step and the failure step.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.BindingRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.UserModel;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class UserPresenter extends BasePresenter {
    private UserModel mUserModel;
    private IUserView mUserView;
    private Object mObject;

    public UserPresenter(Object object, IUserView iUserView){
        this.mObject = object;
        this.mUserView = iUserView;
        // mContext and mHandler come from BasePresenter, because the constructor receives no
        // context.
        mUserModel = new UserModel(mContext, mHandler);
    }

    public void getUserInfoFromNet(){
        // This request uses the current activity as the callback context, while modify, binding
        // and upload use the application context.
        CallbackManager.BaseXQCallback<GetUserInfoRespBean> callback = new CallbackManager.BaseXQCallback<GetUserInfoRespBean>(BelriVanApplication.getCurrentActivity(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetUserInfoRespBean> response) {
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetUserInfoRespBean> response) {
                // Only the data part of the body reaches the view, not the whole response.
                mUserView.getUserInfoSuccess(response.body().getData());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                mUserView.getUserInfoFailure(errMsg);
            }
        };

        mUserModel.getUserInfo(callback);
    }

    public void modify(){
        BaseNetUserBean userBean = mUserView.getUserBean();
        // A null bean means there is nothing to save, so nothing happens: no loading indicator, no
        // request and no failure callback.
        if (userBean != null){
            modify(userBean);
        }
    }

    private void modify(BaseNetUserBean userBean){
        // Shown before the request is issued; each of the two callback paths below hides it again.
        mUserView.showLoading();
        CallbackManager.BaseXQCallback<BaseXQResponseBean> modifyCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                // Hidden before the status is checked, so the indicator goes away for a status
                // other than "0" as well as for "0".
                mUserView.hideLoading();
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                mUserView.modifySuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                mUserView.hideLoading();
                mUserView.modifyFailure(errMsg);
            }
        };
        mUserModel.modify(userBean, modifyCallback);
    }

    public void binding(){
        // The phone number is checked before the auth code, so when both are empty only the
        // phone-number message is reported.
        if (TextUtils.isEmpty(mUserView.getBindingPhoneNumber())){
            mUserView.bindingFailure("手机号码不能为空！");
        } else if (TextUtils.isEmpty(mUserView.getAuthCode())){
            mUserView.bindingFailure("验证码不能为空！");
        } else {
            BindingRequestBean bindingRequestBean = new BindingRequestBean();
            // The view getters are read again after validation to fill the request, so they must
            // return the same values as during the checks.
            bindingRequestBean.setAuthCode(mUserView.getAuthCode());
            bindingRequestBean.setPhoneNumber(mUserView.getBindingPhoneNumber());
            binding(bindingRequestBean);
        }
    }

    private void binding(BindingRequestBean bindingRequestBean){
        mUserView.showLoading();
        CallbackManager.BaseXQCallback<BaseXQResponseBean> bindingCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                // Same pattern as modify: the indicator is hidden whatever the status turns out to
                // be.
                mUserView.hideLoading();
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                mUserView.bindingSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                mUserView.hideLoading();
                mUserView.bindingFailure(errMsg);;
            }
        };
        mUserModel.binding(bindingRequestBean, bindingCallback);
    }

    public void uploadPortrait(){
        String portraitPath = mUserView.getPortraitPath();
        if (TextUtils.isEmpty(portraitPath)){
            mUserView.uploadPortraitFailure("文件路径为空！");
        } else {
            // The media type is always image/png, whatever the file's real format. The body wraps
            // the file at that path, and OkHttp reads its bytes only when the request is written.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), new File(portraitPath));
            uploadPortrait(body);
        }
    }

    private void uploadPortrait(RequestBody portraitBody){
        mUserView.showLoading();
        CallbackManager.BaseXQCallback<BaseXQResponseBean> uploadCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                // Hidden before the status check, matching the failure path below, so the
                // indicator never stays up after a response.
                mUserView.hideLoading();
                int ret = -1;
                if ("0".equals(response.body().getStatus())){
                    ret = 0;
                }
                return ret;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                // The response's data field is turned into a string with toString and handed to
                // the view as the upload result.
                mUserView.uploadPortraitSuccess(response.body().getData().toString());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                mUserView.hideLoading();
                mUserView.uploadPortraitFailure(errMsg);
            }
        };
        mUserModel.uploadPortrait(portraitBody, uploadCallback);
    }
}
