/*
 * Base screen for the first step of password recovery: an account field, a verification-code field
 * with a button that can run a countdown, and a next button. Both click listeners clear the two
 * field errors before calling handler methods defined outside this class, so each attempt starts
 * without stale messages. Text watchers on both fields mark the next button selected only while
 * both fields are non-empty. The getters return the trimmed text, or null when the corresponding
 * check method rejects it. obtainAuthCode starts a sixty-second countdown on the code button, and
 * onDestroy cancels it.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.activities.interfaces.IBaseForgetView;
import com.belrivan.library.xqopenlibrary.utils.AuthCodeCountDownTimerUtil;

public abstract class BaseForgetPasswordActivity extends BaseTitleActivity implements IBaseForgetView.IOnBaseForgetPasswordClickListener {

    /**
     * These three overrides give the base title activity this screen's layout id and title string,
     * and turn off its right button.
     */
    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_base_forget_password;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.forgetpassword;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    protected CoordinatorLayout mContent;

    private TextInputLayout mTilForgetAccount;
    private EditText mEtForgetAccount;

    private TextInputLayout mTilForgetObtainAuthCode;
    private EditText mEtForgetObtainAuthCode;
    private TextView mTvForgetObtainAuthCode;
    private AuthCodeCountDownTimerUtil mCountDownTimer;

    private TextView mTvForgetPasswordNext;

    @Override
    protected void initView() {
        // Order matters: the base initialisation runs first, then the views are looked up.
        // Listeners are attached last because iniListener calls methods on the views that findView
        // assigned.
        super.initView();
        findView();
        iniListener();
    }

    private void findView() {
        mContent = (CoordinatorLayout) findViewById(R.id.main_content);

        mTilForgetAccount = (TextInputLayout) findViewById(R.id.til_base_forget_account);
        mEtForgetAccount = (EditText) findViewById(R.id.et_base_forget_account);

        mTilForgetObtainAuthCode = (TextInputLayout) findViewById(R.id.til_base_forget_obtain_auth_code);
        mEtForgetObtainAuthCode = (EditText) findViewById(R.id.et_base_forget_obtain_auth_code);
        mTvForgetObtainAuthCode = (TextView) findViewById(R.id.tv_base_forget_obtain_auth_code);

        mTvForgetPasswordNext = (TextView) findViewById(R.id.tv_base_forget_password_next);
    }

    private void iniListener() {
        mTvForgetObtainAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The errors are cleared before delegating, so afterwards only messages set during
                // this click are shown.
                setTilForgetAccountError("");
                setTilForgetObtainAuthCodeError("");
                onTvForgetObtainAuthClickListener(v);
            }
        });
        mTvForgetPasswordNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTilForgetAccountError("");
                setTilForgetObtainAuthCodeError("");
                onTvForgetPasswordNextClickListener(v);
            }
        });

        mEtForgetAccount.addTextChangedListener(new MyTextWatcher());
        mEtForgetObtainAuthCode.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Only the selected state changes. The click listeners stay attached either way, so the
     * getters still perform the real validation.
     */
    private void checkEditText() {
        if (mTvForgetPasswordNext != null) {
            // Example: account "abc" with an empty code gives false. Text of only spaces counts as
            // non-empty here because this check does not trim, while the getters do.
            if (mEtForgetAccount != null && !TextUtils.isEmpty(mEtForgetAccount.getText().toString()) && mEtForgetObtainAuthCode != null && !TextUtils.isEmpty(mEtForgetObtainAuthCode.getText().toString())) {
                mTvForgetPasswordNext.setSelected(true);
            } else {
                mTvForgetPasswordNext.setSelected(false);
            }
        }
    }

    /**
     * Returns the trimmed account, or null if the field is missing or checkForgetAccount rejects
     * the trimmed value.
     */
    public String getEtForgetAccount() {
        String strForgetAccount = null;
        if (mEtForgetAccount != null) {
            strForgetAccount = mEtForgetAccount.getText().toString().trim();
            if (!checkForgetAccount(strForgetAccount))
                strForgetAccount = null;
        }
        return strForgetAccount;
    }

    public void setTilForgetAccountError(CharSequence error) {
        if (mTilForgetAccount != null)
            mTilForgetAccount.setError(error);
    }

    /**
     * Same pattern as the account getter, using checkForgetObtainAuthCode on the trimmed code.
     */
    public String getEtForgetObtainAuthCode() {
        String strForgetAuthCode = null;
        if (mEtForgetObtainAuthCode != null) {
            strForgetAuthCode = mEtForgetObtainAuthCode.getText().toString().trim();
            if (!checkForgetObtainAuthCode(strForgetAuthCode))
                strForgetAuthCode = null;
        }
        return strForgetAuthCode;
    }

    public void setTilForgetObtainAuthCodeError(CharSequence error) {
        if (mTilForgetObtainAuthCode != null)
            mTilForgetObtainAuthCode.setError(error);
    }

    /**
     * Each call builds a new timer for 60000 ms that ticks every 1000 ms, about sixty ticks, on
     * the code button. Only the most recent timer is kept in the field, and that one is cancelled
     * in onDestroy.
     */
    public void obtainAuthCode() {
        mCountDownTimer = new AuthCodeCountDownTimerUtil(mTvForgetObtainAuthCode, 60000, 1000);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * One instance is attached to each field. Only onTextChanged does work, and it re-evaluates
     * the next button after every edit.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkEditText();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
