package com.seltaza.moia.control.agent.deal.dbsjob;

import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.List;

/**
 * Database store procedure transaction job model class
 *
 */
public class DbsTransJob extends AbstractTransJob{
	
	/**
	 * DbsJobStopper compares this against "ORACLE" exactly, so only that spelling supports
	 * stopping.
	 */
	private String dbType;  //DB type
	private String dbsServer; //DBS server name
	private String dbsPort;
	/**
	 * Holds the connection string that DbsJobStopper splits into address, port and SID, not a
	 * plain name.
	 */
	private String dbsName; //DBS connection string
	private String dbsUser; //DBS user name
 	/**
 	 * Stored encrypted; DbsJobStopper decrypts it with moiaDecrypt before connecting.
 	 */
 	private String dbsPwd;  //DBS password
 	
 	/**
 	 * Left null by both constructors until setJobParam is called.
 	 */
 	private List<JobParam> jobParam;  //parameter list

	public DbsTransJob(){
	}
	/**
	 * dbsServer and dbsPort are kept but the stopper reads address and port from dbsName instead.
	 */
	public DbsTransJob(String dbType, String dbsServer, String dbsPort,
			String dbsName, String dbsUser, String dbsPwd) {
		super();
		this.dbType = dbType;
		this.dbsServer = dbsServer;
		this.dbsPort = dbsPort;
		this.dbsName = dbsName;
		this.dbsUser = dbsUser;
		this.dbsPwd = dbsPwd;
	}
	/**
	 * @return the dbType
	 */
	public String getDbType() {
		return dbType;
	}
	/**
	 * @param dbType the dbType to set
	 */
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}
	/**
     * @return the jobParam
     */
    public List<JobParam> getJobParam() {
        return jobParam;
    }
    /**
     * @param jobParam the jobParam to set
     */
    public void setJobParam(List<JobParam> jobParam) {
        this.jobParam = jobParam;
    }
	/**
	 * @return the dbsServer
	 */
	public String getDbsServer() {
		return dbsServer;
	}
	/**
	 * @param dbsServer the dbsServer to set
	 */
	public void setDbsServer(String dbsServer) {
		this.dbsServer = dbsServer;
	}
	/**
	 * @return the dbsName
	 */
	public String getDbsName() {
		return dbsName;
	}
	/**
	 * @param dbsName the dbsName to set
	 */
	public void setDbsName(String dbsName) {
		this.dbsName = dbsName;
	}
	/**
	 * @return the dbsUser
	 */
	public String getDbsUser() {
		return dbsUser;
	}
	/**
	 * @param dbsUser the dbsUser to set
	 */
	public void setDbsUser(String dbsUser) {
		this.dbsUser = dbsUser;
	}
	/**
	 * @return the dbsPwd
	 */
	public String getDbsPwd() {
		return dbsPwd;
	}
	/**
	 * @param dbsPwd the dbsPwd to set
	 */
	public void setDbsPwd(String dbsPwd) {
		this.dbsPwd = dbsPwd;
	}
	/**
	 * @return the dbsPort
	 */
	public String getDbsPort() {
		return dbsPort;
	}
	/**
	 * @param dbsPort the dbsPort to set
	 */
	public void setDbsPort(String dbsPort) {
		this.dbsPort = dbsPort;
	}
	
	

}
