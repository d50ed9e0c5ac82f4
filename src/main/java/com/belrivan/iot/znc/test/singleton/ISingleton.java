/*
 * Declares f1 and f2, which each SingletonEnum constant implements in its own body.
 */
package com.belrivan.iot.znc.test.singleton;

public interface ISingleton {

    void f1();

    String f2();

}
