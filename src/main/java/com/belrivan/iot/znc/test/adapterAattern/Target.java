package com.belrivan.iot.znc.test.adapterAattern;

// 适配器模式 包含这个接口类型 Target 希望转向的 Adaptee 被转向的

public interface Target {

    /**
     * Adapter meets this through the public func1 it inherits from Adaptee.
     */
    void func1();

    void func2();

}
