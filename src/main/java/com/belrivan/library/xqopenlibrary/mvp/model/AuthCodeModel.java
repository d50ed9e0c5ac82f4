/*
 * Requests a verification code for a phone number in the sign-up flow. obtainAuthCode builds the
 * request body and gets AuthCodeService from RetrofitManager. It then queues the call
 * asynchronously, so the result reaches the caller only through the given callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ObtainAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.IAuthCodeModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.AuthCodeService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class AuthCodeModel extends BaseModel implements IAuthCodeModel {

    public AuthCodeModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public AuthCodeModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void obtainAuthCode(String phone, CallbackManager.BaseXQCallback callback) {

        AuthCodeService apiService = RetrofitManager.getService(AuthCodeService.class);
        // The REGISTER purpose marks this code for sign-up. ForgetModel sends the same bean type
        // with FORGOT_PWD instead.
        ObtainAuthCodeRequestBean bean = new ObtainAuthCodeRequestBean(phone, ObtainAuthCodeRequestBean.ApplicationEnum.REGISTER);
        Call<BaseXQResponseBean<String>> call = apiService.obtainAuthCode(bean);
        // A clone of the call is enqueued, so the call built just above is never run itself. The
        // callback fires later, after this method has returned.
        call.clone().enqueue(callback);
    }
}
