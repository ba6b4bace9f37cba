/*
 * Starts the agent's TCP listener with MINA: an NIO acceptor gets the Moia codec, a logging filter
 * with most events silenced, and MClmHandler, then binds the port named by the agent.socket.port
 * system property. Once bound, run sets GlobalConstants.clmStart and writes the JVM's process id
 * to data/boot.pid under moia.base.path, then returns while MINA's own threads keep serving
 * sessions. A bad port number or an I/O failure while binding or writing the pid file sets
 * stopAwait and exits with status 1. A cached thread pool is also held in a public static field.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.protocol.MoiaProtocolCodecFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoAcceptor;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.LogLevel;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * 接收网络请求
 *
 */
public class MClmThread implements Runnable {
	
	/**
	 * 日志对象
	 */
	private static Logger logger = Logger.getLogger(MClmThread.class);
	
	/**
	 * 作业任务处理线程池
	 */
	public static ExecutorService jobDealThreadPool = Executors.newCachedThreadPool();

	@Override
	public void run() {
		logger.info("MClmThread start");
		try {
			// A missing property gives null, which parseInt rejects with NumberFormatException,
			// reaching the first catch.
			String port = System.getProperty("agent.socket.port");
			// 创建接收客户端连接的对象，mina框架使用
			IoAcceptor acceptor = new NioSocketAcceptor();

			// 设置编码过滤器
			acceptor.getFilterChain().addLast("codec",
					new ProtocolCodecFilter(new MoiaProtocolCodecFactory()));

			// 日志信息，可以设置不打印
			LoggingFilter loggingFilter = new LoggingFilter();
			// Every event level set here is NONE, so only exception events keep the filter's
			// default level.
			loggingFilter.setSessionClosedLogLevel(LogLevel.NONE);
			loggingFilter.setSessionCreatedLogLevel(LogLevel.NONE);
			loggingFilter.setSessionOpenedLogLevel(LogLevel.NONE);
			loggingFilter.setMessageReceivedLogLevel(LogLevel.NONE);
			loggingFilter.setMessageSentLogLevel(LogLevel.NONE);
			loggingFilter.setSessionIdleLogLevel(LogLevel.NONE);
			// Added after the codec, so this filter sits between the decoder and the handler.
			acceptor.getFilterChain().addLast("logging", loggingFilter);
			
			
			// 设置自定义数据处理handler
			acceptor.setHandler(new MClmHandler());
			// 设置缓存buffer大小
			acceptor.getSessionConfig().setReadBufferSize(2048);
			// 设置空闲时间
			acceptor.getSessionConfig().setIdleTime(
					IdleStatus.BOTH_IDLE, 30);
			((NioSocketAcceptor)acceptor).setReuseAddress( true );
			// 绑定socket端口
			acceptor.bind(new InetSocketAddress(Integer.parseInt(port)));
			
			// Set only after bind returns, so it never reports a listener that failed to bind.
			GlobalConstants.clmStart = true;
			
			
			//写入pid文件
			String name = ManagementFactory.getRuntimeMXBean().getName();  
			// The runtime name is split at "@" and its first part taken as the pid; for example
			// "1234@host" gives "1234".
			String pid = name.split("@")[0];
			String pidFile = System.getProperty("moia.base.path") + File.separator +
					"data" + File.separator + "boot.pid";
			// FileWriter replaces any existing pid file; a missing data directory throws
			// IOException and exits with status 1 even though the port is already bound.
			FileWriter fw = new FileWriter(pidFile);
			fw.write(pid);
			fw.close();
			
		} catch (NumberFormatException e) {
			// Both catch blocks do the same thing: log, print the trace, set the stop flag, exit
			// with status 1.
			logger.error("Socket port bind error", e);
			e.printStackTrace();
			GlobalConstants.stopAwait = true;
			System.exit(1);
		} catch (IOException e) {
			logger.error("Socket port bind error", e);
			e.printStackTrace();
			GlobalConstants.stopAwait = true;
			System.exit(1);
		}
	}

}
