/*
 * Describes one body tag from the XML protocol description: its numeric id, key, encoding, value
 * type, string format and, for enums, its allowed values. A parser fills these fields and the
 * encoding/decoding code reads them to choose how the bytes of a tag are turned into a value.
 */
package com.belrivan.iotsdklib.tlv;

import java.util.List;

/**
 * XML协议描述中的一个Tag（Body下的子节点）
 */
public class TagBean {
    /**
     * Numeric tag id, used to match a tag in the byte stream to this description.
     */
    private int id;
    private String key;
    private String explain;
    /**
     * A nested tag (1) holds further tags inside its value instead of a single primitive.
     */
    private byte encoding; //0 基本类型，1 嵌套类型
    private byte type;     //0 byte，1 short，2 int，3 long，4 float，5 double，6 string，7 enum
    private String format; //type为6时：ordinary、hexadecimal、binary
    /**
     * Null unless the XML listed enum values; it only has meaning when type is 7.
     */
    private List<ValueBean> values; //type为7时的枚举值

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

    public byte getEncoding() {
        return encoding;
    }

    public void setEncoding(byte encoding) {
        this.encoding = encoding;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public List<ValueBean> getValues() {
        return values;
    }

    public void setValues(List<ValueBean> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "TagBean{id=" + id + ", key=" + key + ", explain=" + explain + ", encoding=" + encoding
                + ", type=" + type + ", format=" + format + ", values=" + values + "}";
    }
}
