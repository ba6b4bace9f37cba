/*
 * Answers a log-listing request by taking a date from the third field of the message, checking its
 * format, and looking for a directory of that name under the log.root system property. Each path
 * writes exactly one reply to the MINA session and then returns: a failure built by
 * MoiaUtil.getReturnMsg, or a pipe-separated list of the directory's non-empty files and their
 * sizes.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.File;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/**
 * 作业日志文件清单查询
 *
 */
public class LogListCmdDeal extends AbstractRecCmdDeal {
	
	/**
	 * 日志对象
	 */
	private static Logger logger = Logger.getLogger(LogListCmdDeal.class);
	
	/**
	 * A message with fewer than three fields makes the split index throw before any reply is
	 * written.
	 */
	@Override
	public void cmdDeal(String msgContent, IoSession session) {
		// 报文第三段为日志日期
		String logDate = msgContent.split(SysConstants.MSG_BODY_SPLIT_SEPARATOR)[2];
		logger.info("Get log file list, log date:" + logDate);
		// The flag starts as "1" and is changed only on the two failure paths, so the success
		// reply always begins with "1".
		String succFlag = "1";
		String desc = "";
		// 检查日期是否合法
		if (!MoiaUtil.isValidDate(logDate, SysConstants.SYS_DATE_FORMAT)) {
			succFlag = "0";
			desc = "Log date is invalid format";
			logger.error(desc);
			String returnMsg = MoiaUtil.getReturnMsg(succFlag, desc);
			logger.info("Return message:" + returnMsg);
			session.write(returnMsg);
			return;
		}
		// 日志目录：log.root/日期，不存在则返回失败
		File logPath = new File(System.getProperty("log.root") + File.separator + logDate);
		logger.info("Log path is:" + logPath);
		// Only existence is checked here, so a plain file at this path passes this test.
		if (!logPath.exists()) {
			succFlag = "0";
			desc = "Log path is not exists";
			logger.error(desc);
			String returnMsg = MoiaUtil.getReturnMsg(succFlag, desc);
			logger.info("Return message:" + returnMsg);
			session.write(returnMsg);
			return;
		}
		// 列出文件清单
		StringBuffer returnMsgContent = new StringBuffer();
		// 设置成功标识
		returnMsgContent.append(succFlag);
		// 文件清单：|文件名|文件字节数
		File[] logFileAry = logPath.listFiles();
		// Example: a directory holding a.log of 120 bytes, an empty b.log and a subfolder yields
		// "1|a.log|120"; with nothing that qualifies the reply is just "1".
		for (File logFile : logFileAry) {
			// 只选择文件，且字节数大于0的
			if (logFile.isFile() && logFile.length() > 0) {
				returnMsgContent.append("|");
				returnMsgContent.append(logFile.getName());
				returnMsgContent.append("|");
				returnMsgContent.append(logFile.length());
			}
		}
		logger.info("Return message:" + returnMsgContent.toString());
		session.write(returnMsgContent.toString());
		
	}

}
