package com.belrivan.iot.znc.event;

import org.greenrobot.eventbus.EventBus;

/**
 * A plain text message. Subscribers compare msg with "refreshuserdata" to reload the stored user.
 */
public class StringEvent {
    private String msg;

    public StringEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 通知各界面刷新用户信息
     */
    public static void refreshUserInfo() {
        EventBus.getDefault().post(new StringEvent("refreshuserdata"));
    }
}
