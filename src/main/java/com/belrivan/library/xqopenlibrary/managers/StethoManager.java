package com.belrivan.library.xqopenlibrary.managers;

import android.app.Application;

import com.facebook.stetho.Stetho;

/**
 * 功能: 调试工具，需在AppContext中进行初始化.
 * 同时需在AndroidManifest.xml中给app设置android:name属性
 * 才会开启网页端调试的功能。
 * <p>
 * 实现的原理是模拟浏览器同Android通讯，从而达到在
 * 在Chrome运行时实时展现项目布局的过程，需要现在手机端开启
 * debug模式，在浏览器输入chrome://inspect/#devices
 * 查看
 */

public class StethoManager {
    /**
     * Call once with the Application, for example in Application.onCreate, to enable Chrome
     * inspection.
     */
    public static void init(Application context) {
        Stetho.initializeWithDefaults(context);
    }
}
