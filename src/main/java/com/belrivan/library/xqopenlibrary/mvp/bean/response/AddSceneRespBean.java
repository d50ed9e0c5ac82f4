/*
 * Holds the typed payload of a response whose Data wraps a list of conditions, each pairing a code
 * string with a ParamBean. Data is the type argument given to BaseXQResponseBean, so the payload
 * is read as Data, then conditionList, then each ConditionListBean, then its param. ParamBean
 * carries range strings (start, end, step, unit) alongside choice lists (operators, valueList).
 * The classes share no state beyond the objects they reference.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.util.List;

public class AddSceneRespBean extends BaseXQResponseBean<AddSceneRespBean.Data> {

    /**
     * One entry of ParamBean.valueList: a code and a boolean select flag, which is false until
     * set.
     */
    public static class ValueListBean {
        private boolean select;
        private String valueCode;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getValueCode() {
            return valueCode;
        }

        public void setValueCode(String valueCode) {
            this.valueCode = valueCode;
        }
    }

    public static class ParamBean {
        /**
         * start, end and step are kept as strings, so any arithmetic over the range needs the
         * caller to parse them and to handle a null or non-numeric value there.
         */
        private String end;
        /**
         * selectOperator and selectValue are plain strings; nothing here ties them to an entry of
         * operators or valueList.
         */
        private String selectOperator;
        private String selectValue;
        private String start;
        private String step;
        private String unit;
        private List<String> operators;
        private List<ValueListBean> valueList;

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getSelectOperator() {
            return selectOperator;
        }

        public void setSelectOperator(String selectOperator) {
            this.selectOperator = selectOperator;
        }

        public String getSelectValue() {
            return selectValue;
        }

        public void setSelectValue(String selectValue) {
            this.selectValue = selectValue;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<String> getOperators() {
            return operators;
        }

        public void setOperators(List<String> operators) {
            this.operators = operators;
        }

        public List<ValueListBean> getValueList() {
            return valueList;
        }

        public void setValueList(List<ValueListBean> valueList) {
            this.valueList = valueList;
        }
    }

    public static class ConditionListBean {
        private ParamBean param;
        private String tenantConditionCode;

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public String getTenantConditionCode() {
            return tenantConditionCode;
        }

        public void setTenantConditionCode(String tenantConditionCode) {
            this.tenantConditionCode = tenantConditionCode;
        }
    }

    /**
     * Root of the payload; conditionList stays null, not empty, when nothing sets it.
     */
    public static class Data {
        private List<ConditionListBean> conditionList;

        public List<ConditionListBean> getConditionList() {
            return conditionList;
        }

        public void setConditionList(List<ConditionListBean> conditionList) {
            this.conditionList = conditionList;
        }
    }
}
