/*
 * Request body asking for an auth code to be sent to an account, naming the purpose of the code;
 * the purpose is chosen through ApplicationEnum and stored as its string key.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.google.gson.annotations.SerializedName;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

public class ObtainAuthCodeRequestBean extends BaseRequestBean{

    @SerializedName("accountName")
    private String accountName;//是	string	账号信息，可以是手机或邮箱；如果是手机需要添加国际区号
    @SerializedName("application")
    private String application;//是	取值 register - 注册; binding - 绑定; forgetPwd - 修改密码; login - 登录

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * Takes the key from the enum, so a null applicationEnum throws NullPointerException;
     * setApplication, by contrast, accepts any string.
     */
    public ObtainAuthCodeRequestBean(String accountName,ApplicationEnum applicationEnum) {
        this.accountName = accountName;
        this.application = applicationEnum.getKey();
    }

    public enum ApplicationEnum{
        /*
        取值 register - 注册; binding - 绑定; forgetPwd - 修改密码; login - 登录
         */
        REGISTER("register"),BINDING("binding"),FORGOT_PWD("forgetPwd"),LOGIN("login");

        /**
         * Wire value sent in the application field; for example, FORGOT_PWD maps to forgetPwd.
         */
        private String key;

        public String getKey() {
            return key;
        }

        ApplicationEnum(String key) {
            this.key = key;
        }
    }
}
