/*
 * Serves a request to send back a job log file. The path comes from the second field of the
 * message body and an optional encoding from the fifth, defaulting to UTF-8. The file is sent only
 * if it exists and its normalized absolute path lies under the directory named by the log root
 * system property. Each line goes out as its own "2" message, and a final "1" marks the end; a "0"
 * message reports a missing file or a read error.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/**
 * 作业日志文件上传
 *
 */
public class LogUploadCmdDeal extends AbstractRecCmdDeal {
	/**
	 * 日志对象
	 */
	private static Logger logger = Logger.getLogger(LogUploadCmdDeal.class);

	@Override
	public void cmdDeal(String msgContent, IoSession session) {
		// 报文第二段为日志文件路径名，第五段为编码（可选）
		String logFilePath = msgContent.split(SysConstants.MSG_BODY_SPLIT_SEPARATOR)[1];
		
		logger.info("Job log path:" + logFilePath);

		// Kept when the body has fewer than five fields, because then the index below throws and
		// the catch leaves this value.
		String encoding = "UTF-8";
		try {
			encoding = msgContent.split(SysConstants.MSG_BODY_SPLIT_SEPARATOR)[4];
		} catch (Exception e) {
			logger.info("Not set encode,use UTF-8");
		}
		logger.info("Encoding is:" + encoding);

		// 检查文件是否存在，且在日志根目录log.root之下
		File logFile = new File(logFilePath);
		// Normalizing removes ".." parts, so a path such as root/../x is checked where it really
		// points; Path.startsWith compares whole name elements, not characters.
		if (!logFile.exists() || !logFile.getAbsoluteFile().toPath().normalize()
				.startsWith(new File(System.getProperty(SysConstants.LOG_ROOT_PROP)).getAbsoluteFile().toPath().normalize())) {
			String sendMsg = MoiaUtil.getReturnMsg("0", "File not exists!", true);
			logger.info("Return message:" + sendMsg);
			session.write(sendMsg);
			return;
		}
		// 读取文件内容然后逐行发送
		try {
			InputStreamReader isr = new InputStreamReader(new FileInputStream(logFile), encoding);

			String line;
			BufferedReader br = new BufferedReader(isr);
			while ((line = br.readLine()) != null) {
				// readLine drops line terminators, so one newline is put back; CRLF lines
				// therefore arrive ending in LF only.
				line = line + "\n";
				String sendMsg = MoiaUtil.getReturnMsg("2", line, true);
				// Each write is a two-element list, encoding first and then the message.
				ArrayList<String> sendList = new ArrayList<String>();
				sendList.add(encoding);
				sendList.add(sendMsg);
				session.write(sendList);
			}

			br.close();
			isr.close();
		} catch (Exception e) {
			logger.info("File read error", e);
			String sendMsg = MoiaUtil.getReturnMsg("0", "File read error!", true);
			logger.info("Return message:" + sendMsg);
			session.write(sendMsg);
			return;
		}
		logger.info("Log file read finish.");
		String sendMsg = MoiaUtil.getReturnMsg("1", "", true);
		logger.info("Return message:" + sendMsg);
		session.write(sendMsg);
	}

}
