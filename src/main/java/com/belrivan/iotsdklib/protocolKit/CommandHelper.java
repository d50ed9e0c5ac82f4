/*
 * Builds phone-to-device commands in two steps. getHeaderCommand fills a 24-byte header from the
 * payload length, the service code and group id held by TransferConstants, the command type and an
 * optional mac. packageCommand then appends the payload. The same payload must be passed to both
 * calls so that the length field matches.
 */
package com.belrivan.iotsdklib.protocolKit;

import android.text.TextUtils;

import com.belrivan.iotsdklib.transfer.TransferConstants;
import com.belrivan.iotsdklib.utils.ByteUtil;

/**
 * 手机发给硬件的指令：24字节头部 + payload，头部格式与 ConnectionManager 解析的一致
 *
 * Header + 0  起始标志(2)：A0 B0
 * Header + 2  协议版本(1)：01
 * Header + 3  payload长度(2)：高字节在前
 * Header + 5  服务编码(1)：TransferConstants.getDeviceServiceCode()
 * Header + 6  伙伴组id(3)：TransferConstants.getDeviceGroupId()
 * Header + 9  保留(3)：00
 * Header + 12 命令号(1)：00 发现设备，02 控制，03 查询（01 为硬件发来的心跳包）
 * Header + 13 设备标识(8)：00 00 + 6字节mac，mac为空时全为00
 * Header + 21 保留字节(3)：协议类型和是否加密，手机发出的为字节序、不加密，全为00
 */
public class CommandHelper {

    private static final int HEADER_LENGTH = 24;

    public enum CommandTypeEnum {
        Discover((byte) 0x00),
        Control((byte) 0x02),
        Query((byte) 0x03);

        private byte code;

        CommandTypeEnum(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }

    /**
     * 生成头部
     *
     * @param mac     设备mac，12位16进制字符串，发现设备时可为null
     * @param type    命令类型
     * @param payload 要跟在头部后面的数据，可为null
     */
    public static byte[] getHeaderCommand(String mac, CommandTypeEnum type, byte[] payload) {
        byte[] header = new byte[HEADER_LENGTH];
        header[0] = (byte) 0xA0;
        header[1] = (byte) 0xB0;
        header[2] = 0x01;
        // The length is written high byte first and must fit 0 to 65535. For example, a 300-byte
        // payload gives 0x01, 0x2C, and a null payload gives 0, 0.
        int length = payload == null ? 0 : payload.length;
        header[3] = (byte) (length >> 8);
        header[4] = (byte) length;
        // Only the first byte of the decoded service code is used.
        header[5] = ByteUtil.hexStringToByteArray(TransferConstants.getDeviceServiceCode())[0];
        byte[] groupId = ByteUtil.hexStringToByteArray(TransferConstants.getDeviceGroupId());
        // At most three group-id bytes are copied; a shorter id leaves the rest of bytes 6 to 8 at
        // 0.
        System.arraycopy(groupId, 0, header, 6, Math.min(groupId.length, 3));
        header[12] = type.getCode();
        // The mac goes into bytes 15 to 20, behind the 00 bytes at 13 and 14. A null or empty mac
        // leaves all eight device-id bytes at 0.
        if (!TextUtils.isEmpty(mac)) {
            byte[] macBytes = ByteUtil.hexStringToByteArray(mac);
            System.arraycopy(macBytes, 0, header, 15, Math.min(macBytes.length, 6));
        }
        return header;
    }

    /**
     * 头部和payload拼成一条指令
     */
    public static byte[] packageCommand(byte[] header, byte[] payload) {
        if (payload == null) {
            // With no payload, the header array itself is returned, not a copy.
            return header;
        }
        byte[] cmd = new byte[header.length + payload.length];
        System.arraycopy(header, 0, cmd, 0, header.length);
        System.arraycopy(payload, 0, cmd, header.length, payload.length);
        return cmd;
    }
}
