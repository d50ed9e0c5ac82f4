package com.belrivan.iot.znc.dataBindingRelated.converters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;

/**
 * Values for the profile editor's layout. Every method accepts a null user.
 */
public class InfoEditorConverter {

    /**
     * The set/modify password row shows once there is a user.
     */
    public static int getShowSetPwd(BaseNetUserBean user) {
        return user == null ? View.GONE : View.VISIBLE;
    }

    /**
     * An ARGB colour: grey for a bound phone, blue for the "not bound" prompt.
     */
    public static int getPhoneNumberColor(BaseNetUserBean user) {
        return user == null || TextUtils.isEmpty(user.getPhoneNumber()) ? Color.parseColor("#3F8CFF") : Color.parseColor("#6F7174");
    }

    public static String getPhoneNumberText(BaseNetUserBean user) {
        return user == null || TextUtils.isEmpty(user.getPhoneNumber()) ? "未绑定" : user.getPhoneNumber();
    }

    /**
     * hasPassword "Y" (any case) means the password can be changed, otherwise it is first set.
     */
    public static String getSetOrModifyPwdText(BaseNetUserBean user) {
        return user != null && "Y".equalsIgnoreCase(user.getHasPassword()) ? "修改密码" : "设置密码";
    }
}
