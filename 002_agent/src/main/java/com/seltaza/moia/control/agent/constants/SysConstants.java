/*
 * Shared constants for the agent: platform version, directory names, message separators, log and
 * time formats, thread state names, job log levels, job result flags and the socket timeout.
 */
package com.seltaza.moia.control.agent.constants;

import java.text.SimpleDateFormat;

public interface SysConstants {

	/**
	 * 平台版本信息
	 */
	String VERSION_NO = "5.06.003";
	String RELEASE_DATE = "2019.9.30";
	
	String SYS_DEF_ENCODING = "UTF-8";
	String SYS_EXIT = "3100";			//服务异常退出
	
	String DATA_FILE_NAME = "data";	//作业执行data目录
	String APT_FILE_NAME = "apt_file";		//DSSE作业apt目录
	String JOB_INFO_FILE_NAME = "job_info";	//作业信息目录
	String JOB_RUN_FILE_NAME = "job_run";		//作业运行目录
	String JOB_RESEND_FILE_NAME = "job_resend";//作业状态消息重发目录
	
	/*
	 * 服务命令
	 */
	String WS_JOB_BASIC_AUTH = "-BA";	//WEB服务基本认证标识
	
	/*
	 * 消息格式分隔符
	 */
	String MSG_BODY_SPLIT_SEPARATOR = String.valueOf("\\|");
	/**
	 * The literal pipe is used when building messages; the split variant above is the
	 * regex-escaped form, because String.split takes a regular expression in which a bare | means
	 * alternation.
	 */
	String MSG_BODY_SEPARATOR = "|";
	/**
	 * These separators are the non-printing characters with codes 1, 2 and 3, built by casting an
	 * int to char.
	 */
	String MSG_JOB_EXEC_SPLIT_SEPARATOR = String.valueOf((char)1);
	String MSG_PARAM_SEPARATOR = String.valueOf((char)2);
	String MSG_PARAM_EQUAL = String.valueOf((char)3);
	
	/*
	 * 平台日志命名
	 */
	String LOG_DATE_FORMAT = "yyyyMMdd";
	String LOG_FILE_SUFFIX = ".log";
	String LOG_TRACE_SUFFIX = ".trc";
	String LOG_ERROR_SUFFIX = ".err";
	String FILE_LINE_END = "\n";
	String LOG_BAKUP_SUFFIX = ".bak";
	String LOG_ROOT_PROP = "log.root";
	
	/*
	 * 系统常量
	 */
	String SYS_DOT = ".";
	String SYS_TIME_FORMAT = "yyyyMMddHHmmss";
	SimpleDateFormat SYS_DATE_FORMAT =new SimpleDateFormat("yyyyMMdd");
	String STD_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
	
	/*
	 * 任务处理线程名称
	 */
	String T_TASKDEAL_NAME = "MTaskDeal";
	String THREAD_RUNNING = "running";
	String THREAD_STOP = "stop";
	
	/*
	 * 作业日志级别
	 */
	int JOB_LOG_LEVEL_ERROR = 1;
	/**
	 * The levels rise with verbosity: error 1, info 2, debug 3.
	 */
	int JOB_LOG_LEVEL_INFO = 2;
	int JOB_LOG_LEVEL_DEBUG = 3;
	
	/*
	 * 作业返回标志
	 */
	String MSG_SUCC_FLAG = "1";
	String MSG_FAIL_FLAG = "0";
	String MSG_CONTINUE_FLAG = "2";
	
	/*
	 * SOCKET超时时间
	 */
	int SOCKET_CONN_TIMEOUT = 30;
	
}
