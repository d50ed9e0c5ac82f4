/*
 * Reads and updates user account data on the server: fetching the profile, modifying user fields,
 * binding, and uploading a portrait image. Each method gets UserService from RetrofitManager,
 * builds one Call and enqueues a clone, delivering results asynchronously through the callback.
 * Only uploadPortrait asks RetrofitManager for the service with an extra UploadInterceptor; the
 * others use the plain service.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.BindingRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.IUserModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.UserService;
import com.belrivan.library.xqopenlibrary.network.interceptor.UploadInterceptor;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 用户信息的
 */

public class UserModel extends BaseModel implements IUserModel {

    public UserModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public UserModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getUserInfo(CallbackManager.BaseXQCallback<GetUserInfoRespBean> callback) {

        UserService userService = RetrofitManager.getService(UserService.class);

        // Two empty strings are passed here, where LoginModel.getUserInfo passes the caller's
        // token and user id to the same service method.
        Call<GetUserInfoRespBean> call = userService.getUserInfo("", "");

        call.clone().enqueue(callback);

    }

    @Override
    public void modify(BaseNetUserBean userBean, CallbackManager.BaseXQCallback<BaseXQResponseBean> callback) {

        UserService apiService = RetrofitManager.getService(UserService.class);
        // The whole BaseNetUserBean is sent as given, so any field the caller leaves set goes to
        // the server.
        Call<BaseXQResponseBean> call = apiService.modify(userBean);
        call.clone().enqueue(callback);
    }

    @Override
    public void binding(BindingRequestBean bindingRequestBean, CallbackManager.BaseXQCallback<BaseXQResponseBean> baseXQCallback) {
        UserService apiService = RetrofitManager.getService(UserService.class);
        // The binding bean is forwarded unchanged, and the callback gets the plain base response.
        Call<BaseXQResponseBean> call = apiService.binding(bindingRequestBean);
        call.clone().enqueue(baseXQCallback);
    }

    @Override
    public void uploadPortrait(RequestBody requestBody, CallbackManager.BaseXQCallback<BaseXQResponseBean> baseXQCallback) {

        // The UploadInterceptor is passed to RetrofitManager for this call only. requestBody must
        // already be the encoded upload body, because it is forwarded unchanged.
        UserService apiService = RetrofitManager.getService(UserService.class, new UploadInterceptor());
        Call<BaseXQResponseBean> call = apiService.uploadPortrait(requestBody);
        call.clone().enqueue(baseXQCallback);
    }
}
