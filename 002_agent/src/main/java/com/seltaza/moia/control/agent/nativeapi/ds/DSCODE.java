/*
 * Gathers the integer codes passed to and returned by DSAPI, grouped by the call that uses them.
 * Several groups reuse the same numbers, so a value has meaning only together with its call. For
 * example, 1 is DSJ_JOBSTATUS for DSGetJobInfo, DSJ_JOBLIST for DSGetProjectInfo, DSJS_RUNOK as a
 * job status and DSJ_LIMITWARN for DSSetJobLimit.
 */
package com.seltaza.moia.control.agent.nativeapi.ds;

/**
 * DS代码清单
 */
public interface DSCODE {
    /**
     * Passed as nApiVersion to DSOpenProjectEx.
     */
    public static final int DSAPI_VERSION = 1;
    /**
     * The return value of a DSAPI call that succeeded; any other value signals an error.
     */
    public static final int DSJE_NOERROR = (0);

    /**
     * Info types for DSGetJobInfo; each one selects a single member of DSJOBINFO.DSJOBINFODETAIL,
     * so DSJ_JOBSTATUS (1) fills jobStatus.
     */
    public static final int DSJ_JOBSTATUS=1;
    public static final int DSJ_JOBNAME=2;
    public static final int DSJ_JOBCONTROLLER=3;
    public static final int DSJ_JOBSTARTTIMESTAMP=4;
    public static final int DSJ_JOBWAVENO=5;
    public static final int DSJ_PARAMLIST=6;
    public static final int DSJ_STAGELIST=7;
    public static final int DSJ_USERSTATUS=8;
    public static final int DSJ_JOBCONTROL=9;
    public static final int DSJ_JOBPID=10;
    public static final int DSJ_JOBLASTTIMESTAMP=11;
    public static final int DSJ_JOBINVOCATIONS=12;
    public static final int DSJ_JOBINTERIMSTATUS=13;
    public static final int DSJ_JOBINVOCATIONID=14;
    public static final int DSJ_JOBDESC=15;
    public static final int DSJ_STAGELIST2=16;
    public static final int DSJ_JOBELAPSED=17;
    public static final int DSJ_JOBEOTCOUNT=18;
    public static final int DSJ_JOBEOTTIMESTAMP=19;
    public static final int DSJ_JOBDMISERVICE=20;
    public static final int DSJ_JOBMULTIINVOKABLE=21;
    public static final int DSJ_JOBFULLDESC=22;

    /**
     * Job status values read from jobStatus. DSJS_RUNNING is 0 and sits below DSJS_RUNOK (1), so a
     * status of 0 means the job is still running, not that it succeeded.
     */
    public static final int DSJS_RUNNING=	(0);
    public static final int DSJS_RUNOK=	(1);
    public static final int DSJS_RUNWARN=	(2);
    public static final int DSJS_RUNFAILED=	(3);
    public static final int DSJS_QUEUED=	(4);
    public static final int DSJS_VALOK=	(11);
    public static final int DSJS_VALWARN=	(12);
    public static final int DSJS_VALFAILED=	(13);
    public static final int DSJS_RESET=	(21);
    public static final int DSJS_CRASHED=	(96);
    public static final int DSJS_STOPPED=	(97);
    public static final int DSJS_NOTRUNNABLE=	(98);
    public static final int DSJS_NOTRUNNING=	(99);


    /**
     * Limit types for the nLimitType argument of DSSetJobLimit.
     */
    public static final int DSJ_LIMITWARN=		(1);
    public static final int DSJ_LIMITROWS=		(2);
    /**
     * Parameter types stored in paramType of DSPARAM, DSPARAM_P and DSPARAMINFO; each picks the
     * union member to use, so DSJ_PARAMTYPE_FLOAT (3) goes with pFloat.
     */
    public static final int DSJ_PARAMTYPE_STRING=	(0)	;	/* String */
    public static final int DSJ_PARAMTYPE_ENCRYPTED=	(1)	;	/* Encrypted */
    public static final int DSJ_PARAMTYPE_INTEGER=		(2)	;	/* Integer */
    public static final int DSJ_PARAMTYPE_FLOAT=		(3);	/* Float */
    public static final int DSJ_PARAMTYPE_PATHNAME=		(4);	/* Pathname */
    public static final int DSJ_PARAMTYPE_LIST=		(5);	/* List */
    public static final int DSJ_PARAMTYPE_DATE=		(6);	/* Date */
    public static final int DSJ_PARAMTYPE_TIME=		(7);	/* Time */
    public static final int DSJ_PARAMTYPE_SET=		(13);	/* Set */


    /**
     * Run modes passed as nRunMode to DSRunJob.
     */
    public static final int DSJ_RUNNORMAL=		(1);
    public static final int DSJ_RUNRESET=		(2);
    public static final int DSJ_RUNVALIDATE=		(3);


    /**
     * Event types for the nEventType argument of DSFindFirstLogEntry and for the type field of log
     * records.
     */
    public static final int DSJ_LOGINFO=		(1);
    public static final int DSJ_LOGWARNING=		(2);
    public static final int DSJ_LOGFATAL=		(3);
    public static final int DSJ_LOGREJECT=		(4);
    public static final int DSJ_LOGSTARTED=		(5);
    public static final int DSJ_LOGRESET=		(6);
    public static final int DSJ_LOGBATCH=		(7);
    public static final int DSJ_LOGOTHER=		(98);
    public static final int DSJ_LOGANY=		(99);




    /**
     * Info types for DSGetProjectInfo, each selecting one member of
     * DSPROJECTINFO.DSPROJECTINFODETAIL.
     */
    public static final int DSJ_JOBLIST=(1);
    public static final int DSJ_PROJECTNAME=(2);
    public static final int DSJ_HOSTNAME=(3);
    public static final int DSJ_INSTALLTAG=(4);
    public static final int DSJ_TCPPORT=(5);

}
