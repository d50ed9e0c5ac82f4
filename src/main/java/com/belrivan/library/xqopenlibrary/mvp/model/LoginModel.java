/*
 * Signs a user in and fetches their profile. login posts a LoginRequestBean, threePartyLogin posts
 * a ThirdLoginRequestBean, and getUserInfo reads the profile with a token and user id. Both login
 * paths share LoginService and deliver a LoginResp, while getUserInfo uses UserService. Each call
 * is cloned and enqueued, so results arrive asynchronously through the typed callbacks, and
 * nothing is cached here.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.ThirdLoginRequestBean;
import com.belrivan.library.xqopenlibrary.beans.resp.LoginResp;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.LoginRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.ILoginModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.LoginService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.UserService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class LoginModel extends BaseModel implements ILoginModel {

    public LoginModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public LoginModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void login(LoginRequestBean loginRequestBean, CallbackManager.BaseXQCallback<LoginResp> baseXQCallback) {

        LoginService loginService = RetrofitManager.getService(LoginService.class);

        Call<LoginResp> call = loginService.login(loginRequestBean);

        // A clone is enqueued, so the call built above stays unexecuted and the result reaches
        // only baseXQCallback.
        call.clone().enqueue(baseXQCallback);
    }

    @Override
    public void threePartyLogin(ThirdLoginRequestBean thirdLoginRequestBean, CallbackManager.BaseXQCallback<LoginResp> baseXQCallback) {
        LoginService loginService = RetrofitManager.getService(LoginService.class);
        // The third-party path differs from login only in its request bean and service method;
        // both answer with the same LoginResp type.
        Call<LoginResp> call = loginService.threePartyLogin(thirdLoginRequestBean);
        call.clone().enqueue(baseXQCallback);
    }

    @Override
    public void getUserInfo(String token, String userId, CallbackManager.BaseXQCallback<GetUserInfoRespBean> baseXQCallback) {

        UserService userService = RetrofitManager.getService(UserService.class);
        // The caller's token and userId are passed through unchanged. UserModel.getUserInfo calls
        // the same service method with two empty strings instead.
        Call<GetUserInfoRespBean> call = userService.getUserInfo(token, userId);
        call.clone().enqueue(baseXQCallback);
    }
}
