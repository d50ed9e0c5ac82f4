/*
 * Turns bytes into text for logs and display: two-digit hex, unsigned decimal with a separator,
 * and eight-digit binary. It also turns a hex string back into bytes. Each byte is masked with
 * 0xff first, so negative Java bytes print as 128 to 255 rather than with a minus sign.
 */
package com.belrivan.iotsdklib.utils;

/**
 * 字节与16进制、10进制、2进制字符串的转换
 */
public class ByteUtil {

    /**
     * 一个字节转两位16进制字符串，如 "00"、"0a"
     */
    public static String getHexString(byte b) {
        // The mask keeps the sign from spreading: (byte) -1 gives "ff", not "ffffffff".
        return String.format("%02x", b & 0xff);
    }

    /**
     * 字节数组转16进制字符串，字节之间用空格隔开（打印日志用）
     */
    public static String getHexString(byte[] data) {
        return getHexString(data, " ");
    }

    /**
     * 字节数组转16进制字符串，字节之间用separator隔开
     */
    public static String getHexString(byte[] data, String separator) {
        // A null array gives an empty string; an empty array does too, because the loop never
        // runs.
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(getHexString(data[i]));
        }
        return sb.toString();
    }

    /**
     * 字节数组转无符号10进制字符串，如 ip "192.168.1.20"
     */
    public static String getIntString(byte[] data, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Appends the unsigned value, e.g. (byte) 0xC0 gives 192. The array must not be null.
            sb.append(data[i] & 0xff);
        }
        return sb.toString();
    }

    /**
     * 一个字节转8位2进制字符串，高位在前
     */
    public static String getBinaryString(byte b) {
        String s = Integer.toBinaryString(b & 0xff);
        // Pads on the left to eight digits, e.g. 5 gives "101", which becomes "00000101".
        return "00000000".substring(s.length()) + s;
    }

    /**
     * 16进制字符串转字节数组，如 "ff" 得 {(byte) 0xff}
     */
    public static byte[] hexStringToByteArray(String hex) {
        // Two characters per byte; with an odd length the last character is not read, since length
        // / 2 rounds down.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // Characters other than hex digits make parseInt throw NumberFormatException; "7f"
            // gives 127 and "80" gives -128 after the cast.
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
