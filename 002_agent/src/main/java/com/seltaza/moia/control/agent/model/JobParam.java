/*
 * Holds one job parameter as four strings: name, value, type and prefix, each null until set. For
 * example, a parameter text of "a", 1 and "b" with an empty value parses into two parameters, a=1
 * and b with an empty value.
 */
package com.seltaza.moia.control.agent.model;

/**
 * 作业参数
 * 
 */
public class JobParam {
    /** 参数名 */
    private String paramName;
    /** 参数值 */
    private String paramVal;
    /** 参数类型 */
    private String paramType;
    /** 参数前缀 */
    private String paramProfix;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamVal() {
        return paramVal;
    }

    public void setParamVal(String paramVal) {
        this.paramVal = paramVal;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamProfix() {
        return paramProfix;
    }

    public void setParamProfix(String paramProfix) {
        this.paramProfix = paramProfix;
    }
}
