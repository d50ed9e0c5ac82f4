/*
 * Declares the request that sends a verification code to a phone number and reports the result
 * through a callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

public interface IAuthCodeModel {

    /* 发送验证码 */
    void obtainAuthCode(String phoneNumber, CallbackManager.BaseXQCallback callback);

}
