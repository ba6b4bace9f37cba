/*
 * Stops a running command job by process id. stop reads the jobRun file that CmdJobExecutor wrote
 * for the same job name and instance number, and takes its second line as the pid. It then runs
 * the stop command built by ProcessUtil for that pid, with stderr merged into stdout. The
 * command's output lines are logged and joined into a description. That description and a status
 * flag, "1" for exit code 0 and "0" otherwise, are turned into the reply string by
 * MoiaUtil.getReturnMsg. An IOException or an interrupt also produces a "0" reply carrying a fixed
 * description.
 */
package com.seltaza.moia.control.agent.deal.cmdjob;

import com.seltaza.moia.control.agent.deal.AbstractJobStopper;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.control.agent.util.ProcessUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.log4j.Logger;

public class CmdJobStopper extends AbstractJobStopper {

	private static Logger logger = Logger.getLogger(CmdJobStopper.class);
	
	private CmdTransJob cmdTransJob;
	
	public CmdJobStopper(CmdTransJob cmdTransJob) {
		super();
		this.setCmdTransJob(cmdTransJob);
	}
	
	@Override
	public String stop() {
		logger.info("Stop job begin:" + this.cmdTransJob.getJobName());
		// get job name and instance number
		String jobName = this.cmdTransJob.getJobName();
		String instNum = this.cmdTransJob.getInstNum();
		String returnMsg = "";
		String desc = "";
		
		// execute stop cmd
		Process process = null;
		try {
			// read job run file,get pid
			List<String> jobRunFile = MoiaUtil.getJobFileContent("jobRun", jobName, instNum);
			// Index 1 means the pid is on the second line of the jobRun file.
			int pid = Integer.parseInt(jobRunFile.get(1));
			logger.info("Stop job pid is:" + pid);
			
			// exec stop cmd
			ProcessBuilder pb = new ProcessBuilder(ProcessUtil.getCmdStopList(pid));
			logger.info(pb.command().toString());
			pb.redirectErrorStream(true);
			
			// get return code
			process = pb.start();
			logger.info("Read job output stream");
			InputStream is = process.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			// Output is read to the end before waitFor, so the stop command cannot block on a full
			// output pipe. Lines are joined with no separator between them.
			while ((line = br.readLine()) != null) {
				logger.info(line);
				desc += line;
			}
			is.close();
			br.close();
			logger.info("Job output stream read over");
			int returnCode = process.waitFor();
			logger.info("Stop job return code is:" + returnCode);
			
			// Only exit code 0 counts as a successful stop, and it is reported with flag "1".
			if (returnCode == 0) {
				// stop success
				returnMsg = MoiaUtil.getReturnMsg("1", desc);
			} else {
				// stop failed
				returnMsg = MoiaUtil.getReturnMsg("0", desc);
			}
			process.destroy();
			
		} catch (IOException e) {
			// Also reached when starting the stop command itself throws an IOException, though the
			// description names only the jobRun file.
			desc = "Read job run file error";
			logger.error(desc, e);
			returnMsg = MoiaUtil.getReturnMsg("0", desc);
		} catch (InterruptedException e) {
			desc = "Stop job failed";
			logger.error(desc, e);
			returnMsg = MoiaUtil.getReturnMsg("0", desc);
		}
		return returnMsg;
	}

	public CmdTransJob getCmdTransJob() {
		return cmdTransJob;
	}

	public void setCmdTransJob(CmdTransJob cmdTransJob) {
		this.cmdTransJob = cmdTransJob;
	}

	

}
