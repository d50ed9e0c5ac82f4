/*
 * Dispatches MQTT messages whose topic contains "v1/mobile/sub/"; the JSON body is parsed into
 * MqttProtocolBean, and its op field picks the action. Device state reports and offline notices
 * become MqttReceiveDeviceEvent posts on the default EventBus. A notify-gpio op posts a system
 * notification, and other ops or topics are ignored.
 */
package com.belrivan.iot.znc.utils;

import android.content.Intent;

import com.google.gson.Gson;
import com.belrivan.iot.znc.MyApplication;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.MessageActivity;
import com.belrivan.iot.znc.beans.MqttProtocolBean;
import com.belrivan.iot.znc.event.MqttReceiveDeviceEvent;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.widget.helpers.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

public class MqttMsgReceiveUtil {
    public static void receive(String topic, String msg) {
        LogUtil.d("");
        if (topic.contains("v1/mobile/sub/")) {
            Gson gson = new Gson();
            MqttProtocolBean bean = gson.fromJson(msg, MqttProtocolBean.class);
            if ("report-gpio".equals(bean.getOp())) {
                String code = bean.getParams().getDeviceKey();
                // The pin counts as open only when gpio equals "ff", ignoring case; any other
                // value, including null, gives false.
                boolean isOpen = "ff".equalsIgnoreCase(bean.getParams().getGpio());
                EventBus.getDefault().post(new MqttReceiveDeviceEvent(code, isOpen, true));
            } else if ("on-line".equals(bean.getOp())) {
                // nothing is done when a device comes online
            } else if ("off-line".equals(bean.getOp())) {
                String code = bean.getParams().getDeviceKey();
                boolean isOpen = "ff".equalsIgnoreCase(bean.getParams().getGpio());
                // Built from the same fields as report-gpio, but with false as the third argument
                // instead of true.
                EventBus.getDefault().post(new MqttReceiveDeviceEvent(code, isOpen, false));
            } else if ("notify-gpio".equals(bean.getOp())) {
                NotificationHelper notificationHelper = new NotificationHelper(MyApplication.getAppContext());
                // Tapping the notification opens MessageActivity, and its title, content and
                // ticker texts are fixed.
                Intent intent = new Intent(MyApplication.getCurrentActivity(), MessageActivity.class);
                notificationHelper.postNotification(R.mipmap.table_icon, intent, "title", "content", "ticker");
            }
            LogUtil.d("");
        }
    }
}
