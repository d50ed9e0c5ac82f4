/*
 * Request body for resetting a password with an auth code: the constructor stores the account and
 * the code as given and passes the new password through MD5EncryptUtil.Encrypt.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;
import com.belrivan.library.xqopenlibrary.utils.MD5EncryptUtil;

public class ResetPasswordByAuthCodeRequestBean extends BaseRequestBean{
    @SerializedName("accountName")
    private String accountName;
    /**
     * The code is stored exactly as passed; only the password is transformed.
     */
    @SerializedName("authCodeEncrypt")
    private String authCodeEncrypt;
    @SerializedName("newPassword")
    private String newPassword;

    public ResetPasswordByAuthCodeRequestBean(String accountName, String authCodeEncrypt, String newPassword) {
        this.accountName = accountName;
        this.authCodeEncrypt = authCodeEncrypt;
        this.newPassword = MD5EncryptUtil.Encrypt(newPassword);
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAuthCodeEncrypt() {
        return authCodeEncrypt;
    }

    public void setAuthCodeEncrypt(String authCodeEncrypt) {
        this.authCodeEncrypt = authCodeEncrypt;
    }

    public String getNewPassword() {
        return newPassword;
    }

    /**
     * Stores the value unchanged, without the transform the constructor applies.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
