/*
 * Handles the one-shot reply to the primary-server connection test that MCtrlThread sends in
 * multi-server mode. A success reply makes the primary server, read from the server.ip.address and
 * server.socket.port system properties, the available target in GlobalConstants. In either case
 * the session is closed, which releases MCtrlThread's wait on the close future.
 */
package com.seltaza.moia.control.agent.ctrl;

import com.seltaza.moia.control.agent.constants.GlobalConstants;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 服务端连接测试结果接收Handler
 *
 */
public class MCtrlConnTestHandler extends IoHandlerAdapter{

	/**
	 * 日志
	 */
	private static Logger logger = Logger.getLogger(MCtrlConnTestHandler.class);
	
	
	public void sessionOpened(IoSession session) throws Exception{
		logger.info("Server connect test session opened");
	}
	
	public void exceptionCaught(IoSession session,Throwable cause) throws Exception{
		logger.error("Server connect test error", cause);
	}
	
	public void messageReceived(IoSession session,Object message) throws Exception{
		//接收到SERVER的返回后关闭连接
		String recMsg = (String) message;
		logger.info(new StringBuilder("Receive from server:").append(recMsg).toString());
		// Status is the second character: for a reply beginning "|1", substring(1, 2) is "1" and
		// counts as success; any other reply leaves the available address unchanged.
		if(recMsg.substring(1, 2).equals("1")){
			GlobalConstants.avbServerIp = System.getProperty("server.ip.address");
			GlobalConstants.avbServerPort = Integer.parseInt(System.getProperty("server.socket.port"));
			logger.info(new StringBuilder("Server avilable ip:").append(GlobalConstants.avbServerIp).toString());
			logger.info(new StringBuilder("Server avilable port:").append(GlobalConstants.avbServerPort).toString());
		}else{
			logger.error(new StringBuilder("Receive error from server:").append(recMsg).toString());
		}
		//关闭连接
		session.close(true);
	}
	
	@Override
	public void sessionClosed(IoSession session) throws Exception{
		logger.info("Server connect test session closed");
	}
	
	public void sessionCreated(IoSession session) throws Exception{
		logger.info(new StringBuilder("Server connect test session created,remote addr:").append(session.getRemoteAddress()).toString());
	}
	
}
