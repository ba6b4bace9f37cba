/*
 * Receives one full log record from DSGetLogEntry for a given event id, with fields in the order
 * getFieldOrder lists.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * Job日志详细信息 - Native Job
 */
public class DSLOGDETAIL extends Structure {
    public int eventId;
    public long timestamp;
    public int type;
    /**
     * username and fullMessage point into native memory, so their text is read with
     * Pointer.getString rather than held as Java strings.
     */
    public Pointer username;
    public Pointer fullMessage;

    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("eventId");
        fields.add("timestamp");
        fields.add("type");
        fields.add("username");
        fields.add("fullMessage");
        return fields;
    }

    public static class ByReference extends DSLOGDETAIL implements Structure.ByReference{}
}
