/*
 * Sends account logins to LoginModel and reports the outcome to ILoginView. Password login reads
 * the account and password from the view, while third-party login takes a user bean that has
 * already been fetched. Both build a request that carries device details from UserPhoneInfoBean,
 * and both use the same callback pattern. The data hook hides loading and returns 0 for status "0"
 * or -1 otherwise, the view hook hands the response data to the view, and the failure hook hides
 * loading and passes the message on. getUserInfoFromNet is a separate lookup by token and user id
 * that shows no loading state.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.ThirdLoginRequestBean;
import com.belrivan.library.xqopenlibrary.beans.resp.GetWechatUserRespBean;
import com.belrivan.library.xqopenlibrary.beans.resp.LoginResp;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.UserPhoneInfoBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.LoginRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.LoginModel;
import com.belrivan.library.xqopenlibrary.mvp.view.ILoginView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import retrofit2.Response;

public class LoginPresenter extends BasePresenter {
    private ILoginView iLoginView;
    private LoginModel mLoginModel;
    private Object mObject;

    public LoginPresenter(Object pObject, ILoginView pILoginView) {
        mObject = pObject;
        iLoginView = pILoginView;
        // No Context parameter exists, so the model is built from the mContext and mHandler
        // inherited from BasePresenter.
        mLoginModel = new LoginModel(mContext, mHandler);
    }


    public void login() {
        String loginAccount = iLoginView.getLoginAccount();
        String passWord = iLoginView.getLoginPassword();

        // Both values only have to be non-null, so empty strings pass this check and are sent as
        // they are.
        if (loginAccount != null && passWord != null) {
            iLoginView.showLoading();
            loginByPwd(loginAccount, passWord);
        }
    }

    /**
     * Public entry point that only forwards to threePartyLogins.
     */
    public void threePartyLogin(GetWechatUserRespBean pWechatUserRespBean) {
        threePartyLogins(pWechatUserRespBean);
    }

    private void loginByPwd(String pLoginAccount, String pPassWord) {
        // A fixed push-token string is sent with every password login.
        String mPushToken = "pushToken";
        // Device details are read through the application context.
        UserPhoneInfoBean userPhoneInfoBean = new UserPhoneInfoBean(BelriVanApplication.getAppContext());
        LoginRequestBean loginRequestBean = new LoginRequestBean(pLoginAccount, pPassWord, userPhoneInfoBean, mPushToken);

        CallbackManager.BaseXQCallback<LoginResp> baseCallback = new CallbackManager.BaseXQCallback<LoginResp>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<LoginResp> response) {
                iLoginView.hideLoading();
                int returnCode = -1;
                // A null status or any status other than "0" gives -1, so only the exact string
                // "0" yields 0.
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<LoginResp> response) {

                // The view receives getData() of the body, not the whole response bean.
                iLoginView.loginSuccess(response.body().getData());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iLoginView.hideLoading();
                iLoginView.loginFailure(errMsg);
            }
        };

        mLoginModel.login(loginRequestBean, baseCallback);
    }

    public void getUserInfoFromNet(String token, String userId) {
        // This callback is built with the current activity rather than the application context,
        // and nothing in it shows or hides loading.
        CallbackManager.BaseXQCallback<GetUserInfoRespBean> baseCallback = new CallbackManager.BaseXQCallback<GetUserInfoRespBean>(BelriVanApplication.getCurrentActivity(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetUserInfoRespBean> response) {
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetUserInfoRespBean> response) {

                // The whole body, status included, goes to the view.
                iLoginView.getUserInfo(response.body());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        };

        mLoginModel.getUserInfo(token, userId, baseCallback);
    }

    private void threePartyLogins(GetWechatUserRespBean pWechatUserRespBean) {
        LogUtil.d("");
        // Unlike login(), no input is checked before loading is shown.
        iLoginView.showLoading();

        UserPhoneInfoBean userPhoneInfoBean = new UserPhoneInfoBean(BelriVanApplication.getAppContext());
        // Only the nickname, openid and head image URL come from the third-party bean, along with
        // the device details; every other string argument is empty.
        ThirdLoginRequestBean loginRequestBean = new ThirdLoginRequestBean("", "", "", "", pWechatUserRespBean.getNickname(), userPhoneInfoBean, "", pWechatUserRespBean.getOpenid(), pWechatUserRespBean.getHeadimgurl());
        // Gender is not a constructor argument, so it is set afterwards from the bean's sex field.
        loginRequestBean.setGender(pWechatUserRespBean.getSex());

        CallbackManager.BaseXQCallback<LoginResp> baseCallback = new CallbackManager.BaseXQCallback<LoginResp>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<LoginResp> response) {
                iLoginView.hideLoading();
                int returnCode = -1;
                if ("0".equals(response.body().getStatus())) {
                    returnCode = 0;
                }
                return returnCode;
            }

            @Override
            public void onSuccessAndHandleView(Response<LoginResp> response) {
                LogUtil.d("alex--" + response.body().getData());
                // The result takes the same path as a password login but is reported through the
                // third-party success method.
                iLoginView.threePartyLoginSuccess(response.body().getData());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iLoginView.hideLoading();
                iLoginView.threePartyLoginFailure(errMsg);
            }
        };

        mLoginModel.threePartyLogin(loginRequestBean, baseCallback);
    }
}
