package com.belrivan.iot.znc.test.template_bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TemplateProtocolTest {

    @Test
    public void waterStatusEncodesDefaultsAndDecodesFields() {
        byte[] defaults = new byte[48];
        defaults[1] = (byte) 0xff; // SoftSwitch
        defaults[4] = (byte) 0xff; // disinfect
        assertArrayEquals(defaults, new WaterStatusProtocol().encoding());

        byte[] frame = new byte[48];
        frame[0] = 1;                                   // action
        frame[9] = 0x41;                                // temperature
        frame[10] = 0x34; frame[11] = 0x12;             // TDS2, low byte first
        frame[14] = 0x01; frame[17] = 0x02;             // Error, 4 bytes high first
        frame[34] = 0x00; frame[35] = (byte) 0xc8;      // TimeRated2
        WaterStatusProtocol p = new WaterStatusProtocol().decoding(frame);
        assertEquals(1, p.getActionInt());
        assertEquals(0, p.getSoftSwitchInt());
        assertEquals(0x41, p.getTemperatureInt());
        assertEquals(0x1234, p.getTDS2Int());
        assertEquals(0x01000002, p.getErrorInt());
        assertEquals(200, p.getTimeRated2Int());
        assertArrayEquals(frame, p.encoding());
    }

    @Test
    public void lampEncodesDefaultAndDecodesOpen() {
        assertArrayEquals(new byte[]{0}, new LampProtocolBeanProtocol().encoding());
        LampProtocolBeanProtocol p = new LampProtocolBeanProtocol().decoding(new byte[]{(byte) 0xff});
        assertEquals("ff", p.getOpenHex());
        assertArrayEquals(new byte[]{(byte) 0xff}, p.encoding());
    }
}
