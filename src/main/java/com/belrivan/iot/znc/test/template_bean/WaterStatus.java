/*
 * Describes the water device's status frame as annotated fields, one per slot, while
 * WaterStatusProtocol holds the matching encoder and decoder. The order values 1 to 19, not the
 * declaration order, give the slot sequence. The lengths sum to 48 bytes: action leads at offset 0
 * and the 12-byte TimeLeft3 fills offsets 36–47. Reserved slots have no field in
 * WaterStatusProtocol. The "ff" defaults match its 255 starting values, and lowNibbleFirst marks
 * the two fields it passes through invertBytes.
 */
package com.belrivan.iot.znc.test.template_bean;

import com.annotation.ProtocolDescription;

/**
 * The fields are not sorted by order: Error (order 12) is declared first but sits at offsets
 * 14–17.
 */
public class WaterStatus {

    /**
     * 软块故障
     */
    @ProtocolDescription(order = 12, length = 4)
    int Error;

    /**
     * 冲洗按键
     */
    @ProtocolDescription(order = 3, length = 1)
    int Flush;

    /**
     * 制热按键
     */
    @ProtocolDescription(order = 8, length = 1)
    int Full;

    /**
     * 制热按键
     */
    @ProtocolDescription(order = 4, length = 1)
    int Make;

    /**
     * 预留二
     */
    @ProtocolDescription(order = 7, length = 2, reserve = true)
    int Reverse1;

    /**
     * 预留四
     */
    @ProtocolDescription(order = 13, length = 6, reserve = true)
    int Reverse2;

    /**
     * 软块启动
     */
    @ProtocolDescription(order = 2, length = 1, defaultHexStringValue = "ff")
    int SoftSwitch;

    /**
     * 第一路水进出水检测
     */
    @ProtocolDescription(order = 11, length = 2, lowNibbleFirst = true)
    int TDS1;

    /**
     * 第二路制热进出水检测
     */
    @ProtocolDescription(order = 10, length = 2, lowNibbleFirst = true)
    int TDS2;

    /**
     * 总剩余小时
     */
    @ProtocolDescription(order = 19, length = 12, reserve = true)
    int TimeLeft3;

    /**
     * 第一路水总剩余小时
     */
    @ProtocolDescription(order = 16, length = 2)
    int TimeRate1;

    /**
     * 第二路水总剩余小时
     */
    @ProtocolDescription(order = 18, length = 2)
    int TimeRated2;

    /**
     * 第一路剩余小时
     */
    @ProtocolDescription(order = 15, length = 2)
    int TimeWork1;

    /**
     * 第二路剩余小时
     */
    @ProtocolDescription(order = 17, length = 2)
    int TimeWork2;

    /**
     * 开关
     */
    @ProtocolDescription(order = 1, length = 1)
    int action;

    /**
     * 消毒按键
     */
    @ProtocolDescription(order = 5, length = 1, defaultHexStringValue = "ff")
    int disinfect;

    /**
     * 待机按键
     */
    @ProtocolDescription(order = 6, length = 1)
    int rest;

    /**
     * 制温度半分钟制一次
     */
    @ProtocolDescription(order = 9, length = 1)
    int temperature;

    /**
     * 总制作时长
     */
    @ProtocolDescription(order = 14, length = 4)
    int timeTotal;
}
