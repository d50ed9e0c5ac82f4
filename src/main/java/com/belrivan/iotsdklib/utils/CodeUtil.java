/*
 * Wraps AES in CBC mode with PKCS5 padding through AlgorithmCodec, passing the UTF-8 bytes of the
 * given string as both key and IV. Either method returns null if UTF-8 encoding is reported as
 * unsupported.
 */
package com.belrivan.iotsdklib.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public class CodeUtil {
	public static final String CHARSET_UTF8 = "UTF-8";

	//加密
	public static byte[] encrypt(byte[] toEncrypted, String key) {
		AlgorithmCodec alg_AES = new AlgorithmCodec("AES", "CBC/PKCS5Padding");
		byte[] encrypted = null;
		try {
			encrypted = alg_AES.encrypt(toEncrypted, key.getBytes(CHARSET_UTF8), key.getBytes(CHARSET_UTF8));
		} catch (UnsupportedEncodingException e) {
		}
		return encrypted;
	}
	//解密
	public static byte[] decrypt(byte[] encrypted, String key) {
		AlgorithmCodec alg_AES = new AlgorithmCodec("AES", "CBC/PKCS5Padding");
		byte[] decrypted = null;
		try {
			decrypted = alg_AES.decrypt(encrypted, key.getBytes(CHARSET_UTF8), key.getBytes(CHARSET_UTF8));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d("", "");

		return decrypted;
	}
}
