/*
 * Runs a database stored-procedure job. execute splits the connection string, decrypts the
 * password, opens a connection, and builds a JDBC call string with one placeholder per job
 * parameter. It then binds the inputs, registers the outputs, executes the call and reads the
 * outputs back. Input and output values are appended to the job log, and an output with prefix R
 * sets the job return code. An exception inside the try marks the result unfinished with the
 * DEAL_ERROR code. The log writer, statement and connection are closed in the finally block.
 */
package com.seltaza.moia.control.agent.deal.dbsjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.model.JobParam;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DbsJobExecutor extends AbstractJobExecutor {

    private DbsTransJob dbsTransJob;

    private String threadName;

    private JobLogger logger;

    public DbsJobExecutor(DbsTransJob dbsTransJob, String threadName, JobLogger logger) {
        this.dbsTransJob = dbsTransJob;
        this.threadName = threadName;
        this.logger = logger;
    }

    public JobExecResult execute() {
        logger.info("Execute job start");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Prepare job exec result
        JobExecResult jobExecResult = new JobExecResult();
        jobExecResult.setJobFinish(true);
        // The default return code of 0 changes only when an R parameter is read or an exception is
        // caught.
        jobExecResult.setJobReturnCode(0);
        
        // Get connection
        String dbConnStr = this.dbsTransJob.getDbsName();
        logger.info("Dbs ip:port:sid is:" + dbConnStr);

        // Field 0 is the host, field 1 the port and field 2 the sid. For HANA only two fields are
        // read and sid stays empty. These lines run before the try, so a string with too few
        // fields throws out of execute instead of producing a result.
        String[] dbConnAry = dbConnStr.split(SysConstants.MSG_PARAM_SEPARATOR);
        String ipAddr = dbConnAry[0];
        String port = dbConnAry[1];
        String sid = "";
        if (!"HANA".equals(this.dbsTransJob.getDbType())) {
            sid = dbConnAry[2];
        }
        // The password is also decrypted outside the try, so its exceptions are not turned into a
        // result either.
        String dbsPwd = MoiaUtil.moiaDecrypt(this.dbsTransJob.getDbsPwd());

        Connection conn = null;
        CallableStatement statement = null;
        // write output to log file
        String jobLogPath = logger.getOutputPath();
        BufferedWriter bw = null;
        try {
            // Opened in append mode with UTF-8, so parameter lines follow anything already in the
            // job log. It is opened before the connection, which keeps bw non-null in the SQL,
            // parse and number catch blocks.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobLogPath, true), "UTF-8"));
            // get database connection
            logger.debug("Get connection");
            conn = MoiaUtil.getConnection(this.dbsTransJob.getDbType(), ipAddr, port, sid, this.dbsTransJob.getDbsUser(), dbsPwd);
            logger.debug("Connect success");

            String oracleProcDba = System.getProperty("oracle.proc.dba");
            // Only for ORACLE, and only when the system property oracle.proc.dba is exactly "1",
            // the session client info is set to the thread name before the main call. The
            // statement is closed so the variable can be reused for the main call.
            if (this.dbsTransJob.getDbType().equals("ORACLE") && "1".equals(oracleProcDba)) {
                logger.info("Execute sp by dba");
                String setClientInfoSql = "{call sys.dbms_application_info.set_client_info(?)}";
                logger.info("Execute sql:" + setClientInfoSql);
                statement = conn.prepareCall(setClientInfoSql);
                statement.setString(1, threadName);
                statement.execute();
                statement.close();
            }

            // Prepare statement,set parameter
            // generate call string: {call func_name(?,?,...)}
            String preParamStr = "";
            int paramNum = this.dbsTransJob.getJobParam().size();
            if (paramNum > 0) {
                // Emits one placeholder per parameter: with 3 parameters the counter goes 3→2
                // adding "?,", 2→1 adding "?,", then 1→0 adding "?", giving "?,?,?". With 0
                // parameters the string stays empty and the call is "{call name()}".
                while (paramNum > 0) {
                    if (--paramNum > 0) {
                        preParamStr += "?,";
                    } else {
                        preParamStr += "?";
                    }
                }
            }
            // JDBC parameter positions are 1-based, so list index i maps to position i+1 in both
            // loops below.
            String sql = "{call " + this.dbsTransJob.getFuncName() + "(" + preParamStr + ")}";
            logger.info("Sql:" + sql);
            statement = conn.prepareCall(sql);
            logger.debug("Set job param");
            // set parameter
            for (int i = 0; i < this.dbsTransJob.getJobParam().size(); i++) {
                // Get a job param
                JobParam jobParam = this.dbsTransJob.getJobParam().get(i);
                logger.info("Param index=" + (i + 1) + " profix=" + jobParam.getParamProfix() + " value=" + jobParam.getParamVal() + " type="
                        + jobParam.getParamType());
                // Only prefix "I" is bound as an input; every other prefix is registered as an
                // output parameter.
                if (jobParam.getParamProfix().equals("I")) {
                    bw.write("Input  param[" + (i + 1) + "]=" + jobParam.getParamVal());
                    bw.newLine();
                    bw.flush();
                    // input parameter
                    if (jobParam.getParamType().equals("INTEGER")) {
                        // A non-numeric value throws NumberFormatException, which the catch below
                        // turns into DEAL_ERROR.
                        statement.setInt((i + 1), Integer.parseInt(jobParam.getParamVal()));
                    } else if (jobParam.getParamType().equals("DATE")) {
                        // After "/" and "-" are stripped, a 4-character value is parsed as a year
                        // and a 6-character value as the first day of a month. Any other length
                        // uses the pattern sdf currently holds, which starts as yyyyMMdd.
                        String dateStr = jobParam.getParamVal().replaceAll("/", "").replace("-", "");
                        if (dateStr.length() == 4) {
                            sdf = new SimpleDateFormat("yyyy");
                        } else if (dateStr.length() == 6) {
                            sdf = new SimpleDateFormat("yyyyMM");
                        }
                        statement.setDate((i + 1), new Date(sdf.parse(dateStr).getTime()));
                    } else {
                        statement.setString((i + 1), jobParam.getParamVal());
                    }
                } else {
                    // output parameter
                    if (jobParam.getParamType().equals("INTEGER")) {
                        statement.registerOutParameter(i + 1, Types.INTEGER);
                    } else if (jobParam.getParamType().equals("DATE")) {
                        statement.registerOutParameter(i + 1, Types.DATE);
                    } else {
                        statement.registerOutParameter(i + 1, Types.VARCHAR);
                    }
                }
            }
            // execute the statement
            logger.debug("Execute sql");
            statement.execute();
            logger.info("Statement execute success");
            logger.debug("Get output param");
            // set job execute result data
            for (int i = 0; i < this.dbsTransJob.getJobParam().size(); i++) {
                // Get a job param
                JobParam jobParam = this.dbsTransJob.getJobParam().get(i);
                // get output parameter from statement
                if (jobParam.getParamProfix().equals("O") || jobParam.getParamProfix().equals("R")) {
                    String outParamValue = "";
                    // Only O and R outputs are read back, each with the getter that matches the
                    // type registered for it.
                    if (jobParam.getParamType().equals("INTEGER")) {
                        outParamValue = String.valueOf(statement.getInt(i + 1));
                    } else if (jobParam.getParamType().equals("DATE")) {
                        sdf = new SimpleDateFormat("yyyyMMdd");
                        // sdf is reset here, so DATE outputs are always written as yyyyMMdd
                        // whatever pattern the inputs used.
                        outParamValue = sdf.format(statement.getDate(i + 1));
                    } else {
                        outParamValue = statement.getString(i + 1);
                    }
                    bw.write("Output param[" + (i + 1) + "]=" + outParamValue);
                    bw.newLine();
                    bw.flush();
                    // if flag is R,set job return code
                    if (jobParam.getParamProfix().equals("R")) {
                        logger.info("Return param value is:" + outParamValue);
                        // The R value must parse as an integer; "3", for example, sets return code
                        // 3. When several R parameters exist, the last one read sets the code.
                        jobExecResult.setJobReturnCode(Integer.parseInt(outParamValue));
                    }
                }
            }
            jobExecResult.setJobReturnMessage("Job finished");
        } catch (SQLException e) {
            logger.error("Job execute failed!");
            logger.error(e.getMessage());
            try {
                bw.write("Execute sql exception");
                bw.newLine();
                bw.write(e.getMessage());
                bw.flush();
            } catch (IOException e1) {
                logger.error("Write job log failed");
                logger.error(e1.getMessage());
            }
            jobExecResult.setJobFinish(false);
            // The error code is looked up in JOB_STAT_TYPE under "DEAL_ERROR" and parsed to an
            // int.
            jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
            jobExecResult.setJobReturnMessage("Job execute failed!" + e.getMessage());
        } catch (ParseException e) {
            logger.error("Date format error!");
            logger.error(e.getMessage());
            try {
                bw.write("Date format exception");
                bw.newLine();
                bw.write(e.getMessage());
                bw.flush();
            } catch (IOException e1) {
                logger.error("Write job log failed");
                logger.error(e1.getMessage());
            }
            jobExecResult.setJobFinish(false);
            jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
            jobExecResult.setJobReturnMessage("Date format failed!" + e.getMessage());
        } catch (NumberFormatException e) {
            logger.error("Number format error!");
            logger.error(e.getMessage());
            try {
                bw.write("Number format exception");
                bw.newLine();
                bw.write(e.getMessage());
                bw.flush();
            } catch (IOException e1) {
                logger.error("Write job log failed");
                logger.error(e1.getMessage());
            }
            jobExecResult.setJobFinish(false);
            jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
            jobExecResult.setJobReturnMessage("Number format failed!" + e.getMessage());
        } catch(Exception ex) {
            logger.error("Job deal exception!");
            logger.error(ex.getMessage());
            jobExecResult.setJobFinish(false);
            jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
            jobExecResult.setJobReturnMessage("Job deal exception!" + ex.getMessage());
        }finally {
            // IO resources release
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the writer is closed; statement is still null if the failure happened
            // before any prepareCall.
            MoiaUtil.closeConn(statement, conn);
        }
        return jobExecResult;
    }

}
