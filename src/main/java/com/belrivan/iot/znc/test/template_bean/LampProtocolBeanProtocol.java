/*
 * Holds the lamp's one-byte switch state as a hex string, defaulting to "00", and converts it to
 * and from a byte frame via ProtocolUtils. decoding overwrites openHex from the span at offset 0,
 * length 1, and returns this so calls can chain. encoding packs openHex into a one-byte slot and
 * returns it as an array.
 */
package com.belrivan.iot.znc.test.template_bean;

import com.annotation.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

public class LampProtocolBeanProtocol {

	private String openHex = "00";

	public void setOpenHex(String openHex) {
		this.openHex = openHex;
	}

	public String getOpenHex() {
		return openHex;
	}

	/**
	 * 解码（获取数据）
	 * @param data 所有接收到的字节数据
	 */
	public LampProtocolBeanProtocol decoding(byte[] data) {
		int offsetSum = 0;

		//使用openHex 代指开关状态（一字节）
		openHex = ProtocolUtils.bytes2HexString(ProtocolUtils.cut2Bean(offsetSum, 1, data));

		return this;
	}

	/**
	 * 编码（封装数据）
	 * @return byte[] 待发送数据
	 */
	public byte[] encoding() {
		List<Byte> integers = new ArrayList<>();

		ProtocolUtils.joint2List(ProtocolUtils.String2Bytes(1, getOpenHex()), integers);

		byte[] result = new byte[integers.size()];
		for (int i = 0; i < integers.size(); i++) {
			result[i] = integers.get(i);
		}
		return result;
	}

	@Override
	public String toString() {
		String format = "LampProtocolBeanProtocol{\n";
		format += "openHex = " + openHex + ",\n";
		format += "}";
		return format;
	}

}
