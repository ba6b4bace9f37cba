/*
 * Carries a value to DSSetParam: paramType holds a DSJ_PARAMTYPE_* code and paramValue holds the
 * matching union member, so type 2 goes with pInt. Because paramValue is a JNA Union, only the
 * member chosen with setType is written to native memory, and String members are passed as native
 * char pointers.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.ArrayList;
import java.util.List;

/**
 * Job运行参数
 */
public class DSPARAM extends Structure {
    public int paramType;
    public DSPARAMVALUE paramValue;

    public static class DSPARAMVALUE extends Union {
        public String pString ;
        public String pEncrypt ;
        public int  pInt;
        public float pFloat;
        public String pPath;
        public String pListValue ;
        public String pDate ;
        public String pTime ;
        public static class ByValue extends DSPARAMVALUE implements Structure.ByValue{}
    }

    public static class ByReference extends DSPARAM implements Structure.ByReference{}

    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("paramType");
        fields.add("paramValue");
        return fields;
    }
}
