/*
 * Takes each decoded String message, reads its first four characters as a command code and passes
 * the full body and session to the handler the factory creates for that code, which writes its own
 * reply. A "3100" code from the agent's own host address exits the JVM. Codes with no handler get
 * a "0" reply naming the code.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.factory.MoiaAgentFactory;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 通信协议处理器
 * 
 *
 */
public class MClmHandler extends IoHandlerAdapter {

	/**
	 * 日志对象
	 */
	private static Logger logger = Logger.getLogger(MClmHandler.class);

	/**
	 * 时间格式化
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * 异常处理
	 */
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		logger.error("Clm handler caught error");
		logger.error(cause.getMessage(), cause);
	}

	/**
	 * 接收到客户端的请求
	 */
	public void messageReceived(IoSession session, Object message) throws Exception {
		// The cast assumes the session's decoder produces Strings.
		String msgBody = (String) message;
		// 打印请求客户端地址
		logger.info("Request from:" + session.getRemoteAddress());
		logger.info("Receive message:" + message);
		// 获取指令前四位
		String cmdCode = msgBody.substring(0, 4);
		logger.info("cmd is:" + cmdCode);
		
		// 退出指令只接受本机发出的（Bootstrap stop）
		if (cmdCode.equals("3100") && ((InetSocketAddress) session.getRemoteAddress()).getAddress()
				.equals(((InetSocketAddress) session.getLocalAddress()).getAddress())) {
			logger.info("Receive exit command,moia exit");
			GlobalConstants.stopAwait = true;
			System.exit(0);
		}
		
		// 创建处理类
		AbstractRecCmdDeal recCmdDeal = MoiaAgentFactory.createRecCmdDeal(cmdCode);
		if (recCmdDeal == null) {
			logger.error("Unknown command:" + cmdCode);
			String returnMsg = MoiaUtil.getReturnMsg("0", "Unknown command:" + cmdCode);
			session.write(returnMsg);
		} else {
			// 调用指令处理方法
			recCmdDeal.cmdDeal(msgBody, session);
		}
	}
	
	/**
	 * 关闭session
	 */
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		logger.info("session closed");
		super.sessionClosed(session);
	}

}
