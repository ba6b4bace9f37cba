/*
 * Groups nested enums, each of whose constants is paired with a code and a display label by
 * calling EnumUtil.bindParameter in a static initializer, which runs when that enum is first
 * initialized. Codes are ints for most constants and strings where a letter code or a
 * comma-separated list of several status codes is needed. The status enums share one numbering, as
 * their labels show: 1xxx waiting, 4xxx in progress, 5xxx failed, 8xxx succeeded.
 */
package com.seltaza.moia.common;

public interface EnumConstants {

	/**
	 * Codes 0 to 4 follow declaration order, so each code equals the constant's ordinal.
	 */
	public enum ErrLogType {
		info,
		debug,
		warn,
		err,
		fatal;

		static {
			EnumUtil.bindParameter(info, 0, "信息");
			EnumUtil.bindParameter(debug, 1, "调试");
			EnumUtil.bindParameter(warn, 2, "警告");
			EnumUtil.bindParameter(err, 3, "一般错误");
			EnumUtil.bindParameter(fatal, 4, "致命错误");
		}
	}
	
	/**
	 * Codes are not ordinals: cmd is declared third but bound to 9, and from perl on the codes are
	 * single letters "a" to "i", with "z" for custom.
	 */
	public enum FuncType {
		dsee,
		dsse,
		cmd,
		dbs,
		perl,
		oshell,
		python,
		java,
		scala,
		webservice,
		dataservice,
		kettle,
		informatica,
		custom;

		static {
			EnumUtil.bindParameter(dsee, 2, "DSEE");
			EnumUtil.bindParameter(dsse, 3, "DSSE");
			EnumUtil.bindParameter(cmd, 9, "CMD");
			EnumUtil.bindParameter(dbs, 5, "DBS");
			EnumUtil.bindParameter(perl, "a", "PERL");
			EnumUtil.bindParameter(oshell, "b", "OSHELL");
			EnumUtil.bindParameter(python, "c", "PYTHON");
			EnumUtil.bindParameter(java, "d", "JAVA");
			EnumUtil.bindParameter(scala, "e", "SCALA");
			EnumUtil.bindParameter(webservice, "f", "WEBSERVICE");
			EnumUtil.bindParameter(dataservice, "g", "DATASERVICE");
			EnumUtil.bindParameter(kettle, "h", "KETTLE");
			EnumUtil.bindParameter(informatica, "i", "INFORMATICA");
			EnumUtil.bindParameter(custom, "z", "自定义");
		}
	}
	
	/**
	 * Codes run 1 to 10 in declaration order, so each code is the ordinal plus one.
	 */
	public enum MonitorType{
		planList,
		jobList,
		pnodeList,
		sysView,
		userView,
		fileList,
		evtList,
		ecpList,
		sysChart,
		pnodeChart;

		static {
			EnumUtil.bindParameter(planList, 1, "计划监控列表");
			EnumUtil.bindParameter(jobList, 2, "作业监控列表");
			EnumUtil.bindParameter(pnodeList, 3, "节点监控列表");
			EnumUtil.bindParameter(sysView, 4, "系统视图监控");
			EnumUtil.bindParameter(userView, 5, "用户视图监控");
			EnumUtil.bindParameter(fileList, 6, "文件监控列表");
			EnumUtil.bindParameter(evtList, 7, "事件监控列表");
			EnumUtil.bindParameter(ecpList, 8, "异常监控列表");
			EnumUtil.bindParameter(sysChart, 9, "调度监控图表");
			EnumUtil.bindParameter(pnodeChart, 10, "节点监控图表");
		}
	}
	
	/**
	 * Codes 0 to 3 equal the ordinals.
	 */
	public enum MonitorSrcType{
		plan,
		task,
		seq,
		job;

		static {
			EnumUtil.bindParameter(plan, 0, "计划");
			EnumUtil.bindParameter(task, 1, "任务");
			EnumUtil.bindParameter(seq, 2, "作业流");
			EnumUtil.bindParameter(job, 3, "作业");
		}
	}
	
	/**
	 * Shares names and codes 1 to 4 with MonitorChildState, which differs only in the labels for
	 * undo and doing; these are small state codes, not the 1001-style status codes.
	 */
	public enum MonitorState{
		undo,
		fail,
		succ,
		doing;

		static {
			EnumUtil.bindParameter(undo, 1, "初始化");
			EnumUtil.bindParameter(fail, 2, "失败");
			EnumUtil.bindParameter(succ, 3, "成功");
			EnumUtil.bindParameter(doing, 4, "正在运行");
		}
	}
	
	public enum MonitorChildState{
		undo,
		fail,
		succ,
		doing;

