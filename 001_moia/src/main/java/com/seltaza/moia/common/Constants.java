/*
 * Holds shared constants: tree-node state strings, integer command codes, and three lookup maps
 * from uppercase keys to code strings, each map filled once by a static initializer when the class
 * is first initialized.
 */
package com.seltaza.moia.common;

import java.util.HashMap;
import java.util.Map;

public class Constants {
	/**
	 * 树节点展开状态
	 */
	public static String TREE_OPEN_STATE = "opened";
	
	//树节点折叠状态
	public static String TREE_CLOSE_STATE = "closed";
	/** 默认计划初始化指令 */
	public static final int CMD_PLAN_INIT = 1003;
	/** 中止作业指令 */
	public static final int CMD_JOB_STOP = 2003;
	/** 强制作业执行指令 */
	public static final int CMD_JOB_RUN_FORCE = 2004;
	/** 作业失败恢复指令 */
	public static final int CMD_FAIL_REDO = 2002;
	/** 重置指令*/
	public static final int CMD_OBJ_RESET = 2001;
	/** 复位并跳过指令*/
	public static final int CMD_OBJ_CHOSERESET = 2007;
	/** 复位并进行后续作业指令*/
	public static final int CMD_OBJ_RELRESET = 2008;
	/** 重置并修改参数指令*/
	public static final int CMD_OBJ_PRESETPARAM = 2011;
	/** 强制作业完成指令 */
	public static final int CMD_JOB_SUCC = 2005;
	/** 作业文件下载指令*/
	public static final int CMD_FILE_DOWN = 2006;
	/** 操作处理*/
	public static final int PROC_DEAL = 2012;
	/** DataStage 工程重新加载指令 */
	public static final int CMD_DS_PROJ = 2102;
	/** DataStage 作业重新加载指令 */
	public static final int CMD_DS_JOB = 2103;
	
	public static final int CMD_PNODE_LOG = 2016;
	public static final int CMD_SERVICE_LOG_DOWN =2017;
	/**
	 * 作业预估耗时指令
	 */
	public static final int CMD_JOB_FORECAST = 2018;
	
	/**
	 * Maps object type names to the codes "1" to "4"; a key not put here, such as "STEP", gets
	 * null from the HashMap.
	 */
	public static Map<String, String> NODE_OBJ_TYPE = new HashMap<String, String>();
	static {
		NODE_OBJ_TYPE.put("PLAN", "1");
		NODE_OBJ_TYPE.put("TASK", "2");
		NODE_OBJ_TYPE.put("SEQ", "3");
		NODE_OBJ_TYPE.put("JOB", "4");
	}
	
	/**
	 * Values are strings, so compare them with equals; "FORBID" maps to "9" rather than the next
	 * number after "2".
	 */
	public static Map<String, String> AVB_FLAG = new HashMap<String, String>();
	static {
		// “计划”有效性
		AVB_FLAG.put("VALID", "1");
		AVB_FLAG.put("INVALID", "2");
		// 禁用
		AVB_FLAG.put("FORBID", "9"); 	
	}
	
	/**
	 * Unlike AVB_FLAG, this map starts at "0", which stands for hidden.
	 */
	public static Map<String, String> SHOW_FLAG = new HashMap<String, String>();
	static {
		// 显示/隐藏标志
		SHOW_FLAG.put("SHOW", "1");
		SHOW_FLAG.put("HIDE", "0");
	}
}
