/*
 * Lets the user bind a phone number to their account in two steps: request a verification code,
 * then submit the number together with the code. Each button tap shows a loading state and hands
 * off to AuthCodePresenter or UserPresenter, which report back through the success and failure
 * callbacks below. The getters on this activity supply the typed values for IAuthCodeView and
 * IUserView. Both presenters are created in initView, so clicks depend on that having run. A
 * successful code request starts a countdown on the request button, which onDestroy cancels.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.AuthCodePresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.UserPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IAuthCodeView;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserView;
import com.belrivan.library.xqopenlibrary.utils.AuthCodeCountDownTimerUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

public class BindingPhoneActivity extends BaseTitleActivity implements IAuthCodeView, IUserView {

    @BindView(R.id.et_abp_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_abp_obtain)
    TextView mTvObtain;
    @BindView(R.id.et_abp_auth_code)
    EditText mEtAuthCode;
    private AuthCodePresenter mAuthCodePresenter;
    private UserPresenter mUserPresenter;
    private AuthCodeCountDownTimerUtil mCountDownTimer;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both buttons show loading before the request so that the matching success or failure
     * callback can hide it again; the presenter fields must already be set by initView.
     */
    @OnClick({R.id.tv_abp_obtain, R.id.tv_abp_confirm})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_abp_obtain:
                showLoading();
                mAuthCodePresenter.obtainAuthCode();
                break;

            case R.id.tv_abp_confirm:
                showLoading();
                mUserPresenter.binding();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mAuthCodePresenter = new AuthCodePresenter(BindingPhoneActivity.this, this);
        mUserPresenter = new UserPresenter(BindingPhoneActivity.this, this);
    }

    /**
     * getBindingPhoneNumber reads the same trimmed phone text, so the code request and the binding
     * use one number, with leading and trailing spaces dropped.
     */
    @Override
    public String getAccount() {
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public void obtainAuthCodeSuccess() {
        hideLoading();
        obtainAuthCode();
    }

    @Override
    public void obtainAuthCodeFailure(String msg) {
        hideLoading();
        ToastUtil.show(mContext, msg);
    }

    /**
     * Counts down 60000 ms in 1000 ms steps, which is 60 one-second ticks shown on the request
     * button; the timer is kept in a field so onDestroy can cancel it.
     */
    public void obtainAuthCode(){
        mCountDownTimer = new AuthCodeCountDownTimerUtil(mTvObtain, 60000, 1000);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if no code request ever succeeded, since the timer is only created in
        // obtainAuthCode.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.binding_phone;
    }

    /**
     * This screen supplies no portrait path or user bean, so both of these IUserView getters
     * return null.
     */
    @Override
    public String getPortraitPath() {
        return null;
    }

    @Override
    public BaseNetUserBean getUserBean() {
        return null;
    }

    @Override
    public String getBindingPhoneNumber() {
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public String getAuthCode() {
        return mEtAuthCode.getText().toString().trim();
    }

    /**
     * The profile, modify and portrait callbacks are empty; only the binding callbacks below
     * change this screen.
     */
    @Override
    public void getUserInfoSuccess(BaseNetUserBean user) {

    }

    @Override
    public void getUserInfoFailure(String msg) {

    }

    @Override
    public void modifySuccess() {

    }

    @Override
    public void modifyFailure(String msg) {

    }

    /**
     * Closes the screen after the success toast; on failure the screen stays open so the user can
     * try again.
     */
    @Override
    public void bindingSuccess() {
        hideLoading();
        ToastUtil.show(mContext, "绑定手机成功！");
        finishActivity();
    }

    @Override
    public void bindingFailure(String msg) {
        ToastUtil.show(mContext, msg);
        hideLoading();
    }

    @Override
    public void uploadPortraitSuccess(String remoteUrl) {

    }

    @Override
    public void uploadPortraitFailure(String msg) {

    }
}
