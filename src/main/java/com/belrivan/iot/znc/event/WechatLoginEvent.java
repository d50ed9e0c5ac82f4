/*
 * Carries the outcome of a WeChat login step: an open id, an access token and an error code meant
 * to be compared with the ERR_ constants, where ERR_OK is zero.
 */
package com.belrivan.iot.znc.event;

import com.belrivan.library.xqopenlibrary.beans.resp.GetWechatUserRespBean;

public class WechatLoginEvent {
    public static final int ERR_OK = 0;

    /**
     * User cancelled
     */
    public static final int ERR_USER_CANCEL = -2;

    /**
     * Auth Denied
     */
    public static final int ERR_AUTH_DENIED = -4;

    private String openId;
    private int    errCode;
    private String accessToken;
    private GetWechatUserRespBean bean;

    /**
     * The user bean is not part of the constructor, so getBean returns null until setBean attaches
     * the fetched WeChat user details.
     */
    public WechatLoginEvent(String openId, int errCode, String accessToken) {
        this.openId = openId;
        this.errCode = errCode;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public GetWechatUserRespBean getBean() {
        return bean;
    }

    public void setBean(GetWechatUserRespBean bean) {
        this.bean = bean;
    }
}
