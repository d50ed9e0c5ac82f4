/*
 * Body type for ZncService.addLogisticsInfo; it declares no fields.
 */
package com.belrivan.iot.znc.netServices.requestBean;

public class LogisticsInformationRequest {
}
