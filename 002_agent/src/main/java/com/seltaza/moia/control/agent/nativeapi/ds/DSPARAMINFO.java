/*
 * Receives a parameter's description from DSGetParamInfo. The two DSPARAM_P fields are embedded by
 * value, not as pointers. JNA converts the String fields from native char pointers when it reads
 * the structure after the call.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * Job参数信息
 */
public class DSPARAMINFO extends Structure {
    public DSPARAM_P defaultValue;
    public String helpText;
    public String paramPrompt;
    public int paramType;
    public DSPARAM_P desDefaultValue;
    public String listValues;
    public String desListValues;
    public int promptAtRun;

    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("defaultValue");
        fields.add("helpText");
        fields.add("paramPrompt");
        fields.add("paramType");
        fields.add("desDefaultValue");
        fields.add("listValues");
        fields.add("desListValues");
        fields.add("promptAtRun");
        return fields;
    }

    public static class ByReference extends DSPARAMINFO implements Structure.ByReference{}
}
