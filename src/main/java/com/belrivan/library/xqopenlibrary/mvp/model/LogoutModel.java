/*
 * Ends the session on the server with one asynchronous request through LoginService, the same
 * service LoginModel uses to sign in. logout takes no arguments and returns nothing; the result
 * reaches the caller only through the callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.model.i.ILogoutModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.LoginService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class LogoutModel extends BaseModel implements ILogoutModel {
    public LogoutModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public LogoutModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void logout(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback) {

        LoginService loginService = RetrofitManager.getService(LoginService.class);

        Call<BaseXQResponseBean> call = loginService.logout();

        // A clone of the call is enqueued. No local data is cleared in this method.
        call.clone().enqueue(callback);

    }
}
