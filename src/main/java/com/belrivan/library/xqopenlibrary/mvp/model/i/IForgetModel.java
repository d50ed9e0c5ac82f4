package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

/**
 * Forgot-password steps; checkAuthCodeFromNet takes phoneNumber before authCode.
 */
public interface IForgetModel {

    /* 获取验证码 */
    void obtainAuthCodeFromNet(String phoneNumber, CallbackManager.BaseXQCallback callback);

    /* 校验验证码 */
    void checkAuthCodeFromNet(String phoneNumber, String authCode, CallbackManager.BaseXQCallback callback);

}
