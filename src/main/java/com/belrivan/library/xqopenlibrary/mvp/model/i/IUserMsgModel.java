/*
 * Declares a paged fetch of the user's messages.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

/**
 * Page number and size both travel as strings; for example, "1" and "20" ask for the first twenty
 * messages.
 */
public interface IUserMsgModel {
    /* 获取用户所有消息 */
    void getMsgs(String pageNum, String pageSize, CallbackManager.BaseXQCallback<GetUserMsgsRespBean> callback);
}
