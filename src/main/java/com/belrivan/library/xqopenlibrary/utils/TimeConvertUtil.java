/*
 * Converts a TimeBean's seven fields to a compact text form and parses that form back.
 * timeBean2String writes each field that is not -1 as a unit key and its value. The keys are
 * joined by "_", then comes "#", then the values joined by "_" in the same order. string2TimeBean
 * splits that form and pairs keys with values by position. For example, hour 3 and minute 15 with
 * every other field -1 give "h_min#3_15", and parsing that sets only hour and minute.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.beans.TimeBean;

public class TimeConvertUtil {
    private static final String YEAR = "y";
    private static final String MONTH = "m";
    private static final String DAY = "d";
    private static final String HOUR = "h";
    private static final String MINUTE = "min";
    private static final String SECOND = "s";
    private static final String MILLISECOND = "ms";

    private static final String DECOLLATOR_1 = "_";
    private static final String DECOLLATOR_2 = "#";

    /**
     * Returns "" for a null bean or when every field is -1. The key and value buffers are always
     * appended together, so the i-th key labels the i-th value, and fields are written in
     * year-to-millisecond order.
     */
    public static String timeBean2String(TimeBean timeBean) {
        if (timeBean == null) {
            return "";
        }

        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();

        int temp = timeBean.getYear();
        if (temp != -1) {
            key.append(YEAR);
            value.append(temp);
        }

        temp = timeBean.getMonth();
        if (temp != -1) {
            // The "_" separator is added only after a key has already been written, so neither
            // half starts with a separator.
            if (TextUtils.isEmpty(key)) {
                key.append(MONTH);
                value.append(temp);
            } else {
                key.append(DECOLLATOR_1).append(MONTH);
                value.append(DECOLLATOR_1).append(temp);
            }
        }

        temp = timeBean.getDay();
        if (temp != -1) {
            if (TextUtils.isEmpty(key)) {
                key.append(DAY);
                value.append(temp);
            } else {
                key.append(DECOLLATOR_1).append(DAY);
                value.append(DECOLLATOR_1).append(temp);
            }
        }

        temp = timeBean.getHour();
        if (temp != -1) {
            if (TextUtils.isEmpty(key)) {
                key.append(HOUR);
                value.append(temp);
            } else {
                key.append(DECOLLATOR_1).append(HOUR);
                value.append(DECOLLATOR_1).append(temp);
            }
        }

        temp = timeBean.getMinute();
        if (temp != -1) {
            if (TextUtils.isEmpty(key)) {
                key.append(MINUTE);
                value.append(temp);
            } else {
                key.append(DECOLLATOR_1).append(MINUTE);
                value.append(DECOLLATOR_1).append(temp);
            }
        }

        temp = timeBean.getSecond();
        if (temp != -1) {
            if (TextUtils.isEmpty(key)) {
                key.append(SECOND);
                value.append(temp);
            } else {
                key.append(DECOLLATOR_1).append(SECOND);
                value.append(DECOLLATOR_1).append(temp);
            }
        }

        temp = timeBean.getMillisecond();
        if (temp != -1) {
            if (TextUtils.isEmpty(key)) {
                key.append(MILLISECOND);
                value.append(temp);
            } else {
                key.append(DECOLLATOR_1).append(MILLISECOND);
                value.append(DECOLLATOR_1).append(temp);
            }
        }

        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Joins the two halves, e.g. keys "d_h" and values "2_7" become "d_h#2_7".
        key.append(DECOLLATOR_2).append(value);
        return key.toString();
    }

    /**
     * Returns null for empty input, for input without exactly one key half and one value half, for
     * mismatched key and value counts, or for any value Integer.parseInt rejects; that exception
     * is logged and swallowed. Unknown keys are skipped, and fields not named in the string keep
     * whatever the new TimeBean starts with.
     */
    public static TimeBean string2TimeBean(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }

        if (!string.contains(DECOLLATOR_2)) {
            return null;
        } else if (string.split(DECOLLATOR_2).length != 2) {
            return null;
        }

        try {
           TimeBean timeBean = new TimeBean();

            String key = string.split(DECOLLATOR_2)[0];
            String value = string.split(DECOLLATOR_2)[1];
            String[] keys = key.split(DECOLLATOR_1);
            String[] values = value.split(DECOLLATOR_1);
            // Keys and values are matched by index, so "h_min#3" (two keys, one value) returns
            // null here and never indexes past the values array.
            if (keys.length != values.length) {
                return null;
            }
            for (int i = 0; i < keys.length; i++) {
                switch (keys[i]) {
                    case YEAR:
                        timeBean.setYear(Integer.parseInt(values[i]));
                        break;

                    case MONTH:
                        timeBean.setMonth(Integer.parseInt(values[i]));
                        break;

                    case DAY:
                        timeBean.setDay(Integer.parseInt(values[i]));
                        break;

                    case HOUR:
                        timeBean.setHour(Integer.parseInt(values[i]));
                        break;

                    case MINUTE:
                        timeBean.setMinute(Integer.parseInt(values[i]));
                        break;

                    case SECOND:
                        timeBean.setSecond(Integer.parseInt(values[i]));
                        break;

                    case MILLISECOND:
                        timeBean.setMillisecond(Integer.parseInt(values[i]));
                        break;

                    default:
                        break;
                }
            }
            return timeBean;
        } catch (Exception e) {
            LogUtil.d(" e = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }
}
