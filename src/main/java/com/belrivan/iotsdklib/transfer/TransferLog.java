/*
 * Writes debug and error messages under one tag, and setShowLog can switch all of them off at
 * once.
 */
package com.belrivan.iotsdklib.transfer;

import android.util.Log;

/**
 * 
 * 日志打印类
 * 
 */
public class TransferLog {

	private static final String TAG = "TransferLogTag";
	private static boolean sShow = true;

	/**
	 * 是否显示所有日志
	 * 
	 * @param showLog
	 */
	public static void setShowLog(boolean showLog) {
		sShow = showLog;
	}

	static void d(String log) {
		if (sShow) {
			Log.d(TAG, log);
		}
	}

	static void e(String log) {
		if (sShow) {
			Log.e(TAG, log);
		}
	}
}
