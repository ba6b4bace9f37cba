/*
 * Abstract base for command builders: subclasses fill sendCmd in getInfo, then sendCmd() passes
 * that text to the injected CommandServiceImpl, stores the reply in receivedMsg and splits it on
 * ":" into receivedBodys. The logDown variants send the same text and return the reply read as
 * file data. SEP, WRAP and COLON are separators for subclasses to use.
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
	
	public String receivedMsg;
	protected StringBuffer sendCmd;
	protected List receivedBodys;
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
		if(sendCmd==null){
			 receivedMsg = "发送命令为空";
			 return ;
		}
		command.SendCmd(sendCmd.toString());
		this.setReceivedMsg(command.getMsg());
		
		receivedMsg = command.getMsg();
		String receivedBody=receivedMsg;
		StringTokenizer st=new StringTokenizer(receivedBody,":");
		while(st.hasMoreTokens()){
		receivedBodys.add(st.nextToken());
		}
	}
	/**
	 * 向底层发送命令，用于下载日志
	 *
	 */
	public StringBuffer logDown() throws Exception{
		StringBuffer strbuff = command.logDown(sendCmd.toString(),null);
		return strbuff;
	}
	
	public StringBuffer logDown(String encoding){
		StringBuffer strbuff = command.logDown(sendCmd.toString(),encoding);
		return strbuff;
	}
	
	

	public String getReceivedMsg() {
		return receivedMsg;
	}

	public void setReceivedMsg(String receivedMsg) {
		this.receivedMsg = receivedMsg;
	}

}
