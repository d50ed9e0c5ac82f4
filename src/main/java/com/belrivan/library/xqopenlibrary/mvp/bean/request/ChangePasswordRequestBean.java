/*
 * Request body for changing a password. The account and both passwords are fixed in the
 * constructor and sent as given.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

/**
 * 修改密码请求，新旧密码由 ChangePasswordPresenter 加密后传入
 */
public class ChangePasswordRequestBean extends BaseRequestBean {
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("oldPassword")
    private String oldPassword;
    @SerializedName("newPassword")
    private String newPassword;

    /**
     * Unlike LoginRequestBean, nothing is hashed here; the strings are stored exactly as passed.
     */
    public ChangePasswordRequestBean(String accountName, String oldPassword, String newPassword) {
        this.accountName = accountName;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
