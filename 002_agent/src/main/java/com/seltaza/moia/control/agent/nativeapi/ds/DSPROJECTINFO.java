/*
 * Receives the result of DSGetProjectInfo: infoType holds the requested project code and info
 * holds a union with one Pointer per code.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.ArrayList;
import java.util.List;

/**
 * Project相关信息
 */
public class DSPROJECTINFO extends Structure {
    public int infoType;
    public DSPROJECTINFODETAIL info;


    /**
     * Every member is a Pointer to native data, so the one matching infoType is read the same way,
     * such as projectName after DSJ_PROJECTNAME (2). Even tcpPort is a Pointer, not a number.
     */
    public static class DSPROJECTINFODETAIL extends Union {
        public Pointer jobList;
        public Pointer projectName;
        public Pointer hostName;
        public Pointer installTag;
        public Pointer tcpPort;
        public static class ByValue extends DSPROJECTINFODETAIL implements Structure.ByValue{}
    }

    public static class ByReference extends DSPROJECTINFO implements Structure.ByReference{}
    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("infoType");
        fields.add("info");
        return fields;
    }
}
