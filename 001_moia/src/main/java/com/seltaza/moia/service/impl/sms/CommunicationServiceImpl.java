/*
 * Keeps one TCP socket to the control server and exchanges messages framed as a 4-byte zero-padded
 * decimal byte length followed by the body. Callers set ip, port and timeout, call connect(), then
 * use writeMsg/readMsg or readFileData, and finish with diconnect() or diconnectlog(). The socket
 * and both streams are fields shared by these calls, so reads and writes need connect() to have
 * run first.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.pageModel.BiException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 与控制服务器（存活主节点）的Socket通讯
 * 报文：4位补零的字节长度 + 报文体，发送和应答格式相同
 */
public class CommunicationServiceImpl {

	/**
	 * Defaults are an empty host, port 0 and timeout 0; a timeout of 0 makes both connect and
	 * reads wait without limit.
	 */
	private String ip = "";
	private int port = 0;
	private int connTimeOut = 0;

	private Socket socket;
	private OutputStream out;
	private DataInputStream in;

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setConnTimeOut(int connTimeOut) {
		this.connTimeOut = connTimeOut;
	}

	/**
	 * 连接服务器，超时时间同时用作读超时
	 */
	public void connect() {
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), connTimeOut);
			// The connect timeout doubles as the read timeout, so a reply slower than connTimeOut
			// ms raises SocketTimeoutException, which reaches callers as BiException.
			socket.setSoTimeout(connTimeOut);
			out = socket.getOutputStream();
			in = new DataInputStream(socket.getInputStream());
		} catch (IOException e) {
			// Checked IOException is turned into the unchecked BiException, keeping host:port in
			// the message.
			throw BiException.instance("连接服务器" + ip + ":" + port + "失败[" + e.getMessage() + "]");
		}
	}

	/**
	 * 发送报文，编码与调用方计算长度时相同（平台默认编码）
	 */
	public void writeMsg(String msg) {
		try {
			// getBytes() uses the platform default charset, so a length header built by the caller
			// must count bytes in that same charset.
			out.write(msg.getBytes());
			out.flush();
		} catch (IOException e) {
			throw BiException.instance("发送报文失败[" + e.getMessage() + "]");
		}
	}

	/**
	 * 读取一个应答报文，返回含4位长度头的全部报文
	 */
	public String readMsg() {
		try {
			byte[] head = new byte[4];
			// readFully blocks until exactly 4 bytes arrive, or throws EOFException if the stream
			// ends first.
			in.readFully(head);
			// The header is decimal text and is trimmed, so space padding also parses; e.g. "0012"
			// gives a 12-byte body.
			byte[] body = new byte[Integer.parseInt(new String(head).trim())];
			in.readFully(body);
			// Returns header plus body, both decoded with the platform default charset.
			return new String(head) + new String(body);
		} catch (IOException e) {
			throw BiException.instance("接收报文失败[" + e.getMessage() + "]");
		}
	}

	/**
	 * 读取日志文件数据：逐个读取"|2|行内容"报文，直到"|1|"结束或"|0|错误信息"
	 * @param encoding 日志编码，为空时按GBK
	 * @return "1|文件内容" 或 "0|错误信息"
	 */
	public StringBuffer readFileData(String encoding) throws UnsupportedEncodingException {
		// Only null falls back to GBK.
		if (encoding == null) {
			encoding = "GBK";
		}
		StringBuffer content = new StringBuffer();
		try {
			while (true) {
				byte[] head = new byte[4];
				in.readFully(head);
				byte[] body = new byte[Integer.parseInt(new String(head).trim())];
				in.readFully(body);
				String msg = new String(body, encoding);
				// Stripping a leading "|" makes "|2|abc" and "2|abc" equal; the flag is then the
				// first char and data starts after the separator at index 1.
				if (msg.startsWith("|")) {
					msg = msg.substring(1);
				}
				String flag = msg.substring(0, 1);
				// Example: "|2|line" becomes "2|line", giving flag "2" and data "line"; "|1|"
				// becomes "1|", length 2, so data is "".
				String data = msg.length() > 2 ? msg.substring(2) : "";
				// Flag 2 chunks are appended with no separator; flag 1 ends with "1|" plus
				// everything collected; any other flag ends with "0|" plus that message's data,
				// dropping what was collected.
				if ("2".equals(flag)) {
					content.append(data);
				} else if ("1".equals(flag)) {
					return new StringBuffer("1|").append(content);
				} else {
					return new StringBuffer("0|").append(data);
				}
			}
		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException extends IOException, so it is caught first and rethrown
			// as itself instead of being wrapped.
			throw e;
		} catch (IOException e) {
			throw BiException.instance("接收日志数据失败[" + e.getMessage() + "]");
		}
	}

	/**
	 * 断开连接
	 */
	public void diconnect() {
		try {
			// The null checks let this run after a connect() that failed partway; close errors are
			// only printed, so the method never throws.
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 日志下载结束后断开连接
	 */
	public void diconnectlog() {
		// Delegates unchanged to diconnect().
		diconnect();
	}

}
