/*
 * One task in a scene: the device it targets and the function to run, with its parameter values.
 * The nested classes match the nested JSON objects.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean;

import java.util.List;

/**
 * 场景中的一个任务
 * {"taskTarget":"设备id","function":{"functionCode":"on-off","paramList":[{"selectValue":"on"}]}}
 */

public class SceneTaskBean {

    /**
     * Device id the task acts on.
     */
    private String taskTarget;
    private FunctionBean function;

    public String getTaskTarget() {
        return taskTarget;
    }

    public void setTaskTarget(String taskTarget) {
        this.taskTarget = taskTarget;
    }

    public FunctionBean getFunction() {
        return function;
    }

    public void setFunction(FunctionBean function) {
        this.function = function;
    }

    /**
     * Static, so Gson can create it without an enclosing SceneTaskBean.
     */
    public static class FunctionBean {
        private String functionCode;
        private List<ParamListBean> paramList;

        public String getFunctionCode() {
            return functionCode;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }

        public List<ParamListBean> getParamList() {
            return paramList;
        }

        public void setParamList(List<ParamListBean> paramList) {
            this.paramList = paramList;
        }
    }

    /**
     * Holds a single chosen value for one parameter of the function.
     */
    public static class ParamListBean {
        private String selectValue;

        public String getSelectValue() {
            return selectValue;
        }

        public void setSelectValue(String selectValue) {
            this.selectValue = selectValue;
        }
    }
}
