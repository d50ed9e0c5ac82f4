package com.belrivan.iotsdklib.transfer;

/**
 * 
 * 数据传输管理类
 * 
 */
public class TransferManager {

	/**
	 * 初始化信息
	 * 
	 * @param encryptKey
	 *            加密密钥
	 * @param deviceGroupId
	 *            伙伴组ID
	 * @param deviceServiceCode
	 *            服务编码
	 */
	public static void init(String encryptKey, String deviceGroupId, String deviceServiceCode) {
		TransferConstants.setEncryptKey(encryptKey);
		TransferConstants.setDeviceGroupId(deviceGroupId);
		TransferConstants.setDeviceServiceCode(deviceServiceCode);

	}

}
