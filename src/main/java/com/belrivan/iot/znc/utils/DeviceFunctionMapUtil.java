package com.belrivan.iot.znc.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps device function codes to display labels, with a reverse lookup from label to code.
 */
public class DeviceFunctionMapUtil {

    private HashMap<String, String> map;

    private static DeviceFunctionMapUtil sUtil;

    /**
     * Created lazily. The lock is only taken while no instance exists yet.
     */
    public static DeviceFunctionMapUtil getUtil() {
        if (sUtil == null) {
            synchronized (DeviceFunctionMapUtil.class) {
                if (sUtil == null) {
                    sUtil = new DeviceFunctionMapUtil();
                }
            }
        }
        return sUtil;
    }

    private DeviceFunctionMapUtil() {
        init();
    }

    private void init() {
        map = new HashMap<>();
        map.put("on-off","开关");
        map.put("on","开");
        map.put("off","关");
        map.put("adjust-light","亮度");
    }

    /**
     * Scans every entry and returns all keys whose label equals value, in HashMap iteration order.
     * If nothing matches, including a null value, the list is empty.
     */
    public List<String> getKeyList(String value){
        List<String> keyList = new ArrayList<>();
        for (String getKey : map.keySet()){
            if (map.get(getKey).equals(value)){
                keyList.add(getKey);
            }
        }
        return keyList;
    }

    /**
     * If several keys share a label, which one comes first is not defined. When none matches, the
     * value is its own code (a range value such as "37"), as getValue does for unknown codes.
     */
    public String getKey(String value) {
        List<String> keyList = getKeyList(value);
        if (keyList.size()>0){
            return keyList.get(0);
        }else {
            return value;
        }
    }

    public String getValue(String key){
        if (map.containsKey(key)){
            return map.get(key);
        }else {
            // Unknown codes come back unchanged, so they still show as text.
            return key;
        }
    }
}
