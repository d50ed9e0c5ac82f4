/*
 * Registers an account with an auth code and a password. register reads the three values from
 * IRegisterView and continues only when none of them is null. registerByAuthCode then asks
 * RetrofitManager for a RegisterService, builds a request with device details and a push token,
 * and enqueues the call itself instead of going through a model class. The callback hides loading
 * when data arrives or the call fails, and reports success or the error message to the view.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.resp.RegisterResp;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.UserPhoneInfoBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.RegisterByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.RegisterService;
import com.belrivan.library.xqopenlibrary.mvp.view.IRegisterView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterPresenter extends BasePresenter {
    private IRegisterView iRegisterView;
    /**
     * Opaque object handed unchanged to the callback along with the application context.
     */
    private Object mObject;

    public RegisterPresenter(Object pObject, IRegisterView pIRegisterView) {
        mObject = pObject;
        iRegisterView = pIRegisterView;
    }


    public void register() {
        String registerAccount = iRegisterView.getRegisterAccount();
        String registerAuthCode = iRegisterView.getRegisterAuthCode();
        String registerPassword = iRegisterView.getRegisterPassword();

        // Null is the only rejected value, so empty fields are still sent, and nothing tells the
        // view when this check fails.
        if (registerAccount != null && registerAuthCode != null && registerPassword != null) {
            iRegisterView.showLoading();
            registerByAuthCode(registerAccount, registerAuthCode, registerPassword);
        }
    }

    private void registerByAuthCode(String registerAccount, String registerAuthCode, String registerPassword) {
        // A service instance is fetched for each registration rather than held in a field.
        RegisterService registerService = RetrofitManager.getService(RegisterService.class);
        // Fixed push-token string sent with every registration.
        String mPushToken = "123";
        UserPhoneInfoBean userPhoneInfoBean = new UserPhoneInfoBean(BelriVanApplication.getAppContext());
        RegisterByAuthCodeRequestBean registerByAuthCodeRequestBean = new RegisterByAuthCodeRequestBean(registerAccount, registerAuthCode, registerPassword, userPhoneInfoBean, mPushToken);
        Call<RegisterResp> registerByAuthCodeCall = registerService.registerByAuth(registerByAuthCodeRequestBean);

        CallbackManager.BaseXQCallback<RegisterResp> baseCallback = new CallbackManager.BaseXQCallback<RegisterResp>(BelriVanApplication.getAppContext(), mObject) {
            @Override
            public int onSuccessAndHandleData(Response<RegisterResp> response) {
                iRegisterView.hideLoading();
                // The status is read but not checked; every response is treated as handled.
                if ("0".equals(response.body().getStatus())) {
                }
                return 0;
            }

            @Override
            public void onSuccessAndHandleView(Response<RegisterResp> response) {
                iRegisterView.registerSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                iRegisterView.hideLoading();
                iRegisterView.registerFailure(errMsg);
            }
        };

        // enqueue returns at once, and Retrofit delivers the outcome to baseCallback later.
        registerByAuthCodeCall.enqueue(baseCallback);
    }
}
