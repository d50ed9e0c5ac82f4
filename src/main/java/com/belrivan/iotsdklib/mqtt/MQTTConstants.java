/*
 * Holds the MQTT broker address, credentials and client id as process-wide static values that
 * MQTTManager.init fills in and MQTTService reads when it builds its client. The package-private
 * setters ignore null or empty input, so a blank argument keeps the previous value: the built-in
 * default host, or an empty user name, password or client id.
 */
package com.belrivan.iotsdklib.mqtt;

import android.text.TextUtils;

public class MQTTConstants {

    private static String MQTT_HOST = "tcp://172.16.10.55:1883";
    private static String MQTT_USER_NAME = "";
    private static String MQTT_PWD = "";
    private static String MQTT_CLIENT_ID = "";

    static void setMqttHost(String mqttHost) {
        if (!TextUtils.isEmpty(mqttHost)) {
            MQTT_HOST = mqttHost;
        }
    }

    public static String getMqttHost() {
        return MQTT_HOST;
    }

    static void setMqttUserName(String mqttUserName) {
        if (!TextUtils.isEmpty(mqttUserName)) {
            MQTT_USER_NAME = mqttUserName;
        }
    }

    public static String getMqttUserName() {
        return MQTT_USER_NAME;
    }

    static void setMqttPwd(String mqttPwd) {
        if (!TextUtils.isEmpty(mqttPwd)) {
            MQTT_PWD = mqttPwd;
        }
    }

    public static String getMqttPwd() {
        return MQTT_PWD;
    }

    static void setMqttClientId(String mqttClientId) {
        if (!TextUtils.isEmpty(mqttClientId)) {
            MQTT_CLIENT_ID = mqttClientId;
        }
    }

    public static String getMqttClientId() {
        return MQTT_CLIENT_ID;
    }


}
