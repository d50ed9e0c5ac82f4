/*
 * Supplies an empty func1, which Adapter inherits in order to meet Target's func1.
 */
package com.belrivan.iot.znc.test.adapterAattern;

public class Adaptee {

    public void func1(){

    }

}
