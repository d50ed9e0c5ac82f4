/*
 * Retrofit interface that posts a phone-number request bean to the verification-code endpoint.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ObtainAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The leading slash makes Retrofit resolve the path from the host root and drop any path in the
 * base URL. The response's data is typed as String.
 */
public interface AuthCodeService {

    /* 发送验证码 */
    @NetApiInfo(apiFunction = "发送验证码", apiUrl = "POST /v1/authcode")
    @POST("/iot/v1/authcode")
    Call<BaseXQResponseBean<String>> obtainAuthCode(@Body ObtainAuthCodeRequestBean requestBean);
}
