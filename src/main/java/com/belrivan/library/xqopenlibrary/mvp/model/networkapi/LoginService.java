/*
 * Retrofit interface for sessions on /iot/v1/login-info. POST logs in with credentials, PUT with
 * no body logs out, and POST to /by-openId binds a third-party id and logs in.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.ThirdLoginRequestBean;
import com.belrivan.library.xqopenlibrary.beans.resp.LoginResp;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.LoginRequestBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Both login calls deserialize into LoginResp, so callers read either result the same way, while
 * logout gets only the base response bean.
 */
public interface LoginService {

    /* 用户账号密码登陆 */
    @NetApiInfo(apiFunction = "用户账号密码登陆", apiUrl = "POST /v1/login-info")
    @POST("/iot/v1/login-info")
    Call<LoginResp> login(@Body LoginRequestBean requestBean);

    /* 用户登出 */
    @NetApiInfo(apiFunction = "用户登出", apiUrl = "PUT_/v1/login-info")
    @PUT("/iot/v1/login-info")
    Call<BaseXQResponseBean> logout();

    /* 绑定三方id并自动登录 */
    @NetApiInfo(apiFunction = "绑定三方id并自动登录", apiUrl = "POST_/v1/login-info/by-openId")
    @POST("/iot/v1/login-info/by-openId")
    Call<LoginResp> threePartyLogin(@Body ThirdLoginRequestBean requestBean);
}
