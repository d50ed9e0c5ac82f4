/*
 * Groups two listener contracts, one for the forgot-password screen and one for the reset-password
 * screen. Each pairs click handlers with boolean validation checks on the entered account, code or
 * password.
 */
package com.belrivan.library.xqopenlibrary.activities.interfaces;

import android.view.View;

/**
 * 功    能:Activity常用的忘记View方法规定
 */
public class IBaseForgetView {
    public interface IOnBaseForgetPasswordClickListener {
        void onTvForgetObtainAuthClickListener(View v);
        void onTvForgetPasswordNextClickListener(View v);
        boolean checkForgetAccount(String phoneNumber);
        boolean checkForgetObtainAuthCode(String code);
    }

    public interface IOnBaseResetPasswordClickListener {
        void onTvResetPassword(View v);
        boolean checkRepeatPassword(String account);
        boolean checkResetPassword(String code);
    }
}
