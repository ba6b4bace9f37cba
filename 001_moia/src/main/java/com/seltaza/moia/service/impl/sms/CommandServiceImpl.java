/*
 * Sends framed text commands over a socket to a node address loaded by getInfo, and parses the
 * reply. Each request opens a fresh connection, writes a four-digit byte length followed by the
 * pipe-prefixed command, reads the reply, and disconnects in a finally block. The reply code, full
 * reply, error text and result fields are kept in ThreadLocals, so each thread reads back its own
 * last result through the getters.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.model.control.PnodeInfo;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("commandService")
public class CommandServiceImpl {
	@Autowired
	private PndDaoImpl pnodedao;
	/**
	 * Shared by all threads and empty until getInfo runs, so getInfo must be called before
	 * sending.
	 */
	private String ip = "";
	private int port = 0 ;
	private int timeout = 0 ;
	
	private final ThreadLocal<Integer> retLocal = new ThreadLocal<Integer>() {      //报文执行结果返回值：1为成功，其他为失败
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};
	private final ThreadLocal<String> msgLocal = new ThreadLocal<String>() {     //返回的全部报文
		@Override
		protected String initialValue() {
			return "";
		}
	};
	private final ThreadLocal<String> errMsgLocal = new ThreadLocal<String>() {     //错误的返回报文，ret不为1时
		@Override
		protected String initialValue() {
			return "";
		}
	};
	private final ThreadLocal<Vector> vectorLocal = new ThreadLocal<Vector>();      //成功时除返回值外的各返回字段
	
	/**
	 * Reads the node from the DAO and sets a 180000 ms timeout. Any exception is printed, and
	 * fields not yet assigned keep their earlier values.
	 */
	public void getInfo(){
		try {
			PnodeInfo pnd = new PnodeInfo();
			pnd = pnodedao.selectLiveMain();
			ip = pnd.getIpAddr();
			port=pnd.getEvtPort();
			timeout=180000;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void SendCmd(String Cmd){
		
		CommunicationServiceImpl communication = new CommunicationServiceImpl();
		try{
			communication.setIp(ip);
			communication.setConnTimeOut(timeout);
			communication.setPort(port);			
			communication.connect();
			// The length counts the default-charset bytes of the pipe-prefixed command,
			// left-padded to four digits: ABC becomes |ABC, which is four bytes, so 0004|ABC is
			// written.
			Cmd="|"+Cmd;
			String strlen=String.valueOf(Cmd.getBytes().length);
			int len = strlen.length();
			for(int i=0;i<4-len;i++){
				strlen="0"+strlen;
			}
			String message = strlen+Cmd;
			communication.writeMsg(message);
			System.out.println("发送命令为："+message);
			String result = communication.readMsg();	
			
			System.out.println("返回全部报文为："+result);
			// Drops the first five characters, the width of a four-digit length plus a pipe,
			// before the reply is stored and split.
			result = result.substring(5,result.length());
			msgLocal.set(result);
			
			Vector v = strSplit(result,"|");
			// The first field is the result code, with 1 meaning success. A non-numeric field
			// makes parseInt throw, and the connection is still closed by finally.
			int ret = Integer.parseInt((String)v.get(0));		
			retLocal.set(ret);
			// On failure, the second field becomes the error message, or a fixed text when that
			// field is absent. The result vector is not replaced, so getResultV is only meaningful
			// after getRetVal returns 1.
			if (ret != 1){
				if (v.size() >=2){
					errMsgLocal.set((String)v.get(1));  
				} else {
					errMsgLocal.set("失败！");
				} 
				return ;
			}
			Vector vector = new Vector();
			v.remove(0);
			vector.addAll(v);
			vectorLocal.set(vector);
			
		} 
		finally{
			communication.diconnect();
		}
	}
	//字符串分解方法
	private Vector<String> strSplit(String str, String Delimiter) {
		if (!str.endsWith(Delimiter)) {
			str += Delimiter;
		}
		Vector<String> v = new Vector<String>();
		int beginidx = 0, endidx = 0;
		int strlen = str.length();
		while (beginidx < strlen) {
			endidx = str.indexOf(Delimiter, beginidx);
			v.add(str.substring(beginidx, endidx));
			beginidx = endidx + 1;
		}
		return v;
	}
	
	public StringBuffer logDown(String cmd,String encoding) {
		StringBuffer fileData = new StringBuffer();
		CommunicationServiceImpl communication = new CommunicationServiceImpl();
		try {
			communication.setIp(ip);
			communication.setConnTimeOut(timeout);
			communication.setPort(port);
			communication.connect();
			cmd="|"+cmd;
			// The command is re-read from its UTF-8 bytes as GBK before its length is counted, so
			// the length prefix is taken from the converted text.
			cmd=new String(cmd.getBytes("utf-8"),"gbk");
			String strlen=String.valueOf(cmd.getBytes().length);
			int len = strlen.length();
			for(int i=0;i<4-len;i++){
				strlen="0"+strlen;
			}
			String message = strlen+cmd;
			communication.writeMsg(message);
			System.out.println("发送命令为："+message);
			fileData = communication.readFileData(encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			communication.diconnectlog();
		}
		return fileData;
	}
	/**
	 * 获得执行结果
	 */
	public int getRetVal(){
		return retLocal.get();
	}
	/**
	 * 获得返回报文
	 */
	public String getMsg(){
		return msgLocal.get();
	}
	
	/**
	 * 获得Vector返回格式
	 */
	public Vector getResultV(){
		return vectorLocal.get();
	}
	/**
	 * 获得错误信息
	 */
	public String getErrMsg(){
		return errMsgLocal.get();
	}

}
