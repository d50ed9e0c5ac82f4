/*
 * Drives a password-recovery screen in two network steps. obtainAuthCode asks the server to send a
 * code for the account the view reports, and checkAuthCode then submits that account together with
 * the typed code. Each step reads its input from IForgetView, shows loading and hands ForgetModel
 * a CallbackManager.BaseXQCallback with three hooks. The data hook hides loading and turns the
 * body status into a return code, the view hook reports success, and the failure hook hides
 * loading and passes the error message on. Success of either step also posts a message to the
 * inherited mHandler, the same handler ForgetModel was built with.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.AuthCodeCheckResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.model.ForgetModel;
import com.belrivan.library.xqopenlibrary.mvp.view.IForgetView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.MessageUtil;

import retrofit2.Response;

public class ForgetPresenter extends BasePresenter {
    /**
     * Codes posted to mHandler: MSG_SUCCESS after a code was sent, with no payload, and
     * MSG_CHECKAUTHCODE_SUCCESS after a check, with the response body as the message object.
     */
    public static final int MSG_SUCCESS = 10;
    public static final int MSG_CHECKAUTHCODE_SUCCESS = 11;

    private IForgetView iForgetView;
    private ForgetModel forgetModel;
    /**
     * Opaque object passed unchanged into every callback this presenter creates, together with the
     * application context.
     */
    private Object mObject;

    public ForgetPresenter(Object pObject, IForgetView pIForgetView, Context context) {
        mObject = pObject;
        iForgetView = pIForgetView;
        // The model shares this presenter's inherited mHandler, so both post to the same handler.
        forgetModel = new ForgetModel(context, mHandler);
    }

    public void obtainAuthCode() {
        String account = iForgetView.getForgetPasswordAccount();

        // Only null stops the request, so an empty account still goes to the network;
        // checkAuthCode rejects empty input as well.
        if (account != null) {
            iForgetView.showLoading();
            obtainAuthCodeFromNet(account);
        }
    }

    private void obtainAuthCodeFromNet(String pAccount) {
        CallbackManager.BaseXQCallback<BaseXQResponseBean> baseCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                iForgetView.hideLoading();
                int returnCode = -1;
                // Comparing from the literal side means a null status gives -1 instead of
                // throwing, and MSG_SUCCESS is posted only for status "0", before 0 is returned.
                if ("0".equals(response.body().getStatus())) {
                    MessageUtil.sendEmptyMessage(mHandler, MSG_SUCCESS);
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iForgetView.obtainAuthCodeSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Loading is hidden here as well as in the data hook, so a failed call does not
                // leave the indicator showing.
                iForgetView.hideLoading();
                iForgetView.obtainAuthCodeFailure(errMsg);
            }
        };

        forgetModel.obtainAuthCodeFromNet(pAccount, baseCallback);
    }

    public void checkAuthCode() {
        String account = iForgetView.getForgetPasswordAccount();
        String obtainAuthCode = iForgetView.getobtainAuthCode();
        // TextUtils.isEmpty rejects both null and "", so a missing account or code returns
        // quietly, without showing loading or calling the view.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(obtainAuthCode)) {
            return;
        }
        iForgetView.showLoading();
        checkAuthCodeFromNet(account, obtainAuthCode);
    }

    private void checkAuthCodeFromNet(String pAccount, String pAuthCode) {
        CallbackManager.BaseXQCallback<AuthCodeCheckResponseBean> baseCallback = new CallbackManager.BaseXQCallback<AuthCodeCheckResponseBean>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<AuthCodeCheckResponseBean> response) {
                iForgetView.hideLoading();
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<AuthCodeCheckResponseBean> response) {
                // The whole body goes to the handler first, and then only the encrypted code,
                // reached through data and its auth code DTO, goes to the view.
                MessageUtil.sendMessage(mHandler, MSG_CHECKAUTHCODE_SUCCESS, response.body());

                iForgetView.checkAuthCodeSuccess(response.body().getData().getAuthCodeDTO().getAuthCodeEncrypt());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iForgetView.hideLoading();
                iForgetView.checkAuthCodeFailure(errMsg);
            }
        };
        forgetModel.checkAuthCodeFromNet(pAccount, pAuthCode, baseCallback);

    }


    @Override
    public boolean handleMessage(Message msg) {
        // No case is listed, so every what value falls through to the superclass's handling.
        switch (msg.what) {

            default:
                return super.handleMessage(msg);
        }
    }

}
