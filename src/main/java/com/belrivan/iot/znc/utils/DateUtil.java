package com.belrivan.iot.znc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone, e.g.
     * (0, "yyyy-MM-dd HH:mm:ss") gives "1970-01-01 08:00:00" in UTC+8.
     */
    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format).format(new Date(milliseconds));
    }
}
