/*
 * Holds a package-level string noting that this package collects test code.
 */
package com.belrivan.iot.znc.test;

public class AboutPackage {

    String details = "这个包放一些测试的东西";
}
