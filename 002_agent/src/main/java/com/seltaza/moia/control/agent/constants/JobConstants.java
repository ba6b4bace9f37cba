/*
 * Lookup tables shared across the agent, each a HashMap filled once in a static initializer when
 * the class loads. The status and command tables map symbolic names to wire codes, so callers
 * fetch a code by name, as MCtrlThread does with get("FAIL_LOSE"). The job type, database, column
 * and log-level tables run the other way, from a numeric string code to a name.
 */
package com.seltaza.moia.control.agent.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 作业处理定义
 *
 */
public class JobConstants {

	/**
	 * 作业返回状态码
	 */
	public static Map<String,String> JOB_STAT_TYPE = new HashMap<String,String>();
	
	/*
	 * 服务端向ClientAgent获取的作业返回结果状态码
	 */
	static {
		// Values are strings, so a caller that needs a number parses them, as MCtrlThread does
		// with Integer.parseInt on the DEAL_ERROR entry.
		JOB_STAT_TYPE.put("SUCC_EXEC", "8001");
		JOB_STAT_TYPE.put("FAIL_EXEC", "5001");
		JOB_STAT_TYPE.put("FAIL_HALT", "5002");
		JOB_STAT_TYPE.put("FAIL_BESC", "5003");
		JOB_STAT_TYPE.put("FAIL_AFSC", "5004");
		JOB_STAT_TYPE.put("FAIL_LOSE", "5005");
		JOB_STAT_TYPE.put("DEAL_ERROR", "9999");
	}
	
	/**
	 * 作业日志目录
	 */
	public static String JOB_LOG_DIR = "joblog";
	
	/**
	 * 作业类型
	 */
	public static Map<String,String> JOB_TYPE_MAPPING = new HashMap<String,String>();
	
	/*
	 * 作业类型与实际执行平台的对应关系
	 */
	static {
		// A lookup with an unmapped code returns null, so only keys "1" to "7" resolve to a
		// platform name.
		JOB_TYPE_MAPPING.put("1", "DSEE");
		JOB_TYPE_MAPPING.put("2", "DSSE");
		JOB_TYPE_MAPPING.put("3", "CMD");
		JOB_TYPE_MAPPING.put("4", "DBS");
		JOB_TYPE_MAPPING.put("5", "WS");
		JOB_TYPE_MAPPING.put("6", "PLUG");
		JOB_TYPE_MAPPING.put("7", "SAP");
	}
	
	/**
	 * clientAgent操作命令
	 */
	public static Map<String,String> JOB_CMD_TYPE = new HashMap<String,String>();
	
	/*
	 * clientAgent操作命令类型对应
	 */
	static {
		JOB_CMD_TYPE.put("CMD_JOB_STAT", "1001");
		JOB_CMD_TYPE.put("CMD_PLUG_STAT", "1004");
		
		JOB_CMD_TYPE.put("CMD_DS_ALL", "2101");
		JOB_CMD_TYPE.put("CMD_DS_PROJ", "2102");
		JOB_CMD_TYPE.put("CMD_DS_JOB", "2103");
		JOB_CMD_TYPE.put("CMD_LOG_LIST", "2016");
		
		JOB_CMD_TYPE.put("CLM_RES_REP", "3001");
		JOB_CMD_TYPE.put("CLM_JOB_STOP", "3002");
		JOB_CMD_TYPE.put("CLM_LOG_CLEAR", "3003");
		JOB_CMD_TYPE.put("CLM_JOB_DEAL", "3004");
		JOB_CMD_TYPE.put("CLM_LOG_TRANS", "3005");
		
		JOB_CMD_TYPE.put("LSNR_PNODE_REG", "10001");
		JOB_CMD_TYPE.put("LSNR_PNODE_UNINSTALL", "10002");
		
		// MCtrlThread puts a pipe in front of this code to build the whole connection-test command
		// sent to the primary server.
		JOB_CMD_TYPE.put("SRV_CONN_TEST", "1000");
	}
	
	/**
	 * DSEE数据库类型
	 */
	public static Map<String,String> DBS_TYPE = new HashMap<String,String>();
	
	static {
		DBS_TYPE.put("1", "ORACLE");
		DBS_TYPE.put("2", "DB2");
		DBS_TYPE.put("3", "MYSQL");
		DBS_TYPE.put("4", "HANA");
	}
	
	/**
	 * DSEE字段类型
	 */
	public static Map<String,String> COLUMN_TYPE = new HashMap<String,String>();
	
	static {
		COLUMN_TYPE.put("0", "INTEGER");
		COLUMN_TYPE.put("1", "DATE");
		COLUMN_TYPE.put("2", "STRING");
	}
	
	/**
	 * DSEE日志级别
	 */
	public static Map<String,String> DS_LOG_LEVEL = new HashMap<String,String>();
	
	static {
		DS_LOG_LEVEL.put("1", "INFO");
		DS_LOG_LEVEL.put("2", "WARNING");
		DS_LOG_LEVEL.put("3", "FATAL");
		DS_LOG_LEVEL.put("4", "REJECT");
		DS_LOG_LEVEL.put("5", "STARTED");
		DS_LOG_LEVEL.put("6", "RESET");
		DS_LOG_LEVEL.put("7", "BATCH");
		// Codes jump from 7 to 98 and 99, so this table can't be treated as a contiguous range.
		DS_LOG_LEVEL.put("98", "OTHER");
		DS_LOG_LEVEL.put("99", "ANY");
	}
	
	/**
	 * DSEE任务APT文件后缀
	 */
	public static String DS_JOB_APT_SUFFIX = ".apt";
	
}
