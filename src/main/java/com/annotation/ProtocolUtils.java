/*
 * Encodes values into fixed-width byte fields and decodes them back, with the high byte first
 * throughout. Callers build a frame by turning each value into bytes (String2Bytes, int2Bytes,
 * getReserveBytes) and appending them with joint2List, and read one by cutting a field out with
 * cut2Bean and converting it with bytes2int or bytes2HexString. Every method is static and shares
 * no state; only joint2List changes an argument, the caller's list.
 */
package com.annotation;

import java.util.List;

/**
 * 协议运行时工具：注解处理器生成的 XxxProtocol 类调用这些方法做编码和解码。
 * 多字节数值一律高字节在前（大端），需要低字节在前的字段由调用方再 invertBytes。
 */
public class ProtocolUtils {

    /**
     * 把字节数组依次追加到列表末尾
     */
    public static void joint2List(byte[] src, List<Byte> dst) {
        for (byte b : src) {
            dst.add(b);
        }
    }

    /**
     * 保留字段：len个0
     */
    public static byte[] getReserveBytes(int len) {
        return new byte[len];
    }

    /**
     * 16进制字符串转len个字节，不足时左边补0，超出时取低位
     */
    public static byte[] String2Bytes(int len, String hex) {
        StringBuilder sb = new StringBuilder(hex);
        // Left padding keeps the value: len 2 and "a" become "000a", giving {0x00, 0x0a}.
        while (sb.length() < len * 2) {
            sb.insert(0, '0');
        }
        // An over-long string keeps its last len*2 digits: len 1 and "1ff" keep "ff", giving byte
        // 0xff (-1).
        String s = sb.substring(sb.length() - len * 2);
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // A pair that is not hex makes parseInt throw NumberFormatException.
            result[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * int转len个字节（大端）
     */
    public static byte[] int2Bytes(int len, int value) {
        byte[] result = new byte[len];
        // Filling from the last index puts the low byte last: len 2 and 258 (0x0102) give {0x01,
        // 0x02}. A len below 4 drops the high bytes, and one above 4 gives leading zeros.
        for (int i = len - 1; i >= 0; i--) {
            result[i] = (byte) value;
            value = value >>> 8;
        }
        return result;
    }

    /**
     * 字节顺序颠倒
     */
    public static byte[] invertBytes(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return result;
    }

    /**
     * 从begin开始截取len个字节
     */
    public static byte[] cut2Bean(int begin, int len, byte[] data) {
        byte[] result = new byte[len];
        System.arraycopy(data, begin, result, 0, len);
        return result;
    }

    /**
     * 字节转无符号int（大端），0xff 得 255
     */
    public static int bytes2int(byte[] data) {
        int value = 0;
        for (byte b : data) {
            // The 0xff mask stops sign extension, so {0x01, 0x02} gives 258. With more than four
            // bytes the earliest ones shift out.
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    /**
     * 字节转16进制字符串（小写，每字节两位）
     */
    public static String bytes2HexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static int hexStringToInt(String hex) {
        // Only values that fit a signed int parse, so "ffffffff" throws NumberFormatException.
        return Integer.parseInt(hex, 16);
    }

    /**
     * 16进制字符串转2进制字符串，每位16进制数对应4位
     */
    public static String hexTobinaryString(String hex) {
        StringBuilder sb = new StringBuilder();
        for (char c : hex.toCharArray()) {
            String bin = Integer.toBinaryString(Character.digit(c, 16));
            // Pads each digit's bits to four: 'a' gives "1010" and '1' gives "0001".
            sb.append("0000".substring(bin.length())).append(bin);
        }
        return sb.toString();
    }
}
