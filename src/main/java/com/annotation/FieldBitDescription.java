/*
 * Declares a field annotation for one bit field's order, display name and length; it is kept in
 * class files but cannot be read through runtime reflection.
 */
package com.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述bit位字段的注解，描述某个字段bit位信息
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface FieldBitDescription {
    int order();
    String decodeFieldName();//给定字段显示的名称
    int length();

}
