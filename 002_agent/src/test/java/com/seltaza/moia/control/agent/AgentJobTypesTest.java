package com.seltaza.moia.control.agent;

import static com.seltaza.moia.control.agent.AgentHarness.job;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.stubs.SapDataServices;
import com.seltaza.moia.stubs.WebService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each job type the agent dispatches (3004 from the test as scheduler, to Bootstrap as a process),
 * against its stand-in: the project's MariaDB (bin/db), the web-service and SAP Data Services
 * stand-ins, the DataStage stand-ins (dsjob, libvmdsapi) in a DSHOME the test lays out.
 */
public class AgentJobTypesTest {

	private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
	private static final String DB_PORT = System.getenv().getOrDefault("MOIA_DB_PORT", "3306");
	private static AgentHarness agent;
	private static File dsHome;

	@BeforeClass
	public static void start() throws Exception {
		dsHome = Files.createTempDirectory(new File("target").toPath(), "dshome").toFile();
		File proj = new File(dsHome, "projects/proj1");
		proj.mkdirs();
		Files.write(new File(proj, "Load.sh").toPath(), "echo \"load $DAY\"\nsleep $SECS\necho done\n".getBytes());
		Files.write(new File(proj, "Load.params").toPath(), "DAY|0|20000101|Business day\nSECS|2|0|Seconds\n$APT_CONFIG_FILE|4||APT\n".getBytes());
		agent = new AgentHarness();
		agent.env.put("DSHOME", dsHome.getPath());
		agent.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		agent.close();
	}

	private static String log(AgentHarness a, String job) throws Exception {
		File[] logs = new File(a.base, "logs/" + TODAY + "/joblog/node").listFiles((d, n) -> n.startsWith(job + ".1.") && n.endsWith(".log"));
		return new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
	}

	private static String dbsJob(String name, String proc, String params) {
		return job(name, "1", "node", "4", TODAY, proc, "3", params, "127.0.0.1\u0002" + DB_PORT + "\u0002moia", "", "moia",
				MoiaUtil.moiaEncrypte("moia"), "1", "", "", "0");
	}

	private static boolean procedures;

