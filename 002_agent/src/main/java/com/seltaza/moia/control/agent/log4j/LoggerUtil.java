/*
 * Builds log4j FileAppenders that write under the log.root system property, in a directory named
 * for the current day. addJobTraceAppender only creates an appender for the caller to attach and
 * later remove. getLoggerByName configures the shared named logger and swaps in a freshly opened
 * appender on every call, closing the one it replaces.
 */
package com.seltaza.moia.control.agent.log4j;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class LoggerUtil {
	
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	
	/**
	 * 创建指定名称的job trace appender，由调用方添加到logger
	 * 通过logger.removeAppender()移除
	 */
	public Appender addJobTraceAppender(String appenderName,String taskNodeName) {
		FileAppender fileAppender = new FileAppender();
		fileAppender.setName(appenderName);
		PatternLayout layout = new PatternLayout();
		String conversionPattern = "%-d{yyyy-MM-dd HH:mm:ss} [%t] %p %c %x - %m%n";
		layout.setConversionPattern(conversionPattern);
		fileAppender.setLayout(layout);
		String trcFileName = appenderName+".trc";
		String logRoot = System.getProperty("log.root");
		// For appender name A and task node N, the file is log.root/day/joblog/N/A.trc, with day
		// formatted as yyyyMMdd.
		fileAppender.setFile(logRoot+File.separator+sdf.format(new Date())
				+File.separator+"joblog"+File.separator+taskNodeName+File.separator+trcFileName);
		return fileAppender;
	}
	
	/**
	 * 获取指定名称的Logger，log文件写入当日日期目录
	 * 注意此方法指定名称后，无论被调用多少次，返回的都是同一个logger对象
	 */
	public Logger getLoggerByName(String name) {
		Logger logger = Logger.getLogger(name);
		logger.setAdditivity(false);
		logger.setLevel(Level.DEBUG);
		// Each call replaces the appender of the same name on the shared logger.
		FileAppender fileAppender = new FileAppender();
		fileAppender.setName(name);
		PatternLayout layout = new PatternLayout();
		String conversionPattern = "%-d{yyyy-MM-dd HH:mm:ss} [%t] %p %c %x - %m%n";
		layout.setConversionPattern(conversionPattern);
		fileAppender.setLayout(layout);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// The log path is under log.root with the date directory.
		String logRoot = System.getProperty("log.root");
		// Every logger from this method writes to the same fixed task_name/job.log file for the
		// day, whatever its name.
		fileAppender.setFile(logRoot + "/"
				+ sdf.format(new Date()) + "/joblog/task_name/job.log");
		fileAppender.setEncoding("UTF-8");
		fileAppender.setAppend(true);
		fileAppender.activateOptions();
		// The new appender is already opened before the old one with the same name is removed and
		// closed, then it is attached in its place.
		Appender oldAppender = logger.getAppender(name);
		if (oldAppender != null) {
			logger.removeAppender(oldAppender);
			oldAppender.close();
		}
		logger.addAppender(fileAppender);
		return logger;
	}
	
	public static void main(String[] args) {
		LoggerUtil lu = new LoggerUtil();
		Logger logger = lu.getLoggerByName("MTaskDeal");
		for(int i=0;i<100;i++){
			logger.info(i+"");
		}
		
		// Removing all appenders at the end also closes the file they hold open.
		logger.removeAllAppenders();
	}
}
