/*
 * Wraps one 64-bit long as a single-field JNA structure. The empty constructor lets JNA create
 * instances, and the other sets the value directly.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

public class TIME_T extends Structure {
    public long value;

    public TIME_T(){}
    public TIME_T(long value){
        this.value = value;
    }
    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("value");
        return fields;
    }
}
