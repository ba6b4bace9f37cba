/*
 * Handles the server reply to one resent job-status message, with one handler instance per file in
 * the resend directory. The file is removed only when the reply's second character is "1";
 * otherwise it stays on disk and MCtrlThread sends it again on its next pass. The session is
 * closed for every reply, which ends the sender's wait.
 */
package com.seltaza.moia.control.agent.ctrl;

import java.io.File;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 作业状态消息重发Handler
 *
 */
public class MCtrlResendHandler extends IoHandlerAdapter{
	
	/**
	 * 日志
	 */
	private static Logger logger = Logger.getLogger(MCtrlResendHandler.class);

	/**
	 * 重发文件句柄
	 */
	private File resendFile;
	
	
	/**
	 * Holds the file whose content was sent on this session, so the reply can be tied back to it.
	 */
	public MCtrlResendHandler(File resendFile) {
		this.resendFile = resendFile;
	}

	public void sessionOpened(IoSession session) throws Exception{
		logger.info("Job resend session opened");
	}
	
	public void exceptionCaught(IoSession session,Throwable cause) throws Exception{
		logger.error("Job stat resend error", cause);
	}
	
	public void messageReceived(IoSession session,Object message) throws Exception{
		//接收到SERVER的返回后关闭连接
		String recMsg = (String) message;
		logger.info(new StringBuilder("Receive from server:").append(recMsg).toString());
		if(recMsg.substring(1, 2).equals("1")){
			//成功则删除文件
			logger.info(new StringBuilder("Resend success,delete file:").append(resendFile.getPath()).toString());
			resendFile.delete();
		}else{
			logger.error(new StringBuilder("Receive error from server:").append(recMsg).toString());
		}
		//关闭连接
		session.close(true);
	}
	
	@Override
	public void sessionClosed(IoSession session) throws Exception{
		logger.info("Job resend session closed");
	}
	
	public void sessionCreated(IoSession session) throws Exception{
		logger.info(new StringBuilder("Job resend session created,remote addr:").append(session.getRemoteAddress()).toString());
	}

}
