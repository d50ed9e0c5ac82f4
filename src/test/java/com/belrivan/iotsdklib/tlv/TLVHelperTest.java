package com.belrivan.iotsdklib.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TLVHelperTest {

    @Test
    public void xmlDescribedJsonGoesToTlvBytesAndBack() throws Exception {
        XMLReader.readXML(getClass().getResourceAsStream("protocol.xml"));
        assertEquals(5, TLVHelper.tagList.size());
        assertEquals(2, HeadUtile.getHeadProperties().size());

        byte[] tlv = TLVHelper.jsonToBytes("{\"sw\":\"on\",\"name\":\"lamp\",\"light\":{\"level\":300,\"color\":\"ff8800\",\"name\":\"\"}}");
        assertArrayEquals(new byte[]{
                0x00, 0x01, 0x00, 0x02, 0x00, (byte) 0xff,                  // sw = on (enum id 0xff)
                0x00, 0x02, 0x00, 0x04, 'l', 'a', 'm', 'p',                  // name
                (byte) 0x80, 0x03, 0x00, 0x13,                               // light, constructed, 19 bytes
                0x00, 0x04, 0x00, 0x04, 0x00, 0x00, 0x01, 0x2c,              //   level = 300
                0x00, 0x05, 0x00, 0x03, (byte) 0xff, (byte) 0x88, 0x00,      //   color
                0x00, 0x02, 0x00, 0x00},                                     //   name, empty: last nested item
                tlv);

        JSONObject json = TLVHelper.bytesToJsonString(tlv, tlv.length);
        assertEquals("on", json.getString("sw"));
        assertEquals("lamp", json.getString("name"));
        assertEquals(300, json.getJSONObject("light").getInt("level"));
        assertEquals("ff8800", json.getJSONObject("light").getString("color"));

        Map<String, Object> map = TLVHelper.bytesToMap(tlv, tlv.length);
        assertEquals("on", map.get("sw"));
        Map<?, ?> light = (Map<?, ?>) map.get("light");
        assertEquals(300, light.get("level"));
        assertEquals("ff8800", light.get("color"));
        assertTrue(light.containsKey("name")); // the nested length reaches its last, empty item

        byte[] framed = new byte[3 + tlv.length];
        System.arraycopy(tlv, 0, framed, 3, tlv.length);
        assertArrayEquals(tlv, TLVHelper.getBodyBytes(framed));
    }

    @Test
    public void unknownKeysTagsAndValuesAreSkipped() throws Exception {
        XMLReader.readXML(getClass().getResourceAsStream("protocol.xml"));
        // a key with no tag is left out, the known one is still written
        assertArrayEquals(new byte[]{0x00, 0x01, 0x00, 0x02, 0x00, (byte) 0xff},
                TLVHelper.jsonToBytes("{\"sw\":\"on\",\"extra\":1}"));
        // text that is not JSON gives no bytes
        assertEquals(0, TLVHelper.jsonToBytes("sw=on").length);
        // an enum value that is not defined, or a number given as text, gives an empty value
        assertArrayEquals(new byte[]{0x00, 0x01, 0x00, 0x00}, TLVHelper.jsonToBytes("{\"sw\":\"dim\"}"));
        assertArrayEquals(new byte[]{0x00, 0x04, 0x00, 0x00}, TLVHelper.jsonToBytes("{\"level\":\"high\"}"));

        // a tag id that is not configured (0x009) is skipped, the name after it is read
        byte[] tlv = {0x00, 0x09, 0x00, 0x01, 0x07, 0x00, 0x02, 0x00, 0x02, 'h', 'i'};
        Map<String, Object> map = TLVHelper.bytesToMap(tlv, tlv.length);
        assertEquals(1, map.size());
        assertEquals("hi", map.get("name"));
        assertEquals("hi", TLVHelper.bytesToJsonString(tlv, tlv.length).getString("name"));
    }
}
