/*
 * Mirrors one cloud MQTT message, as the example shows: op names the action, and params holds the
 * target device key and its gpio string. Only getters are exposed.
 */
package com.belrivan.iot.znc.beans;

/**
 * An MQTT message from the cloud: {"op":"report-gpio","params":{"deviceKey":"K1","gpio":"ff"}}.
 */
public class MqttProtocolBean {

    private String op;
    private ParamsBean params;

    public String getOp() {
        return op;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String deviceKey;
        private String gpio;

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getGpio() {
            return gpio;
        }
    }
}
