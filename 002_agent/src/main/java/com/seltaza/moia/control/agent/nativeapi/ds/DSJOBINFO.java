/*
 * Receives the result of DSGetJobInfo: infoType records the requested DSJ_JOB* code, and info is a
 * union holding the one value that code selects. JNA sizes the union to its largest member and
 * places it after infoType.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.ArrayList;
import java.util.List;

/**
 * Job相关信息
 */
public class DSJOBINFO extends Structure {
    public int infoType;
    public DSJOBINFODETAIL info;


    /**
     * Read only the member that matches infoType, such as jobStatus after DSJ_JOBSTATUS (1) or
     * jobName, a Pointer to native text, after DSJ_JOBNAME (2). The other members overlay the same
     * bytes.
     */
    public static class DSJOBINFODETAIL extends Union {
        public int jobStatus;
        public Pointer jobController;
        public long jobStartTime;
        public int jobWaveNumber;
        public Pointer userStatus;
        public Pointer stageList ;
        public Pointer paramList ;
        public Pointer jobName;
        public int jobControl;
        public int jobPid;
        public long jobLastTime;
        public Pointer jobInvocations ;
        public int jobInterimStatus;
        public Pointer jobInvocationId;
        public Pointer jobDesc ;
        public Pointer stageList2;
        public Pointer jobElapsed ;
        public int jobDMIService;
        public int jobMultiInvokable;
        public Pointer jobFullDesc ;
        public static class ByValue extends DSJOBINFODETAIL implements Structure.ByValue{}
    }

    public static class ByReference extends DSJOBINFO implements Structure.ByReference{}
    @SuppressWarnings("rawtypes")
    @Override
    protected List getFieldOrder() {
        List<String> fields = new ArrayList<String>();
        fields.add("infoType");
        fields.add("info");
        return fields;
    }
}
