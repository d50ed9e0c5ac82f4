package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

/**
 * 控制设备请求（DeviceManagerService.controlDevice 的请求体）
 */
public class ControlDeviceRequestBean extends BaseRequestBean {
}
