/*
 * Holds the three strings that describe one scene task being built: the target device, the
 * function code and the chosen value. They live in a lazily created singleton. clear drops the
 * instance, so the next getHelper returns a fresh one with all fields null. References obtained
 * before clear still hold the old values.
 */
package com.belrivan.iot.znc.helpers;

/**
 * 自定义任务辅助存储类（只用于本次存储要任务生成的信息）
 */

public class SceneTaskHelper {
    /**要操作任务的目标设备*/
    private String taskTarget;
    /**要操作任务的目标设备执行的任务要码*/
    private String functionCode;
    /**要操作任务的目标设备执行的任务功能值*/
    private String selectValue;
    private static SceneTaskHelper helper;

    private SceneTaskHelper() {
    }

    public static void clear(){
        helper = null;
    }

    /**
     * Creates the instance on the first call and again on the first call after clear.
     */
    public static SceneTaskHelper getHelper() {
        if (helper == null) {
            synchronized (SceneTaskHelper.class) {
                if (helper == null) {
                    helper = new SceneTaskHelper();
                }
            }
        }
        return helper;
    }

    public String getTaskTarget() {
        return taskTarget;
    }

    public void setTaskTarget(String taskTarget) {
        this.taskTarget = taskTarget;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }
}
