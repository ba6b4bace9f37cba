/*
 * Abstract base for command builders. A subclass's getInfo writes the command text into sendCmd
 * for the current thread, then sendCmd() sends it through CommandServiceImpl and stores the reply
 * for that thread.
 */
package com.seltaza.moia.service.impl.sms;

import java.util.List;
import java.util.StringTokenizer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 拼装命令串父类
 * 
 */
@Service("ccmdService")
public abstract class CmdServiceImpl {
	@Autowired
	private CommandServiceImpl command;
	
	// Each request thread builds, sends and reads its own command, as the service is a singleton.
	public final ThreadLocal<String> receivedMsg = new ThreadLocal<String>();
	protected final ThreadLocal<StringBuffer> sendCmd = new ThreadLocal<StringBuffer>();
	protected final ThreadLocal<List> receivedBodys = new ThreadLocal<List>();
	protected static final String SEP = "|";
	protected static final String WRAP = "\n";
	protected static final String COLON = ":";
	public abstract void getInfo(int cmdType);
	public abstract void getInfo(int cmdType, String cluster_id, String dsName);
	/**
	 * 向底层发送命令
	 *
	 */
	public void sendCmd(){
		if(sendCmd.get()==null){
			 receivedMsg.set("发送命令为空");
			 return ;
		}
		command.SendCmd(sendCmd.get().toString());
		this.setReceivedMsg(command.getMsg());
		
		receivedMsg.set(command.getMsg());
		String receivedBody=receivedMsg.get();
		StringTokenizer st=new StringTokenizer(receivedBody,":");
		while(st.hasMoreTokens()){
		receivedBodys.get().add(st.nextToken());
		}
	}
	/**
	 * 向底层发送命令，用于下载日志
	 *
	 */
	public StringBuffer logDown() throws Exception{
		return command.logDown(sendCmd.get().toString(),null);
	}
	
	public StringBuffer logDown(String encoding){
		return command.logDown(sendCmd.get().toString(),encoding);
	}
	
	

	public String getReceivedMsg() {
		return this.receivedMsg.get();
	}

	public void setReceivedMsg(String receivedMsg) {
		this.receivedMsg.set(receivedMsg);
	}

}
