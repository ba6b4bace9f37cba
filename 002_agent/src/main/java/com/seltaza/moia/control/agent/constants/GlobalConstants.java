package com.seltaza.moia.control.agent.constants;

import java.util.Hashtable;
import java.util.Map;

import org.hyperic.sigar.Sigar;

/**
 * 平台全局量定义
 *
 */
public class GlobalConstants {
	
	/**
	 * 作业执行线程Map表
	 */
	public static Map<String,String> jobExecuteThreadTable = new Hashtable<String,String>();
	
	/**
	 * SIGAR环境
	 */
	public static Sigar sigar = new Sigar();
	
	/**
	 * 平台运行标志
	 */
	public static boolean stopAwait = false;
	
	/**
	 * 平台clmServer启动标志
	 */
	public static boolean clmStart = false;
	
	/**
	 * 服务端部署类型
	 */
	public static String serverClusterType = "single";
	
	/**
	 * 可用SERVER地址
	 */
	public static String avbServerIp = null;
	
	/**
	 * 可用SERVER端口
	 */
	public static int avbServerPort = 0;
	
}
