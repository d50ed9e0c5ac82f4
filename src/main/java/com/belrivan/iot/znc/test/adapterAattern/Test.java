/*
 * Builds an Adapter and calls func1 and func2 through it; both methods are empty.
 */
package com.belrivan.iot.znc.test.adapterAattern;

public class Test {

    // 使用 Target 类型的接口
    public void main(){
        Adapter adapter = new Adapter();
        // 可以直接进行调用
        adapter.func1();
        adapter.func2();
    }

}
