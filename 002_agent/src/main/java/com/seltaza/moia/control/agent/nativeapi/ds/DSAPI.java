/*
 * Binds Java calls to the native DataStage API library through JNA, which resolves each method by
 * its name to the native function of the same name. Project and job handles returned by the open
 * calls are passed into every later call.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * DataStage-Native API 调用方法
 */
public interface DSAPI extends Library {
    /**
     * Loads the "vmdsapi" library once, when the interface is first used; if it cannot be found,
     * no method here is usable.
     */
    DSAPI INSTANCE = Native.loadLibrary("vmdsapi", DSAPI.class);

    DSPROJECT DSOpenProjectEx(int nApiVersion, String pcServerProjectName);
    DSPROJECT DSOpenProject(String pcAttachName);
    DSJOB DSOpenJob(DSPROJECT hProject,String pcJobName);
    /**
     * Passing a Pointer hands the name bytes over as given, skipping JNA's String conversion.
     */
    DSJOB DSOpenJob(DSPROJECT hProject,Pointer pcJobName);
    int DSCloseProject (DSPROJECT hProject);
    int DSCloseJob (DSJOB hJob);
    int DSLockJob (DSJOB hJob);
    int DSUnlockJob (DSJOB hJob);
    int DSGetLastError();

    /**
     * JNA passes the ByReference structure as a pointer, then copies the natively filled fields
     * back into it.
     */
    int DSGetJobInfo (DSJOB hJob, int nInfoType, DSJOBINFO.ByReference pJobInfo);
    int DSRunJob(DSJOB hJob, int nRunMode);
    int DSStopJob(DSJOB hJob);
    int DSWaitForJob(DSJOB hJob);


    int DSGetParamInfo (DSJOB hJob, String pcParamName, DSPARAMINFO.ByReference pParamInfo);
    int DSSetParam(DSJOB hJob, String pcParamName, DSPARAM.ByReference pParamValue);
    int DSSetGenerateOpMetaData(DSJOB hJob, int bVal);
    int DSSetDisableProjectHandler(DSJOB hJob, int bDisable);
    int DSSetDisableJobHandler(DSJOB hJob, int bDisable);
    int DSSetJobLimit(DSJOB hJob, int nLimitType, int nLimit);


    /**
     * JNA maps each Java long timestamp to a 64-bit native integer.
     */
    int DSFindFirstLogEntry (DSJOB hJob,int nEventType,
                             long tStartTimeStamp, long tEndTimeStamp, int nMaxEvents, DSLOGEVENT.ByReference pEvent);
    int DSFindNextLogEntry (DSJOB hJob, DSLOGEVENT.ByReference pEvent);
    int DSGetLogEntry (DSJOB hJob, int nEventId, DSLOGDETAIL.ByReference pEventDetail);

    /**
     * Returns a raw native address, not a mapped type, so the caller must read that memory itself.
     */
    Pointer DSGetProjectList();

    int DSGetProjectInfo(DSPROJECT hProject, int nInfoType,  DSPROJECTINFO.ByReference pProjectInfo);

}
