/*
 * Stand-in for the scheduler (the "live main node", not in this repository) on the agent's and
 * FileScan's socket protocol: each frame is a 4-digit zero-padded byte length, then the body (GBK).
 *   listen <port>               prints every frame an agent (1001, 1000, 10001, 10002) or FileScan
 *                               (2110) sends and answers "|1" (nothing to FileScan's end of batch
 *                               "2110|1|..."; install/uninstall read until close, so it closes).
 *   send <host> <port> <body>   sends one framed command to an agent and prints every reply
 *                               until the agent closes, or 2 s after the last reply that is not
 *                               a "2" (more follows) line.
 * The console's commands ("|code|field|...|" to the live main node) are answered as the console
 * parses them: "|1|" (2018: "|1|<time>|"); 2016 lists the files of the log folder
 * (-Dscheduler.logs, default "logs") as "|1|name|size|..."; 2006 and 2017 stream a log file of
 * that folder ("<taskNode>/<nodeId>.<inst>.log", or the service log named in the request) as
 * "|2|<line>" frames and a closing "|1|", or "|0|File not exists!".
 * Control characters in printed bodies are shown as ^A, ^B, ^C.
 */
package com.seltaza.moia.stubs;

import java.io.DataInputStream;
import java.io.File;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

public class Scheduler {

	public static final Charset GBK = Charset.forName("GBK");

	public static void main(String[] args) throws Exception {
		String cmd = args.length > 0 ? args[0] : "";
		if (cmd.equals("listen") && args.length == 2) {
			System.out.println("listening on " + args[1]);
			listen(Integer.parseInt(args[1]), body -> System.out.println("<- " + show(body)));
			Thread.currentThread().join();
		} else if (cmd.equals("send") && args.length == 4) {
			send(args[1], Integer.parseInt(args[2]), args[3], body -> System.out.println("<- " + show(body)));
		} else {
			System.err.println("usage: Scheduler listen <port> | send <host> <port> <body>");
			System.exit(2);
		}
	}

	/** Accepts connections on a background thread; every received body goes to sink. */
	public static ServerSocket listen(int port, Consumer<String> sink) throws IOException {
		ServerSocket server = new ServerSocket(port);
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket s = server.accept();
					new Thread(() -> serve(s, sink)).start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "scheduler-listen");
		t.setDaemon(true);
		t.start();
		return server;
	}

	private static void serve(Socket s, Consumer<String> sink) {
		try (Socket socket = s) {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			String body;
			while ((body = read(in)) != null) {
				sink.accept(body);
				if (body.startsWith("2110|1|")) {
					continue; // FileScan's end of batch: no reply
				}
				String[] f = body.split("\\|", -1);
				if (f.length > 2 && f[1].matches("1003|20[01][0-9]|210[23]")) {
					console(out, f);
					continue;
				}
				write(out, "|1");
				if (body.startsWith("|10001|") || body.startsWith("|10002|")) {
					return;
				}
			}
		} catch (IOException e) {
			System.err.println("connection: " + e);
		}
	}

	/** Answers one of the console's commands; f[1] is its code. */
	private static void console(OutputStream out, String[] f) throws IOException {
		File logs = new File(System.getProperty("scheduler.logs", "logs"));
		if (f[1].equals("2016")) {
			StringBuilder sb = new StringBuilder("|1|");
			File[] files = logs.listFiles(File::isFile);
			for (File file : files == null ? new File[0] : files) {
				sb.append(file.getName()).append('|').append(file.length()).append('|');
			}
			write(out, sb.toString());
		} else if (f[1].equals("2006") || f[1].equals("2017")) {
			File file = f[1].equals("2006") ? new File(logs, f[5] + "/" + f[2] + "." + f[3] + ".log") : new File(logs, f[2]);
			if (!file.isFile()) {
				write(out, "|0|File not exists!");
				return;
			}
			for (String line : Files.readAllLines(file.toPath(), GBK)) {
				write(out, "|2|" + line + "\n");
			}
			write(out, "|1|");
		} else if (f[1].equals("2018")) {
			write(out, "|1|" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()) + "|");
		} else {
			write(out, "|1|");
		}
	}

	/** Sends one command and hands every reply to sink. */
	public static void send(String host, int port, String body, Consumer<String> sink) throws IOException {
		try (Socket socket = new Socket(host, port)) {
			socket.setSoTimeout(120000);
			write(socket.getOutputStream(), body);
			InputStream in = socket.getInputStream();
			try {
				String reply;
				while ((reply = read(in)) != null) {
					sink.accept(reply);
					if (!reply.replaceFirst("^\\|", "").startsWith("2")) {
						socket.setSoTimeout(2000);
					}
				}
			} catch (SocketTimeoutException e) {
				// no more replies
			}
		}
	}

	public static void write(OutputStream out, String body) throws IOException {
		byte[] b = body.getBytes(GBK);
		out.write(String.format("%04d", b.length).getBytes(GBK));
		out.write(b);
		out.flush();
	}

	/** Reads one frame; null when the peer has closed. */
	public static String read(InputStream in) throws IOException {
		DataInputStream din = new DataInputStream(in);
		byte[] head = new byte[4];
		try {
			din.readFully(head);
		} catch (EOFException e) {
			return null;
		}
		byte[] b = new byte[Integer.parseInt(new String(head, GBK))];
		din.readFully(b);
		return new String(b, GBK);
	}

	public static String show(String body) {
		StringBuilder sb = new StringBuilder();
		for (char c : body.toCharArray()) {
			if (c < 0x20 && c != '\n') {
				sb.append('^').append((char) ('@' + c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
