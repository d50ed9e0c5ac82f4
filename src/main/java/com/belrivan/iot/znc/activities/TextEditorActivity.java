/*
 * One-field editor that changes either the nickname or the email of the stored user; the Editor
 * value in the launching intent picks which. initView reads that value, puts the field name into
 * the title and sets the hint. It also selects the confirm button whenever the trimmed text is
 * non-empty. Confirm writes the trimmed input into the user bean from UserInfoStorage, keeps it in
 * mUser (which getUserBean returns) and calls the presenter's modify. modifySuccess then saves the
 * same value to storage, signals a user refresh and closes the screen. The other IUserView members
 * return null or do nothing.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.StringEvent;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.UserPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserView;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

/**
 * 文本编辑器
 */
public class TextEditorActivity extends BaseTitleActivity implements IUserView {


    private Editor editor;

    private UserPresenter editorPresenter;

    @BindView(R.id.et_text_editor_input)
    EditText mEtInput;

    @BindView(R.id.tv_text_editor_confirm)
    TextView mTvConfirm;

    private String input;

    private BaseNetUserBean mUser;


    /**
     * Java enums are Serializable, so the mode travels as an extra under "editor". initView reads
     * that key without checks, so the screen has to be launched through this method.
     */
    public static void startActivity(Context context, Editor editor) {

        Intent intent = new Intent(context, TextEditorActivity.class);
        intent.putExtra("editor", editor);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_text_editor;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.texteditor;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected boolean showLine() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        editorPresenter = new UserPresenter(this, this);

        // Relies on the "editor" extra put by startActivity; the later switches on editor all
        // depend on it.
        editor = (Editor) getIntent().getExtras().getSerializable("editor");

        switch (editor) {
            case NICKNAME:
                // The current title text is used as a String.format pattern with the field name
                // substituted in. A pattern with no format specifier comes back unchanged.
                mTvTitle.setText(String.format(mTvTitle.getText().toString(), "昵称"));
                mEtInput.setHint(getResources().getString(R.string.input_new_nickname));
                break;
            case EMAIL:
                mTvTitle.setText(String.format(mTvTitle.getText().toString(), "邮箱"));
                mEtInput.setHint(getResources().getString(R.string.input_new_email));
                break;
        }

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. For example, typing "  " trims to "" and unselects confirm,
                // while "a" selects it.
                if (mEtInput != null) {
                    String s = mEtInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        if (mTvConfirm != null) {
                            mTvConfirm.setSelected(true);
                        }
                    } else {
                        mTvConfirm.setSelected(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.iv_text_editor_input_clear, R.id.tv_text_editor_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_text_editor_input_clear:
                if (mEtInput != null) {
                    mEtInput.setText("");
                }
                break;

            case R.id.tv_text_editor_confirm:
                if (mEtInput != null) {
                    // Kept in a field because modifySuccess writes this same value to storage
                    // after the server call returns.
                    input = mEtInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(input)) {
                        // Only the field chosen by editor is overwritten; the rest of the bean
                        // stays as read from storage.
                        BaseNetUserBean baseNetUserBean = UserInfoStorage.getUser();
                        switch (editor) {
                            case NICKNAME:
                                baseNetUserBean.setNickname(input);
                                break;
                            case EMAIL:
                                baseNetUserBean.setEmail(input);
                                break;

                        }
                        // mUser is what getUserBean returns, so it has to be set before modify is
                        // called.
                        mUser = baseNetUserBean;
                        editorPresenter.modify();

                    } else {
                        // Whitespace-only input also ends here, because the value was trimmed
                        // first.
                        ToastUtil.show(getApplicationContext(), "输入不能为空");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This screen supplies only a user bean. The portrait, phone number and auth code getters
     * return null, and the info, binding and portrait callbacks do nothing.
     */
    @Override
    public String getPortraitPath() {
        return null;
    }

    @Override
    public BaseNetUserBean getUserBean() {
        return mUser;
    }

    @Override
    public String getBindingPhoneNumber() {
        return null;
    }

    @Override
    public String getAuthCode() {
        return null;
    }

    @Override
    public void getUserInfoSuccess(BaseNetUserBean user) {

    }

    @Override
    public void getUserInfoFailure(String msg) {

    }

    /**
     * Storage fields are updated only here, after a successful modify. Then the refresh is
     * signalled, a toast is shown and the screen closes.
     */
    @Override
    public void modifySuccess() {

        switch (editor) {
            case NICKNAME:
                UserInfoStorage.putNickname(input);
                break;
            case EMAIL:
                UserInfoStorage.putEmail(input);
                break;

        }
        StringEvent.refreshUserInfo();
        ToastUtil.show(getApplicationContext(), "修改成功");
        finish();

    }

    @Override
    public void modifyFailure(String msg) {
        // The screen stays open with the typed text, so confirm can be pressed again.
        ToastUtil.show(getApplicationContext(), msg);
    }

    @Override
    public void bindingSuccess() {

    }

    @Override
    public void bindingFailure(String msg) {

    }

    @Override
    public void uploadPortraitSuccess(String remoteUrl) {

    }

    @Override
    public void uploadPortraitFailure(String msg) {

    }

    /**
     * Chosen by the caller; SettingActivity, for example, passes EMAIL.
     */
    enum Editor {
        NICKNAME, EMAIL
    }
}
