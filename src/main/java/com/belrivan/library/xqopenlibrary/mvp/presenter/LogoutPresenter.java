/*
 * Logs the current user out through LogoutModel and tells ILogoutView whether it worked. logout
 * calls the network only when the application reports a logged-in user, and otherwise returns
 * without touching the view. The callback treats status "0" as success, reports success through
 * the view hook and passes any error message to logoutFailure. No loading state is shown at any
 * point.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.model.LogoutModel;
import com.belrivan.library.xqopenlibrary.mvp.view.ILogoutView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Response;

public class LogoutPresenter extends BasePresenter {
    private LogoutModel mLogoutModel;
    private ILogoutView iLogoutView;
    private Object mObject;

    public LogoutPresenter(Object pObject, ILogoutView pILogoutView, Context pContext) {
        mObject = pObject;
        iLogoutView = pILogoutView;
        mLogoutModel = new LogoutModel(pContext, mHandler);
    }


    public void logout() {
        // When no user is logged in nothing happens, and neither logoutSuccess nor logoutFailure
        // is called.
        if (BelriVanApplication.isLogin()) {
            logoutFromNet();
        }
    }

    private void logoutFromNet() {
        // The current activity, not the application context, is handed to the callback.
        CallbackManager.BaseXQCallback<BaseXQResponseBean> baseCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(BelriVanApplication.getCurrentActivity(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                int returnCode = -1;
                // This check is null-safe, and only the exact string "0" gives return code 0.
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iLogoutView.logoutSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iLogoutView.logoutFailure(errMsg);
            }
        };
        mLogoutModel.logout(baseCallback);
    }

}
