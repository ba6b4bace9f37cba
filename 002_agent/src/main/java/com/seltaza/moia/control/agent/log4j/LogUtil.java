package com.seltaza.moia.control.agent.log4j;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * 自定义日志输出类
 */
public class LogUtil {

	/**
	 * 获取指定名称的Logger，log文件按大小滚动
	 * 注意此方法指定名称后，无论被调用多少次，返回的都是同一个logger对象
	 */
	public static Logger getLoggerByName(String name){
		Logger logger = Logger.getLogger(name);
		//Appender
		if (logger.getAppender("R") != null) {
			return logger;
		}
		logger.setLevel(Level.DEBUG);
		logger.setAdditivity(false);
		// The appender is added only on the first call for a given name.
		RollingFileAppender appender1 = new RollingFileAppender();
		appender1.setName("R");
		//PatternLayout
		PatternLayout layout = new PatternLayout();
		String conversionPattern = "[%d] %p %t %c - %m%n";
		layout.setConversionPattern(conversionPattern);
		appender1.setLayout(layout);
		/**
		 * public void setFile(String file)
		 ----------------------------------
 		 Sets and opens the file where the log output will go. The specified file must be writable.
 		 If there was already an opened file, then the previous file is closed first.
		 */
		appender1.setFile("./" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/Agent.log");
		/**
		 * public void setMaxFileSize(String maxFileSize)
		 ------------------------------------------------------
 			The RollingFileAppender has the ability to automatically roll over log files when a certain size is reached. 
 			This option specifies the maximum size that the output file is allowed to reach before rolling over to backup files.
		 */
		appender1.setMaxFileSize("5KB");
		/**
		 * public void setMaxBackupIndex(int maxBackups)
		 --------------------------------------------------------------
 			Se the maximum number of backup files to keep around.
 			The MaxBackupIndex option determines how many backup files are kept before the oldest is erased.
 			This option takes a positive integer value. 
 			If set to zero, then there will be no backup files and the log file will be truncated when it reaches MaxFileSize.
 			There is one backup file by default.
		 */
		appender1.setMaxBackupIndex(10000);
		appender1.setEncoding("UTF-8");
		appender1.setAppend(true);
		// 使以编程方式设置的选项生效
		appender1.activateOptions();
		logger.addAppender(appender1);
		return logger;
	}
}
