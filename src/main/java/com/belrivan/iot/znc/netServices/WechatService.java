/*
 * Declares Retrofit calls to the WeChat OAuth endpoints: getWechatOpenId trades a login code for
 * an access token and openid, and getWechatInfo then sends both to fetch the user's profile.
 */
package com.belrivan.iot.znc.netServices;

import com.belrivan.iot.znc.netServices.responseBean.GetWechatOpenIdRespBean;
import com.belrivan.library.xqopenlibrary.beans.resp.GetWechatUserRespBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <b>功能描述：</b>微信第三方登录接口<br>
 */
public interface WechatService {

    @NetApiInfo(apiFunction = "通过code获得openId",
            apiUrl = "PUT /sns/userinfo")
    @GET("/sns/userinfo")
    Call<GetWechatUserRespBean> getWechatInfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    /**
     * Sends appid, secret, code and grant type as query parameters of a GET request.
     */
    @NetApiInfo(apiFunction = "通过code获得openId",
            apiUrl = "PUT /sns/oauth2/access_token")
    @GET("/sns/oauth2/access_token")
    Call<GetWechatOpenIdRespBean> getWechatOpenId(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

}
