package com.belrivan.iot.znc.dataBindingRelated.converters;

import com.belrivan.iot.znc.utils.DeviceFunctionMapUtil;

/**
 * 设备功能名称
 */
public class DeviceFunctionConverter {

    /**
     * "on-off" gives "开关"; an unknown code comes back as it is, and null gives null.
     */
    public static String getFunName(String functionCode) {
        return DeviceFunctionMapUtil.getUtil().getValue(functionCode);
    }
}
