/*
 * Lets the user change their password through three masked fields: the current password, the new
 * password and its confirmation. Each field has its own checkbox that switches it between masked
 * and plain text, and every edit in any field re-checks whether the confirm button is shown as
 * selected. Tapping confirm calls ChangePasswordPresenter.resetPassword. The getters below
 * validate when called, show a toast for the first problem found and return null on failure. The
 * result arrives in resetPasswordSuccess or resetPasswordFailure, both of which only show a toast.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.presenter.ChangePasswordPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IChangePasswordView;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

public class ChangePasswordActivity extends BaseTitleActivity implements IChangePasswordView {

    @BindView(R.id.et_change_password_input_password)
    EditText mEdInputPassword;
    @BindView(R.id.cb_change_password_input_password)
    CheckBox mCbInputPassword;
    @BindView(R.id.et_change_password_input_newpassword)
    EditText mEdInputNewpassword;
    @BindView(R.id.cb_change_password_input_newpassword)
    CheckBox mCbInputNewpassword;
    @BindView(R.id.et_change_password_confirm_newpassword)
    EditText mEdConfirmNewpassword;
    @BindView(R.id.cb_change_password_confirm_newpassword)
    CheckBox mCbConfirmNewpassword;
    @BindView(R.id.tv_change_password_confirm)
    TextView mTvConfirm;

    /**
     * Created in initView; onClick relies on it being set before the first tap.
     */
    private ChangePasswordPresenter changePasswordPresenter;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_change_password;
    }
    @Override
    protected boolean showLine() {
        return false;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.change_password;
    }

    @Override
    protected void initView() {
        super.initView();
        changePasswordPresenter=new ChangePasswordPresenter(ChangePasswordActivity.this,ChangePasswordActivity.this,this);
        initListener();
    }

    /**
     * Each checkbox controls only its own field: checked shows plain text, unchecked masks it.
     * After each switch the cursor is put back at the end of the text so typing continues where it
     * left off.
     */
    private void initListener() {
        mCbInputPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked){
                    mEdInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdInputPassword.setSelection(mEdInputPassword.getText().length());
                }else {
                    mEdInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEdInputPassword.setSelection(mEdInputPassword.getText().length());
                }
            }
        });
        mCbInputNewpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked){
                    mEdInputNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdInputNewpassword.setSelection(mEdInputNewpassword.getText().length());
                }else {
                    mEdInputNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEdInputNewpassword.setSelection(mEdInputNewpassword.getText().length());
                }
            }
        });
        mCbConfirmNewpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked){
                    mEdConfirmNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdConfirmNewpassword.setSelection(mEdConfirmNewpassword.getText().length());
                }else {
                    mEdConfirmNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEdConfirmNewpassword.setSelection(mEdConfirmNewpassword.getText().length());
                }
            }
        });
        // One watcher per field, all calling checkEditText, so the button state follows whichever
        // field changes.
        mEdInputPassword.addTextChangedListener(new MyTextWatcher());
        mEdInputNewpassword.addTextChangedListener(new MyTextWatcher());
        mEdConfirmNewpassword.addTextChangedListener(new MyTextWatcher());
    }
    /**
     * 三个密码输入框都已填写时才选中确认按钮
     */
    private void checkEditText() {
        // Selected only when all three fields are non-empty; for example, filling two fields
        // leaves it unselected. Selection only changes the button's look; onClick does not check
        // it.
        if (mEdInputPassword != null && !TextUtils.isEmpty(mEdInputPassword.getText().toString()) &&
                mEdInputNewpassword != null && !TextUtils.isEmpty(mEdInputNewpassword.getText().toString()) &&
                 mEdConfirmNewpassword != null && !TextUtils.isEmpty(mEdConfirmNewpassword.getText().toString())) {
            if (mTvConfirm != null) {
                mTvConfirm.setSelected(true);
            }
        } else
            mTvConfirm.setSelected(false);
    }

    /**
     * A single id is bound, so the switch has one case; checks on the input happen in the getters,
     * not here.
     */
    @OnClick(R.id.tv_change_password_confirm)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_change_password_confirm:
                changePasswordPresenter.resetPassword();
        }
    }


    /**
     * Checks the raw, untrimmed text. Empty text gives the "cannot be empty" toast, and a length
     * outside 6 to 15 inclusive gives the length toast: 5 characters fails, 6 and 15 pass, 16
     * fails. Every call can show a toast, so calling a getter twice can show the same message
     * twice.
     */
    private boolean checkInputPassword(EditText editText){
        String password = editText.getText().toString();
        if (!TextUtils.isEmpty(password)){
            if (password.length() >= 6 && password.length() <= 15){
                return true;
            }else {
                ToastUtil.show(mContext, "密码需要在6到15位之间");
                return false;
            }
        }else {
            ToastUtil.show(mContext, "密码不能为空");
            return false;
        }
    }
    @Override
    public String getInputPassword() {
        // Returns the current password only if it passes the length rule; otherwise returns null
        // after a toast.
        return checkInputPassword(mEdInputPassword) ? mEdInputPassword.getText().toString() : null;
    }
    public String getInputNewpassword() {
        return checkInputPassword(mEdInputNewpassword) ? mEdInputNewpassword.getText().toString() : null;
    }
    @Override
    public String getConfirmNewpassword() {
        // Checks the new password again first, so a bad new password shows its toast and returns
        // null before the confirmation is read.
        String newpassword = getInputNewpassword();
        if (newpassword != null){
            if (checkInputPassword(mEdConfirmNewpassword)) {
                String confirmPassword = mEdConfirmNewpassword.getText().toString();
                // The confirmation must match the new password exactly and must differ from the
                // current field's raw text, whether or not that text passed the length check.
                // Example: current "abc123" with new and confirm both "abc123" gives the "same as
                // original" toast and null; new "abc1234" with confirm "abc1235" gives the "do not
                // match" toast.
                if (confirmPassword.equals(newpassword))
                    if (!confirmPassword.equals(mEdInputPassword.getText().toString()))
                        return confirmPassword;
                    else
                        ToastUtil.show(mContext, "修改密码不能和原密码一致");
                else
                    ToastUtil.show(mContext, "两次密码输入不一致");
            }
        }
        return null;
    }

    @Override
    public void resetPasswordSuccess() {
        ToastUtil.show(mContext,"修改密码成功");
    }
    @Override
    public void resetPasswordFailure(String msg) {
        ToastUtil.show(mContext,msg);
    }

    /**
     * Only onTextChanged acts; the text is already updated when it runs, so checkEditText sees the
     * new content.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            checkEditText();
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }

    }
}
