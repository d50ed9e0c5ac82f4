/*
 * Retrofit interface for the forgotten-password flow: send a code, check it, then reset the
 * password with it. The check returns its own response bean, while the other two return the
 * untyped base bean. All three take a request bean as their body.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AuthCodeCheckRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ObtainAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ResetPasswordByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.AuthCodeCheckResponseBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The send path here is /authcode/send-authcode, not AuthCodeService's /authcode, and the reset
 * path is spelled differently from ResetService's, so each interface reaches its own endpoint.
 */
public interface ForgetPasswordService {

    /* 发送验证码 */
    @NetApiInfo(apiFunction = "发送验证码", apiUrl = "POST /v1/authcode/send-authcode")
    @POST("/iot/v1/authcode/send-authcode")
    Call<BaseXQResponseBean> obtainAuthCode(@Body ObtainAuthCodeRequestBean requestBean);

    /* 验证码校验 */
    @NetApiInfo(apiFunction = "验证码校验", apiUrl = "POST /v1/authcode/check-authcode")
    @POST("/iot/v1/authcode/check-authcode")
    Call<AuthCodeCheckResponseBean> authCodeCheck(@Body AuthCodeCheckRequestBean requestBean);

    /* 用户修改密码（验证码） */
    @NetApiInfo(apiFunction = "用户修改密码（验证码）", apiUrl = "PUT /v1/user/resetpassword-by-authcode")
    @PUT("/iot/v1/user/resetpassword-by-authcode")
    Call<BaseXQResponseBean> resetPasswordByAuthCode(@Body ResetPasswordByAuthCodeRequestBean requestBean);
}
