/*
 * Supplies a new password and its repeat, and receives the outcome of a reset done by auth code.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;

public interface IResetView extends IView {
    String getResetPassword();
    String getRepeatPassword();
    void resetPasswordByAuthCodeSuccess();
    void resetPasswordByAuthCodeFailure(String msg);

}
