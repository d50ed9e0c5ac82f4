/*
 * Holds the encryption key, group id and service code set through TransferManager.init.
 * ConnectionManager reads the service code and key when filtering and decrypting packets.
 */
package com.belrivan.iotsdklib.transfer;

import android.text.TextUtils;

public class TransferConstants {

    private static String ENCRYPT_KEY = "abcdef0123456789"; //加密密钥
    private static String DEVICE_GROUP_ID = "000000"; //伙伴组id
    private static String DEVICE_SERVICE_CODE = "00"; //服务编码

    /**
     * An empty or null key is ignored so the default stays. The other two setters accept any
     * value, including null.
     */
    static void setEncryptKey(String encryptKey){
        if(!TextUtils.isEmpty(encryptKey)){
            ENCRYPT_KEY = encryptKey;
        }
    }

    public static String getEncryptKey(){
        return ENCRYPT_KEY;
    }

    static void setDeviceGroupId(String deviceGroupId){
        DEVICE_GROUP_ID = deviceGroupId;
    }

    public static String getDeviceGroupId(){
        return DEVICE_GROUP_ID;
    }

    static void setDeviceServiceCode(String deviceServiceCode){
        DEVICE_SERVICE_CODE = deviceServiceCode;
    }

    public static String getDeviceServiceCode(){
        return DEVICE_SERVICE_CODE;
    }
}
