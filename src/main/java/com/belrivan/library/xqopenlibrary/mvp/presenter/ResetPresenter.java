/*
 * Sets a new password for an account whose auth code was obtained elsewhere. resetPassword takes
 * the account and code from its caller and the two password fields from IResetView.
 * resetPasswordFromNet then sends the account, code and new password through a ResetService from
 * RetrofitManager. Unlike the other presenters in this package it does not extend BasePresenter,
 * so it has no handler and enqueues the Retrofit call directly.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ResetPasswordByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.ResetService;
import com.belrivan.library.xqopenlibrary.mvp.view.IResetView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPresenter {
    private IResetView iResetView;
    private Object mObject;

    public ResetPresenter(Object pObject, IResetView pIResetView) {
        mObject = pObject;
        iResetView = pIResetView;
    }

    /**
     * account and authCode are passed on without any check.
     */
    public void resetPassword(String account, String authCode) {
        String resetPassword = iResetView.getResetPassword();
        String repeatPassword = iResetView.getRepeatPassword();

        // repeatPassword only takes part in this null check, and the request carries resetPassword
        // alone.
        if (resetPassword != null && repeatPassword != null) {
            iResetView.showLoading();
            resetPasswordFromNet(account, authCode, resetPassword);
        }
    }

    private void resetPasswordFromNet(String registerAccount, String authCode, String newPassword) {
        ResetService resetService = RetrofitManager.getService(ResetService.class);
        ResetPasswordByAuthCodeRequestBean resetPasswordByAuthCodeRequestBean = new ResetPasswordByAuthCodeRequestBean(registerAccount, authCode, newPassword);
        Call<BaseXQResponseBean> resetPasswordCall = resetService.resetPasswordByAuthCode(resetPasswordByAuthCodeRequestBean);

        CallbackManager.BaseXQCallback<BaseXQResponseBean> baseCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                // Loading is hidden before the status is read, so it clears for any status, and a
                // null status fails the "0" test and returns -1.
                iResetView.hideLoading();
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iResetView.resetPasswordByAuthCodeSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iResetView.hideLoading();
                iResetView.resetPasswordByAuthCodeFailure(errMsg);
            }
        };

        // enqueue returns at once, and the outcome arrives later through baseCallback.
        resetPasswordCall.enqueue(baseCallback);
    }
}
