/*
 * User-profile view covering fetching user info, uploading a portrait from getPortraitPath,
 * modifying the profile and binding a phone number with an auth code.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;

public interface IUserView extends IView {
    BaseNetUserBean getUserBean();
    void getUserInfoSuccess(BaseNetUserBean userBean);
    void getUserInfoFailure(String msg);

    /**
     * Portrait upload success carries a message string, unlike modify and binding success.
     */
    void uploadPortraitSuccess(String msg);
    void uploadPortraitFailure(String msg);
    String getPortraitPath();

    void modifySuccess();
    void modifyFailure(String msg);

    String getBindingPhoneNumber();
    String getAuthCode();
    void bindingSuccess();
    void bindingFailure(String msg);

}
