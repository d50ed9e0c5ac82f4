/*
 * Interface fields are implicitly public static final. urlPath is built from baseUrlTail, so
 * editing the tail also changes the request prefix.
 */
package com.belrivan.library.xqopenlibrary.constant;

/**
 * 基本配置、常量信息的设置
 */

public interface BaseConstants  {
    String BASE_URL = "http://iot-server.example:8088";//基础URL，URL的跟目录
    String baseUrlTail = "/iot";//在基础URL的基础上，比基础URL多出的部分，用于区分当前网络请求地址。
    String urlPath = baseUrlTail + "/v1";//所有网络请求均带这段前缀，如："/iot/v1/userLogin"
    String urlVersion = "/v1";// 请求地址的版本号
    String IOT_TENEMENT_ID = "01";//当前App的租户ID
}
