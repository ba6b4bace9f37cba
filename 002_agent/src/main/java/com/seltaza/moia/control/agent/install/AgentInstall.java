/*
 * Registers this agent node with a control server in a single run. It reads connection settings
 * from conf/config.properties under the moia.base.path system property. It then builds a
 * pipe-delimited registration message with a four-digit length prefix, sends it over a TCP socket,
 * and reads the reply until the server closes the connection. The process ends with status 0 only
 * when the reply reports success; configuration, argument, I/O and rejection problems exit with
 * status 1.
 */
package com.seltaza.moia.control.agent.install;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.util.MD5Util;
import com.eaio.uuid.UUID;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * 安装AgentNode
 * @Desc 安装AgentNode时,遵循以下步骤
 * <ul>
 * <li>打开conf/config.properties文件,检查server.ip.address/server.socket.port/agent.ip.address/agent.socket.port/agent.node.name是否填写正确</li>
 * <li>
 * 	根据config.properties文件中对应内容,发送AgentNode注册请求,并根据返回结果判断安装是否成功
 * </li>
 * </ul> 
 * 
 */
public class AgentInstall {
	
	public static void main(String[] args) throws UnknownHostException {
		Properties prop = new Properties();
		String moiaBasePath=System.getProperty("moia.base.path");
		System.out.println("Install base path is:"+moiaBasePath);
		// Both null and empty stop the install here, because the config path and the log path are
		// both built from this base.
		if(null==moiaBasePath||"".equals(moiaBasePath)){
			System.out.println("Cannot find env:moia.base.path,install will exit");
			System.exit(1);			
		}
		String confFilePath=moiaBasePath+File.separator+"conf"+File.separator+"config.properties";
		//Socket通信基础信息
		String serverIp="";
		String serverSocketPort="";
		String agentIp="";
		String agentSocketPort="";
		String agentName="";
		try {
			InputStream is = new BufferedInputStream(new FileInputStream(confFilePath));
			prop.load(is);
			serverIp=prop.getProperty("server.ip.address");
			serverSocketPort=prop.getProperty("server.socket.port");
			agentIp=prop.getProperty("agent.ip.address");
			agentSocketPort=prop.getProperty("agent.socket.port");
			agentName=prop.getProperty("agent.node.name");
			// Only "-silence" or "silence" as the first argument lets the install go on; no
			// argument or any other value exits even when the file is complete. In this mode the
			// five settings are checked in order for being non-blank after trimming, so the first
			// missing one is the one reported.
			if(args.length>0&&(args[0].equals("-silence")||args[0].equals("silence"))){
				if(null==serverIp||"".equals(serverIp.trim())){
					System.out.println("server.ip.address is not correctly,please check");
					System.exit(1);
				}
				if(null==serverSocketPort||"".equals(serverSocketPort.trim())){
					System.out.println("server.socket.port is not correctly,please check");
					System.exit(1);
				}
				if(null==agentIp||"".equals(agentIp.trim())){
					System.out.println("agent.ip.address is not correctly,please check");
					System.exit(1);
				}
				if(null==agentSocketPort||"".equals(agentSocketPort.trim())){
					System.out.println("agent.socket.port is not correctly,please check");
					System.exit(1);
				}
				if(null==agentName||"".equals(agentName.trim())){
					System.out.println("agent.node.name is not correctly,please check");
					System.exit(1);
				}
			}else{
				System.out.println("The install param is not correctly,exit");
				System.exit(1);				
			}
			is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
		InetAddress addr = InetAddress.getLocalHost();
		//主机名,随注册请求上送
		String hostName=addr.getHostName();
		// The node id is the UUID text with every dash removed; if that text is null or empty, it
		// falls back to an MD5 of the current time formatted to milliseconds.
		UUID uuid = new UUID();
		String pnodeId = uuid.toString();
		if(null!=pnodeId&&!"".equals(pnodeId)){
			pnodeId=pnodeId.replaceAll("-", "");
		}else{
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			pnodeId=MD5Util.encode(sdf.format(date));
		}
		
		String logPath=moiaBasePath+File.separator+"logs";
		// These port values are fixed here rather than read from config.properties; only
		// agentSocketPort comes from the file.
		String agtEvtPort="57501";
		String agtCmdPort="57502";
		String agtUdpPort="57503";
		String agtTcpPort="57504";
		String agtLsnrPort="57500";
		String dsHome="";
		// Fields go in a fixed order with a pipe before and after each: command type, node id,
		// node name, host name, agent IP, four fixed ports, agent socket port, listener port, log
		// path and an empty field.
		StringBuffer sendMsg=new StringBuffer();
		sendMsg.append("|");
		sendMsg.append(JobConstants.JOB_CMD_TYPE.get("LSNR_PNODE_REG"));
		sendMsg.append("|");
		sendMsg.append(pnodeId);
		sendMsg.append("|");
		sendMsg.append(agentName);
		sendMsg.append("|");
		sendMsg.append(hostName);
		sendMsg.append("|");
		sendMsg.append(agentIp);
		sendMsg.append("|");
		sendMsg.append(agtEvtPort);
		sendMsg.append("|");
		sendMsg.append(agtCmdPort);
		sendMsg.append("|");
		sendMsg.append(agtUdpPort);
		sendMsg.append("|");
		sendMsg.append(agtTcpPort);
		sendMsg.append("|");
		sendMsg.append(agentSocketPort);
		sendMsg.append("|");
		sendMsg.append(agtLsnrPort);
		sendMsg.append("|");
		sendMsg.append(logPath);
		sendMsg.append("|");
		sendMsg.append(dsHome);
		sendMsg.append("|");
		// The prefix is the body length in characters, padded to four digits and not counting
		// itself; a 120-character body is sent as "0120" plus the body, 124 characters in all.
		String  msgLength = String.format("%04d",sendMsg.length());
		sendMsg=sendMsg.insert(0, msgLength);
		try {
			Socket client = new Socket(serverIp, Integer.parseInt(serverSocketPort));
			Writer writer = new OutputStreamWriter(client.getOutputStream());    
			writer.write(sendMsg.toString());
			writer.flush();
			Reader reader = new InputStreamReader(client.getInputStream()); 
			InputStream in = client.getInputStream();
			byte b[] = new byte[1024];
			int n;
			StringBuffer rec = new StringBuffer(); 
			// Reading stops only at end of stream, so the install waits until the server closes
			// its side of the connection.
			while ((n=in.read(b))!=-1) {
					rec.append(new String(b,0,n)); 
			}
			writer.close();
			reader.close();
			client.close();
			// The reply is judged by the single character at index 5, where "1" means success; on
			// failure, everything from index 7 on is printed as the message.
			if(rec.substring(5,6).equals("1")){
				System.out.println("Install node:"+agentName+" success!");
				System.exit(0);
			}else{
				System.out.println("Install failed,message:"+rec.substring(7));
				System.exit(1);
			}
		} catch (IOException ex) {
			System.out.println("Connect to server "+serverIp+":"+serverSocketPort+" failed");
			ex.printStackTrace();
			System.out.println("Install failed,exit");
			System.exit(1);
		}	
	}

}
