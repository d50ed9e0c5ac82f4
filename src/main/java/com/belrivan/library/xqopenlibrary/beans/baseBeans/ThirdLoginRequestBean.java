/*
 * Request body for logging in with a third-party openId. The constructor sets everything except
 * gender, which has its own setter.
 */
package com.belrivan.library.xqopenlibrary.beans.baseBeans;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.mvp.bean.UserPhoneInfoBean;

/**
 * 第三方（微信 openId）登录请求实体，服务器第一次见到该 openId 时创建用户
 */

public class ThirdLoginRequestBean extends BaseRequestBean {
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("address")
    private String address;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("email")
    private String email;
    @SerializedName("nickname")
    private String nickname;
    private UserPhoneInfoBean phoneDTOInfo;
    @SerializedName("pushToken")
    private String pushToken;
    @SerializedName("openId")
    private String openId;
    @SerializedName("userImg")
    private String userImg;
    @SerializedName("gender")
    private String gender;

    /**
     * Gender is not among the arguments; call setGender afterwards, or it stays null.
     */
    public ThirdLoginRequestBean(String accountName, String address, String birthday, String email, String nickname, UserPhoneInfoBean phoneDTOInfo, String pushToken, String openId, String userImg) {
        this.accountName = accountName;
        this.address = address;
        this.birthday = birthday;
        this.email = email;
        this.nickname = nickname;
        this.phoneDTOInfo = phoneDTOInfo;
        this.pushToken = pushToken;
        this.openId = openId;
        this.userImg = userImg;
    }

    /**
     * Only gender can change after construction.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }
}
