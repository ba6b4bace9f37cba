/*
 * Runs FileScan as a child JVM against a temporary run directory while the test plays the
 * scheduler on a free loopback port, putting every frame body it receives into a queue. setUp
 * builds that directory from the shipped etc/ files, rewriting MOIA_EXT.xml so the inbox path,
 * port, retry count and scan time take the test's values. Each test then writes files into the
 * inbox and checks the 2110 messages in the order they arrive.
 */
package com.seltaza.moia.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltaza.moia.stubs.Scheduler;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * FileScan reporting ready files (2110) to the scheduler, the test acting as the scheduler, with
 * a run.dir made from the shipped etc/ pointed at a free loopback port.
 */
public class FileScanTest {

	/**
	 * Filled by the listener threads of Scheduler.listen and drained by next(), so the test can
	 * wait for messages without sharing any other state with those threads.
	 */
	private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private ServerSocket scheduler;
	private File run;
	private File inbox;

	@Before
	public void setUp() throws Exception {
		scheduler = Scheduler.listen(0, received::add);
		run = Files.createTempDirectory(new File("target").toPath(), "run").toFile();
		inbox = new File(run, "inbox");
		new File(run, "etc").mkdirs();
		new File(run, "data").mkdirs();
		inbox.mkdirs();
		// Each replace needs the shipped XML to hold exactly that literal text; if it is absent,
		// the shipped value stays and the test runs against it. "57600" is replaced at every place
		// it occurs.
		String xml = new String(Files.readAllBytes(new File("etc/MOIA_EXT.xml").toPath()), "UTF-8")
				.replace("<path>inbox</path>", "<path>" + inbox + "</path>").replace("57600", String.valueOf(scheduler.getLocalPort()))
				.replace("<maxretry>2</maxretry>", "<maxretry>1</maxretry>").replace("<scantime>5</scantime>", "<scantime>1</scantime>");
		Files.write(new File(run, "etc/MOIA_EXT.xml").toPath(), xml.getBytes("UTF-8"));
		Files.copy(new File("etc/log4j.properties").toPath(), new File(run, "etc/log4j.properties").toPath());
	}

	@After
	public void tearDown() throws Exception {
		scheduler.close();
	}

	private Process fileScan(String... args) throws Exception {
		String[] cmd = new String[5 + args.length];
		// The child gets run.dir and the test's own classpath so it reads the rewritten config.
		// Its combined output goes to out.txt in the run directory.
		System.arraycopy(new String[] { System.getProperty("java.home") + "/bin/java", "-Drun.dir=" + run, "-cp",
				System.getProperty("java.class.path"), FileScan.class.getName() }, 0, cmd, 0, 5);
		System.arraycopy(args, 0, cmd, 5, args.length);
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(run, "out.txt")).start();
	}

	private String next() throws InterruptedException {
		// Waits at most 30 s; a null result means FileScan sent nothing in that time and fails the
		// test.
		String m = received.poll(30, TimeUnit.SECONDS);
		assertTrue("no message from FileScan", m != null);
		return m;
	}

	@Test
	public void readyFileIsReportedOnceAcrossRestart() throws Exception {
		File a = new File(inbox, "a.dat");
		Files.write(a.toPath(), "12345".getBytes());
		Process scan = fileScan();
		try {
			// Example: a.dat holds 5 bytes, so the expected message is
			// 2110|2|1|<path>|5|<yyyy/MM/dd HH:mm:ss>|.
			assertTrue(next().matches("2110\\|2\\|1\\|" + a + "\\|5\\|\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\|"));
			// The end-of-batch frame follows each batch; the Scheduler stub gives it no reply.
			assertEquals("2110|1||", next());
			Thread.sleep(1500);
			scan.destroy();
			scan.waitFor();
			assertTrue(new File(run, "data/listfile.db").length() > 0);
			scan = fileScan();
			// After the restart, the next message must name b, not a, which shows that a was not
			// reported again.
			Thread.sleep(2500);
			File b = new File(inbox, "b.dat");
			Files.write(b.toPath(), "x".getBytes());
			assertTrue(next().startsWith("2110|2|1|" + b + "|1|"));
		} finally {
			scan.destroy();
		}
	}

	@Test
	public void oneShotScanReportsEveryFile() throws Exception {
		File c = new File(inbox, "c.dat");
		Files.write(c.toPath(), "abc".getBytes());
		// With -p and a folder, FileScan scans once and must exit with status 0. c.dat holds 3
		// bytes, hence the size field 3.
		assertEquals(0, fileScan("-p", inbox.getPath()).waitFor());
		assertTrue(next().startsWith("2110|2|1|" + c + "|3|"));
		assertEquals("2110|1||", next());
	}
}
