/*
 * Requests a verification code for the account the view reports. obtainAuthCode checks the
 * account, then obtainAuthCodeFromNet builds a callback and passes it with the phone to
 * AuthCodeModel. The callback has three steps: a data step that hides loading and grades the
 * status string, a view step that reports success, and a failure step that hides loading and
 * passes the message to the view.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.model.AuthCodeModel;
import com.belrivan.library.xqopenlibrary.mvp.view.IAuthCodeView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Response;

public class AuthCodePresenter extends BasePresenter {


    private IAuthCodeView iAuthCodeView;

    private AuthCodeModel mAuthCodeModel;
    private Object mObject;


    public AuthCodePresenter(Object obj, IAuthCodeView iAuthCodeView) {
        this.mObject = obj;
        this.iAuthCodeView = iAuthCodeView;
        // The model receives the inherited mContext and mHandler as they stand at construction,
        // and this constructor does not set mContext itself.
        this.mAuthCodeModel = new AuthCodeModel(mContext, mHandler);

    }

    /**
     * 认证获取验证码
     */
    public void obtainAuthCode() {

        String phone = iAuthCodeView.getAccount();

        // TextUtils.isEmpty treats null and "" alike, so either one skips the network and reports
        // the empty-account message directly.
        if (!TextUtils.isEmpty(phone)) {
            obtainAuthCodeFromNet(phone);
        } else {
            iAuthCodeView.obtainAuthCodeFailure("账号不能为空！");//手机号为空时的提示
        }

    }

    private void obtainAuthCodeFromNet(String phone) {

        // The callback is built with the application context plus the obj given to the
        // constructor.
        CallbackManager.BaseXQCallback<BaseXQResponseBean<String>> obtainAuthCodeCallback =
                new CallbackManager.BaseXQCallback<BaseXQResponseBean<String>>(BelriVanApplication.getAppContext(), mObject) {
                    @Override
                    public int onSuccessAndHandleData(Response<BaseXQResponseBean<String>> response) {
                        // Loading is hidden before the status check, so it goes away whether the
                        // status is "0" or anything else.
                        iAuthCodeView.hideLoading();
                        if ("0".equals(response.body().getStatus())) {
                            return 0;
                        }
                        return -1;
                    }

                    @Override
                    public void onSuccessAndHandleView(Response<BaseXQResponseBean<String>> response) {
                        iAuthCodeView.obtainAuthCodeSuccess();
                    }

                    @Override
                    public void onFailed(int errorType, String message) {
                        iAuthCodeView.hideLoading();
                        iAuthCodeView.obtainAuthCodeFailure(message);
                    }
                };
        // Each call builds a new callback, so two quick taps send two separate requests.
        mAuthCodeModel.obtainAuthCode(phone, obtainAuthCodeCallback);
    }

}
