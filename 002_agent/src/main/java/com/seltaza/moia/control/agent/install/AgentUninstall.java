/*
 * Asks the control server to remove the node named in conf/config.properties under moia.base.path.
 * It sends one length-prefixed message holding the uninstall command code and the node name over
 * TCP. It reads the reply until the server closes the stream and exits 0 only when the flag at
 * index 5 is "1". Unlike the install, it needs no argument and does not check the settings for
 * blank values.
 */
package com.seltaza.moia.control.agent.install;

import com.seltaza.moia.control.agent.constants.JobConstants;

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
import java.net.Socket;
import java.util.Properties;

/**
 * 移除已经存在的AgentNode
 */
public class AgentUninstall {

	public static void main(String[] args) {
		Properties prop = new Properties();
		String moiaBasePath = System.getProperty("moia.base.path");
		if(null==moiaBasePath||"".equals(moiaBasePath)){
			System.out.println("Cannot find env:moia.base.path,install will exit");
			System.exit(1);
		}
		String confFilePath=moiaBasePath+File.separator+"conf"+File.separator+"config.properties";
		String serverIp="";
		String serverSocketPort="";
		String agentName="";
		try {
			InputStream is = new BufferedInputStream(new FileInputStream(confFilePath));
			prop.load(is);
			serverIp=prop.getProperty("server.ip.address");
			serverSocketPort=prop.getProperty("server.socket.port");
			agentName=prop.getProperty("agent.node.name");
			System.out.println("Unisntall node:"+agentName);
			StringBuffer sendMsg=new StringBuffer();
			sendMsg.append("|");
			sendMsg.append(JobConstants.JOB_CMD_TYPE.get("LSNR_PNODE_UNINSTALL"));
			sendMsg.append("|");
			sendMsg.append(agentName);
			sendMsg.append("|");
			// The body is "|code|name|" and the four-digit prefix counts only the body: for node
			// name node1 the body is eight characters plus the length of the code.
			String  msgLength = String.format("%04d",sendMsg.length());
			sendMsg=sendMsg.insert(0, msgLength);			
			Socket client = new Socket(serverIp, Integer.parseInt(serverSocketPort));
			Writer writer = new OutputStreamWriter(client.getOutputStream());    
			writer.write(sendMsg.toString());
			writer.flush();
			Reader reader = new InputStreamReader(client.getInputStream()); 
			InputStream in = client.getInputStream();
			byte b[] = new byte[1024];
			int n;
			StringBuffer rec = new StringBuffer(); 
			while ((n=in.read(b))!=-1) {
					rec.append(new String(b,0,n)); 
			}
			writer.close();
			reader.close();
			client.close();
			if(rec.substring(5,6).equals("1")){
				System.out.println("Agent node:"+agentName+" has been removed");
				System.exit(0);
			}else{
				System.out.println("Agent uninstall failed,message:"+rec.substring(7));
				System.exit(1);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			// This handler also catches config read errors other than a missing file, which then
			// print the connect-failure message as well.
			System.out.println("Connect to server "+serverIp+":"+serverSocketPort+" failed");
			e.printStackTrace();
			System.out.println("Uninstall failed,exit");
			System.exit(1);
		}
	}

}
