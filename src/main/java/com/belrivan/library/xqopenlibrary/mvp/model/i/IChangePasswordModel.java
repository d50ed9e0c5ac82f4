/*
 * Declares the password change for an account, which takes the old and new password and reports
 * through an untyped callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

public interface IChangePasswordModel {
    /* 用户修改密码 */
    void resetPassword(String accname, String oldPassword, String newPassword, CallbackManager.BaseXQCallback callback);

}
