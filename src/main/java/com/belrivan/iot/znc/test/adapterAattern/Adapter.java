/*
 * Meets Target by inheriting func1 from Adaptee and adding an empty func2.
 */
package com.belrivan.iot.znc.test.adapterAattern;

public class Adapter extends Adaptee implements Target {

    @Override
    public void func2(){

    }

}
