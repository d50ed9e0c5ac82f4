/*
 * Resets a password using an account and verification code passed in as intent extras. The reset
 * button hands both to a ResetPresenter. Both password checks accept 6 to 15 characters and
 * otherwise set an error on their own field. The result callbacks show a snackbar, and a success
 * also opens the login screen.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrivan.library.xqopenlibrary.activities.BaseResetPasswordActivity;
import com.belrivan.library.xqopenlibrary.mvp.presenter.ResetPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IResetView;
import com.belrivan.library.xqopenlibrary.utils.SnackbarUtil;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseResetPasswordActivity implements IResetView {

    private ResetPresenter resetPresenter;
    private String account;
    private String code;

    /**
     * The extra keys "account" and "code" must match the ones read back in initView.
     */
    public static void startActivity(Context context, String account, String code) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
        // Built after the extras are read, so onTvResetPassword passes the values that came with
        // the launching intent.
        resetPresenter = new ResetPresenter(this, this);
    }

    @Override
    public void onTvResetPassword(View view) {
        resetPresenter.resetPassword(account, code);
    }

    @Override
    public boolean checkResetPassword(String password) {
        boolean isRight = false;
        if (!TextUtils.isEmpty(password)) {
            // A 5-character entry fails and 6 passes, 15 passes and 16 fails. An empty or null
            // entry instead gets the "cannot be empty" error.
            if (password.length() < 6 || password.length() > 15) {
                setTilResetPasswordError("密码需要在6到15位之间");
            } else {
                isRight = true;
            }
        } else {
            setTilResetPasswordError("密码不能为空");
        }
        return isRight;
    }

    @Override
    public boolean checkRepeatPassword(String password) {
        boolean isRight = false;
        if (!TextUtils.isEmpty(password)) {
            if (password.length() < 6 || password.length() > 15) {
                setTilRepeatPasswordError("密码需要在6到15位之间");
            } else {
                isRight = true;
            }
        } else {
            setTilRepeatPasswordError("密码不能为空");
        }
        return isRight;
    }

    @Override
    public String getResetPassword() {
        return getEtResetPassword();
    }

    @Override
    public String getRepeatPassword() {
        return getEtRepeatPassword();
    }

    @Override
    public void resetPasswordByAuthCodeSuccess() {
        // With no content view, nothing is shown and the app does not navigate to login.
        if (mContent != null) {
            SnackbarUtil.showShortSnackbar(mContent, "密码修改成功");
            LoginActivity.startActivity(mContext);
        }
    }

    @Override
    public void resetPasswordByAuthCodeFailure(String errMsg) {
        if (mContent != null) {
            SnackbarUtil.showShortSnackbar(mContent, errMsg);
        }
    }
}
