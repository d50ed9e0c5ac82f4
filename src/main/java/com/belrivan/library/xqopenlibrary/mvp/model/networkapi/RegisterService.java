/*
 * Retrofit interface that posts a registration request bean to the by-authcode user endpoint and
 * parses the answer as a RegisterResp.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.resp.RegisterResp;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.RegisterByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The leading slash resolves the path from the host root, and NetApiInfo records it without the
 * /iot prefix.
 */
public interface RegisterService {

    /* 用户账号密码验证码注册 */
    @NetApiInfo(apiFunction = "用户账号密码验证码注册", apiUrl = "POST /v1/user/by-authcode")
    @POST("/iot/v1/user/by-authcode")
    Call<RegisterResp> registerByAuth(@Body RegisterByAuthCodeRequestBean requestBean);
}