	/** 002_agent/db/example-procs.sql, loaded as the user the jobs connect with */
	private static synchronized void loadProcedures() throws Exception {
		if (procedures) {
			return;
		}
		String sql = new String(Files.readAllBytes(new File("db/example-procs.sql").toPath()), "UTF-8").replaceAll("(?m)^(--|DELIMITER).*$", "");
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:" + DB_PORT + "/moia", "moia", "moia");
				Statement st = c.createStatement()) {
			for (String s : sql.split("\\$\\$")) {
				if (!s.trim().isEmpty()) {
					st.execute(s);
				}
			}
		}
		procedures = true;
	}

	@Test
	public void databaseProcedureJobReturnsItsOutputs() throws Exception {
		loadProcedures();
		agent.send(dbsJob("dbs1", "moia_add", "I\u00032\u00030\u0002I\u00033\u00030\u0002O\u0003\u00030\u0002R\u0003\u00030"));
		assertThat(agent.await("|1001|dbs1|1|"), containsString("|8001|0|Job finished|"));
		assertThat(log(agent, "dbs1"), containsString("Output param[3]=5\nOutput param[4]=0"));
	}

	@Test
	public void databaseProcedureRaisingAnErrorFails() throws Exception {
		loadProcedures();
		agent.send(dbsJob("dbs2", "moia_fail", "I\u0003no rows\u00032"));
		assertThat(agent.await("|1001|dbs2|1|"), containsString("|9999|9999|Job execute failed!no rows|"));
	}

	@Test
	public void webServiceJobPostsTheFormWithBasicAuth() throws Exception {
		HttpServer ws = WebService.start(AgentHarness.freePort(), "u1:p1");
		try {
			agent.send(job("ws1", "1", "node", "5", TODAY, "http://127.0.0.1:" + ws.getAddress().getPort() + "/svc", "",
					"-BA\u0003USER\u0003u1\u0002-BA\u0003PASS\u0003p1\u0002x\u0003city\u0003Paris\u0002x\u0003note\u0003", "", "", "", "", "1", "", "", "200"));
			assertThat(agent.await("|1001|ws1|1|"), containsString("|8001|200|"));
			assertThat(log(agent, "ws1"), containsString("received:\ncity=Paris\nnote=\n"));
		} finally {
			ws.stop(0);
		}
	}

	@Test
	public void sapJobRunsThroughTheSoapCalls() throws Exception {
		HttpServer sap = new SapDataServices("admin", "secret", 1).start(AgentHarness.freePort());
		try {
			agent.send(job("sap1", "1", "node", "7", TODAY, "JOB_LOAD", "\u0003$G_DAY\u000320240102",
					"http://127.0.0.1:" + sap.getAddress().getPort() + "/DataServices/servlet/webservices?ver=2.1", "127.0.0.1", "6400",
					"admin", MoiaUtil.moiaEncrypte("secret"), "secEnterprise", "REPO1", "", "", "1", "", "", "0"));
			assertThat(agent.await("|1001|sap1|1|"), containsString("|8001|0|Job finished.Status=succeeded(0)|"));
			assertThat(log(agent, "sap1"), containsString("job JOB_LOAD in repository REPO1 started, global variables: $G_DAY=20240102; job succeeded"));
		} finally {
			sap.stop(0);
		}
	}

	private static String dsJob(String name, String type, String secs) {
		return job(name, "1", "node", type, TODAY, "Load", "proj1", "DAY\u000320240102\u0002SECS\u0003" + secs, "", "", "", "", "1", "", "",
				"1\u00022", "", "APT CONFIG");
	}

	@Test
	public void dataStageJobRunsAndStopsThroughDsjob() throws Exception {
		try (AgentHarness a = new AgentHarness("ds.execute.mode", "CMD")) {
			a.env.put("DSHOME", dsHome.getPath());
			a.env.put("PATH", new File("../stubs/datastage").getCanonicalPath() + File.pathSeparator + System.getenv("PATH"));
			a.start();
			a.send(dsJob("dsc1", "1", "0"));
			assertThat(a.await("|1001|dsc1|1|"), containsString("|8001|1|"));
			Thread.sleep(1000); // the log is fetched after the status is sent
			assertTrue(log(a, "dsc1").matches("(?s).*Event Id: \\d+.*load 20240102.*done.*Finished Job Load\\..*"));
			a.send(dsJob("dsc2", "2", "30"));
			Thread.sleep(1500);
			assertEquals("1|Stopping job Load.", a.send("3002|dsc2|1").get(0));
			assertThat(a.await("|1001|dsc2|1|"), containsString("|5001|97|"));
		}
	}

	@Test
	public void dataStageJobRunsAndIsListedThroughTheApi() throws Exception {
		assertEquals("2|proj1|||\n", agent.send("2102").get(0));
		List<String> jobs = agent.send("2103|proj1");
		assertEquals("[2|proj1|Load|0||\n, 1|, 2|proj1|Load|DAY|Business day|0|20000101|0|\n, 2|proj1|Load|SECS|Seconds|2|0|0|\n, 1|]",
				jobs.toString());
		agent.send(dsJob("dsa1", "1", "0"));
		assertThat(agent.await("|1001|dsa1|1|"), containsString("|8001|1|CallDSJob: Job finished.Status=1|"));
		Thread.sleep(1000);
		assertTrue(log(agent, "dsa1").matches("(?s).*STARTED .*Starting Job Load\\..*INFO .*\n {8}load 20240102\n {8}done\n.*"));
		agent.send(dsJob("dsa2", "2", "30"));
		Thread.sleep(1500);
		assertEquals("1|", agent.send("3002|dsa2|1").get(0));
		assertThat(agent.await("|1001|dsa2|1|"), containsString("|5002|9999|Job deal thread has been interrupted|"));
	}

	@Test
	public void dataStageJobRunsWithoutTheOptionalSettings() throws Exception {
		for (String mode : new String[] { "API", "CMD" }) {
			try (AgentHarness a = new AgentHarness("ds.execute.mode", mode)) {
				Path conf = new File(a.base, "conf/config.properties").toPath();
				List<String> lines = Files.readAllLines(conf);
				lines.removeIf(l -> l.matches("(ds\\.multi\\.invok|ds\\.limit\\.warn|status\\.loop\\.between|job\\.log\\.level|oracle\\.proc\\.dba)=.*"));
				Files.write(conf, lines);
				a.env.put("DSHOME", dsHome.getPath());
				a.env.put("PATH", new File("../stubs/datastage").getCanonicalPath() + File.pathSeparator + System.getenv("PATH"));
				a.start();
				a.send(dsJob("ds" + mode, "1", "0"));
				assertThat(mode, a.await("|1001|ds" + mode + "|1|"), containsString("|8001|1|"));
			}
		}
	}

	@Test
	public void plugInJobRunsPollsAndLogsItsCommands() throws Exception {
		String flag = new File(agent.base, "plug1.dealing").getPath();
		agent.send(job("plug1", "1", "node", "6", TODAY, "shell", "touch " + flag + " && echo called",
				"{ if [ -f " + flag + " ]; then rm " + flag + "; echo dealing; exit 1; fi; echo done; }", "echo plug-log", "true", "", "", "1", "",
				"", "0", "1"));
		assertThat(agent.await("|1001|plug1|1|"), containsString("|8001|0|"));
		assertTrue(log(agent, "plug1").matches("(?s).*called\n.*dealing\n.*done\n.*plug-log\n"));
		agent.send(job("plug2", "1", "node", "6", TODAY, "shell", "true", "exit 4", "", "", "", "", "1", "", "", "0", "1"));
		assertThat(agent.await("|1001|plug2|1|"), containsString("|5001|4|"));
	}
}
