/*
 * Mirrors the project handle that DSOpenProject and DSOpenProjectEx return by pointer. The handle
 * is passed back unchanged to DSOpenJob, DSGetProjectInfo and DSCloseProject, and DSJOB embeds it
 * inline.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * Project附加信息
 */
public class DSPROJECT extends Structure {
    public int dsapiVersionNo;
    public int sessionId;
    public byte valueMark;
    public byte fieldMark;

    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("dsapiVersionNo");
        fields.add("sessionId");
        fields.add("valueMark");
        fields.add("fieldMark");
        return fields;
    }
}
