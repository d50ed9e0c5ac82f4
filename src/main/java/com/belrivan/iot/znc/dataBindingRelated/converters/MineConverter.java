package com.belrivan.iot.znc.dataBindingRelated.converters;

import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;

/**
 * Texts for the mine page's header. Every method accepts a null user.
 */
public class MineConverter {

    /**
     * Logged out (no token) asks to log in; otherwise the nickname, or the account name while the
     * nickname is empty.
     */
    public static String getShowNickname(BaseNetUserBean user) {
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            return "点击登录";
        }
        return TextUtils.isEmpty(user.getNickname()) ? user.getAccountName() : user.getNickname();
    }

    /**
     * The bound phone, or a prompt to bind one.
     */
    public static String getShowBinding(BaseNetUserBean user) {
        return user == null || TextUtils.isEmpty(user.getPhoneNumber()) ? "绑定手机" : user.getPhoneNumber();
    }
}
