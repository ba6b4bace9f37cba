/*
 * This thread recovers the agent's job state after a start and then keeps resending stored
 * job-status messages. It polls every 3 s until GlobalConstants.clmStart is true, or returns at
 * once if GlobalConstants.stopAwait is set first. Next, one time only, it reports every leftover
 * job-info file to the server as lost and deletes it, then deletes all files in the apt and run
 * directories. Until stopAwait is set, it wakes every 10 s. In "multi" cluster mode it first
 * probes the primary server and, if that fails, switches GlobalConstants.avbServerIp/avbServerPort
 * to the secondary server. It then sends each resend file to whichever server those fields name.
 */
package com.seltaza.moia.control.agent.ctrl;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.JobStatSendHandler;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.exception.MessageFormatException;
import com.seltaza.moia.control.agent.factory.MoiaAgentFactory;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.protocol.MoiaProtocolCodecFactory;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.log4j.Logger;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * 平台Client与Server间控制命令处理线程
 *
 */
public class MCtrlThread implements Runnable{

	/**
	 * 日志
	 */
	private static Logger logger = Logger.getLogger(MCtrlThread.class);
	
	@Override
	public void run() {
		logger.info("MCtrlThread start");
		//1.CLM组件注册后启动
		while(GlobalConstants.clmStart == false){
			// Checking stopAwait before each sleep lets a platform shutdown end this thread before
			// CLM registration, so no recovery work is done.
			if(GlobalConstants.stopAwait == true) {
				//平台退出，直接退出线程
				logger.info("MCtrlThread stop");
				return;
			}else{
				try {
					// If the sleep is interrupted, the exception is only logged and the wait loop
					// goes on, so an interrupt does not stop the thread.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					logger.error("Sleep error!", e);
				}
			}
		}
		//2.处理info、apt和run目录文件
		logger.info("MCtrlThread running");
		logger.info("Deal job info file");
		String jobInfoPath = System.getProperty("job.info.file.path");
		for(File jobInfoFile : new File(jobInfoPath).listFiles()){
			if(jobInfoFile.isFile()){
				//读入文件内容
				Long fileLength = jobInfoFile.length();
				byte[] fileContent = new byte[fileLength.intValue()];
				// If opening or reading fails, the error is logged and the zero-filled buffer is
				// still decoded and parsed below.
				try {
					FileInputStream in = new FileInputStream(jobInfoFile);
					in.read(fileContent);
					in.close();
				} catch (FileNotFoundException e) {
					logger.error("Read resend file failed!", e);
				} catch (IOException e) {
					logger.error("Read resend file failed!", e);
				}
				// The bytes are decoded with the platform default charset, not with
				// SysConstants.SYS_DEF_ENCODING.
				String jobInfoContent = new String(fileContent);
				//解析作业执行文件
				AbstractJobMsgAnalyzer jobMsgAnalyzer;
				try {
					// The factory picks an analyzer from the message content, and that analyzer
					// then parses the same content into the job.
					jobMsgAnalyzer = MoiaAgentFactory.createJobDealAnalyzer(jobInfoContent);
					AbstractTransJob transJob = jobMsgAnalyzer.analyze(jobInfoContent);
					//发送数据给服务端，修改作业状态
					logger.info(new StringBuilder("Find job:").append(transJob.getJobName())
							.append(",instNum:").append(transJob.getInstNum())
							.append(" info file,send fail_lose stat to server ").toString());
					//生成向SERVER返回的作业状态消息
					String jobExecStat = JobConstants.JOB_STAT_TYPE.get("FAIL_LOSE");
					JobExecResult jobExecResult = new JobExecResult();
					jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
					jobExecResult.setJobReturnMessage("Job process lost");
					String jobStatMessage = MoiaUtil.getJobStatSendMsg(transJob, 
							jobExecStat, jobExecResult,"");
					//发送作业结束状态消息给SERVER
					JobStatSendHandler jobStatSendClient = new JobStatSendHandler(
							transJob.getJobName(),transJob.getInstNum());
					logger.info(new StringBuilder("Job process lost, send to server:")
						.append(jobStatMessage).toString());
					jobStatSendClient.sendMessage(jobStatMessage);
					//发送完成则删除对应文件
					jobInfoFile.delete();
					logger.info(new StringBuilder("Delete file:").append(jobInfoFile.getPath()).toString());
				} catch (MessageAnalyzeException mae) {
					// A file that cannot be parsed is only logged and is not deleted, so the next
					// run of this thread will see it again.
					logger.error(mae.getMessage(), mae);
				} catch (MessageFormatException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		logger.info("Delete ds apt file");
		String dsAptFilePath = System.getProperty("ds.apt.file.path");
		// Apt and run files are deleted without being read. Only plain files are removed, and
		// subdirectories stay.
		for(File dsAptFile : new File(dsAptFilePath).listFiles()){
			if(dsAptFile.isFile()){
				dsAptFile.delete();
				logger.info(new StringBuilder("Delete file:").append(dsAptFile.getPath()).toString());
			}
		}
		logger.info("Delete job run file");
		String jobRunFilePath = System.getProperty("job.run.file.path");
		for(File jobRunFile : new File(jobRunFilePath).listFiles()){
			if(jobRunFile.isFile()){
				jobRunFile.delete();
				logger.info(new StringBuilder("Delete file:").append(jobRunFile.getPath()).toString());
			}
		}
		//3.检测server状态，重新发送resend目录文件
		while(GlobalConstants.stopAwait == false) {
			try {
				// The probe and the resend both run after the sleep, so the first resend comes
				// about 10 s after the start-up cleanup.
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				logger.error("Sleep error!", e);
			}
			//如果是集群，先检测主服务端是否正常
			if(GlobalConstants.serverClusterType.equals("multi")){
				SocketConnector testConnector = new NioSocketConnector();
				// SOCKET_CONN_TIMEOUT is in seconds, so 30 becomes 30000 ms here.
				testConnector.setConnectTimeoutMillis(SysConstants.SOCKET_CONN_TIMEOUT * 1000L);
				DefaultIoFilterChainBuilder testChain = testConnector.getFilterChain();
				testChain.addLast("myChin",new ProtocolCodecFilter(new MoiaProtocolCodecFactory()));
				testConnector.setHandler(new MCtrlConnTestHandler());
				//SERVER地址与端口
				String serverAddr = System.getProperty("server.ip.address");
				int port = Integer.parseInt(System.getProperty("server.socket.port"));
				try{
					ConnectFuture cf = testConnector.connect(new InetSocketAddress(serverAddr,port));
					logger.info(new StringBuilder("Connect server ")
							.append(serverAddr).append(":").append(port).toString());
					cf.awaitUninterruptibly();
					//发送连接测试命令
					String testServerCmd = new StringBuilder("|").append(JobConstants.JOB_CMD_TYPE.get("SRV_CONN_TEST")).toString();
					// In MINA, getSession on a future whose connection failed throws, so an
					// unreachable primary falls into the catch below.
					cf.getSession().write(testServerCmd);
					logger.info(new StringBuilder("Send connect server cmd:").append(testServerCmd).toString());
					// Waits, at most the connect timeout, for the handler to close the session after reading the reply.
					if (!cf.getSession().getCloseFuture().awaitUninterruptibly(SysConstants.SOCKET_CONN_TIMEOUT * 1000L)) {
						cf.getSession().close(true);
					}
				}catch (Exception ex) {
					logger.error("Connect server failed!", ex);
					// Nothing in this loop switches the address back to the primary, so once the
					// switch happens, later resends keep going to the secondary.
					GlobalConstants.avbServerIp = System.getProperty("multi.server.ip.address");
					GlobalConstants.avbServerPort = Integer.parseInt(System.getProperty("multi.server.socket.port"));
					logger.info(new StringBuilder("Change to multi server ")
							.append(GlobalConstants.avbServerIp).append(":").append(GlobalConstants.avbServerPort).toString());
				} finally {
					//关闭TCP连接
					if (testConnector != null) {
						// A new connector is built every cycle, so each one is disposed here to
						// free its I/O resources.
						testConnector.dispose();
					}
				}
			}
			//读取resend目录作业完成内容并发送
			String resendPath = System.getProperty("job.resend.file.path");
			// Each resend file gets its own connector and connection, and they are handled one
			// after another.
			for(File file : new File(resendPath).listFiles()){
				if(file.isFile()){
					//读入文件内容
					Long fileLength = file.length();
					byte[] fileContent = new byte[fileLength.intValue()];
					try {
						FileInputStream in = new FileInputStream(file);
						in.read(fileContent);
						in.close();
					} catch (FileNotFoundException e) {
						logger.error("Read resend file failed!", e);
					} catch (IOException e) {
						logger.error("Read resend file failed!", e);
					}
					String resendMsg = new String(fileContent);
					//初始化SOCKET连接
					SocketConnector socketConnector = new NioSocketConnector();
					socketConnector.setConnectTimeoutMillis(SysConstants.SOCKET_CONN_TIMEOUT * 1000L);
					DefaultIoFilterChainBuilder chain = socketConnector.getFilterChain();
					chain.addLast("codec",new ProtocolCodecFilter(new MoiaProtocolCodecFactory()));
					// This loop never deletes resend files itself; the handler is given the file
					// along with the session events.
					socketConnector.setHandler(new MCtrlResendHandler(file));
					//SERVER地址与端口
					String serverAddr = GlobalConstants.avbServerIp;
					int port = GlobalConstants.avbServerPort;
					logger.info(new StringBuilder("Connect to ").append(serverAddr).append(":").append(port).toString());
					try{
						ConnectFuture cf = socketConnector.connect(new InetSocketAddress(serverAddr,port));
						logger.info(new StringBuilder("Resend job finish message:").append(resendMsg).toString());
						cf.awaitUninterruptibly();
						// If the connection failed, getSession throws, the message is logged as an
						// error, and the file stays for the next cycle.
						cf.getSession().write(resendMsg);
						// Waits, at most the connect timeout, for the handler to close the session, so
						// files are resent one at a time.
						if (!cf.getSession().getCloseFuture().awaitUninterruptibly(SysConstants.SOCKET_CONN_TIMEOUT * 1000L)) {
							// close(true) drops the session at once without waiting for pending
							// writes.
							cf.getSession().close(true);
						}
					}catch (Exception ex) {
						logger.error("Socket connect error!", ex);
						logger.error(new StringBuilder("Resend job finish message error, message=").append(resendMsg).toString());
					} finally {
						//关闭TCP连接
						if (socketConnector != null) {
							socketConnector.dispose();
						}
					}
				}
			}
		}
		// This line is reached only after stopAwait is set, which can be up to one 10 s sleep plus
		// the probe and resend timeouts after the request.
		logger.info("MCtrlThread end");
	}

}
