/*
 * Converts between JSON objects (or maps) and a tag-length-value byte layout, using tag
 * definitions held in the shared tagList. Encoding walks the JSON keys and matches each one to a
 * TagBean by key. For each match it writes a two-byte tag header, a two-byte length and the value
 * bytes, recursing for nested objects. Decoding walks the buffer in steps of a four-byte header
 * plus its value, matches each header's 12-bit id to a TagBean, and rebuilds a JSONObject or a
 * HashMap, recursing into nested entries. tagList and HeadUtile's head properties must be loaded
 * before any call, and getBodyBytes strips the message head before decoding.
 */
package com.belrivan.iotsdklib.tlv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编码转换
 *
 */
public class TLVHelper {
    /**
     * json格式
     */
    private static final int JSON = 1;
    /**
     * Map格式
     */
    private static final int MAP = 0;
    /**
     * Shared tag definitions, searched in list order by key when encoding and by id when decoding,
     * so the first entry wins for a duplicate key or id. It is null until assigned, so it must be
     * loaded before any conversion.
     */
    public static List<TagBean> tagList;

    /**
     * json转byte字节，供对外使用
     *
     * @param data json数据
     * @return 字节数据
     */
    public static byte[] jsonToBytes(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object yields an empty array rather than an exception.
            return new byte[0];
        }
        return getBytes(jsonObject);
    }

    /**
     * 内部递归调用，用于tlv转换
     *
     * @param jsonObject json对象
     * @return 字节数据
     */
    private static byte[] getBytes(JSONObject jsonObject) {
        TagBean tag;
        byte[] tagby;
        byte[] lengthby;
        byte[] valueby;
        byte[] valuev;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                tag = null;
                // Linear search of tagList by key; a key with no matching tag is skipped and
                // leaves no bytes in the output.
                for (TagBean o : tagList) {
                    if (o.getKey().equals(next)) {
                        tag = o;
                        break;
                    }
                }
                if (tag == null) {
                    continue;
                }

                // The tag header is written before the length so the decoder finds the tag at
                // offset 0 and the length at offset 2 of each entry.
                tagby = getTags(tag);
                baos.write(tagby);
                if (tag.getEncoding() == 0) {
                    valueby = getValue(tag, jsonObject, next);
                    // getValue returns null for an unmatched enumeration key, an unknown string
                    // format or a JSON type error, and such a value is written as a zero-length
                    // entry, which decoding reads back as null.
                    if (valueby == null) {
                        valueby = new byte[0];
                    }
                    lengthby = Converter.unShortTobytes(valueby.length);

                    baos.write(lengthby);
                    baos.write(valueby);
                } else if (tag.getEncoding() == 1) {
                    ByteArrayOutputStream baosv = new ByteArrayOutputStream();
                    JSONObject jsonObjectv = jsonObject.getJSONObject(next);
                    // A nested object is encoded recursively with the same tag list, and the
                    // child's full byte count becomes this entry's length.
                    valuev = getBytes(jsonObjectv);
                    baosv.write(valuev);
                    lengthby = Converter.unShortTobytes(baosv.toByteArray().length);

                    baos.write(lengthby);
                    baos.write(baosv.toByteArray());
                }
            }
        } catch (JSONException | IOException e) {
            // A JSON or stream error stops the walk but still returns the bytes written so far.
            e.printStackTrace();
        }

        return baos.toByteArray();
    }

    /**
     * 将json中每个key对应的value转换为字节数据
     *
     * @param tag        TAG标签对象
     * @param jsonObject json对象
     * @param key        json key值
     * @return 字节数据
     */
    private static byte[] getValue(TagBean tag, JSONObject jsonObject, String key) {
        byte[] data = null;
        try {
            // Types 0 to 5 narrow the JSON number to byte, short, int, long, float or double
            // before conversion, so out-of-range input wraps; for example, 300 under type 0
            // becomes (byte) 44.
            switch (tag.getType()) {
                case 0:
                    data = new byte[]{(byte) jsonObject.getInt(key)};
                    break;
                case 1:
                    data = Converter.shortToBytes((short) jsonObject.getInt(key));
                    break;
                case 2:
                    data = Converter.intToBytes(jsonObject.getInt(key));
                    break;
                case 3:
                    data = Converter.longToBytes(jsonObject.getLong(key));
                    break;
                case 4:
                    data = Converter.floatToBytes((float) jsonObject.getDouble(key));
                    break;
                case 5:
                    data = Converter.doubleToBytes(jsonObject.getDouble(key));
                    break;
                case 6:
                    // Strings are converted according to the tag's format; any other format value
                    // leaves data null.
                    switch (tag.getFormat()) {
                        case "ordinary":
                            data = Converter.stringToBytes(jsonObject.getString(key));
                            break;
                        case "hexadecimal":
                            data = Converter.hexStringToBytes(jsonObject.getString(key));
                            break;
                        case "binary":
                            data = Converter.bitStringToBytes(jsonObject.getString(key));
                            break;
                    }
                    break;
                case 7:
                    // Enumerations store the id of the first ValueBean whose key equals the JSON
                    // string, not the text itself; no match leaves data null.
                    for (ValueBean v : tag.getValues()) {
                        if (v.getKey().equals(jsonObject.getString(key))) {
                            data = Converter.unShortTobytes(v.getId());
                            System.out.println("data:" + data.toString());
                            break;
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * tag标签转字节数据
     *
     * @param tag TAG标签对象
     * @return 字节数据
     */
    private static byte[] getTags(TagBean tag) {
        byte tlv = tag.getEncoding();

        // res is always three zeros, which fill the bits between the encoding flag and the id.
        String res = "000";
        while (res.length() < 3) {
            res = "0" + res;
        }
        String s = Integer.toBinaryString(tag.getId());
        while (s.length() < 12) {
            s = "0" + s;
        }
        // With encoding 1 and id 0x005 this builds "1" + "000" + "000000000101", a 16-bit string;
        // it stays 16 bits only while the encoding is one digit and the id fits in 12 bits.
        String temp = tlv + res + s;

        return Converter.bitStringToBytes(temp);
    }


    /**
     * 字节数据转json，对外使用
     *
     * @param tlvs 字节格式的数据
     * @param bodyLength 数据长度
     * @return json
     */
    public static JSONObject bytesToJsonString(byte[] tlvs, int bodyLength) {
        TagBean tag;
        int len;
        Object value;
        JSONObject jsonObject = new JSONObject();
        // last is the offset of the current entry, where each entry is a two-byte tag, a two-byte
        // length and len value bytes.
        int last = 0;
        try {
            // The do-while runs at least once, so even an empty body reads one header; reads past
            // the end fall back to zero bytes, giving len 0 and tag id 0.
            do {
                tag = getTag(tlvs, last);
                len = getMsgLength(tlvs, last + 2);
                value = null;
                // An entry whose declared length runs past the buffer ends decoding, so that entry
                // and everything after it are dropped.
                if (len != 0 && len > tlvs.length - last - 4) {
                    break;
                }
                // Zero lengths, lengths of 32768 or more and unknown tags leave value null, but
                // the entry is still stepped over.
                if (len != 0 && len < 32768 && tag != null) {
                    value = getValue(tag, tlvs, last + 4, len, JSON);
                }
                // For example, an entry at offset 0 with id 5 and length 3 has its value in bytes
                // 4 to 6, and the next entry starts at 7.
                last = last + len + 4;

                if (tag != null) {
                    try {
                        // org.json removes the key when the value is null, so skipped or empty
                        // entries leave no key here, unlike bytesToMap.
                        jsonObject.put(tag.getKey(), value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } while (bodyLength - last > 0);
        } catch (Exception e) {
            // Any exception during the walk ends it, and the keys gathered so far are returned.
            e.printStackTrace();
        }

        return jsonObject;
    }


    /**
     * 将字节数据根据tag标签解析出对应的value
     *
     * @param tag    tag标签对象
     * @param tlvs   字节数组对象
     * @param start  开始读取的位置
     * @param len    value对象的长度
     * @param format 返回的类型（json或者Map）
     * @return 解析后的value值
     */
    private static Object getValue(TagBean tag, byte[] tlvs, int start, int len, int format) {
        Object value = null;
        // Copies exactly len bytes that start after the four-byte header; the callers have already
        // checked that they lie inside tlvs.
        byte[] temp = new byte[len];
        System.arraycopy(tlvs, start, temp, 0, len);
        // The encoding comes from the tag definition, not from the flag bit in the header, which
        // getTag discards.
        if (tag.getEncoding() == 0) {
            switch (tag.getType()) {
                case 0:
                    value = temp[0];
                    break;
                case 1:
                    value = Converter.bytesToShort(temp);
                    break;
                case 2:
                    value = Converter.bytesToInt(temp);
                    break;
                case 3:
                    value = Converter.bytesToLong(temp);
                    break;
                case 4:
                    value = Converter.bytesToFloat(temp);
                    break;
                case 5:
                    value = Converter.bytesToDouble(temp);
                    break;
                case 6:
                    switch (tag.getFormat()) {
                        case "ordinary":
                            // new String uses the platform default charset.
                            value = new String(temp);
                            break;
                        case "hexadecimal":
                            value = Converter.bytesToHexString(temp);
                            break;
                        case "binary":
                            value = Converter.bytesToBitString(temp);
                            break;
                    }
                    break;
                case 7:
                    int vId = Converter.bytesToUnShort(temp);
                    // Without a break, the last ValueBean with a matching id supplies the key; an
                    // unknown id yields null.
                    for (ValueBean valueBean : tag.getValues()) {
                        if (valueBean.getId() == vId) {
                            value = valueBean.getKey();
                        }
                    }
                    break;
            }
        } else if (tag.getEncoding() == 1) {
            // A nested entry is decoded over the copied slice, with len as its body length, into
            // the same container kind the caller is building.
            if (format == JSON) {
                value = bytesToJsonString(temp, len);
            }
            if (format == MAP) {
                value = bytesToMap(temp, len);
            }
        }
        return value;
    }

    /**
     * 根据字节数组和指定位置获取到对应的tag数据
     *
     * @param tlvs 字节数组
     * @param last 位置索引
     * @return tag
     */
    private static TagBean getTag(byte[] tlvs, int last) {
        TagBean tag = null;
        byte[] res = new byte[2];
        try {
            // If fewer than two bytes remain, the copy fails silently and res stays zero, which
            // reads as id 0.
            System.arraycopy(tlvs, last, res, 0, 2);
        } catch (Exception e) {
        }
        String ids = Converter.bytesToBitString(res);
        while (ids.length() < 16) {
            ids = "0" + ids;
        }
        // Drops the top four bits (the encoding flag and three zero bits) and reads the remaining
        // twelve as an unsigned id; for example, 1000000000000101 gives id 5.
        int id = Converter.bytesToUnShort(Converter.bitStringToBytes("0000" + ids.substring(4, ids.length())));

        for (TagBean tagBean : tagList) {
            if (tagBean.getId() == id) {
                tag = tagBean;
                break;
            }
        }
        return tag;
    }

    /**
     * 从字节数组的开始位置读取两个字节的数据长度
     *
     * @param tlvs  字节数据
     * @param start 字节数据开始的索引位置
     * @return 长度
     */
    private static int getMsgLength(byte[] tlvs, int start) {
        byte[] res = new byte[2];
        try {
            System.arraycopy(tlvs, start, res, 0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two bytes are read as unsigned, so lengths range from 0 to 65535; a failed copy
        // gives 0.
        return Converter.bytesToUnShort(res);
    }

    /**
     * 去掉消息头
     *
     * @param treatyBytes 数据源
     * @return 消息体
     */
    public static byte[] getBodyBytes(byte[] treatyBytes) {
        int head = 0;
        List<HeadBean> temp = new ArrayList<HeadBean>(HeadUtile.getHeadProperties());
        for (HeadBean hp : temp) {
            // The head length is the sum of every HeadBean len in bytes; for example, fields of 3
            // and 2 bytes strip the first 5 bytes.
            head+=hp.getLen();
        }
        // Input shorter than the head makes body negative, and new byte[body] then throws
        // NegativeArraySizeException.
        int body = treatyBytes.length - head;
        byte[] tlvs = new byte[body];
        System.arraycopy(treatyBytes, head, tlvs, 0, body);
        return tlvs;
    }

    /**
     * 根据字节数组直接返回Map数据 Map<key,v>
     *
     * @param tlvs 字节数组
     * @param bodyLength 消息体的长度
     * @return Map数据
     */
    public static Map<String, Object> bytesToMap(byte[] tlvs, int bodyLength) {
        TagBean tag;
        int len;
        Object value;
        int last = 0;
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        // Same walk as bytesToJsonString, but without exception handling, so failures reach the
        // caller; HashMap keeps null values, so tags with empty, oversized or undecoded values
        // still appear as keys.
        do {
            tag = getTag(tlvs, last);
            len = getMsgLength(tlvs, last + 2);
            value = null;
            if (len != 0 && len > tlvs.length - last - 4) {
                break;
            }
            if (len != 0 && len < 32768 && tag != null) {
                value = getValue(tag, tlvs, last + 4, len, MAP);
            }
            last = last + len + 4;
            if (tag != null) {
                bodyMap.put(tag.getKey(), value);
            }
        } while (bodyLength - last > 0);

        return bodyMap;
    }
}
