/*
 * Login fragment that finds the account and password fields and keeps mTvLoginPassword selected
 * only while both fields hold text. It forwards each click to the host activity through
 * OnLoginFragmentClickListener, after clearing both error messages. The host reads input back
 * through the two getters, which trim the text and ask the same listener to validate it, and it
 * reports problems through the error setters.
 */
package com.belrivan.library.xqopenlibrary.fragments;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;

public class BaseLoginFragment extends BaseFragment {

    private TextInputLayout mTilLoginAccount;
    private EditText mEtLoginAccount;
    private TextInputLayout mTilLoginPassword;
    private EditText mEtLoginPassword;
    private TextView mTvLoginForgetPassword;
    private TextView mTvLoginPassword;
    private LinearLayout mTvWechatLogin;


    private BaseLoginFragment.OnLoginFragmentClickListener onLoginFragmentCLickListener;

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must implement OnLoginFragmentClickListener, or this cast throws
        // ClassCastException. Until the first onResume the field is null, and the click handlers
        // ignore clicks.
        onLoginFragmentCLickListener = (OnLoginFragmentClickListener) mActivity;
    }

    @Override
    protected void initView() {
        mTilLoginAccount = (TextInputLayout) mView.findViewById(R.id.til_fragment_base_login_account);
        mEtLoginAccount = (EditText) mView.findViewById(R.id.et_fragment_base_login_account);
        mTilLoginPassword = (TextInputLayout) mView.findViewById(R.id.til_fragment_base_login_password);
        // Replaces the password visibility toggle icon with the library's selector drawable.
        mTilLoginPassword.setPasswordVisibilityToggleDrawable(R.drawable.selector_password_eye);
        mEtLoginPassword = (EditText) mView.findViewById(R.id.et_fragment_base_login_password);
        mTvLoginForgetPassword = (TextView) mView.findViewById(R.id.tv_fragment_base_login_forget_password);
        mTvLoginPassword = (TextView) mView.findViewById(R.id.tv_fragment_base_login_password);
        mTvWechatLogin = (LinearLayout) mView.findViewById(R.id.ll_fbl_wechat_login);
        // This call must come after the lookups, because it calls methods on the found views and
        // would throw NullPointerException on a null field.
        initListener();
    }

    private void initListener() {
        mTvWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both error messages with an empty string, then forwards the view. With no
                // listener, the click does nothing and the errors stay.
                if (onLoginFragmentCLickListener != null) {
                    setTilLoginAccountError("");
                    setTilLoginPassword("");
                    onLoginFragmentCLickListener.onThreePartyLoginClickListener(v);
                }
            }
        });
        mTvLoginForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLoginFragmentCLickListener != null) {
                    setTilLoginAccountError("");
                    setTilLoginPassword("");
                    onLoginFragmentCLickListener.onTvLoginForgetPasswordClickListener(view);
                }
            }
        });
        mTvLoginPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLoginFragmentCLickListener != null) {
                    setTilLoginAccountError("");
                    setTilLoginPassword("");
                    onLoginFragmentCLickListener.onTvLoginLoginPasswordClickListener(view);
                }
            }
        });
        mEtLoginAccount.addTextChangedListener(new MyTextWatcher());
        mEtLoginPassword.addTextChangedListener(new MyTextWatcher());
    }

    private void checkEditText() {
        // The view is selected only when both fields hold at least one character. The text is not
        // trimmed here, so an account of a single space still selects it.
        if (mEtLoginAccount != null && !TextUtils.isEmpty(mEtLoginAccount.getText().toString())
                && mEtLoginPassword != null && !TextUtils.isEmpty(mEtLoginPassword.getText().toString())
                ) {

            if (mTvLoginPassword != null) {
                mTvLoginPassword.setSelected(true);
            }
        } else {
            mTvLoginPassword.setSelected(false);
        }
    }

    /**
     * Only onTextChanged acts, so checkEditText runs on every keystroke, paste or setText call.
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            checkEditText();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected int sendFragmentContentViewId() {
        return R.layout.fragment_base_login;
    }

    public String getEtLoginAccount() {
        String loginAccount = null;
        if (mEtLoginAccount != null) {
            loginAccount = mEtLoginAccount.getText().toString().trim();
            // For input "  user1 " the listener checks "user1". The method returns null if the
            // field is missing or the check fails. With no listener, the trimmed text, possibly
            // empty, is returned unchecked.
            if (onLoginFragmentCLickListener != null && !onLoginFragmentCLickListener.checkLoginAccount(loginAccount)) {
                loginAccount = null;
            }
        }
        return loginAccount;
    }

    public void setTilLoginAccountError(CharSequence error) {
        if (mTilLoginAccount != null) {
            // The click handlers pass an empty string here to clear the message before each
            // forwarded click.
            mTilLoginAccount.setError(error);
        }
    }

    public String getEtLoginPassword() {
        String loginPassword = null;
        if (mEtLoginPassword != null) {
            loginPassword = mEtLoginPassword.getText().toString().trim();
            // Follows the same rule as the account: the text is trimmed, then set to null if
            // checkLoginPassword rejects it.
            if (onLoginFragmentCLickListener != null && !onLoginFragmentCLickListener.checkLoginPassword(loginPassword)) {
                loginPassword = null;
            }
        }
        return loginPassword;
    }

    public void setTilLoginPassword(CharSequence error) {
        if (mTilLoginPassword != null) {
            mTilLoginPassword.setError(error);
        }
    }

    /**
     * Implemented by the host activity: three click callbacks, and two validators whose false
     * result makes the matching getter return null.
     */
    public interface OnLoginFragmentClickListener {
        void onTvLoginForgetPasswordClickListener(View view);

        void onTvLoginLoginPasswordClickListener(View view);

        void onThreePartyLoginClickListener(View view);

        boolean checkLoginAccount(String loginAccount);

        boolean checkLoginPassword(String loginPassword);
    }
}
