/*
 * Writes one job run's logs to two plain files instead of through log4j appenders: a trace file
 * for debug, info and error messages, and an output file for the job's own text. The constructor
 * only computes both paths and creates their directories. The paths sit under log.root, the first
 * eight characters of startTime, the job log directory and the task node. openLogger and
 * openJobLogger must be called before writing to the matching file, and closeLogger and
 * closeJobLogger flush and close them.
 */
package com.seltaza.moia.control.agent.log4j;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.model.AbstractTransJob;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Job日志记录类<br/>
 * 1、日志文件根路径取自系统属性log.root<br>
 * 2、日志目录结构：
 *   yyyyMMdd目录/JobConstants.JOB_LOG_DIR目录/TaskNode目录/..<br>
 * 3、日志文件名：
 *   JobName.InstNum.StartTime.log，MTaskDeal.JobName.InstNum.StartTime.trc
 * 4、可定义多个JobLogger实例，同时使用，
 *    不同JobLogger实例同时使用时以TaskNode区分
 */
public class JobLogger extends Logger {
	
	/**
	 * Shared by all instances, so every format call is made inside a lock on it, since
	 * SimpleDateFormat is not thread-safe.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	private BufferedWriter outputWriter;
	private BufferedWriter transWriter;
	private String outputPath;
	private String tracePath;
	
	// 在类的构造方法中定义日志文件
	public JobLogger(String instNum,String taskNodeName,String jobName,String startTime){
		super("JobLogger");
		
		StringBuilder basePath = new StringBuilder(System.getProperty("log.root"));
		// startTime must have at least eight characters; its first eight name the day directory.
		basePath.append(File.separator+startTime.substring(0, 8));// 按日期分目录存储
		basePath.append(File.separator+JobConstants.JOB_LOG_DIR);//日志类别目录
		basePath.append(File.separator+taskNodeName);//taskNode
		//创建对应目录
		new File(basePath.toString()).mkdirs();		
		
		// 生成trc文件名
		StringBuilder tracePath = new StringBuilder(basePath.toString());
		tracePath.append(File.separator+"MTaskDeal");//生成Jobtrc文件设为统一格式的MTaskDeal
		tracePath.append("."+jobName);
		tracePath.append("."+instNum);
		tracePath.append("."+startTime);
		tracePath.append(".trc"); 
		this.tracePath = tracePath.toString();//得到trc文件的路径
		
		// 生成日志文件名
		StringBuilder outputPath = new StringBuilder(basePath.toString());
		outputPath.append(File.separator+jobName);
		outputPath.append("."+instNum);
		outputPath.append("."+startTime);
		outputPath.append(".log");		
		this.outputPath = outputPath.toString();
	}
	public JobLogger(AbstractTransJob transJob,String startTime){
		this(transJob.getInstNum(), transJob.getTaskNodeName(),
					transJob.getJobName(), startTime);		
	}
	
	public void openLogger() throws IOException {
		// FileWriter without an append flag replaces any existing file at this path; the same
		// holds for the output file.
		transWriter = new BufferedWriter(new FileWriter(tracePath));
	}
	
	public void openJobLogger() throws IOException {
		outputWriter = new BufferedWriter(new FileWriter(outputPath));
	} 
	
	/**
	 * 写入trc文件的DEBUG日志
	 */
	@Override
	public void debug(Object content) {
		//根据日志级别过滤日志信息
		int jobLogLevel = Integer.parseInt(System.getProperty("job.log.level","3"));
		// The job.log.level property is reread on every call and defaults to 3. A message is
		// written only when that level is at least the threshold for its kind, and write failures
		// are silently ignored.
		if(jobLogLevel<SysConstants.JOB_LOG_LEVEL_DEBUG){return;}
		
		try {
			synchronized (sdf) {
				transWriter.write(sdf.format(new Date()) + " DEBUG " + content.toString());
			}
			transWriter.newLine();
			transWriter.flush();
		} catch (IOException e) {
		}
	}
	
	@Override
	public void info(Object content) {
		//根据日志级别过滤日志信息
		int jobLogLevel = Integer.parseInt(System.getProperty("job.log.level","3"));
		if(jobLogLevel < SysConstants.JOB_LOG_LEVEL_INFO){return;}
		
		try {
			synchronized (sdf) {
				transWriter.write(sdf.format(new Date()) + " INFO  " + content.toString());
			}
			transWriter.newLine();
			transWriter.flush();
		} catch (IOException e) {
		}
	} 
	@Override
	public void error(Object content) {
		//根据日志级别过滤日志信息
		int jobLogLevel = Integer.parseInt(System.getProperty("job.log.level","3"));
		if(jobLogLevel < SysConstants.JOB_LOG_LEVEL_ERROR){return;}
		
		try {
			synchronized (sdf) {
				transWriter.write(sdf.format(new Date()) + " ERROR " + content.toString());
			}
			transWriter.newLine();
			transWriter.flush();
		} catch (IOException e) {
		}
	} 
	
	/**
	 * 写入以任务名命名的日志文件(.log)；
	 * 而debug()、info()和error()写入trc文件*/
	public void output(Object content) {
		try {
			// A null content is written as the text null; unlike the trace methods, output applies
			// no level filter.
			outputWriter.write(content == null?"null":content.toString());
			outputWriter.newLine();
			outputWriter.flush();
		} catch (IOException e) {
		}
	}
	
	public void closeLogger() throws IOException {
		// Closing is skipped when the file was never opened, so close is allowed without a
		// matching open.
		if (transWriter != null) {
			transWriter.flush();
			transWriter.close();
		}
	}
	
	public void closeJobLogger() throws IOException {
		if (outputWriter != null) {
			outputWriter.flush();
			outputWriter.close();
		}
	}
	
	public String getOutputPath(){
		return outputPath;
	}
	
	public String getTracePath(){
		return tracePath;
	}
	
}
