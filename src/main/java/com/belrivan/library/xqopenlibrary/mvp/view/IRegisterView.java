/*
 * Registration view: supplies the account, auth code and password, and receives the results of
 * requesting a code and of registering.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;

public interface IRegisterView extends IView {
    void obtainAuthCodeSuccess();
    void obtainAuthCodeFailure(String msg);

    void registerSuccess();
    void registerFailure(String msg);

    String getRegisterAccount();
    String getRegisterAuthCode();
    String getRegisterPassword();

}
