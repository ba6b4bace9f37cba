/*
 * Mirrors the native job handle returned by DSOpenJob so that JNA can lay it out. getFieldOrder
 * must list every public field in native order.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * Job标识符
 */
public class DSJOB extends Structure {
    /**
     * This is a plain Structure field, not ByReference, so JNA embeds the project's fields inline
     * rather than a pointer.
     */
    public DSPROJECT hProject;
    public Pointer serverJobHandle;
    public Pointer logData;
    public int logDataLen;
    public int logDataPsn;
    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("hProject");
        fields.add("serverJobHandle");
        fields.add("logData");
        fields.add("logDataLen");
        fields.add("logDataPsn");
        return fields;
    }
}
