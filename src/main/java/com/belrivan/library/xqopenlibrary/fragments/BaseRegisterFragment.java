/*
 * Registration fragment with account, password and verification-code fields. The register view is
 * selected only while all three hold text. Clicks on the obtain-code and register views clear all
 * three error messages and go to the host through OnRegisterFragmentCLickListener, which comes
 * from the Context in onAttach. The host reads trimmed input through three getters, each gated by
 * a matching validator. It calls obtainAuthCode to start an AuthCodeCountDownTimerUtil bound to
 * the obtain-code view, which onDestroyView cancels.
 */
package com.belrivan.library.xqopenlibrary.fragments;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;
import com.belrivan.library.xqopenlibrary.utils.AuthCodeCountDownTimerUtil;

public class BaseRegisterFragment extends BaseFragment {

    private TextInputLayout mTilRegisterAccount;
    private EditText mEtRegisterAccount;
    private TextInputLayout mTilRegisterPassword;
    private EditText mEtRegisterPassword;
    private TextInputLayout mTilObtainAuthCode;
    private EditText mEtObtainAuthCode;
    private TextView mTvObtain;
    private TextView mTvRegister;
    private AuthCodeCountDownTimerUtil mCountDownTimer;


    private OnRegisterFragmentCLickListener onRegisterFragmentCLickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because the listener is set in onAttach, it is present before initView wires the
        // handlers. The Context must implement OnRegisterFragmentCLickListener, or this cast
        // throws ClassCastException.
        onRegisterFragmentCLickListener = (OnRegisterFragmentCLickListener) context;
    }

    @Override
    protected void initView() {
        mTilRegisterAccount = (TextInputLayout) mView.findViewById(R.id.til_fragment_base_register_account);
        mEtRegisterAccount = (EditText) mView.findViewById(R.id.et_fragment_base_register_account);
        mTilRegisterPassword = (TextInputLayout) mView.findViewById(R.id.til_fragment_base_register_password);
        // Replaces the password visibility toggle icon with the library's selector drawable.
        mTilRegisterPassword.setPasswordVisibilityToggleDrawable(R.drawable.selector_password_eye);
        mEtRegisterPassword = (EditText) mView.findViewById(R.id.et_fragment_base_register_password);
        mTilObtainAuthCode = (TextInputLayout) mView.findViewById(R.id.til_fragment_base_obtain_auth_code);
        mEtObtainAuthCode = (EditText) mView.findViewById(R.id.et_fragment_base_obtain_auth_code);
        mTvObtain = (TextView) mView.findViewById(R.id.tv_fragment_base_obtain_auth_code);
        mTvRegister = (TextView) mView.findViewById(R.id.tv_fragment_base_register);
        // This call must follow the lookups, since it calls methods on the found views and would
        // throw NullPointerException on a null field.
        initListerner();
    }

    private void initListerner() {

        mTvObtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears all three error messages before forwarding, so the errors from the last
                // attempt disappear as soon as the user tries again. With no listener, the click
                // is ignored.
                if (onRegisterFragmentCLickListener != null) {
                    setTilRegisterAccountError("");
                    setTilRegisterPasswordError("");
                    setTilObtainAuthCodeError("");
                    onRegisterFragmentCLickListener.onTvObtainAuthCodePasswordClickListener(view);
                }
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRegisterFragmentCLickListener != null) {
                    setTilRegisterAccountError("");
                    setTilRegisterPasswordError("");
                    setTilObtainAuthCodeError("");
                    onRegisterFragmentCLickListener.onTvRegisterClickListener(view);
                }
            }
        });
        // Each field gets its own watcher instance, and every one runs the same three-field check.
        mEtRegisterAccount.addTextChangedListener(new MyTextWatcher());
        mEtRegisterPassword.addTextChangedListener(new MyTextWatcher());
        mEtObtainAuthCode.addTextChangedListener(new MyTextWatcher());
    }

    private void checkEditText() {
        // The view is selected only when all three fields are non-empty. Text is not trimmed here,
        // so spaces alone count, while the getters below trim before validating.
        if (mEtRegisterAccount != null && !TextUtils.isEmpty(mEtRegisterAccount.getText().toString())
                && mEtRegisterPassword != null && !TextUtils.isEmpty(mEtRegisterPassword.getText().toString())
                && mEtObtainAuthCode != null && !TextUtils.isEmpty(mEtObtainAuthCode.getText().toString())
                ) {

            if (mTvRegister != null) {
                mTvRegister.setSelected(true);
            }
        } else {
            mTvRegister.setSelected(false);
        }
    }

    /**
     * Only onTextChanged acts, so the selection is recomputed on every edit to any of the three
     * fields.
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
        return R.layout.fragment_base_register;
    }


    public String getEtRegisterAccount() {
        String registerAccount = null;
        if (mEtRegisterAccount != null) {
            registerAccount = mEtRegisterAccount.getText().toString().trim();
            // For input " 13800 " the listener checks "13800". The method returns null if the
            // field is missing or checkRegisterAccount rejects the value. With no listener, the
            // trimmed value, possibly empty, is returned as is.
            if (onRegisterFragmentCLickListener != null && !onRegisterFragmentCLickListener.checkRegisterAccount(registerAccount)) {
                registerAccount = null;
            }
        }
        return registerAccount;
    }

    public void setTilRegisterAccountError(CharSequence error) {
        if (mTilRegisterAccount != null) {
            mTilRegisterAccount.setError(error);
        }
    }

    public String getEtRegisterPassword() {
        String registerPassword = null;
        if (mEtRegisterPassword != null) {
            registerPassword = mEtRegisterPassword.getText().toString().trim();
            // Follows the same rule for the password: trim, then null if checkRegisterPassword
            // returns false.
            if (onRegisterFragmentCLickListener != null && !onRegisterFragmentCLickListener.checkRegisterPassword(registerPassword)) {
                registerPassword = null;
            }
        }
        return registerPassword;
    }

    public void setTilRegisterPasswordError(CharSequence error) {
        if (mTilRegisterPassword != null) {
            mTilRegisterPassword.setError(error);
        }
    }

    public String getEtObtainAuthCode() {
        String obtainAuthCode = null;
        if (mEtObtainAuthCode != null) {
            obtainAuthCode = mEtObtainAuthCode.getText().toString().trim();
            // The trimmed code goes to checkObtainAuthCode, and a rejection turns it into null.
            if (onRegisterFragmentCLickListener != null && !onRegisterFragmentCLickListener.checkObtainAuthCode(obtainAuthCode)) {
                obtainAuthCode = null;
            }
        }
        return obtainAuthCode;
    }

    public void setTilObtainAuthCodeError(CharSequence error) {
        if (mTilObtainAuthCode != null) {
            mTilObtainAuthCode.setError(error);
        }
    }

    /**
     * 开始获取验证码
     */
    public void obtainAuthCode() {
        // Each call builds a new timer over mTvObtain with 60000L and 1000L and starts it,
        // replacing the reference that onDestroyView cancels.
        mCountDownTimer = new AuthCodeCountDownTimerUtil(mTvObtain, 60000L, 1000L);
        mCountDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null when obtainAuthCode was never called, so this check keeps
        // onDestroyView from throwing NullPointerException.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Implemented by the host Context: two click callbacks, and three validators whose false
     * result makes the matching getter return null.
     */
    public interface OnRegisterFragmentCLickListener {
        void onTvObtainAuthCodePasswordClickListener(View view);

        void onTvRegisterClickListener(View view);


        boolean checkRegisterAccount(String registerAccount);

        boolean checkRegisterPassword(String registerPassword);

        boolean checkObtainAuthCode(String obtainAuthCode);
    }
}
