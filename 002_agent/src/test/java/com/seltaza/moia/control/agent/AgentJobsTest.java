/*
 * Runs the agent as a separate process through AgentHarness, with each test acting as the
 * scheduler: it sends pipe-delimited commands, reads the reply lines, and waits for the status
 * lines the agent pushes back. Most tests share one agent that is started once for the class and
 * closed at the end. Tests that stop the scheduler, kill the agent or stop it build their own
 * harness in try-with-resources, so the shared agent stays untouched.
 */
package com.seltaza.moia.control.agent;

import static com.seltaza.moia.control.agent.AgentHarness.job;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The agent's jobs from its start (Bootstrap as a process), the test acting as the scheduler.
 */
public class AgentJobsTest {

	private static AgentHarness agent;
	/**
	 * Eight digits, year then month then day, the form used for the logs/<day> directories and the
	 * date field of status lines.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

	@BeforeClass
	public static void start() throws Exception {
		agent = new AgentHarness();
		agent.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		agent.close();
	}

	@Test
	public void cmdJobRunsAndReportsSuccess() throws Exception {
		// The send reply must start with |1|, then the status line awaited for cmd1 run 1 must
		// carry TODAY and the fields 8001 and 0.
		assertTrue(agent.send(job("cmd1", "1", "node", "3", TODAY, "echo from-job", "", "", "", "", "", "", "1", "", "", "0")).get(0).startsWith("|1|"));
		assertTrue(agent.await("|1001|cmd1|1|").matches("\\|1001\\|cmd1\\|1\\|" + TODAY + "\\|8001\\|0\\|.*"));
		// Job output is looked for under the day's joblog/node folder, in a file whose name begins
		// with the job name and run; logs[0] throws if no file matched.
		File[] logs = new File(agent.base, "logs/" + TODAY + "/joblog/node").listFiles((d, n) -> n.startsWith("cmd1.1."));
		assertThat(new String(Files.readAllBytes(logs[0].toPath())), containsString("from-job"));
	}

	@Test
	public void failedPreShellLeavesNoJobBehind() throws Exception {
		agent.send(job("cmd6", "1", "node", "3", TODAY, "true", "", "", "", "", "", "", "1", "exit 2", "", "0"));
		assertThat(agent.await("|1001|cmd6|1|"), containsString("|5003|2|"));
		// The pause lets the agent finish its work after reporting before the job_info entry is
		// checked.
		Thread.sleep(500);
		assertFalse(new File(agent.base, "data/job_info/cmd6.1").exists());
	}

	@Test
	public void runningCmdJobIsStopped() throws Exception {
		agent.send(job("cmd2", "1", "node", "3", TODAY, "sleep 60", "", "", "", "", "", "", "1", "", "", "0"));
		// The pause lets the sleep start first, otherwise the stop could get the not-running
		// answer tested below.
		Thread.sleep(500);
		assertTrue(agent.send("3002|cmd2|1").get(0).startsWith("1|killed"));
		// 137 is 128 plus 9, the usual exit status of a process ended by SIGKILL.
		assertThat(agent.await("|1001|cmd2|1|"), containsString("|5001|137|"));
	}

	@Test
	public void stopOfJobNotRunningAnswers() throws Exception {
		assertEquals("0|Job is not running", agent.send("3002|nosuchjob|1").get(0));
	}

	@Test
	public void jobLogsAreListedUploadedAndCleared() throws Exception {
		assertTrue(agent.send("2016|x|" + TODAY).get(0).matches("1\\|agent\\.log\\|\\d+.*"));
		File log = new File(agent.base, "logs/" + TODAY + "/agent.log");
		List<String> lines = agent.send("3005|" + log + "|x|x|UTF-8");
		assertThat(lines.get(0), containsString("Start server"));
		assertTrue(lines.get(0).startsWith("|2|"));
		assertEquals("|1|", lines.get(lines.size() - 1));
		assertEquals("|0|File not exists!", agent.send("3005|" + new File(agent.base, "conf/config.properties") + "|x|x|UTF-8").get(0));
		// A day from 2000 is far older than 30 days before TODAY, so clearing removes it while
		// today's log stays.
		File old = new File(agent.base, "logs/20000101");
		old.mkdirs();
		assertEquals("1|Log clear finished.", agent.send("3003|" + TODAY + "|30").get(0));
		assertFalse(old.exists());
		assertTrue(log.exists());
	}

	@Test
	public void resourcesAreReported() throws Exception {
		String[] res = agent.send("3001").get(0).split("\\|");
		assertEquals("1", res[0]);
		// The agent runs on this host, so its CPU count equals this JVM's.
		assertEquals(Runtime.getRuntime().availableProcessors(), Integer.parseInt(res[2]));
	}

	@Test
	public void unsentStatusIsResentWhenSchedulerIsBack() throws Exception {
		try (AgentHarness a = new AgentHarness()) {
			a.start();
			// With the scheduler down the status cannot be delivered, and the job_resend file is
			// polled for up to 100 times 100 ms, about ten seconds.
			a.stopScheduler();
			a.send(job("cmd3", "1", "node", "3", TODAY, "true", "", "", "", "", "", "", "1", "", "", "0"));
			File resend = new File(a.base, "data/job_resend/cmd3.1");
			for (int i = 0; i < 100 && !resend.exists(); i++) {
				Thread.sleep(100);
			}
			assertTrue(resend.exists());
			a.startScheduler();
			assertThat(a.await("|1001|cmd3|1|"), containsString("|8001|"));
			// The pause gives the agent time to delete the resend file after delivery.
			Thread.sleep(500);
			assertFalse(resend.exists());
		}
	}

	@Test
	public void jobLostOverRestartIsReported() throws Exception {
		try (AgentHarness a = new AgentHarness()) {
			a.start();
			a.send(job("cmd4", "1", "node", "3", TODAY, "sleep 5", "", "", "", "", "", "", "1", "", "", "0"));
			// The agent is killed while the five-second sleep still runs, so after restart the job
			// can only be reported as lost.
			a.kill();
			a.start();
			assertThat(a.await("|1001|cmd4|1|"), containsString("|5005|9999|Job process lost|"));
		}
	}

	@Test
	public void agentInstallsAndUninstalls() throws Exception {
		Process install = agent.java("com.seltaza.moia.control.agent.install.AgentInstall", "-silence");
		assertEquals(0, install.waitFor());
		assertTrue(agent.await("|10001|").matches("\\|10001\\|\\w{32}\\|agent01\\|.*\\|127\\.0\\.0\\.1\\|.*\\|" + agent.agentPort + "\\|.*"));
		assertEquals(0, agent.java("com.seltaza.moia.control.agent.install.AgentUninstall").waitFor());
		assertEquals("|10002|agent01|", agent.await("|10002|"));
	}

	@Test
	public void bootstrapStopEndsTheAgent() throws Exception {
		try (AgentHarness a = new AgentHarness()) {
			a.start();
			assertEquals(0, a.java("com.seltaza.moia.control.agent.startup.Bootstrap", "stop").waitFor());
			// The agent process must end within 20 seconds, and exitValue then requires exit code
			// 0.
			assertTrue(a.process().waitFor(20, TimeUnit.SECONDS));
			assertEquals(0, a.process().exitValue());
		}
	}
}
