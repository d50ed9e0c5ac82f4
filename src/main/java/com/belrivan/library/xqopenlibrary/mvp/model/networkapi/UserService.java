/*
 * Declares the Retrofit endpoints for the signed-in user: fetch the profile, update it, upload a
 * portrait image, and bind a phone number to a third-party account. Only getUserInfo takes the
 * token and uid as arguments, and it sends them as request headers named token and uid.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.BindingRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

/**
 * uploadPortrait passes the filename through its part name. Retrofit wraps the name as form-data;
 * name="…", so the part header becomes form-data; name="file" ; filename="portrait.png" no matter
 * what content is uploaded.
 */
public interface UserService {


    /**
     * 获取用户的信息
     *
     */
    @NetApiInfo(apiFunction = "用户详情", apiUrl = "GET_/v1/user")
    @GET("/iot/v1/user")
    Call<GetUserInfoRespBean> getUserInfo(@Header("token") String token, @Header("uid") String uid);

    /**
     * 修改用户的信息
     *
     */
    @NetApiInfo(apiFunction = "修改用户信息", apiUrl = "PUT_/v1/user")
    @PUT("/iot/v1/user")
    Call<BaseXQResponseBean> modify(@Body BaseNetUserBean netUserBean);

    /**
     * 用户修改头像
     */
    @NetApiInfo(apiFunction = "修改用户头像", apiUrl = "POST_/v1/upload-file")
    @Multipart
    @POST("/iot/v1/upload-file")
    Call<BaseXQResponseBean> uploadPortrait(
            @Part("file\" ; filename=\"portrait.png") RequestBody file
    );

    /**
     * 第三方用户绑定手机
     */
    @NetApiInfo(apiFunction = "第三方用户绑定手机", apiUrl = "PUT_/v1/user/phone")
    @PUT("/iot/v1/user/phone")
    Call<BaseXQResponseBean> binding(@Body BindingRequestBean requestBean);


}
