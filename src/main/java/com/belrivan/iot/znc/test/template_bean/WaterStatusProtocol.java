/*
 * Encodes and decodes the 48-byte water status frame laid out by WaterStatus, keeping each
 * non-reserved slot as an int field with a getter and setter. decoding moves a running offset
 * through the frame, overwrites all sixteen fields and returns this. encoding appends each field's
 * bytes, plus reserved filler, to a list in the same slot order and unboxes it into an array.
 * Changing a slot's length or position means editing both methods and WaterStatus together, since
 * each hardcodes the layout.
 */
package com.belrivan.iot.znc.test.template_bean;

import com.annotation.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterStatusProtocol {

	private int actionInt = 0;

	public void setActionInt(int actionInt) {
		this.actionInt = actionInt;
	}

	public int getActionInt() {
		return actionInt;
	}

	/**
	 * 255 is 0xff, the "ff" default WaterStatus gives SoftSwitch, so encoding before any decoding
	 * sends ff in this slot.
	 */
	private int SoftSwitchInt = 255;

	public void setSoftSwitchInt(int SoftSwitchInt) {
		this.SoftSwitchInt = SoftSwitchInt;
	}

	public int getSoftSwitchInt() {
		return SoftSwitchInt;
	}

	private int FlushInt = 0;

	public void setFlushInt(int FlushInt) {
		this.FlushInt = FlushInt;
	}

	public int getFlushInt() {
		return FlushInt;
	}

	private int MakeInt = 0;

	public void setMakeInt(int MakeInt) {
		this.MakeInt = MakeInt;
	}

	public int getMakeInt() {
		return MakeInt;
	}

	/**
	 * Also defaults to 255 (0xff), matching disinfect's "ff" default.
	 */
	private int disinfectInt = 255;

	public void setDisinfectInt(int disinfectInt) {
		this.disinfectInt = disinfectInt;
	}

	public int getDisinfectInt() {
		return disinfectInt;
	}

	private int restInt = 0;

	public void setRestInt(int restInt) {
		this.restInt = restInt;
	}

	public int getRestInt() {
		return restInt;
	}

	private int FullInt = 0;

	public void setFullInt(int FullInt) {
		this.FullInt = FullInt;
	}

	public int getFullInt() {
		return FullInt;
	}

	private int temperatureInt = 0;

	public void setTemperatureInt(int temperatureInt) {
		this.temperatureInt = temperatureInt;
	}

	public int getTemperatureInt() {
		return temperatureInt;
	}

	private int TDS2Int = 0;

	public void setTDS2Int(int TDS2Int) {
		this.TDS2Int = TDS2Int;
	}

	public int getTDS2Int() {
		return TDS2Int;
	}

	private int TDS1Int = 0;

	public void setTDS1Int(int TDS1Int) {
		this.TDS1Int = TDS1Int;
	}

	public int getTDS1Int() {
		return TDS1Int;
	}

	private int ErrorInt = 0;

	public void setErrorInt(int ErrorInt) {
		this.ErrorInt = ErrorInt;
	}

	public int getErrorInt() {
		return ErrorInt;
	}

	private int timeTotalInt = 0;

	public void setTimeTotalInt(int timeTotalInt) {
		this.timeTotalInt = timeTotalInt;
	}

	public int getTimeTotalInt() {
		return timeTotalInt;
	}

	private int TimeWork1Int = 0;

	public void setTimeWork1Int(int TimeWork1Int) {
		this.TimeWork1Int = TimeWork1Int;
	}

	public int getTimeWork1Int() {
		return TimeWork1Int;
	}

	private int TimeRate1Int = 0;

	public void setTimeRate1Int(int TimeRate1Int) {
		this.TimeRate1Int = TimeRate1Int;
	}

	public int getTimeRate1Int() {
		return TimeRate1Int;
	}

	private int TimeWork2Int = 0;

	public void setTimeWork2Int(int TimeWork2Int) {
		this.TimeWork2Int = TimeWork2Int;
	}

	public int getTimeWork2Int() {
		return TimeWork2Int;
	}

	private int TimeRated2Int = 0;

	public void setTimeRated2Int(int TimeRated2Int) {
		this.TimeRated2Int = TimeRated2Int;
	}

	public int getTimeRated2Int() {
		return TimeRated2Int;
	}

	/**
	 * 解码（获取数据）
	 *
	 * @param data 所有接收到的字节数据
	 */
	public WaterStatusProtocol decoding(byte[] data) {
		// offsetSum tracks where the next slot starts. Each read must be followed by advancing it
		// by the same length, or every later field shifts.
		int offsetSum = 0;

		// Offsets 0–5 hold the six one-byte fields from action through rest.
		actionInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		SoftSwitchInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		FlushInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		MakeInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		disinfectInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		restInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		//预留2字节
		offsetSum += 2;

		// After the reserved bytes 6–7 are skipped, Full sits at offset 8 and temperature at 9.
		FullInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		temperatureInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 1, data));
		offsetSum += 1;

		// TDS2 (offsets 10–11) and TDS1 (12–13) go through invertBytes before bytes2int, matching
		// their lowNibbleFirst mark. encoding applies invertBytes to them on the way out as well.
		TDS2Int = ProtocolUtils.bytes2int(ProtocolUtils.invertBytes(ProtocolUtils.cut2Bean(offsetSum, 2, data)));
		offsetSum += 2;

		TDS1Int = ProtocolUtils.bytes2int(ProtocolUtils.invertBytes(ProtocolUtils.cut2Bean(offsetSum, 2, data)));
		offsetSum += 2;

		// Error takes the 4 bytes at 14–17, and the 6 reserved bytes after it are skipped, so
		// timeTotal starts at 24.
		ErrorInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 4, data));
		offsetSum += 4;

		//预留6字节
		offsetSum += 6;

		timeTotalInt = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 4, data));
		offsetSum += 4;

		// Four 2-byte hour counters follow at offsets 28, 30, 32 and 34.
		TimeWork1Int = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 2, data));
		offsetSum += 2;

		TimeRate1Int = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 2, data));
		offsetSum += 2;

		TimeWork2Int = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 2, data));
		offsetSum += 2;

		// The last read ends at offset 36 without advancing, so the 12 reserved bytes at 36–47 are
		// never read.
		TimeRated2Int = ProtocolUtils.bytes2int(ProtocolUtils.cut2Bean(offsetSum, 2, data));

		// Returning this lets a caller decode and then chain into toString or a getter.
		return this;
	}

	/**
	 * 编码（封装数据）
	 *
	 * @return byte[] 待发送数据
	 */
	public byte[] encoding() {
		// Slots are appended in the same order that decoding reads them, and this sequence is the
		// wire layout.
		List<Byte> integers = new ArrayList<>();

		// int2Bytes is given each slot's width in bytes: 1 here, and up to 4 for Error and
		// timeTotal.
		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getActionInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getSoftSwitchInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getFlushInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getMakeInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getDisinfectInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getRestInt()), integers);

		// The reserved filler keeps Full at offset 8, as decoding expects.
		ProtocolUtils.joint2List(ProtocolUtils.getReserveBytes(2), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getFullInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(1, getTemperatureInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.invertBytes(ProtocolUtils.int2Bytes(2, getTDS2Int())), integers);

		ProtocolUtils.joint2List(ProtocolUtils.invertBytes(ProtocolUtils.int2Bytes(2, getTDS1Int())), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(4, getErrorInt()), integers);

		// Six reserved bytes take the frame from offset 18 to 24 before timeTotal.
		ProtocolUtils.joint2List(ProtocolUtils.getReserveBytes(6), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(4, getTimeTotalInt()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(2, getTimeWork1Int()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(2, getTimeRate1Int()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(2, getTimeWork2Int()), integers);

		ProtocolUtils.joint2List(ProtocolUtils.int2Bytes(2, getTimeRated2Int()), integers);

		// The closing 12 reserved bytes bring the frame to 48 bytes, though decoding stops at 36.
		ProtocolUtils.joint2List(ProtocolUtils.getReserveBytes(12), integers);

		// The List<Byte> must be unboxed one element at a time into the primitive array.
		byte[] result = new byte[integers.size()];
		for (int i = 0; i < integers.size(); i++) {
			result[i] = integers.get(i);
		}
		return result;
	}

	@Override
	public String toString() {
		// Lists the sixteen values in slot order, one per line.
		String format = "WaterStatusProtocol{\n";
		format += "actionInt = " + actionInt + ",\n";
		format += "SoftSwitchInt = " + SoftSwitchInt + ",\n";
		format += "FlushInt = " + FlushInt + ",\n";
		format += "MakeInt = " + MakeInt + ",\n";
		format += "disinfectInt = " + disinfectInt + ",\n";
		format += "restInt = " + restInt + ",\n";
		format += "FullInt = " + FullInt + ",\n";
		format += "temperatureInt = " + temperatureInt + ",\n";
		format += "TDS2Int = " + TDS2Int + ",\n";
		format += "TDS1Int = " + TDS1Int + ",\n";
		format += "ErrorInt = " + ErrorInt + ",\n";
		format += "timeTotalInt = " + timeTotalInt + ",\n";
		format += "TimeWork1Int = " + TimeWork1Int + ",\n";
		format += "TimeRate1Int = " + TimeRate1Int + ",\n";
		format += "TimeWork2Int = " + TimeWork2Int + ",\n";
		format += "TimeRated2Int = " + TimeRated2Int + ",\n";
		format += "}";
		return format;
	}
}
