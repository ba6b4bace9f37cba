/*
 * Receives a short log record, first from DSFindFirstLogEntry and then from each
 * DSFindNextLogEntry call. Its eventId can be passed to DSGetLogEntry to fetch the full
 * DSLOGDETAIL.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * Job日志简单信息 - Native Job
 */
public class DSLOGEVENT extends Structure {
    public int eventId;
    public long timestamp;
    public int type;
    /**
     * Points to native text, which is read with getString.
     */
    public Pointer message ;

    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("eventId");
        fields.add("timestamp");
        fields.add("type");
        fields.add("message");
        return fields;
    }

    public static class ByReference extends DSLOGEVENT implements Structure.ByReference{}
}
