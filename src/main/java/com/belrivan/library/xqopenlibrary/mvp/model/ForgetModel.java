/*
 * Drives the forgotten-password steps against the server. First, obtainAuthCodeFromNet asks for a
 * code to be sent to the phone. Then checkAuthCodeFromNet submits the phone and that code for
 * checking. Both go through ForgetPasswordService and enqueue their calls directly, so results
 * come back asynchronously through the callbacks. The model keeps nothing between the two steps,
 * so the caller must pass the same phone to both.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AuthCodeCheckRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ObtainAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.AuthCodeCheckResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.IForgetModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.ForgetPasswordService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class ForgetModel extends BaseModel implements IForgetModel {

    public ForgetModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void obtainAuthCodeFromNet(String phone, CallbackManager.BaseXQCallback callback) {

        ForgetPasswordService forgetPasswordService = RetrofitManager.getService(ForgetPasswordService.class);
        // FORGOT_PWD marks the code for password recovery, as opposed to REGISTER in
        // AuthCodeModel. Both use ObtainAuthCodeRequestBean.
        ObtainAuthCodeRequestBean requestBean = new ObtainAuthCodeRequestBean(phone, ObtainAuthCodeRequestBean.ApplicationEnum.FORGOT_PWD);
        Call<BaseXQResponseBean> call = forgetPasswordService.obtainAuthCode(requestBean);
        call.enqueue(callback);
    }

    @Override
    public void checkAuthCodeFromNet(String phone, String authCode, CallbackManager.BaseXQCallback callback) {
        ForgetPasswordService forgetPasswordService = RetrofitManager.getService(ForgetPasswordService.class);
        AuthCodeCheckRequestBean requestBean = new AuthCodeCheckRequestBean(phone, authCode);
        // The check replies with AuthCodeCheckResponseBean rather than the plain base response, so
        // its callback gets a typed check result.
        Call<AuthCodeCheckResponseBean> call = forgetPasswordService.authCodeCheck(requestBean);
        call.enqueue(callback);
    }
}
