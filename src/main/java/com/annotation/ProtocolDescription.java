/*
 * Declares a field annotation that sets a protocol field's order and length, with defaults of "0"
 * for the hex value, false for both flags and an empty length binding; it is kept only in class
 * files.
 */
package com.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface ProtocolDescription {
    String defaultHexStringValue() default "0";
    int length();
    int order();
    boolean reserve() default false;
    boolean lowNibbleFirst() default false;
    String lengthBindWithValue() default "";
}
