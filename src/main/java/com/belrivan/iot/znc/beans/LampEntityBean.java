package com.belrivan.iot.znc.beans;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯. A user device with the lamp's live state: whether it is reachable (lanOnLine, set from LAN
 * heartbeats and MQTT reports) and whether it is switched on (open, from MQTT reports).
 */
public class LampEntityBean extends BaseNetDeviceBean {

    /**
     * Lamps join the home Wi-Fi, so every lamp is a LAN device; one that is not online there is
     * queried over MQTT.
     */
    private boolean isLan = true;
    private boolean isLanOnLine = false;
    private boolean isOpen = false;

    public boolean isLan() {
        return isLan;
    }

    public boolean isLanOnLine() {
        return isLanOnLine;
    }

    public void setLanOnLine(boolean lanOnLine) {
        isLanOnLine = lanOnLine;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * 列表里显示的状态
     */
    public String getStatusText() {
        if (!isLanOnLine) {
            return "离线";
        }
        return isOpen ? "已开启" : "已关闭";
    }

    public static LampEntityBean getLampBeanByBaseNetDeviceBean(BaseNetDeviceBean bean) {
        return BaseNetDeviceBean.getSonBean(new LampEntityBean(), bean);
    }

    /**
     * A null list gives an empty one.
     */
    public static List<LampEntityBean> getLampListByBaseNetDeviceList(List<BaseNetDeviceBean> beans) {
        List<LampEntityBean> list = new ArrayList<>();
        if (beans != null) {
            for (BaseNetDeviceBean bean : beans) {
                list.add(getLampBeanByBaseNetDeviceBean(bean));
            }
        }
        return list;
    }
}
