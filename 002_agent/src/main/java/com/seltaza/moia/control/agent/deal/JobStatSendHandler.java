/*
 * Delivers one job status message to the server over a new MINA NIO connection for each call,
 * using the Moia protocol codec. sendMessage connects, writes the message and waits for the
 * session to close, up to the socket timeout. ClientHandler reads the server's reply and closes
 * the session, which ends that wait. Any connect error, timeout, handler exception or negative
 * reply saves the message to the job's jobResend file through MoiaUtil.writeJobRunFile. The
 * connector is disposed after every call.
 */
package com.seltaza.moia.control.agent.deal;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.protocol.MoiaProtocolCodecFactory;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.log4j.Logger;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/** 
 * Class Name: JobStatSendHandler.java
 * Description: 简单socket客户端类，用来向服务端发送作业状态信息
 */
public class JobStatSendHandler {

	// 定义作业状态发送恢复器日志记录器
	private static Logger logger = Logger.getLogger(JobStatSendHandler.class);

	/**
	 * Replaced by a new connector on each sendMessage call, so after a send it refers to the last
	 * connector, which has already been disposed.
	 */
	private SocketConnector socketConnector;
	private String jobName;
	private String instNum;

	public JobStatSendHandler(String jobName, String instNum) {
		this.jobName = jobName;
		this.instNum = instNum;
	}

	public void sendMessage(String message) {

		// 创建Socket
		socketConnector = new NioSocketConnector();
		// SOCKET_CONN_TIMEOUT is in seconds; it is turned into milliseconds here and reused below
		// as the limit for waiting on the reply.
		socketConnector.setConnectTimeoutMillis(SysConstants.SOCKET_CONN_TIMEOUT * 1000L);
		DefaultIoFilterChainBuilder chain = socketConnector.getFilterChain();
		// 设置编码过滤器
		chain.addLast("myChin", new ProtocolCodecFilter(
				new MoiaProtocolCodecFactory()));
		// 创建handler并传入报文信息
		socketConnector.setHandler(new ClientHandler(jobName, instNum, message));

		// The server address and port are read from GlobalConstants on every send, so a changed
		// value takes effect on the next message.
		String serverAddr = GlobalConstants.avbServerIp;
		int port = GlobalConstants.avbServerPort;

		logger.info("Connect to " + serverAddr + ":" + port);

		try {
			ConnectFuture cf = socketConnector.connect(new InetSocketAddress(
					serverAddr, port));
			logger.info("Send job finish message:" + message);
			// If the connect failed, getSession throws a MINA runtime exception, which the catch
			// below turns into a resend file.
			cf.awaitUninterruptibly();
			cf.getSession().write(message);
			// The wait ends when messageReceived closes the session after the reply, or when the
			// peer or an error closes it; with no reply in 30 seconds the message is resent later.
			if (!cf.getSession().getCloseFuture().awaitUninterruptibly(SysConstants.SOCKET_CONN_TIMEOUT * 1000L)) {
				cf.getSession().close(true);
				// Throwing sends a timeout into the same resend path as a connect error.
				throw new IOException("No reply from server");
			}
		} catch (Exception ex) {
			logger.error("Socket connect error!", ex);
			logger.error("Write resend file,jobName=" + jobName + ",instNum="
					+ instNum);
			// catch 到异常写重发文件
			try {
				MoiaUtil.writeJobRunFile("jobResend", jobName, instNum,
						message, false);
			} catch (IOException e) {
				logger.error("Write resend file failed:", e);
			}
		} finally {
			if (socketConnector != null) {
				socketConnector.dispose();
			}
		}
	}

	/**
	 * Holds its own copies of the job name, instance number and message, so a reply or an error
	 * can write the resend file without reaching back to the sender.
	 */
	class ClientHandler extends IoHandlerAdapter {

		private String sendMessage;
		private String jobName;
		private String instNum;

		// 通过构造方法传入message
		public ClientHandler(String jobName, String instNum, String message) {
			setSendMessage(message);
			setJobName(jobName);
			setInstNum(instNum);
		}

		public void sessionOpened(IoSession session) throws Exception {
			logger.info("Job stat send session opened");
		}

		public void exceptionCaught(IoSession session, Throwable cause)
				throws Exception {

			logger.error("Job stat send error", cause);
			logger.error("Write resend file.");

			try {
				MoiaUtil.writeJobRunFile("jobResend", jobName, instNum,
						sendMessage, false);
			} finally {
				// Closing in finally ends the sender's wait on the close future even when writing
				// the resend file throws.
				session.close(true);
			}

		}

		public void messageReceived(IoSession session, Object message)
				throws Exception {

			String recMsg = (String) message;

			logger.info("Receive from server:" + recMsg);

			// Only the second character of the reply is checked: "01" counts as accepted, and "00"
			// leads to a resend file. A reply shorter than two characters makes substring throw.
			if (!recMsg.substring(1, 2).equals("1")) {
				logger.error("Reveive false from server");
				logger.error("Write resend file.");
				MoiaUtil.writeJobRunFile("jobResend", jobName, instNum,
						sendMessage, false);
			}

			session.close(true);
		}

		@Override
		public void sessionClosed(IoSession session) throws Exception {
			logger.info("Job stat send session closed");
		}

		public void sessionCreated(IoSession session) throws Exception {
			logger.info("Job stat send session created,remote addr:"
					+ session.getRemoteAddress());
		}

		public String getSendMessage() {
			return sendMessage;
		}

		public void setSendMessage(String sendMessage) {
			this.sendMessage = sendMessage;
		}

		public String getJobName() {
			return jobName;
		}

		public void setJobName(String jobName) {
			this.jobName = jobName;
		}

		public String getInstNum() {
			return instNum;
		}

		public void setInstNum(String instNum) {
			this.instNum = instNum;
		}
	}

	public SocketConnector getSocketConnector() {
		return socketConnector;
	}

	public void setSocketConnector(SocketConnector socketConnector) {
		this.socketConnector = socketConnector;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getInstNum() {
		return instNum;
	}

	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}
}
