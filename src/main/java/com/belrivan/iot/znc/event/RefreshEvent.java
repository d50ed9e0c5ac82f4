/*
 * An empty marker type: an instance carries no data, so subscribers can only react to its arrival.
 */
package com.belrivan.iot.znc.event;

public class RefreshEvent {
}
