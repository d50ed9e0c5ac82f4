/*
 * Request body for checking a verification code against an account. Both values are set once in
 * the constructor and cannot change.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

/**
 * 校验验证码请求
 */
public class AuthCodeCheckRequestBean extends BaseRequestBean {
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("authCode")
    private String authCode;

    /**
     * Both values are taken as given; nothing is trimmed or checked here.
     */
    public AuthCodeCheckRequestBean(String accountName, String authCode) {
        this.accountName = accountName;
        this.authCode = authCode;
    }
}
