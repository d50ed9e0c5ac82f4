/*
 * Retrofit interface that fetches the user's messages one page at a time.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Page number and size go out as query parameters; for example, "2" and "10" give
 * ?pageNum=2&pageSize=10.
 */
public interface MsgService {
    /* 获取用户所有消息 */
    @NetApiInfo(
            apiFunction = "获取用户所有消息",
            apiUrl = "GET_/v1/user/messages"
    )
    @GET("/iot/v1/user/messages")
    Call<GetUserMsgsRespBean> getUserMsgs(@Query("pageNum")String pageNum, @Query("pageSize")String pageSize);
}
