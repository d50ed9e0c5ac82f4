/*
 * Sends a password change for a phone number to the server as one asynchronous Retrofit call,
 * keeping no state in the model. resetPassword wraps the phone, old password and new password into
 * one request body and hands the outcome to the caller's callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ChangePasswordRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.IChangePasswordModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.ChangePasswordService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class ChangePasswordModel extends BaseModel implements IChangePasswordModel {

    public ChangePasswordModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void resetPassword(String phone, String oldPwd, String newPwd, CallbackManager.BaseXQCallback callback) {

        ChangePasswordService apiService = RetrofitManager.getService(ChangePasswordService.class);
        // Nothing here checks for null or empty values; the three strings go into the body exactly
        // as given.
        ChangePasswordRequestBean bean = new ChangePasswordRequestBean(phone, oldPwd, newPwd);
        Call<BaseXQResponseBean> call = apiService.resetPassword(bean);
        // Unlike most models in this package, this call is enqueued directly rather than cloned,
        // so this Call object is used just once.
        call.enqueue(callback);
    }
}
