/*
 * Response holding the functions a device type supports. Each function has a code and a list of
 * parameters, and each parameter has a type string and a value list. Gson fills Data through the
 * generic parent, and callers walk from Data down through functionList and paramList.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 某类设备的功能列表:
 * data.functionList[{functionCode:"on-off", paramList[{type:"enum", valueList:["on","off"]}]}]
 * type 为 "enum"（可选值）或 "range"（valueList 首尾为取值范围）
 */
public class GetDeviceFunctionRespBean extends BaseXQResponseBean<GetDeviceFunctionRespBean.Data> {

    /**
     * Serializable, so a parameter can be written with Java serialization, for example into a
     * Bundle. Example for a "range" type: valueList ["0","100"] means values 0 to 100.
     */
    public static class ParamListBean implements Serializable {
        private String type;
        private List<String> valueList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getValueList() {
            return valueList;
        }

        public void setValueList(List<String> valueList) {
            this.valueList = valueList;
        }
    }

    /**
     * One function a device can run, and the parameters it takes.
     */
    public static class FunctionListBean {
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
     * The type given to the generic parent, so Gson builds this class for the data field.
     */
    public static class Data {
        private List<FunctionListBean> functionList;

        public List<FunctionListBean> getFunctionList() {
            return functionList;
        }

        public void setFunctionList(List<FunctionListBean> functionList) {
            this.functionList = functionList;
        }
    }
}
