/*
 * Handles account login, registration with an auth code, and WeChat login, on top of the login and
 * register fragments supplied by BaseLoginOrRegisterActivity. Button callbacks start
 * LoginPresenter, RegisterPresenter or AuthCodePresenter, and the getters and check methods here
 * serve the view interfaces those presenters work with. Both login paths end in
 * getUserInfoFromNet; the token and user id from the login reply are kept in fields and copied
 * into the fetched profile before it is stored, after which MyActivity opens and this screen
 * finishes. WeChat results arrive as a WechatLoginEvent over EventBus.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.belrivan.iot.znc.MyApplication;
import com.belrivan.iot.znc.event.StringEvent;
import com.belrivan.iot.znc.event.WechatLoginEvent;
import com.belrivan.library.xqopenlibrary.activities.BaseLoginOrRegisterActivity;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.beans.resp.GetWechatUserRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.AuthCodePresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.LoginPresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.RegisterPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IAuthCodeView;
import com.belrivan.library.xqopenlibrary.mvp.view.ILoginView;
import com.belrivan.library.xqopenlibrary.mvp.view.IRegisterView;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.SnackbarUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseLoginOrRegisterActivity implements ILoginView, IRegisterView, IAuthCodeView {

    /**
     * WeChat user data from the last successful authorization event, passed on to threePartyLogin.
     */
    private GetWechatUserRespBean bean;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task the activities above
     * it are closed rather than stacking another login screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private AuthCodePresenter mAuthCodePresenter;
    private LoginPresenter mLoginPresenter;
    private RegisterPresenter mRegisterPresenter;
    /**
     * Starts empty and is only filled by a successful WeChat result; getOpenId returns it.
     */
    private String mOpenId = "";
    /**
     * Set by either login success callback and read back in getUserInfo, so a profile reply is
     * only merged correctly after one of those has run.
     */
    private String token;
    private String userId;

    @Override
    protected void initView() {
        super.initView();
        // When already logged in this jumps straight to MyActivity; finish() does not return, so
        // the presenters and the EventBus registration below still run, and onDestroy undoes the
        // registration.
        if (BelriVanApplication.isLogin()) {
            MyActivity.startActivity(mContext);
            finish();
        }
        mLoginPresenter = new LoginPresenter(this, this);
        mRegisterPresenter = new RegisterPresenter(this, this);
        mAuthCodePresenter = new AuthCodePresenter(this, this);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTvLoginForgetPasswordClickListener(View view) {
        ForgetPasswordActivity.startActivity(mContext);
    }

    @Override
    public void onTvLoginLoginPasswordClickListener(View view) {
        mLoginPresenter.login();
    }

    @Override
    public void onThreePartyLoginClickListener(View view) {
        wechatLogin();
    }

    private void wechatLogin() {
        // Without WeChat installed only a toast is shown and no request is sent.
        if (!MyApplication.getWxApi().isWXAppInstalled()) {
            ToastUtil.show(mContext, "没有安装微信!");
        } else {
            MyApplication.getWxApi().registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile scope; the state string travels with the
            // request and is returned with the OAuth reply.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_state_for_xqiot";
            // Send a request for authorization.
            MyApplication.getWxApi().sendReq(req);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultFromWechat(WechatLoginEvent event) {
        LogUtil.d("-------resultFromWechat");
        // Case order does not affect matching in a Java switch, so ERR_OK is still reached
        // although it follows default; any code other than the three named ones is ignored without
        // a message.
        switch (event.getErrCode()) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show(mContext, "用户拒绝授权");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(mContext, "用户取消授权");
                break;
            default:
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The open id is saved before threePartyLogin so getOpenId already returns the new
                // id during that request.
                mOpenId = event.getOpenId();
                bean = event.getBean();
                mLoginPresenter.threePartyLogin(bean);
                break;
        }


    }

    @Override
    public boolean checkLoginAccount(String account) {
        // Empty or null input fails; the error is shown only when the login fragment exists, but
        // false is returned either way.
        if (TextUtils.isEmpty(account)) {
            if (mViewLoginFragment != null) {
                mViewLoginFragment.setTilLoginAccountError("账号不能为空");
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean checkLoginPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            if (mViewLoginFragment != null) {
                mViewLoginFragment.setTilLoginPassword("密码不能为空");
            }
            return false;
        }
        return true;
    }

    @Override
    public String getLoginAccount() {
        return mViewLoginFragment.getEtLoginAccount();
    }


    @Override
    public String getLoginPassword() {
        return mViewLoginFragment.getEtLoginPassword();
    }

    @Override
    public String getOpenId() {
        return mOpenId;
    }

    @Override
    public void loginSuccess(BaseNetUserBean userBean) {
        // The login reply is stored at once, then the full profile is fetched with its token and
        // user id; getUserInfo later stores the merged result over it.
        UserInfoStorage.putUser(userBean);
        token = userBean.getToken();
        userId = userBean.getUserId();
        mLoginPresenter.getUserInfoFromNet(token, userBean.getUserId());

    }

    @Override
    public void loginFailure(String errMsg) {
        if (mMainContent != null) {
            SnackbarUtil.showShortSnackbar(mMainContent, errMsg);
        }
    }

    @Override
    public void threePartyLoginSuccess(BaseNetUserBean userBean) {
        LogUtil.d("dev-----threePartyLoginSuccess");
        // Unlike loginSuccess, this path stores nothing until getUserInfo returns, and the success
        // toast appears before that request completes.
        token = userBean.getToken();
        userId = userBean.getUserId();
        mLoginPresenter.getUserInfoFromNet(userBean.getToken(), userBean.getUserId());

        ToastUtil.show(mContext, "微信登录成功");
    }

    @Override
    public void threePartyLoginFailure(String msg) {

    }

    @Override
    public void getUserInfo(GetUserInfoRespBean userBean) {
        LogUtil.d("dev-----getUserInfo");
        // The token and user id saved at login are written into the profile before it is stored;
        // for example an account login with token T and id 7 yields a stored user carrying T and
        // 7. After storing, the refresh is sent, MyActivity opens and this screen finishes.
        userBean.getData().setToken(token);
        userBean.getData().setUserId(userId);
        UserInfoStorage.putUser(userBean.getData());
        StringEvent.refreshUserInfo();
        Intent intent = new Intent(this, MyActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTvObtainAuthCodePasswordClickListener(View view) {
        LogUtil.d("");
        mAuthCodePresenter.obtainAuthCode();
    }

    @Override
    public void onTvRegisterClickListener(View view) {
        mRegisterPresenter.register();
    }

    @Override
    public boolean checkRegisterAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            mViewRegisterFragment.setTilRegisterAccountError("账号不能为空");
            return false;
        }
        return true;
    }

    @Override
    public boolean checkRegisterPassword(String password) {
        // Passes only for 6 to 15 characters inclusive: length 5 or 16 fails with the range
        // message, length 6 or 15 passes, and empty input gets the empty message instead.
        boolean isPassWord = false;
        if (TextUtils.isEmpty(password)) {
            mViewRegisterFragment.setTilRegisterPasswordError("密码不能为空");
        } else if (password.length() < 6 || password.length() > 15) {
            //密码需要在6到15位之间
            mViewRegisterFragment.setTilRegisterPasswordError("密码需要在6到15位之间");
        } else {
            isPassWord = true;
        }
        return isPassWord;
    }

    @Override
    public boolean checkObtainAuthCode(String code) {
        if (TextUtils.isEmpty(code)) {
            mViewRegisterFragment.setTilObtainAuthCodeError("验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public String getRegisterAccount() {
        return mViewRegisterFragment.getEtRegisterAccount();
    }

    /**
     * Serves the auth-code view with the account typed on the register form, the same value
     * getRegisterAccount returns.
     */
    @Override
    public String getAccount() {
        return mViewRegisterFragment.getEtRegisterAccount();
    }

    @Override
    public void obtainAuthCodeSuccess() {
        mViewRegisterFragment.obtainAuthCode();
    }

    @Override
    public void obtainAuthCodeFailure(String msg) {
        if (mMainContent != null) {
            SnackbarUtil.showShortSnackbar(mMainContent, msg);
        }
    }

    @Override
    public String getRegisterAuthCode() {
        return mViewRegisterFragment.getEtObtainAuthCode();
    }


    @Override
    public String getRegisterPassword() {
        return mViewRegisterFragment.getEtRegisterPassword();
    }

    @Override
    public void registerSuccess() {
        // Both the snackbar and the relaunch through startActivity(mActivity) run only when
        // mMainContent is not null.
        if (mMainContent != null) {
            SnackbarUtil.showShortSnackbar(mMainContent, "注册成功");
            startActivity(mActivity);
        }
    }

    @Override
    public void registerFailure(String errMsg) {
        if (mMainContent != null) {
            SnackbarUtil.showShortSnackbar(mMainContent, errMsg);
        }
    }
}
