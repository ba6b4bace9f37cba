/*
 * Has the same layout as DSPARAM but is used for values the native side fills in, embedded in
 * DSPARAMINFO. Unlike DSPARAM, pString is a raw Pointer. A string default is therefore read with
 * getString once paramType shows DSJ_PARAMTYPE_STRING (0); the other members keep the same types.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数实际信息
 */
public class DSPARAM_P extends Structure {
    public int paramType;
    public DSPARAMVALUE paramValue;

    public static class DSPARAMVALUE extends Union {
        public Pointer pString ;
        public String pEncrypt ;
        public int  pInt;
        public float pFloat;
        public String pPath;
        public String pListValue ;
        public String pDate ;
        public String pTime ;
        public static class ByValue extends DSPARAMVALUE implements Structure.ByValue{}
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("paramType");
        fields.add("paramValue");
        return fields;
    }

    public static class ByReference extends DSPARAM_P implements Structure.ByReference{}
}
