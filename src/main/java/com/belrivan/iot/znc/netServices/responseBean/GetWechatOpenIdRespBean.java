package com.belrivan.iot.znc.netServices.responseBean;

/**
 * 微信 /sns/oauth2/access_token 的返回. On failure only errcode and errmsg are set.
 */
public class GetWechatOpenIdRespBean {

    private String access_token;
    private String openid;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
