/*
 * Request body for binding a phone number with a verification code. Both fields are filled through
 * setters and stay null until set.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

/**
 * 绑定手机请求
 */
public class BindingRequestBean extends BaseRequestBean {
    @SerializedName("authCode")
    private String authCode;
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The code must belong to the phone number set in setPhoneNumber.
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
