/*
 * Request body for logging in with account and password, with phone info and a push token. The
 * constructor hashes the password, so the object never holds the plain text.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.UserPhoneInfoBean;
import com.belrivan.library.xqopenlibrary.utils.MD5EncryptUtil;

/**
 * 账号密码登录请求，密码与注册时一样以 MD5 发送
 */
public class LoginRequestBean extends BaseRequestBean {
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("password")
    private String password;
    /**
     * Has no annotation, so the JSON key is the field name "phoneDTOInfo".
     */
    private UserPhoneInfoBean phoneDTOInfo;
    @SerializedName("pushToken")
    private String pushToken;

    public LoginRequestBean(String accountName, String password, UserPhoneInfoBean phoneDTOInfo, String pushToken) {
        this.accountName = accountName;
        // Pass the plain password: one that is already hashed would be hashed a second time and
        // would not match.
        this.password = MD5EncryptUtil.Encrypt(password);
        this.phoneDTOInfo = phoneDTOInfo;
        this.pushToken = pushToken;
    }
}
