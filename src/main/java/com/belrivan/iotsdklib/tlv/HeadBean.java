/*
 * Holds one header field read from the XML protocol description: its key, description, byte
 * length, type, value and order. Only the length can be read back; the other fields are write-only
 * except through toString.
 */
package com.belrivan.iotsdklib.tlv;

/**
 * XML协议描述中消息头的一个字段（Head下的子节点）
 */
public class HeadBean {
    /**
     * Name of the header field as it appears in the XML description.
     */
    private String key;
    private String desc;
    /**
     * Stored as a signed byte, so a field longer than 127 bytes would read back as a negative
     * number.
     */
    private byte len;   //字节数
    private String type;
    private String value;
    /**
     * Position of this field in the header.
     */
    private byte seq;   //顺序

    public void setKey(String key) {
        this.key = key;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte getLen() {
        return len;
    }

    public void setLen(byte len) {
        this.len = len;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSeq(byte seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        // Prints every field for logging, including those with no getter.
        return "HeadBean{key=" + key + ", desc=" + desc + ", len=" + len + ", type=" + type
                + ", value=" + value + ", seq=" + seq + "}";
    }
}
