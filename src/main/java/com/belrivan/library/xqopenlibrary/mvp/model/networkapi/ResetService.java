/*
 * Retrofit interface that resets a password with a verification code through a PUT.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ResetPasswordByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * Its path, reset-password-byauthcode, is spelled differently from ForgetPasswordService's
 * resetpassword-by-authcode, so the two methods reach different URLs even though they share a name
 * and a body bean.
 */
public interface ResetService {

    /* 用户修改密码（验证码） */
    @NetApiInfo(apiFunction = "用户修改密码（验证码）", apiUrl = "PUT /v1/user/reset-password-byauthcode")
    @PUT("/iot/v1/user/reset-password-byauthcode")
    Call<BaseXQResponseBean> resetPasswordByAuthCode(@Body ResetPasswordByAuthCodeRequestBean requestBean);

}
