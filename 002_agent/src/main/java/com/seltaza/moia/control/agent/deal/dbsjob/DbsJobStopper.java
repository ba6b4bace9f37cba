/*
 * Stops a running stored-procedure job by killing its database session. stop() accepts only jobs
 * whose db type is "ORACLE", splits the job's connection string into address, port and sid, and
 * decrypts the password. It then connects and requires the system property oracle.proc.dba to be
 * "1". Next it finds the session whose CLIENT_INFO matches the job in GV$SESSION joined to
 * GV$PROCESS, and runs ALTER SYSTEM KILL SESSION on it. Every outcome comes back as a MoiaUtil
 * return message, with "1" only after the kill statement has run.
 */
package com.seltaza.moia.control.agent.deal.dbsjob;

import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobStopper;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * dbs job stop class
 *
 */
public class DbsJobStopper extends AbstractJobStopper{

	private static Logger logger = Logger.getLogger(DbsJobStopper.class);
	/**
	 * Job being stopped; stop() reads its db type, connection string, credentials, job name and
	 * instance number.
	 */
	private DbsTransJob dbsTransJob;

	public DbsJobStopper(DbsTransJob dbsTransJob){
		setDbsTransJob(dbsTransJob);
	}
	
	@Override
	public String stop() {
		//check db type
		if(!dbsTransJob.getDbType().equals("ORACLE")){
			String desc = dbsTransJob.getDbType()+" SP break not supported";
			logger.error(desc);
			String returnMsg = MoiaUtil.getReturnMsg("0", desc);
			return returnMsg;
		}
		
		//get properties
		String dbConnStr    = dbsTransJob.getDbsName();
		// dbsName is expected to hold address, port and sid in that order, separated by
		// MSG_PARAM_SEPARATOR; with fewer than three fields the index reads below throw before the
		// try is entered.
		String[] dbConnAry  = dbConnStr.split(SysConstants.MSG_PARAM_SEPARATOR);
		String ipAddr       = dbConnAry[0];
		String port         = dbConnAry[1];
		String sid          = dbConnAry[2];
		String dbsPwd       = MoiaUtil.moiaDecrypt(dbsTransJob.getDbsPwd());  
						
		//init conn stmt
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try{
			logger.debug("Get connection");
			conn = MoiaUtil.getConnection(dbsTransJob.getDbType(), ipAddr, port, sid, dbsTransJob.getDbsUser(), dbsPwd);
			logger.debug("Connect success");
			
			//check dba
			String oracleProcDba = System.getProperty("oracle.proc.dba");
			// The DBA check runs only after the connection is open, so this early return still
			// goes through the finally that closes the connection.
			if(!"1".equals(oracleProcDba)){
				String desc = "Dbs executed without dba,cannot be stopped";
				logger.error(desc);
				String returnMsg = MoiaUtil.getReturnMsg("0", desc);
				return returnMsg;
			}
			
			//query dbs session info
			String sql = "SELECT T1.SID,T1.SERIAL#,P1.SPID,T1.INST_ID FROM GV$SESSION T1,GV$PROCESS P1 "
					   + "WHERE P1.ADDR=T1.PADDR AND T1.INST_ID=P1.INST_ID AND T1.TYPE != 'BACKGROUND' AND T1.CLIENT_INFO=?";
			pstmt=conn.prepareStatement(sql);
			// The lookup key is the job name and instance number joined by a dot, e.g. "LOAD_A"
			// and "3" give "LOAD_A.3"; only sessions whose CLIENT_INFO equals it exactly are
			// found.
			String clientInfo = dbsTransJob.getJobName() + "." + dbsTransJob.getInstNum();
			pstmt.setString(1, clientInfo);
			ResultSet rs = pstmt.executeQuery();
			
			// Only the first matching row is used, so if several sessions share the client info
			// just one is killed.
			if (rs.next()) {
				int sessionId = rs.getInt(1);
				int serialNo  = rs.getInt(2);
				int instId    = rs.getInt(4);
				int spid = rs.getInt(3);
				Statement stmt = conn.createStatement();
				// The "@instId" part directs the kill to the instance the session lives on, e.g.
				// sid 123, serial 4567 on instance 2 gives '123,4567,@2'.
				sql ="ALTER SYSTEM KILL SESSION '"+sessionId+","+serialNo+",@"+instId+"' IMMEDIATE";
				logger.info("Kill session sql:"+sql);
				// The OS process id is only logged, not acted on.
				logger.info("OS pid is:"+spid);
				stmt.execute(sql);
				String returnMsg = MoiaUtil.getReturnMsg("1", "Job has been stopped.");
				return returnMsg;
			} else {
				String returnMsg = MoiaUtil.getReturnMsg("0", "Session not found.");
				return returnMsg;
			}
		} catch(SQLException e){
			logger.error("Job stop failed!");
			logger.error(e.getMessage());
			String desc = "Job stop failed:"+e.getMessage();
			String returnMsg = MoiaUtil.getReturnMsg("0", desc);
			return returnMsg;
		} finally {
			// Runs on every return path, including the DBA and session-not-found returns.
			MoiaUtil.closeConn(pstmt, conn);
		}
	}
	
	/**
	 * @return the dbsTransJob
	 */
	public DbsTransJob getDbsTransJob() {
		return dbsTransJob;
	}

	/**
	 * @param dbsTransJob the dbsTransJob to set
	 */
	public void setDbsTransJob(DbsTransJob dbsTransJob) {
		this.dbsTransJob = dbsTransJob;
	}

	
}
