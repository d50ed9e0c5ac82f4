/*
 * Login view covering account-password login and third-party login through getOpenId, each with
 * its own success and failure callbacks. Both successes deliver a BaseNetUserBean.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;

public interface ILoginView extends IView {
    String getLoginAccount();
    String getLoginPassword();

    void loginSuccess(BaseNetUserBean userBean);
    void threePartyLoginSuccess(BaseNetUserBean userBean);
    void loginFailure(String msg);
    void threePartyLoginFailure(String msg);

    String getOpenId();
    /**
     * Receives a GetUserInfoRespBean and returns nothing.
     */
    void getUserInfo(GetUserInfoRespBean bean);
}
