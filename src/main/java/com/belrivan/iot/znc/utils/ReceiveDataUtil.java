/*
 * Returns a new default LampEntityBean for the given payload bytes.
 */
package com.belrivan.iot.znc.utils;

import com.belrivan.iot.znc.beans.LampEntityBean;

public class ReceiveDataUtil {


    public static LampEntityBean getLampEntityByPayload(byte[] payload) {
        return new LampEntityBean();
    }
}
