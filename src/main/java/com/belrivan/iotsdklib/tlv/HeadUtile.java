/*
 * Keeps the header fields read from the XML in one static list that the whole process shares. A
 * caller stores a list with the setter, and later readers get that same list through the getter.
 */
package com.belrivan.iotsdklib.tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存XML中读到的消息头字段
 */
public class HeadUtile {
    /**
     * Starts empty, so a read before any setter call gets an empty list, not null.
     */
    private static List<HeadBean> headProperties = new ArrayList<>();

    public static void setHeadProperties(List<HeadBean> properties) {
        // Stores the caller's list itself, so later changes to that list show through
        // getHeadProperties.
        headProperties = properties;
    }

    public static List<HeadBean> getHeadProperties() {
        return headProperties;
    }
}
