/*
 * One allowed value of an enum-type tag, pairing the numeric id found in the data with a readable
 * key and an explanation.
 */
package com.belrivan.iotsdklib.tlv;

/**
 * 枚举类型Tag的一个取值
 */
public class ValueBean {
    /**
     * Numeric value carried in the data; getKey gives its readable name.
     */
    private int id;
    private String key;
    private String explain;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    @Override
    public String toString() {
        return "ValueBean{id=" + id + ", key=" + key + ", explain=" + explain + "}";
    }
}
