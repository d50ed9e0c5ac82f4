/*
 * Carries no data; DeviceFragment reacts to it by flagging that a device search should start on
 * its next resume.
 */
package com.belrivan.iot.znc.event;

public class APSendEvent {
    public APSendEvent() {
    }
}
