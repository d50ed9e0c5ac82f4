/*
 * Supplies the new and confirming passwords and receives the outcome; it does not extend IView.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

public interface IChangePasswordView {
    String getInputPassword();
    String getConfirmNewpassword();
    void resetPasswordSuccess();
    void resetPasswordFailure(String msg);
}
