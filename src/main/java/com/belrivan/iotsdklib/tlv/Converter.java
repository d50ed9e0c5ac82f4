/*
 * Static helpers that turn numbers, strings, hex strings and bit strings into byte arrays and
 * back. The fixed-size numeric pairs use ByteBuffer in its default order, so each toBytes result
 * reads back correctly through the matching bytesTo method.
 */
package com.belrivan.iotsdklib.tlv;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * TLV用的数值与字节转换，多字节数值高字节在前（大端）
 */
public class Converter {

    /**
     * 无符号short(0~65535)转2字节
     */
    public static byte[] unShortTobytes(int value) {
        // Only the low 16 bits are kept, so 300 gives {0x01, 0x2C}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] shortToBytes(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    public static byte[] floatToBytes(float value) {
        return ByteBuffer.allocate(4).putFloat(value).array();
    }

    public static byte[] doubleToBytes(double value) {
        return ByteBuffer.allocate(8).putDouble(value).array();
    }

    public static byte[] stringToBytes(String value) {
        return value.getBytes(Charset.forName("UTF-8"));
    }

    public static byte[] hexStringToBytes(String hex) {
        // Each pair of hex characters becomes one byte, so "0aff" gives {0x0A, (byte) 0xFF}. An
        // odd trailing character is ignored, and a non-hex pair throws NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * 2进制字符串转字节，高位在前，每8位一个字节，如16位得2字节
     */
    public static byte[] bitStringToBytes(String bits) {
        // A trailing group shorter than 8 bits is ignored. "11111111" parses to 255 as an int and
        // becomes -1 after the cast.
        byte[] result = new byte[bits.length() / 8];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(bits.substring(i * 8, i * 8 + 8), 2);
        }
        return result;
    }

    public static short bytesToShort(byte[] data) {
        // ByteBuffer reads from index 0: extra bytes are ignored and too few throw
        // BufferUnderflowException. The same holds for the readers below.
        return ByteBuffer.wrap(data).getShort();
    }

    public static int bytesToInt(byte[] data) {
        return ByteBuffer.wrap(data).getInt();
    }

    public static long bytesToLong(byte[] data) {
        return ByteBuffer.wrap(data).getLong();
    }

    public static float bytesToFloat(byte[] data) {
        return ByteBuffer.wrap(data).getFloat();
    }

    public static double bytesToDouble(byte[] data) {
        return ByteBuffer.wrap(data).getDouble();
    }

    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff removes the sign, so (byte) -1 prints as "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 字节转2进制字符串，高位在前，每字节8位
     */
    public static String bytesToBitString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            String s = Integer.toBinaryString(b & 0xff);
            // Pads to eight digits, so 5 gives "101" and then "00000101".
            sb.append("00000000".substring(s.length())).append(s);
        }
        return sb.toString();
    }

    /**
     * 2字节转无符号short(0~65535)
     */
    public static int bytesToUnShort(byte[] data) {
        // {(byte) 0xFF, (byte) 0xFF} gives 65535 here, while bytesToShort reads the same bytes as
        // -1.
        return ((data[0] & 0xff) << 8) | (data[1] & 0xff);
    }
}
