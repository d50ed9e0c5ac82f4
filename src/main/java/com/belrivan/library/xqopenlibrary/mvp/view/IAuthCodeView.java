/*
 * Auth-code view: getAccount supplies input, and one success or failure callback reports the
 * result.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;

public interface IAuthCodeView extends IView {
    void obtainAuthCodeSuccess();
    void obtainAuthCodeFailure(String msg);
    String getAccount();
}
