/*
 * Retrofit interface that sends a password change as a PUT with a request bean as its body.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ChangePasswordRequestBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * The NetApiInfo apiUrl leaves out the /iot prefix used in the PUT path, and the answer is the
 * untyped base response bean.
 */
public interface ChangePasswordService {

    /* 用户修改密码 */
    @NetApiInfo(apiFunction = "用户修改密码", apiUrl = "PUT /v1/user/reset-password")
    @PUT("/iot/v1/user/reset-password")
    Call<BaseXQResponseBean> resetPassword(@Body ChangePasswordRequestBean requestBean);

}
