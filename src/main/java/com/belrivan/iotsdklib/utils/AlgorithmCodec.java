/*
 * Wraps javax.crypto Cipher for symmetric encryption and decryption, with the algorithm and
 * mode/padding fixed in the constructor. Both public methods pass through doFinal, which builds a
 * new Cipher on each call and returns null on any failure.
 */
package com.belrivan.iotsdklib.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密，如 new AlgorithmCodec("AES", "CBC/PKCS5Padding")
 */
public class AlgorithmCodec {

    private String mAlgorithm;
    private String mModePadding;

    public AlgorithmCodec(String algorithm, String modePadding) {
        mAlgorithm = algorithm;
        mModePadding = modePadding;
    }

    /**
     * The key length must suit the algorithm, for example 16, 24 or 32 bytes for AES.
     */
    public byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        return doFinal(Cipher.DECRYPT_MODE, data, key, iv);
    }

    //失败时返回null
    private byte[] doFinal(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            // Joins the two constructor arguments into a transformation string, e.g. "AES" and
            // "CBC/PKCS5Padding" give "AES/CBC/PKCS5Padding".
            Cipher cipher = Cipher.getInstance(mAlgorithm + "/" + mModePadding);
            // An IV is always passed, so the mode must accept one; for AES-CBC it must be 16
            // bytes.
            cipher.init(mode, new SecretKeySpec(key, mAlgorithm), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must check for null: a bad key, bad IV or bad padding all end here.
            return null;
        }
    }
}
