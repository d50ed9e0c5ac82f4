/*
 * LazyHolder initializes only when getInstance first reads it, and JVM class initialization runs
 * once, so only one instance is ever made.
 */
package com.belrivan.iot.znc.test.singleton;

/** 静态内部类
 * JVM 加载一次确保一致性
 */

public class SingletonInner {

    private SingletonInner() {
    }

    private static class LazyHolder{
        private final static SingletonInner INSTANCE = new SingletonInner();
    }

    public static SingletonInner getInstance(){
        return LazyHolder.INSTANCE;
    }
}
