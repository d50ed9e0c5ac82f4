/*
 * Turns a string that TimeConvertUtil can parse into year, month and day joined by the given
 * separator, with month and day padded to two digits.
 */
package com.belrivan.library.xqopenlibrary.utils;

import com.belrivan.library.xqopenlibrary.beans.TimeBean;

/**
 * 类型转换工具
 */

public class ConvertUtil {

    public static String getTimeStringByNetString(String netString, char decollator) {
        String time = "";
        TimeBean timeBean = TimeConvertUtil.string2TimeBean(netString);
        // An unparsable string gives the empty string.
        if (timeBean != null)  {
            int year = timeBean.getYear();
            int month = timeBean.getMonth();
            int day = timeBean.getDay();
            // With month 3, day 9 and '-', the year is followed by -03-09.
            time = new StringBuffer()
                    .append(year + "")
                    .append(decollator)
                    .append((month >= 10) ? (month + "") : ("0" + month))
                    .append(decollator)
                    .append((day >= 10) ? (day + "") : ("0" + day))
                    .toString();
        }
        return time;
    }

}
