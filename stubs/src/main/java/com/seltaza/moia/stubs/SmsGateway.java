/*
 * Stand-in for the SMS gateway that 004_mail's MessageSender talks to (the host and port of the
 * console's short-message.properties, 127.0.0.1:57510). It listens on 127.0.0.1, reads one frame per
 * connection — an 8-digit zero-padded byte length, that many GBK bytes of message, a 0xFF byte —,
 * prints the message, answers <stat>0</stat> and closes the connection.
 *   SmsGateway [<port>]        (default 57510)
 */
package com.seltaza.moia.stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

public class SmsGateway {

	private static final Charset GBK = Charset.forName("GBK");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 57510;
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("SMS gateway on 127.0.0.1:" + port);
		while (true) {
			try (Socket s = server.accept()) {
				System.out.println("message: " + serve(s));
			} catch (IOException e) {
				System.out.println("bad frame: " + e);
			}
		}
	}

	/** Reads one frame from the connection, answers <stat>0</stat> and returns the message. */
	public static String serve(Socket s) throws IOException {
		DataInputStream in = new DataInputStream(s.getInputStream());
		byte[] head = new byte[8];
		in.readFully(head);
		byte[] body = new byte[Integer.parseInt(new String(head, GBK))];
		in.readFully(body);
		if (in.read() != 0xFF) {
			throw new IOException("no 0xFF after the message");
		}
		String message = new String(body, GBK);
		OutputStream out = s.getOutputStream();
		out.write("<stat>0</stat>".getBytes(GBK));
		out.flush();
		s.shutdownOutput();
		return message;
	}
}
