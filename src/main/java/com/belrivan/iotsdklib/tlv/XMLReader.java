/*
 * Loads the protocol description from XML into the shared tables the TLV converter reads: the Body
 * section becomes TLVHelper.tagList and the Head section becomes HeadUtile's head properties.
 * readXML parses the stream with dom4j, then hands each section to a helper that turns every child
 * element's attributes into a bean. It must run before any encoding or decoding, and a successful
 * run replaces both tables.
 */
package com.belrivan.iotsdklib.tlv;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XMLReader {

    public static void readXML(InputStream museInfoStream){
        Log.d("","");
        SAXReader sax = new SAXReader();
        // 禁止解析外部实体
        try {
            sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // If a feature cannot be set, the error is only printed and parsing continues with the
            // reader's defaults.
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = sax.read(museInfoStream);// 获取文档对象
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // A stream that fails to parse leaves document null, so both tables keep their previous
        // contents.
        if(document!=null){
            Element root = document.getRootElement();// 获得根节点
            //body
            Element memberElmBody = root.element("Body");
            // Body is loaded before Head; if either element is absent, root.element returns null
            // and the helper that receives it throws.
            TLVHelper.tagList = getBody(memberElmBody);
            System.out.println("7656578   XML文件body读取结果："+TLVHelper.tagList);

            //head
            Element memberElmHead = root.element("Head");
            HeadUtile.setHeadProperties(getHead(memberElmHead));
            System.out.println("7656578  XML文件head读取结果："+HeadUtile.getHeadProperties());
        }

    }

    /**
     * 解析head
     * @param memberElmHead  Head根元素
     * @return 属性列表
     */
    private static List<HeadBean> getHead(Element memberElmHead) {
        List<HeadBean> headPropertys = new ArrayList<>();
        // Each child of Head becomes one HeadBean in document order and must carry all six
        // attributes, because attribute returns null for a missing one.
        for (Iterator it = memberElmHead.elementIterator(); it.hasNext();) {
            Element element = (Element) it.next();
            HeadBean headProperty = new HeadBean();
            String fieldName = element.attribute("key").getText();
            headProperty.setKey(fieldName);
            String desc = element.attribute("desc").getText();
            headProperty.setDesc(desc);
            String len = element.attribute("len").getText();
            // len and seq are parsed as byte, so they must lie between -128 and 127 or
            // Byte.parseByte throws; getBodyBytes sums these lens to find where the body starts.
            headProperty.setLen(Byte.parseByte(len));
            String type = element.attribute("type").getText();
            headProperty.setType(type);
            String value = element.attribute("value").getText();
            headProperty.setValue(value);
            String seq = element.attribute("seq").getText();
            headProperty.setSeq(Byte.parseByte(seq));

            headPropertys.add(headProperty);
        }

        return headPropertys;
    }

    /**
     * 解析body
     * @param memberElmBody  body根元素
     * @return TagBeans
     */
    private static List<TagBean> getBody(Element memberElmBody) {
        List<TagBean> tags = new ArrayList<>();
        for (Iterator it = memberElmBody.elementIterator(); it.hasNext();) {
            Element tagElement = (Element) it.next();
            TagBean tag = new TagBean();
            String id = tagElement.attribute("id").getText();
            // replace strips every "0x" and the rest is read as hexadecimal, so "0x01A" becomes
            // tag id 26.
            tag.setId(Integer.parseInt(id.replace("0x",""),16));
            String key = tagElement.attribute("key").getText();
            tag.setKey(key);
            String explain = tagElement.attribute("explain").getText();
            tag.setExplain(explain);
            String encoding = tagElement.attribute("encoding").getText();
            tag.setEncoding(Byte.parseByte(encoding));
            // Only encoding 0 tags carry a scalar type; encoding 1 tags are containers and keep no
            // type, format or values.
            if (Byte.parseByte(encoding) == 0) {
                String type = tagElement.attribute("type").getText();
                tag.setType(Byte.parseByte(type));
                // format is read only for type 6 and values only for type 7, matching the cases
                // the converter switches on.
                if (Byte.parseByte(type) == 6) {
                    String format = tagElement.attribute("format").getText();
                    tag.setFormat(format);
                }
                if (Byte.parseByte(type) == 7) {
                    // 遍历Values节点
                    List<ValueBean> values = new ArrayList<>();
                    // Every child element of an enumerated tag is taken as a value entry whose id
                    // is read as hexadecimal in the same way.
                    for (Iterator it2 = tagElement.elementIterator(); it2.hasNext(); ) {
                        ValueBean value = new ValueBean();
                        Element valueElement = (Element) it2.next();
                        String id2 = valueElement.attribute("id").getText();
                        value.setId(Integer.parseInt(id2.replace("0x", ""), 16));
                        String key2 = valueElement.attribute("key").getText();
                        value.setKey(key2);
                        String explain2 = valueElement.attribute("explain").getText();
                        value.setExplain(explain2);
                        values.add(value);
                    }
                    tag.setValues(values);
                }
            }
            tags.add(tag);
        }

        return tags;
    }
}
