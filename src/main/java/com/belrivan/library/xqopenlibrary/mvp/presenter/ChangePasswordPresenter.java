/*
 * Changes the password of the stored account. resetPassword takes the account name from
 * UserInfoStorage and both passwords from the view, hashes each password with MD5EncryptUtil, and
 * sends them through ChangePasswordModel with a callback. The callback returns 0 only when the
 * response status is the string "0" and -1 otherwise. It then reports success or the failure
 * message to the view.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.model.ChangePasswordModel;
import com.belrivan.library.xqopenlibrary.mvp.view.IChangePasswordView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.MD5EncryptUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import retrofit2.Response;

public class ChangePasswordPresenter extends BasePresenter {

    private IChangePasswordView iChangePasswordView;

    private ChangePasswordModel changePasswordModel;
    private Object mObject;

    public ChangePasswordPresenter(Object obj, IChangePasswordView iChangePasswordView, Context context) {
        this.mObject = obj;
        this.iChangePasswordView = iChangePasswordView;
        // The model gets the context passed in here, while the callback is built with the
        // application context.
        this.changePasswordModel = new ChangePasswordModel(context, mHandler);
    }

    public void resetPassword() {
        String phone = UserInfoStorage.getAccountName();
        String password = iChangePasswordView.getInputPassword();
        String newPassword = iChangePasswordView.getConfirmNewpassword();

        // If either password is null, the method returns without a request and without any view
        // callback. Empty strings pass this check and are hashed like any other input.
        if (password != null && newPassword != null) {
            password = MD5EncryptUtil.Encrypt(password);
            newPassword = MD5EncryptUtil.Encrypt(newPassword);

            CallbackManager.BaseXQCallback<BaseXQResponseBean> resetPasswordCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(BelriVanApplication.getAppContext(), mObject) {
                @Override
                public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                    if ("0".equals(response.body().getStatus())) {
                        return 0;
                    }
                    return -1;
                }

                @Override
                public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                    iChangePasswordView.resetPasswordSuccess();
                }

                @Override
                public void onFailed(int errorType, String message) {
                    iChangePasswordView.resetPasswordFailure(message);
                }
            };
            // The order is account, then the hash of getInputPassword, then the hash of
            // getConfirmNewpassword. No loading state is hidden on either outcome.
            changePasswordModel.resetPassword(phone, password, newPassword, resetPasswordCallback);
        }
    }
}
