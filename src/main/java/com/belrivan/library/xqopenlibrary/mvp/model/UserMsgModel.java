/*
 * Fetches one page of the user's messages from the server through MsgService, enqueuing a clone of
 * the call so the page arrives asynchronously through the callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.IUserMsgModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.MsgService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class UserMsgModel extends BaseModel implements IUserMsgModel {

    public UserMsgModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public UserMsgModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getMsgs(String pageNum, String pageSize, CallbackManager.BaseXQCallback<GetUserMsgsRespBean> callback) {

        MsgService msgService = RetrofitManager.getService(MsgService.class);

        // pageNum and pageSize are Strings passed straight through, so the caller formats and
        // checks the numbers; they are not checked here.
        Call<GetUserMsgsRespBean> call = msgService.getUserMsgs(pageNum, pageSize);

        call.clone().enqueue(callback);
    }
}
