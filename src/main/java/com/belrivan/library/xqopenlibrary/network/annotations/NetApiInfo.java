/*
 * Method annotation holding an API URL and a function description, each with fixed default text.
 */
package com.belrivan.library.xqopenlibrary.network.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the values readable by reflection while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NetApiInfo {
    String apiUrl() default "接口url";
    String apiFunction() default "接口功能描述";
}
