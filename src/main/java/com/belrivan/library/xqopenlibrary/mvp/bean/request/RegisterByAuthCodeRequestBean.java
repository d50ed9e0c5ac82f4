/*
 * Registration request carrying the account, the received auth code and the password, which both
 * constructors pass through MD5EncryptUtil.Encrypt before storing. The longer constructor also
 * attaches a device snapshot and a push token; the shorter one leaves them null.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.UserPhoneInfoBean;
import com.belrivan.library.xqopenlibrary.utils.MD5EncryptUtil;

public class RegisterByAuthCodeRequestBean extends BaseRequestBean {
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("authCode")
    private String authCode;
    @SerializedName("password")
    private String password;
    /**
     * Without SerializedName, this key follows the field name under Gson's default naming, and the
     * whole device bean nests as an object.
     */
    private UserPhoneInfoBean phoneDTOInfo;
    @SerializedName("pushToken")
    private String pushToken;

    public RegisterByAuthCodeRequestBean(String accountName, String authCode, String password) {
        this.accountName = accountName;
        this.authCode = authCode;
        this.password = MD5EncryptUtil.Encrypt(password);
    }

    public RegisterByAuthCodeRequestBean(String accountName, String authCode, String password, UserPhoneInfoBean phoneDTOInfo, String pushToken) {
        this.accountName = accountName;
        this.authCode = authCode;
        this.password = MD5EncryptUtil.Encrypt(password);
        this.phoneDTOInfo = phoneDTOInfo;
        this.pushToken = pushToken;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores its argument unchanged, unlike the constructors, so the value set here is sent
     * exactly as given.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public UserPhoneInfoBean getPhoneDTOInfo() {
        return phoneDTOInfo;
    }

    public void setPhoneDTOInfo(UserPhoneInfoBean phoneDTOInfo) {
        this.phoneDTOInfo = phoneDTOInfo;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

}
