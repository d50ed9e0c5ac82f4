/*
 * Gson target for user info returned by WeChat: openid, nickname, sex and avatar URL. The keys are
 * lower-case as in that response and differ from this library's own user bean.
 */
package com.belrivan.library.xqopenlibrary.beans.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 /sns/userinfo 返回的用户信息（不是 BaseXQResponseBean）
 * sex: 1 男, 2 女, 0 未知
 */

public class GetWechatUserRespBean {

    /**
     * The JSON key is "openid", all lower case, which differs from the "openId" key used by the
     * third-party login request.
     */
    @SerializedName("openid")
    private String openid;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Held as a String, so callers compare it against "1", "2" or "0" as text.
     */
    @SerializedName("sex")
    private String sex;
    @SerializedName("headimgurl")
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