		static {
			EnumUtil.bindParameter(undo, 1, "待做");
			EnumUtil.bindParameter(fail, 2, "失败");
			EnumUtil.bindParameter(succ, 3, "成功");
			EnumUtil.bindParameter(doing, 4, "执行中");
		}
	}
	
	public enum MonitorStateNumber{
		empt,
		undo,
		waitScan,
		waitRes,
		fail,
		succ,
		succIgn,
		succWarn,
		succCtrl,
		succIncal,
		doing,
		doingRedo,
		doingWarn,
		unsucc;

		//组合状态以逗号分隔多个状态码
		static {
			EnumUtil.bindParameter(empt, 0, "请选择");
			// undo covers 1001 to 1003 while waitScan and waitRes are single codes inside that
			// list, so one status code can belong to both an aggregate constant and a detailed
			// one.
			EnumUtil.bindParameter(undo, "1001,1002,1003", "待做");
			EnumUtil.bindParameter(waitScan, 1001, "待处理");
			EnumUtil.bindParameter(waitRes, 1002, "待分配");
			EnumUtil.bindParameter(fail, "5001,5002,5003,5004,5005,5006", "失败");
			// The success list 8001 to 8005 has no single-code constant for 8001; the detailed
			// ones start at 8002.
			EnumUtil.bindParameter(succ, "8001,8002,8003,8004,8005", "成功");
			EnumUtil.bindParameter(succIgn, 8002, "成功（忽略失败）");
			EnumUtil.bindParameter(succWarn, 8003, "成功(警告)");
			EnumUtil.bindParameter(succCtrl, 8004, "成功(非执行分支)");
			EnumUtil.bindParameter(succIncal, 8005, "成功(非执行日)");
			EnumUtil.bindParameter(doing, "4001,4002,4003,4004,4005,4006", "处理中");
			EnumUtil.bindParameter(doingRedo, 4002, "处理中(重做)");
			EnumUtil.bindParameter(doingWarn, 4003, "处理中(超时)");
			// unsucc is the union of the undo, fail and doing lists, so it holds every listed code
			// except the 8xxx success codes.
			EnumUtil.bindParameter(unsucc, "1001,1002,1003,5001,5002,5003,5004,5005,5006,4001,4002,4003,4004,4005,4006",
					"未成功");
		}
	}
	
	public enum DbType {
		oracle,
		db2,
		infomix,
		hana,
		dataservice;

		static {
			EnumUtil.bindParameter(oracle, 1, "ORACLE");
			EnumUtil.bindParameter(db2, 2, "DB2");
			EnumUtil.bindParameter(infomix, 3, "INFOMIX");
			EnumUtil.bindParameter(hana, 3, "HANA");
			EnumUtil.bindParameter(dataservice, 3, "DATASERVICE");
		}
	}
	
	//计划监控列表的状态过滤
	public enum PlanMonitorStateNumber{
		empt,
		undo,
		fail,
		succ,
		doing,
		doingfail,
		unsucc;

		static {
			EnumUtil.bindParameter(empt, 0, "请选择");
			EnumUtil.bindParameter(undo, "1001,1002,1003", "待做");
			EnumUtil.bindParameter(fail, "5001,5002,5003,5004,5005,5006", "失败");
			EnumUtil.bindParameter(succ, "8001,8002,8003,8004,8005", "成功");
			EnumUtil.bindParameter(doing, "4001,4002,4003,4004,4005,4006", "处理中");
			// 4004 also appears in the doing list, so this constant narrows doing to one code.
			EnumUtil.bindParameter(doingfail, 4004, "处理中(失败)");
			EnumUtil.bindParameter(unsucc, "1001,1002,1003,5001,5002,5003,5004,5005,5006,4001,4002,4003,4004,4005,4006",
					"未成功");
		}
	}
	public enum ProcMonitorStateNumber{
		empt,
		undo,
		fail,
		succ,
		doing,
		unsucc;

		static {
			EnumUtil.bindParameter(empt, 0, "请选择");
			// Unlike the plan filter, each group here is a single code, so unsucc lists just the
			// three codes 1001, 5001 and 4001.
			EnumUtil.bindParameter(undo, 1001, "待做");
			EnumUtil.bindParameter(fail, 5001, "失败");
			EnumUtil.bindParameter(succ, 8001, "成功");
			EnumUtil.bindParameter(doing, 4001, "执行中");
			EnumUtil.bindParameter(unsucc, "1001,5001,4001", "未成功");
		}
	}
	public enum PnodeState {
		normal,
		dead,
		netBreak,
		susNetFault,
		softFault,
		susSoftFault,
		notEnabled;

