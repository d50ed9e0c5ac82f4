/*
 * Two enum constants each implement ISingleton in their own body, and f2 returns "11" or "22"
 * respectively. The static getters hand back these fixed instances.
 */
package com.belrivan.iot.znc.test.singleton;

import com.belrivan.library.xqopenlibrary.utils.LogUtil;

public enum SingletonEnum implements ISingleton{

    INSTANCE1() {
        @Override
        public void f1() {

        }

        @Override
        public String f2() {
            return "11";
        }
    }, INSTANCE2() {
        @Override
        public void f1() {

        }

        @Override
        public String f2() {
            return "22";
        }
    };

    /**
     * Runs once per constant when the enum class initializes, so it logs twice.
     */
    SingletonEnum() {
        LogUtil.d("157134   SingletonEnum ");
    }

    public static SingletonEnum getInstance1() {
        return SingletonEnum.INSTANCE1;
    }

    public static SingletonEnum getInstance2() {
        return SingletonEnum.INSTANCE2;
    }

}
