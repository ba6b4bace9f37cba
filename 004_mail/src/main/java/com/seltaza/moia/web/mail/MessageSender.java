/*
 * Sends a text message to a mobile number over a plain TCP socket and reports the outcome as a
 * boolean. sendMessage works in three stages, in order. First it reads the server host and port
 * from a classpath properties file. Next it loads a message template from another classpath
 * resource and fills in its placeholders through replaceContent. Last it frames the text, writes
 * it to the server and reads the reply. Each stage closes its own resources in a finally block,
 * and a caught failure logs and returns false before any later stage runs.
 */
package com.seltaza.moia.web.mail;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class MessageSender {

	private static Logger logger = LogManager.getLogger(MessageSender.class);

	/**
	 * Returns true only when the server's reply contains <stat>0</stat>; a caught I/O or template
	 * error, or any other reply, gives false.
	 */
	public boolean sendMessage(String mobile, String msgContent) {

		String ip = "";
		int port = 0;
		String msgStr = "";
		
		InputStream msgConf = null;
		BufferedReader msgFmt = null;
		Socket socket = null;
		OutputStream os = null;
		BufferedInputStream bis = null;

		try {
			//get the IP and the port
			msgConf = getClass()
							.getResourceAsStream("/short-message.properties");
			Properties p = new Properties();
			p.load(msgConf);
			ip = p.get("ip").toString();
			port = Integer.parseInt(p.get("port").toString());
			logger.info("获取短信IP和端口成功.IP:" + ip + " PORT:" + port);
		} catch (IOException ex) {
			logger.error("获取短信端口或IP出错");
			ex.printStackTrace();
			return false;
		} finally {
			try {
				if (msgConf != null) {
					msgConf.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		//get the message content from file
		try {
			msgFmt = new BufferedReader(
					new InputStreamReader(
								getClass()
								.getResourceAsStream("/short-message-content.xml")
					)
			);
			String tempStr = "";
			// Template lines are joined with nothing between them, so line breaks in the resource
			// are gone before the placeholders are replaced.
			while ((tempStr = msgFmt.readLine()) != null) {
				msgStr += tempStr;
			}
			//replace the actual content
			msgStr = replaceContent(msgStr, mobile, msgContent);
		} catch (Exception ex) {
			logger.error("获取短信格式内容出错");
			ex.printStackTrace();
			return false;
		} finally {
			try {
				if (msgFmt != null) {
					msgFmt.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		
		//to send the message
		try {
			//add the message length at head
			int msgStrLen = msgStr.getBytes("GBK").length;
			// The header is the body's GBK byte count, not its character count, padded with zeros
			// to eight digits: a 123-byte body gives "00000123", so the frame is 131 bytes before
			// the terminator.
			String msgHead = msgStrLen + "";
			while (msgHead.length() < 8) {
				msgHead = "0" + msgHead;
			}
			msgStr = msgHead + msgStr;
			
			//to bytes
			byte[] msgByteAry = msgStr.getBytes("GBK");
			//the end of message (add 0xFF at end)
			msgStrLen = msgByteAry.length;
			byte[] sendByteAry = new byte[msgStrLen + 1];
			System.arraycopy(msgByteAry, 0, sendByteAry, 0, msgStrLen);
			// One trailing 0xFF byte marks the end of the frame and is not counted in the header.
			sendByteAry[msgStrLen] = (byte) 0xFF;
			
			//connect to the server	
			socket = new Socket(ip, port);
			os = socket.getOutputStream();
			bis = new BufferedInputStream(socket.getInputStream());
			
			//send the message
			logger.info("Send Message:" + new String(sendByteAry, "GBK"));
			os.write(sendByteAry);
			os.flush();
			
			//to get the server receive message
			byte[] b = new byte[1024];
			int readNum = 0;
			String returnStr = "";
			// The loop ends only when the server closes its side of the connection, so the call
			// blocks until then; each chunk is decoded as GBK separately.
			while ((readNum = bis.read(b)) != -1) {
				returnStr += new String(b, 0, readNum, "GBK");
			}
			//analysis result
			if (returnStr.indexOf("<stat>0</stat>") == -1) {
				logger.error("发送短信失败，服务器返回报文为：" + returnStr);
				return false;
			}
			logger.info("短信发送成功，服务器端返回信息为:" + returnStr);

		} catch (Exception ex) {
			logger.error("发送短信失败");
			// By this point msgStr may already start with the eight-digit length header.
			logger.error("mobile:" + mobile + "  message:" + msgStr);
			ex.printStackTrace();
			return false;
		} finally {
			try {
				if(os!=null){
					os.close();
				}
				if(bis != null){
					bis.close();
				}
				if(socket != null){
					socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Fills [DATE], [TIME], [DATETIME], [MOBILE] and [MSG_CONTENT]; all three time values come
	 * from one Date, so they agree. A null or empty template returns "" before anything is
	 * formatted into it.
	 */
	public String replaceContent(String str, String mobile, String msgContent) {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String dateStr = dateFormat.format(now);
		String timeStr = timeFormat.format(now);
		String dateTimeStr = dateTimeFormat.format(now);
		if (str == null || "".equals(str)) {
			return "";
		}
		// mobile and msgContent are quoted, so a "$" or "\" in them is inserted literally. A null
		// mobile or msgContent throws here, and sendMessage turns that into false.
		return str.replaceAll("\\[DATE]", dateStr)
				  .replaceAll("\\[TIME\\]", timeStr)
				  .replaceAll("\\[DATETIME\\]", dateTimeStr)
				  .replaceAll("\\[MOBILE\\]", Matcher.quoteReplacement(mobile))
				  .replaceAll("\\[MSG\\_CONTENT\\]", Matcher.quoteReplacement(msgContent));
	}
}