		static {
			// Codes 0 to 6 equal the ordinals.
			EnumUtil.bindParameter(normal, 0, "正常");
			EnumUtil.bindParameter(dead, 1, "死亡");
			EnumUtil.bindParameter(netBreak, 2, "网络断开");
			EnumUtil.bindParameter(susNetFault, 3, "疑似网络故障");
			EnumUtil.bindParameter(softFault, 4, "软件故障");
			EnumUtil.bindParameter(susSoftFault, 5, "疑似软件故障");
			EnumUtil.bindParameter(notEnabled, 6, "未启用");
		}
	}
	public enum FuncParamType {
		constType,
		dateType,
		stringType,
		encryptType,
		envType;

		static {
			// Codes 0 to 4 equal the ordinals.
			EnumUtil.bindParameter(constType, 0, "整型");
			EnumUtil.bindParameter(dateType, 1, "日期");
			EnumUtil.bindParameter(stringType, 2, "字符串");
			EnumUtil.bindParameter(encryptType, 3, "字符串密文");
			EnumUtil.bindParameter(envType, 4, "环境参数");
		}
	}
	
	public enum OperLogType {
		login,
		insert,
		update,
		delete,
		manual;

		static {
			// Codes 1 to 5 are the ordinal plus one.
			EnumUtil.bindParameter(login, 1, "登陆");
			EnumUtil.bindParameter(insert, 2, "新增");
			EnumUtil.bindParameter(update, 3, "修改");
			EnumUtil.bindParameter(delete, 4, "删除");
			EnumUtil.bindParameter(manual, 5, "人工干预");
		}
	}
	
	public enum PlanType {
		daily,
		nonSch,
		loop;

		static {
			// Codes 1 to 3 are the ordinal plus one.
			EnumUtil.bindParameter(daily, 1, "日常计划");
			EnumUtil.bindParameter(nonSch, 2, "不定期计划");
			EnumUtil.bindParameter(loop, 3, "循环计划");
		}
	}
	
	public enum MonitorDetailStat{
		noStat,
		waitScan,
		waitRes,
		waitDeal,
		dealNor,
		dealRedo,
		dealWarn,
		dealErr,
		dealHalt,
		dealLow,
		succNor,
		succIgn,
		succWarn,
		succCtrl,
		succIncal,
		failNor,
		failHalt,
		failBesp,
		failAfsp,
		failLose,
		failInit;

		static {
			// Holds one constant per detailed status code; each code in the comma-separated lists
			// of MonitorStateNumber has exactly one constant here, with 0 added for no status.
			EnumUtil.bindParameter(noStat, 0, "未处理");
			EnumUtil.bindParameter(waitScan, 1001, "待处理");
			EnumUtil.bindParameter(waitRes, 1002, "待分配");
			EnumUtil.bindParameter(waitDeal, 1003, "待执行");
			EnumUtil.bindParameter(dealNor, 4001, "处理中");
			EnumUtil.bindParameter(dealRedo, 4002, "处理中(重做)");
			EnumUtil.bindParameter(dealWarn, 4003, "处理中(超时)");
			EnumUtil.bindParameter(dealErr, 4004, "处理中(失败)");
			EnumUtil.bindParameter(dealHalt, 4005, "处理中(中断中)");
			EnumUtil.bindParameter(dealLow, 4006, "处理中(下级超时)");
			EnumUtil.bindParameter(succNor, 8001, "成功");
			EnumUtil.bindParameter(succIgn, 8002, "成功(忽略失败)");
			EnumUtil.bindParameter(succWarn, 8003, "成功(警告)");
			EnumUtil.bindParameter(succCtrl, 8004, "成功(非执行分支)");
			EnumUtil.bindParameter(succIncal, 8005, "成功(非执行日)");
			EnumUtil.bindParameter(failNor, 5001, "执行失败");
			EnumUtil.bindParameter(failHalt, 5002, "中断");
			EnumUtil.bindParameter(failBesp, 5003, "前脚本失败");
			EnumUtil.bindParameter(failAfsp, 5004, "后脚本失败");
			EnumUtil.bindParameter(failLose, 5005, "进程丢失");
			EnumUtil.bindParameter(failInit, 5006, "初始化失败");
		}
	}
	
	public enum MenuType {
		leafNode,
		noneLeafNode;

		static {
			// 0 is bound to the constant with no submenu and 1 to the one with submenus.
			EnumUtil.bindParameter(leafNode, 0, "无子菜单");
			EnumUtil.bindParameter(noneLeafNode, 1, "有子菜单");
		}
	}
	
}
