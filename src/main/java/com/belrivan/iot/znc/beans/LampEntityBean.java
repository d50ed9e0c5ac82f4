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
     * 列表里一行显示的文字：名称、所在房间（有时）和状态，如 "台灯 · 客厅 · 已开启"
     */
    public String getStatusText() {
        String state = !isLanOnLine ? "离线" : isOpen ? "已开启" : "已关闭";
        String room = deviceGroupName == null || deviceGroupName.isEmpty() ? "" : deviceGroupName + " · ";
        return deviceName + " · " + room + state;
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
