/*
 * Password recovery screen built on BaseForgetPasswordActivity. Its click handlers only hand off
 * to ForgetPresenter, which calls back into this view to read and check the account and code and
 * to report results. The account field is set only when getForgetPasswordAccount is called, and
 * checkAuthCodeSuccess forwards that last value to ResetPasswordActivity together with the
 * encrypted code.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrivan.library.xqopenlibrary.activities.BaseForgetPasswordActivity;
import com.belrivan.library.xqopenlibrary.mvp.presenter.ForgetPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IForgetView;
import com.belrivan.library.xqopenlibrary.utils.SnackbarUtil;

public class ForgetPasswordActivity extends BaseForgetPasswordActivity implements IForgetView {

    private ForgetPresenter forgetPresenter;
    private String account;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        forgetPresenter = new ForgetPresenter(this, this, this);
    }

    @Override
    public void onTvForgetObtainAuthClickListener(View view) {
        forgetPresenter.obtainAuthCode();
    }

    @Override
    public void onTvForgetPasswordNextClickListener(View view) {
        forgetPresenter.checkAuthCode();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Any other account passes, and an error is shown
     * under the field only on failure.
     */
    @Override
    public boolean checkForgetAccount(String account) {
        boolean bool = true;
        if (TextUtils.isEmpty(account)) {
            setTilForgetAccountError("账号不能为空");
            bool = false;
        }
        return bool;
    }

    /**
     * Same rule for the verification code: null or empty fails and sets the field error.
     */
    @Override
    public boolean checkForgetObtainAuthCode(String code) {
        boolean bool = true;
        if (TextUtils.isEmpty(code)) {
            setTilForgetObtainAuthCodeError("验证码不能为空");
            bool = false;
        }
        return bool;
    }

    @Override
    public String getForgetPasswordAccount() {
        // The value is kept in a field because checkAuthCodeSuccess needs it later.
        account = getEtForgetAccount();
        return account;
    }

    @Override
    public void obtainAuthCodeSuccess() {
        obtainAuthCode();
        // 提示验证码已发送
        if (mContent != null) {
            SnackbarUtil.showShortSnackbar(mContent, "验证码已发送");
        }
    }

    /**
     * @param msg 获取验证码后台返回错误时的提示信息
     */
    @Override
    public void obtainAuthCodeFailure(String msg) {
        if (mContent != null) {
            SnackbarUtil.showShortSnackbar(mContent, msg);
        }
    }

    @Override
    public String getobtainAuthCode() {
        return getEtForgetObtainAuthCode();
    }

    @Override
    public void checkAuthCodeSuccess(String authCodeEncrypt) {
        // account is whatever was last read through getForgetPasswordAccount.
        ResetPasswordActivity.startActivity(ForgetPasswordActivity.this, account, authCodeEncrypt);
    }

    @Override
    public void checkAuthCodeFailure(String errMsg) {
        if (mContent != null) {
            SnackbarUtil.showShortSnackbar(mContent, errMsg);
        }
    }
}
