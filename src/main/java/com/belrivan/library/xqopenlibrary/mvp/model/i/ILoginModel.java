/*
 * Declares password login, third-party login and user-info lookup, each answering through a
 * callback typed with its response bean.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.ThirdLoginRequestBean;
import com.belrivan.library.xqopenlibrary.beans.resp.LoginResp;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.LoginRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

/**
 * Both login paths resolve to the same LoginResp type, so a caller can handle either result alike.
 * getUserInfo takes the token and user id as explicit arguments.
 */
public interface ILoginModel {
    /* 登录请求 */
    void login(LoginRequestBean requestBean, CallbackManager.BaseXQCallback<LoginResp> callback);

    /* 三方绑定及登录 */
    void threePartyLogin(ThirdLoginRequestBean requestBean, CallbackManager.BaseXQCallback<LoginResp> callback);

    /* 获取用户信息 */
    void getUserInfo(String token, String UserID, CallbackManager.BaseXQCallback<GetUserInfoRespBean> callback);
}
