/*
 * Turns a database-job message into a DbsTransJob. The message is split on the job separator and
 * fields are taken by position. Fields 1–6 hold the same job identity as in command jobs. Field 7
 * is a database type code and field 8 the procedure parameters. Fields 9–12 hold the connection
 * string, server, user and encrypted password, 13–15 the log flag and shells, and 16 the success
 * return codes. Each parameter entry holds a prefix, a value and a type code, and the type code is
 * mapped through COLUMN_TYPE to the names DbsJobExecutor checks. Unlike the success codes, the
 * parameter list is always set, empty when there are none.
 */
package com.seltaza.moia.control.agent.deal.dbsjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.ArrayList;
import java.util.List;

public class DbsJobMsgAnalyzer extends AbstractJobMsgAnalyzer {

    public AbstractTransJob analyze(String msgContent) throws MessageAnalyzeException {
        // A limit of -1 keeps trailing empty fields, so indexes up to 16 exist even when the last
        // fields are blank.
        String[] msgContentAry = msgContent.split(SysConstants.MSG_JOB_EXEC_SPLIT_SEPARATOR, -1);
        DbsTransJob dbsTransJob = new DbsTransJob();
        dbsTransJob.setJobName(msgContentAry[1]);
        dbsTransJob.setInstNum(msgContentAry[2]);
        dbsTransJob.setTaskNodeName(msgContentAry[3]);
        String jobType = JobConstants.JOB_TYPE_MAPPING.get(msgContentAry[4]);
        dbsTransJob.setFuncType(jobType);
        dbsTransJob.setDealDate(msgContentAry[5]);
        dbsTransJob.setFuncName(msgContentAry[6]);
        // The code is mapped through DBS_TYPE. DbsJobExecutor compares the mapped value against
        // names such as ORACLE and HANA.
        dbsTransJob.setDbType(JobConstants.DBS_TYPE.get(msgContentAry[7]));
        // parse job params
        List<JobParam> jobParamList = new ArrayList<JobParam>();
        // An empty, blank or "NULL" field gives an empty list, so the executor builds a call with
        // no placeholders.
        if (msgContentAry[8] == null || msgContentAry[8].trim().equals("") || msgContentAry[8].toUpperCase().equals("NULL")) {
            dbsTransJob.setJobParam(jobParamList);
        } else {
            // List order becomes the 1-based JDBC parameter position in DbsJobExecutor, so entries
            // must arrive in procedure argument order.
            String[] jobParamAry = msgContentAry[8].split(SysConstants.MSG_PARAM_SEPARATOR);
            for (int i = 0; i < jobParamAry.length; i++) {
                String jobParamStr = jobParamAry[i];
                if (jobParamStr == null || jobParamStr.trim().equals("")) {
                    continue;
                }
                JobParam jobParam = new JobParam();
                // The entry is split on MSG_PARAM_EQUAL into exactly three parts used here:
                // prefix, value and type code. An entry with fewer parts throws
                // ArrayIndexOutOfBoundsException.
                jobParam.setParamProfix(jobParamStr.split(SysConstants.MSG_PARAM_EQUAL)[0]);
                jobParam.setParamVal(jobParamStr.split(SysConstants.MSG_PARAM_EQUAL)[1]);
                jobParam.setParamType(JobConstants.COLUMN_TYPE.get(jobParamStr.split(SysConstants.MSG_PARAM_EQUAL)[2]));
                jobParamList.add(jobParam);
            }
            dbsTransJob.setJobParam(jobParamList);
        }
        // Holds host, port and, except for HANA, a SID, joined by the parameter separator.
        // DbsJobExecutor splits it back apart.
        dbsTransJob.setDbsName(msgContentAry[9]);
        dbsTransJob.setDbsServer(msgContentAry[10]);
        dbsTransJob.setDbsUser(msgContentAry[11]);
        // Stored encrypted; DbsJobExecutor decrypts it just before connecting.
        dbsTransJob.setDbsPwd(msgContentAry[12]);
        dbsTransJob.setLogFlag(msgContentAry[13]);
        dbsTransJob.setPreShell(msgContentAry[14]);
        dbsTransJob.setAfterShell(msgContentAry[15]);

        // An empty, blank or "NULL" field returns the job with the success return code list left
        // unset.
        if (msgContentAry[16] == null || msgContentAry[16].trim().equals("") || msgContentAry[16].toUpperCase().equals("NULL")) {
            return dbsTransJob;
        }
        String[] jobRetCodeAry = msgContentAry[16].split(SysConstants.MSG_PARAM_SEPARATOR);
        List<String> jobRetCodeList = new ArrayList<String>();
        for (int i = 0; i < jobRetCodeAry.length; i++) {
            String jobRetCode = jobRetCodeAry[i];
            // Empty and blank entries are skipped, so consecutive separators produce no codes.
            if (jobRetCode == null || jobRetCode.trim().equals("")) {
                continue;
            }
            jobRetCodeList.add(jobRetCode);
        }
        dbsTransJob.setSuccRetCode(jobRetCodeList);
        return dbsTransJob;
    }

}
