/*
 * Runs a command job as an external process whose output is redirected into the job log, records
 * the process id in a run file, and blocks until the process exits. execute gets the command list
 * from ProcessUtil using the function name, log path and log flag, appends the command text to the
 * log, starts the process with stderr merged into stdout, then puts the exit status into a
 * JobExecResult.
 */
package com.seltaza.moia.control.agent.deal.cmdjob;

import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.control.agent.util.ProcessUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class CmdJobExecutor extends AbstractJobExecutor {
	
	private CmdTransJob cmdTransJob;
	
	private JobLogger logger;

	public CmdJobExecutor(CmdTransJob cmdTransJob, JobLogger logger) {
		super();
		this.cmdTransJob = cmdTransJob;
		this.logger = logger;
	}

	public JobExecResult execute() {
		logger.info("Execute cmd job start");
		// Prepare execute result
		JobExecResult jobExecResult = new JobExecResult();
		// Set before any step runs, so the result reports the job as finished on every path,
		// including the IOException path that sets code -1.
		jobExecResult.setJobFinish(true);
		
		// Get job name
		String cmdJobName = this.cmdTransJob.getFuncName();
		
		// Get job log path
		String jobLogPath = logger.getOutputPath();
		logger.info("Log path:" + jobLogPath);
		
		// Process
		Process process = null;
		
		// build command
		ProcessBuilder pb = new ProcessBuilder(ProcessUtil.getRedirectCmdStartList(cmdJobName, jobLogPath, cmdTransJob.getLogFlag()));
		logger.info(pb.command().toString());
		
		// write command to log file
		try {
			// Appending puts the command line ahead of the process output in the same log file; a
			// write failure is only logged and the job still runs.
			MoiaUtil.writeToFile(jobLogPath, pb.command().toString() + System.getProperty("line.separator"), true);
		} catch (IOException ex) {
			logger.error("Write command to log file failed");
			logger.error(ex.getMessage());
		}
		
		// execute job
		try {
			// Merging stderr into stdout leaves one output stream for the redirect to capture.
			pb.redirectErrorStream(true);
			logger.info("Execute job");
			process = pb.start();
			
			// get pid
			int pid = ProcessUtil.getPid(process);
			logger.info("Cmd job pid is:" + pid);
			// write pid into job_run file
			String jobRunFilePath = MoiaUtil.writeJobRunFile("jobRun", cmdTransJob.getJobName(), cmdTransJob.getInstNum(), String.valueOf(pid), true);
			logger.info("Write pid to job_run file,path:" + jobRunFilePath);
			
			logger.info("Wait for job finish");
			// Blocks the calling thread until the process exits; an exit status of 2, for example,
			// gives the message "Job finished.Status=2".
			int returnCode = process.waitFor();
			jobExecResult.setJobReturnCode(returnCode);
			jobExecResult.setJobReturnMessage("Job finished.Status=" + returnCode);
			logger.info("Job execute finish,return code is:" + returnCode);
			
			logger.info("Destroy process");
			process.destroy();
			
		} catch (IOException e) {
			logger.error("Write log error!");
			logger.error(e.getMessage());
			// -1 is used when starting the process, reading its pid or writing the run file raises
			// an IOException.
			jobExecResult.setJobReturnCode(-1);
			jobExecResult.setJobReturnMessage("Job execute failed:" + e.getMessage());
		} catch (InterruptedException e) {
			logger.error("Command job interrupted!");
			logger.error(e.getMessage());
		}
		return jobExecResult;
	}
	
	/**
	 * Thread that copies the process's standard output line by line, flushing each line, into a
	 * file named after the job log path plus "." and the type; run ends when the stream reaches
	 * end of input.
	 */
	class StreamGobbler extends Thread {
		Process process;
		
		String type;
		
		JobLogger logger;
		
		StreamGobbler(Process process, String type, JobLogger logger) {
			this.process = process;
			this.type = type;
			this.logger = logger;
		}
		
		public void run() {
			try {
				logger.info("Read " + type + " stream thread run");
				InputStreamReader isr = new InputStreamReader(process.getInputStream());
				
				String jobLogPath = logger.getOutputPath() + "." + type;
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobLogPath, true)));
				BufferedReader br = new BufferedReader(isr);
				
				String line = null;
				while ((line = br.readLine()) != null) {
					bw.write(line);
					bw.newLine();
					bw.flush();
				}
				//IO resources release
				isr.close();
				br.close();
				bw.close();
			} catch (IOException ioe) {
				logger.error("Read " + type + " stream thread error!");
				logger.error(ioe.getMessage());
			}
		}
	}
	
}
