/*
 * Wraps a single lamp whose status changed, passed in at construction and replaceable through the
 * setter; DeviceFragment subscribes to this type but its handler currently does nothing with the
 * lamp.
 */
package com.belrivan.iot.znc.event;

import com.belrivan.iot.znc.beans.LampEntityBean;

public class DeviceStatusChangedEvent {
    private LampEntityBean lampEntityBean;
    public DeviceStatusChangedEvent(LampEntityBean lampEntityBean) {
        this.lampEntityBean = lampEntityBean;
    }

    public LampEntityBean getLampEntityBean() {
        return lampEntityBean;
    }

    public void setLampEntityBean(LampEntityBean lampEntityBean) {
        this.lampEntityBean = lampEntityBean;
    }
}
