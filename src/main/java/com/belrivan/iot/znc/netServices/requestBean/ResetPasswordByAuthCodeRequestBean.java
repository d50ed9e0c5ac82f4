/*
 * Request body for resetting a password with a verified auth code, adding account name, encrypted
 * auth code and new password to whatever BaseRequestBean carries.
 */
package com.belrivan.iot.znc.netServices.requestBean;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

public class ResetPasswordByAuthCodeRequestBean extends BaseRequestBean {
    /**
     * Each field pins its JSON key with SerializedName, so renaming the Java field leaves the wire
     * name unchanged.
     */
    @SerializedName("accountName")
    private String accountName;

    /**
     * Uses the same key that AuthCodeCheckResponseBean.AuthCodeDTO reads, so the value from that
     * response can be passed here unchanged.
     */
    @SerializedName("authCodeEncrypt")
    private String authCodeEncrypt;

    @SerializedName("newPassword")
    private String newPassword;

    public ResetPasswordByAuthCodeRequestBean(String accountName, String authCodeEncrypt, String newPassword) {
        this.accountName = accountName;
        this.authCodeEncrypt = authCodeEncrypt;
        this.newPassword = newPassword;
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

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
