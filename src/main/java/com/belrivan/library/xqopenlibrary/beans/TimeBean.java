/*
 * Holds the parts of a date and time as separate ints, each starting at -1 for "not set", so a
 * caller can fill only the parts it needs.
 */
package com.belrivan.library.xqopenlibrary.beans;

/**
 * 时间实体，未设置的字段为 -1（TimeConvertUtil.timeBean2String 跳过 -1 的字段）
 */

public class TimeBean {
    /**
     * Each field starts at -1 and keeps it until its setter is called.
     */
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private int hour = -1;
    private int minute = -1;
    private int second = -1;
    private int millisecond = -1;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(int millisecond) {
        this.millisecond = millisecond;
    }
}
