/*
 * Declares user-profile operations: fetch info, modify, bind and upload a portrait, each answering
 * through a typed callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.BindingRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import okhttp3.RequestBody;

/**
 * Unlike the login model's getUserInfo, this one takes no token or user id. uploadPortrait takes a
 * ready OkHttp RequestBody, so the caller builds the encoded image body, including its media type.
 */
public interface IUserModel {
    /* 获取用户信息 */
    void getUserInfo(CallbackManager.BaseXQCallback<GetUserInfoRespBean> callback);

    /* 修改用户信息 */
    void modify(BaseNetUserBean baseNetUserBean, CallbackManager.BaseXQCallback<BaseXQResponseBean> callback);

    /* 用户绑定 */
    void binding(BindingRequestBean bean, CallbackManager.BaseXQCallback<BaseXQResponseBean> callback);

    /* 用户上传头像 */
    void uploadPortrait(RequestBody body, CallbackManager.BaseXQCallback<BaseXQResponseBean> callback);


}
