/*
 * Forgot-password view: supplies the account and the entered code, and receives the results of
 * requesting and of checking an auth code.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;

public interface IForgetView extends IView {
    void obtainAuthCodeSuccess();
    void obtainAuthCodeFailure(String msg);
    String getobtainAuthCode();

    void checkAuthCodeSuccess(String msg);
    void checkAuthCodeFailure(String msg);
    String getForgetPasswordAccount();

}
