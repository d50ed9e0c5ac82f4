/*
 * Logs a start line, then reads INSTANCE1. On first access this initializes SingletonEnum, which
 * logs its constructor twice.
 */
package com.belrivan.iot.znc.test.singleton;

import com.belrivan.library.xqopenlibrary.utils.LogUtil;

public class SingletonTest {

    public static void f() {

        LogUtil.d("157134   start  ");
        SingletonEnum singletonEnum1 = SingletonEnum.INSTANCE1;


    }



}
