/*
 * Settings screen that shows the stored user's email, opens the password and email editors, and
 * logs out. initView registers with EventBus, creates the LogoutPresenter and fills the email. A
 * "refreshuserdata" StringEvent makes the screen re-read storage. The exit button starts the
 * logout and shows a loading dialog. On success the stored user is cleared, a refresh is signalled
 * through StringEvent and the screen closes. onDestroy unregisters from the bus.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.StringEvent;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.LogoutPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.ILogoutView;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleActivity implements ILogoutView {

    private LogoutPresenter logoutPresenter;

    @BindView(R.id.tv_information_editor_email)
    TextView mTvEmail;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.setting;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        // Registration is paired with the unregister in onDestroy; without that, EventBus would
        // keep holding and calling a destroyed activity.
        EventBus.getDefault().register(this);

        logoutPresenter = new LogoutPresenter(this, this, this);

        initUserinfo();

    }

    /**
     * The annotation sets no thread mode, so EventBus delivers on its default, the posting thread,
     * whatever the method name says. Only the "refreshuserdata" message re-reads the user; every
     * other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(StringEvent event) {
        String msg = event.getMsg();
        if ("refreshuserdata".equals(msg)) {
            initUserinfo();
        }
    }

    /**
     * The email is written only when the stored user has a non-null token; otherwise the label
     * keeps whatever text it already had.
     */
    private void initUserinfo() {
        BaseNetUserBean user = UserInfoStorage.getUser();

        String token = user.getToken();

        if (token != null) {
            mTvEmail.setText(user.getEmail());
        }

    }

    @OnClick({R.id.ll_chage_password, R.id.ll_information_editor_email, R.id.tv_setting_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_exit:

                // The loading dialog goes up right after the request is started, while the result
                // is awaited through logoutSuccess or logoutFailure.
                logoutPresenter.logout();
                showLoading(R.layout.dialog_loading_test);

                break;
            case R.id.ll_chage_password:
                ChangePasswordActivity.startActivity(mContext);
                break;
            case R.id.ll_information_editor_email:
                TextEditorActivity.startActivity(mContext, TextEditorActivity.Editor.EMAIL);

                break;
            default:
        }
    }

    @Override
    public void logoutSuccess() {
        showToast(R.string.logoutsuccess);
        // Storage is cleared before the refresh signal, so any screen that reloads on that signal
        // already reads the logged-out state.
        UserInfoStorage.clear();
        StringEvent.refreshUserInfo();
        finish();
    }

    @Override
    public void logoutFailure(String errMsg) {
        // On failure only the message is shown; the user stays stored and the screen stays open.
        showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
