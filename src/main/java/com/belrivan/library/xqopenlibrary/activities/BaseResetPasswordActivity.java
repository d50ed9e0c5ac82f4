/*
 * Base screen for setting a new password: two password fields with visibility toggles and a
 * confirm button. Clicking the button clears both field errors before calling onTvResetPassword,
 * which is defined outside this class. Text watchers mark the button selected only while both
 * fields are non-empty. The getters return trimmed values or null, and getEtRepeatPassword also
 * compares the two fields and puts a mismatch message on the repeat field.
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

public abstract class BaseResetPasswordActivity extends BaseTitleActivity implements IBaseForgetView.IOnBaseResetPasswordClickListener {

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_base_reset_password;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.forgetpassword;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    /**
     * xml
     */
    protected CoordinatorLayout mContent;

    private TextInputLayout mTilResetPassword;
    private EditText mEtResetPassword;

    private TextInputLayout mTilRepeatPassword;
    private EditText mEtRepeatPassword;

    private TextView mTvResetPassword;

    @Override
    protected void initView() {
        super.initView();

        findView();
        iniListener();

    }

    private void findView() {
        mContent = (CoordinatorLayout) findViewById(R.id.main_content);
        mTilResetPassword = (TextInputLayout) findViewById(R.id.til_base_reset_password);
        // Both layouts get the same eye selector for their password visibility toggle, and each
        // layout must be found before its drawable is set.
        mTilResetPassword.setPasswordVisibilityToggleDrawable(R.drawable.selector_password_eye);
        mEtResetPassword = (EditText) findViewById(R.id.et_base_reset_password);

        mTilRepeatPassword = (TextInputLayout) findViewById(R.id.til_base_repeat_password);
        mTilRepeatPassword.setPasswordVisibilityToggleDrawable(R.drawable.selector_password_eye);
        mEtRepeatPassword = (EditText) findViewById(R.id.et_base_repeat_password);

        mTvResetPassword = (TextView) findViewById(R.id.tv_base_reset_password);
    }

    private void iniListener() {
        mTvResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The errors are cleared before the handler runs, so a mismatch message from an
                // earlier attempt disappears unless getEtRepeatPassword sets it again.
                setTilResetPasswordError("");
                setTilRepeatPasswordError("");
                onTvResetPassword(v);
            }
        });

        mEtResetPassword.addTextChangedListener(new MyTextWatcher());
        mEtRepeatPassword.addTextChangedListener(new MyTextWatcher());
    }

    private void checkEditText(){
        if(mTvResetPassword != null){
            // Example: "abc1" with an empty repeat field gives false. Spaces alone count as
            // non-empty because this check does not trim.
            if(mEtResetPassword != null && !TextUtils.isEmpty(mEtResetPassword.getText().toString())
                    && mEtRepeatPassword != null && !TextUtils.isEmpty(mEtRepeatPassword.getText().toString())){
                mTvResetPassword.setSelected(true);
            }else{
                mTvResetPassword.setSelected(false);
            }
        }
    }

    /**
     * Returns the trimmed first password, or null if the field is missing or checkResetPassword
     * rejects it.
     */
    public String getEtResetPassword() {
        String strResetPassword = null;
        if (mEtResetPassword != null) {
            strResetPassword = mEtResetPassword.getText().toString().trim();
            if (!checkResetPassword(strResetPassword))
                strResetPassword = null;
        }
        return strResetPassword;
    }

    public void setTilResetPasswordError(CharSequence error) {
        if (mTilResetPassword != null)
            mTilResetPassword.setError(error);
    }

    /**
     * Runs only checkRepeatPassword, on the repeat text, and then compares the trimmed values. For
     * example, "abc1" and " abc1 " match after trimming and return "abc1", while "abc1" and "abc2"
     * set the mismatch message and return null. If the check rejects the repeat text, null is
     * returned without that message. The first field is not checked here; getEtResetPassword does
     * that.
     */
    public String getEtRepeatPassword() {
        if (mEtResetPassword != null && mEtRepeatPassword != null) {
            String strResetPassword = mEtResetPassword.getText().toString().trim();
            String strRepeatPassword = mEtRepeatPassword.getText().toString().trim();
            if (checkRepeatPassword(strRepeatPassword)) {
                if (strResetPassword.equals(strRepeatPassword)) {
                    return strResetPassword;
                } else {
                    setTilRepeatPasswordError("两次密码输入不一致");
                }
            }
        }
        return null;
    }

    public void setTilRepeatPasswordError(CharSequence error) {
        if (mTilRepeatPassword != null)
            mTilRepeatPassword.setError(error);
    }

    /**
     * Same role as in the forget screen: each instance re-evaluates the confirm button's selected
     * state on every edit.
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
