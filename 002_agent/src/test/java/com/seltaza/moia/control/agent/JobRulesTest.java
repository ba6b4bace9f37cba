package com.seltaza.moia.control.agent;

import static com.seltaza.moia.control.agent.AgentHarness.job;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.deal.JobExecuteThread;
import com.seltaza.moia.control.agent.deal.dsjob.DsTransJob;
import com.seltaza.moia.control.agent.factory.MoiaAgentFactory;
import com.seltaza.moia.control.agent.model.AbstractTransJob;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Rules the jobs rest on, in-process: how a 3004 message splits into fields, and which status a
 * job's end gives.
 */
public class JobRulesTest {

	@Test
	public void jobMessageSplitsIntoFields() throws Exception {
		String msg = job("ds1", "7", "node", "1", "20240102", "LoadJob", "proj", "a\u00031\u0002b\u0003", "srv", "dom", "usr", "pwd",
				"1", "pre.sh", "after.sh", "0\u00021", "", "APT CONTENT");
		DsTransJob j = (DsTransJob) MoiaAgentFactory.createJobDealAnalyzer(msg).analyze(msg);
		assertEquals(Arrays.asList("ds1", "7", "node", "DSEE", "20240102", "LoadJob", "proj", "1", "pre.sh", "after.sh"),
				Arrays.asList(j.getJobName(), j.getInstNum(), j.getTaskNodeName(), j.getFuncType(), j.getDealDate(), j.getFuncName(),
						j.getProjName(), j.getLogFlag(), j.getPreShell(), j.getAfterShell()));
		assertEquals(Arrays.asList("0", "1"), j.getSuccRetCode());
		assertEquals("a=1 b=", j.getJobParam().get(0).getParamName() + "=" + j.getJobParam().get(0).getParamVal() + " "
				+ j.getJobParam().get(1).getParamName() + "=" + j.getJobParam().get(1).getParamVal());
		assertEquals("APT CONTENT", j.getAptCfgFile());
	}

	/** Runs one job through JobExecuteThread and returns the status message it sends. */
	static String runJob(String msg) throws Exception {
		File base = Files.createTempDirectory(new File("target").toPath(), "rules").toFile();
		for (String d : new String[] { "job_info", "job_run", "job_resend", "apt_file" }) {
			new File(base, d).mkdirs();
		}
		System.setProperty("log.root", base + "/logs");
		System.setProperty("job.run.file.path", base + "/job_run");
		System.setProperty("job.info.file.path", base + "/job_info");
		System.setProperty("job.resend.file.path", base + "/job_resend");
		System.setProperty("ds.apt.file.path", base + "/apt_file");
		System.setProperty("agent.socket.encode", "GBK");
		try (AgentHarness scheduler = new AgentHarness()) {
			GlobalConstants.avbServerIp = "127.0.0.1";
			GlobalConstants.avbServerPort = scheduler.serverPort;
			AbstractTransJob transJob = MoiaAgentFactory.createJobDealAnalyzer(msg).analyze(msg);
			Thread t = new Thread(new JobExecuteThread(transJob, "t", "20240102030405"));
			t.setDaemon(true);
			t.start();
			return scheduler.await("|1001|");
		}
	}

	@Test
	public void cmdJobNonZeroExitIsFailure() throws Exception {
		assertTrue(runJob(job("cmd5", "1", "node", "3", "20240102", "exit 3", "", "", "", "", "", "", "0", "", "", "0"))
				.matches("\\|1001\\|cmd5\\|1\\|20240102\\|5001\\|3\\|.*"));
	}
}
