package com.seltaza.moia.control.agent;

import com.seltaza.moia.stubs.Scheduler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The agent run as "Bootstrap start" in a process of its own, with a base folder made from the
 * shipped conf/ and bin/killProcess.sh on free loopback ports; the test is the scheduler.
 */
public class AgentHarness implements AutoCloseable {

	public final File base;
	public final int agentPort;
	public final int serverPort;
	public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	/** environment added to the agent's */
	public final Map<String, String> env = new HashMap<String, String>();
	private ServerSocket scheduler;
	private Process agent;

	/** extra: key, value pairs set in config.properties over the shipped ones */
	public AgentHarness(String... extra) throws IOException {
		base = Files.createTempDirectory(new File("target").toPath(), "agent").toFile();
		agentPort = freePort();
		serverPort = freePort();
		Properties conf = new Properties();
		try (FileInputStream in = new FileInputStream("conf/config.properties")) {
			conf.load(in);
		}
		conf.setProperty("server.socket.port", String.valueOf(serverPort));
		conf.setProperty("agent.socket.port", String.valueOf(agentPort));
		for (int i = 0; i < extra.length; i += 2) {
			conf.setProperty(extra[i], extra[i + 1]);
		}
		new File(base, "conf").mkdirs();
		new File(base, "bin").mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(base, "conf/config.properties"))) {
			conf.store(out, null);
		}
		File kill = new File(base, "bin/killProcess.sh");
		Files.copy(new File("bin/killProcess.sh").toPath(), kill.toPath());
		kill.setExecutable(true);
		startScheduler();
	}

	public void startScheduler() throws IOException {
		scheduler = Scheduler.listen(serverPort, received::add);
	}

	public void stopScheduler() throws IOException {
		scheduler.close();
	}

	/**
	 * Starts Bootstrap and waits until its port accepts and MCtrlThread has swept the job files
	 * left from before (about 3 s after start: it reports as lost any job then in job_info).
	 */
	public void start() throws Exception {
		int swept = sweeps();
		agent = java("com.seltaza.moia.control.agent.startup.Bootstrap", "start");
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", agentPort)) {
				if (sweeps() > swept) {
					return;
				}
			} catch (IOException e) {
				// not listening yet
			}
			Thread.sleep(200);
		}
		throw new IllegalStateException("agent did not start, see " + base + "/agent.out");
	}

	private int sweeps() throws IOException {
		File log = new File(base, "logs/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/agent.log");
		return log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8").split("Delete job run file", -1).length - 1 : 0;
	}

	/** Runs a main class of the agent the way bin/agent does. */
	public Process java(String main, String... args) throws IOException {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-Djava.library.path=/usr/lib/jni",
				"-Djna.library.path=" + System.getProperty("jna.library.path", ""),
				"-Dlog.root=" + base + "/logs", "-Dmoia.base.path=" + base,
				"-Dlog4j.configuration=" + new File("conf/log4j.properties").toURI(),
				"-cp", System.getProperty("java.class.path"), main));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(base, "agent.out")));
		pb.environment().putAll(env);
		return pb.start();
	}

	public Process process() {
		return agent;
	}

	/** Sends one command to the agent, returns its replies. */
	public List<String> send(String body) throws IOException {
		List<String> replies = new ArrayList<String>();
		Scheduler.send("127.0.0.1", agentPort, body, replies::add);
		return replies;
	}

	/** The next message the scheduler side received that starts with prefix. */
	public String await(String prefix) throws InterruptedException {
		long end = System.currentTimeMillis() + 40000;
		for (String m; (m = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			if (m.startsWith(prefix)) {
				return m;
			}
		}
		throw new AssertionError("no message " + prefix + "; see " + base + "/agent.out and logs/");
	}

	/** A 3004 message: fields 1.. in order, the rest empty up to field 20. */
	public static String job(String... fields) {
		String[] all = new String[21];
		Arrays.fill(all, "");
		all[0] = "3004";
		System.arraycopy(fields, 0, all, 1, fields.length);
		return String.join("\u0001", all);
	}

	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	public void kill() throws InterruptedException {
		if (agent != null) {
			agent.destroyForcibly().waitFor();
		}
	}

	@Override
	public void close() throws Exception {
		kill();
		scheduler.close();
	}
}
