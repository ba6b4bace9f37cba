/*
 * Static validators check and normalise the fields of scheduling definitions: calendars, programs,
 * tasks, plans, events, flows and jobs. Each one throws a BiException with a message at the first
 * bad value. Flag and code fields must match fixed character classes, and time and date fields are
 * parsed and range-checked with Calendar. Most name lookups follow one path: try RemoteCache by
 * class and key, fall back to the DAO passed in, and cache only rows that were found or newly
 * created, so a miss is looked up again on the next call. Some validators save missing rows when
 * allowed (bags, orgs, events, event sources, permission grants), and some combine others, as
 * vdObjSuccEvt does with vdEvtName and vdNodeName.
 */
package com.seltaza.moia.remote;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.ProgramBagDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.DomainInfo;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjBag;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every method is static, and the checks use helpers such as isEmpty, isInt, isNotInt, isNotLong
 * and isLegal inherited from Validate.
 */
public class RemoteValidate extends Validate {

	// --控制定义 start-------------
	public static EnvIndepInfo vdIndepName(IndepInfoDaoImpl indepDao, String indepName, boolean noExistErr) {
		// Looks up an independent resource by name, first in the cache and then through the DAO.
		// With noExistErr false, an unknown name returns null instead of throwing, and the miss is
		// not cached, so a resource added later is found on the next call.
		if (isEmpty(indepName)) {
			throw BiException.instance("独立资源名不能为空!");
		}
		EnvIndepInfo indep = RemoteCache.get(EnvIndepInfo.class, indepName);
		if (indep == null) {
			indep = indepDao.selectByName(indepName);
			if (indep != null) {
				RemoteCache.put(indep, indepName);
			}
			if (indep == null && noExistErr) {
				throw BiException.instance("独立资源[" + indepName + "]不存在!");
			}
		}
		return indep;
	}

	/**
	 * Uses the same cache-then-DAO lookup as vdIndepName, for calendar classes; only a calendar
	 * that was found is cached.
	 */
	public static CaleClass vdCaleName(CaleClassDaoImpl caleDao, String caleName, boolean noExistErr) {
		if (isEmpty(caleName)) {
			throw BiException.instance("执行日历类名不能为空!");
		}
		CaleClass cale = RemoteCache.get(CaleClass.class, caleName);
		if (cale == null) {
			cale = caleDao.selectByName(caleName);
			if (cale != null) {
				RemoteCache.put(cale, caleName);
			}
			if (cale == null && noExistErr) {
				throw BiException.instance("执行日历[" + caleName + "]不存在!");
			}
		}
		return cale;
	}

	/**
	 * matches tests the whole string, so only a single character from 0 to 3 is accepted, and a
	 * value such as 01 fails.
	 */
	public static String vdCaleType(String caleType) {
		if (isEmpty(caleType)) {
			throw BiException.instance("日历类型不能为空!");
		}
		if (!caleType.matches("[0123]")) {
			throw BiException.instance("日历类型[" + caleType + "]不正确!");
		}
		return caleType;
	}

	/**
	 * Expects caleType to have passed vdCaleType already. Types 0 and 2 take an eight-character
	 * year-month-day pattern, types 1 and 3 take a three-letter weekday, and any other type is
	 * rejected.
	 */
	public static String vdDateFmt(String caleType, String dateFmt) {
		if (isEmpty(dateFmt)) {
			throw BiException.instance("日期表达式不能为空!");
		}
		if (caleType.matches("[02]")) {
			if (dateFmt.length() != 8) {
				throw BiException.instance("日期表达式[" + dateFmt + "]不正确!");
			}
			// Each part may be digits or its placeholder, and the day part may also be EN. For
			// example YYYYMM15 passes, while YYYY1A01 fails because 1A is neither digits nor MM.
			String YS = dateFmt.substring(0, 4);
			String MS = dateFmt.substring(4, 6);
			String DS = dateFmt.substring(6);
			if ((isNotInt(YS) && (!"YYYY".equals(YS))) || (isNotInt(MS) && (!"MM".equals(MS))) || (isNotInt(DS) && (!"DD".equals(DS)) && (!"EN".equals(DS)))) {
				throw BiException.instance("日期表达式[" + dateFmt + "]不正确!");
			}
			// Numeric parts are range-checked, so YYYY1301 fails on month 13 and YYYY0132 fails on
			// day 32. The day limit is a flat 31 because the month may still be a placeholder.
			if (((isInt(MS)) && (((Integer.valueOf(MS) < 1) || (Integer.valueOf(MS) > 12)))) || ((isInt(DS)) && (((Integer.valueOf(DS) < 1) || (Integer.valueOf(DS) > 31))))) {
				throw BiException.instance("日期表达式[" + dateFmt + "]不正确!");
			}
			return dateFmt;
		} else if (caleType.matches("[13]")) {
			if ((!"MON".equalsIgnoreCase(dateFmt))
					&& (!"TUE".equalsIgnoreCase(dateFmt))
					&& (!"WED".equalsIgnoreCase(dateFmt))
					&& (!"THU".equalsIgnoreCase(dateFmt))
					&& (!"FRI".equalsIgnoreCase(dateFmt))
					&& (!"SAT".equalsIgnoreCase(dateFmt))
					&& (!"SUN".equalsIgnoreCase(dateFmt))) {
				throw BiException.instance("日期表达式[" + dateFmt + "]不正确!");
			} else {
				// Weekdays are matched without regard to case and returned in upper case, so fri
				// comes back as FRI.
				return dateFmt.toUpperCase();
			}
		} else {
			throw BiException.instance("日历类型[" + caleType + "]不正确!");
		}
	}
	// --控制定义 end---------------

	// --程序定义 start-------------
	public static RetClass vdRetName(RetDaoImpl retDao, String retName, boolean noExistErr) {
		// Uses the same lookup as vdIndepName, for return value classes; with noExistErr false, a
		// miss yields null.
		if (isEmpty(retName)) {
			throw BiException.instance("返回值类名不能为空!");
		}
		RetClass ret = RemoteCache.get(RetClass.class, retName);
		if (ret == null) {
			ret = retDao.selectByName(retName);
			if (ret != null) {
				RemoteCache.put(ret, retName);
			}
			if (noExistErr && ret == null) {
				throw BiException.instance("返回值类[" + retName + "]不存在!");
			}
		}
		return ret;
	}

	/**
	 * Returns the program bag with this name. When neither the cache nor the DAO has it and
	 * allowAdd is true, it builds a new bag with its name as the description, zero and empty extra
	 * columns and userId as creator, then saves it.
	 */
	public static PhjBag vdBagName(ProgramBagDaoImpl bagDao, String bagName, String userId, boolean allowAdd) {
		if (isEmpty(bagName)) {
			throw BiException.instance("程序包名不能为空!");
		}
		PhjBag bag = RemoteCache.get(PhjBag.class, bagName);
		if (bag == null) {
			bag = bagDao.selectByName(bagName);
			if (bag == null) {
				if (!allowAdd) {
					throw BiException.instance("程序包[" + bagName + "]不存在!");
				}
				bag = new PhjBag();
				bag.setBagName(bagName);
				bag.setBagDesc(bagName);
				bag.setExtColumn1(0);
				bag.setExtColumn2(0);
				bag.setExtColumn3("");
				bag.setExtColumn4("");
				bag.setCreateUser(userId);
				bagDao.saveBatch(bag);
			}
			// Reached for both a loaded bag and a newly saved one, so a later call that finds it
			// in RemoteCache skips both the DAO lookup and the save.
			RemoteCache.put(bag, bagName);
		}
		return bag;
	}

	/**
	 * Uses the same lookup as vdIndepName, for programs keyed by program name.
	 */
	public static PhjInfo vdFuncName(ProgramInfoDaoImpl programDao, String funcName, boolean noExistErr) {
		if (isEmpty(funcName)) {
			throw BiException.instance("程序名称不能为空!");
		}
		PhjInfo func = RemoteCache.get(PhjInfo.class, funcName);
		if (func == null) {
			func = programDao.selectByName(funcName);
			if (func != null) {
				RemoteCache.put(func, funcName);
			}
			if (noExistErr && func == null) {
				throw BiException.instance("程序[" + funcName + "]不存在!");
			}
		}
		return func;
	}

	public static String vdFuncType(String funcType) {
		if (isEmpty(funcType)) {
			throw BiException.instance("程序类型不能为空!");
		}
		// The program type is one character from this set. The type then steers vdUpName, vdProfix
		// and vdJobMaxPid.
		if (!funcType.matches("[2359abcdefzghi]")) {
			throw BiException.instance("程序类型[" + funcType + "]不正确!");
		}
		return funcType;
	}

	public static String vdLocalName(String localName) {
		if (isEmpty(localName)) {
			throw BiException.instance("物理程序名不能为空!");
		}
		return localName;
	}

	public static String vdMultiFlag(String multiFlag) {
		if (isEmpty(multiFlag)) {
			throw BiException.instance("互斥标志不能为空!");
		}
		if (!multiFlag.matches("[01]")) {
			throw BiException.instance("互斥标志[" + multiFlag + "]不正确!");
		}
		return multiFlag;
	}

	/**
	 * Assumes funcType has passed vdFuncType. Types 2, 3, 5 and g need a non-empty parent name,
	 * and type i needs exactly two parts separated by a pipe. Every other type returns upName
	 * unchecked, even when it is empty.
	 */
	public static String vdUpName(String funcType, String upName) {
		if (funcType.matches("[235g]")) {
			if (isEmpty(upName)) {
				throw BiException.instance("程序上级名称不能为空!");
			}
		}
		if (funcType.matches("[i]")) {
			if (isEmpty(upName)) {
				throw BiException.instance("informatica程序上级名称不能为空!");
			}
			// split drops trailing empty strings, so a|b passes, while a|b|c and a| both fail.
			if (upName.split("\\|").length != 2) {
				throw BiException.instance("informatica程序上级格式不正确!");
			}
		}
		return upName;
	}

	/**
	 * Unlike the lookups that take noExistErr, a missing data source always throws, so a returned
	 * value is never null.
	 */
	public static EnvDbsInfo vdDbsName(DataSourceDaoImpl dbsDao, String dbsName) {
		if (isEmpty(dbsName)) {
			throw BiException.instance("数据库名不能为空!");
		}
		EnvDbsInfo dbs = RemoteCache.get(EnvDbsInfo.class, dbsName);
		if (dbs == null) {
			dbs = dbsDao.selectByName(dbsName);
			if (dbs == null) {
				throw BiException.instance("数据库名[" + dbsName + "]未配置!");
			}
			RemoteCache.put(dbs, dbsName);
		}
		return dbs;
	}

	public static String vdParaType(String paraType) {
		if (isEmpty(paraType)) {
			throw BiException.instance("参数类型不能为空!");
		}
		if (!paraType.matches("[01234]")) {
			throw BiException.instance("参数类型[" + paraType + "]不正确!");
		}
		return paraType;
	}

	/**
	 * Types 2 and 3 never keep a prefix, and an empty prefix becomes the empty string. Type 5
	 * allows only I, R or O, type 9 allows up to eight characters, and other types return the
	 * prefix as given.
	 */
	public static String vdProfix(String funcType, String profix) {
		if ((funcType.matches("[23]")) || (isEmpty(profix))) {
			return "";
		}
		if (funcType.matches("[5]")) {
			if (!profix.matches("[IRO]")) {
				throw BiException.instance("数据库作业参数前缀[" + profix + "]不正确!");
			}
		} else if (funcType.matches("[9]")) {
			if (profix.length() > 8) {
				throw BiException.instance("命令行作业参数前缀[" + profix + "]长度不能超过8位!");
			}
		}
		return profix;
	}

	public static String vdParaName(String paraName) {
		if (isEmpty(paraName)) {
			throw BiException.instance("参数名不能为空!");
		}
		return paraName;
	}

	public static String vdParaValue(String paraValue) {
		if (isEmpty(paraValue)) {
			throw BiException.instance("参数值不能为空!");
		}
		return paraValue;
	}
	// --程序定义 end---------------

	// --任务定义 start-------------
	public static TskInfo vdTaskName(TaskDaoImpl taskDao, String taskName, boolean noExistErr) {
		// The name must be non-empty and pass isLegal with ".-" before any lookup, so a rejected
		// name fails without touching the cache or the DAO.
		if (isEmpty(taskName)) {
			throw BiException.instance("任务名称不能为空!");
		}
		if (!isLegal(taskName, ".-")) {
			throw BiException.instance("任务名称不合法!");
		}
		TskInfo task = RemoteCache.get(TskInfo.class, taskName);
		if (task == null) {
			task = taskDao.selectTaskByName(taskName);
			if (task != null) {
				RemoteCache.put(task, taskName);
			}
			if (noExistErr && task == null) {
				throw BiException.instance("任务[" + taskName + "]不存在!");
			}
		}
		return task;
	}

	/**
	 * Checks a user's grant on a task, keyed by user id and task id. A missing grant throws unless
	 * allowAdd is true, in which case a grant with operType 2 is saved and cached. After that, a
	 * grant whose operType is 1 is accepted only when allowRead is true, while operType 2 passes
	 * in both modes.
	 */
	public static void vdTaskPower(UserTaskDaoImpl utDao, String taskId, String userId, boolean allowRead, boolean allowAdd) {
		SysUserTask sut = RemoteCache.get(SysUserTask.class, userId, taskId);
		if (sut == null) {
			sut = utDao.selectById(userId, taskId);
			if (sut == null) {
				if (!allowAdd) {
					throw BiException.instance("用户没有任务权限!");
				}
				sut = new SysUserTask();
				sut.setUserId(userId);
				sut.setTaskId(taskId);
				sut.setOperType("2");
				utDao.saveBatch(sut);
			}
			RemoteCache.put(sut, userId, taskId);
		}
		if ((!allowRead) && ("1".equals(sut.getOperType()))) {
			throw BiException.instance("用户没有任务控制权限!");
		}
	}

	/**
	 * Uses the same name rules and cache-then-DAO lookup as vdTaskName, for plans.
	 */
	public static PlnInfo vdPlanName(PlanDaoImpl planDao, String planName, boolean noExistErr) {
		if (isEmpty(planName)) {
			throw BiException.instance("计划名称不能为空!");
		}
		if (!isLegal(planName, ".-")) {
			throw BiException.instance("计划名称不合法!");
		}
		PlnInfo plan = RemoteCache.get(PlnInfo.class, planName);
		if (plan == null) {
			plan = planDao.selectByName(planName);
			if (plan != null) {
				RemoteCache.put(plan, planName);
			}
			if (noExistErr && plan == null) {
				throw BiException.instance("计划[" + planName + "]不存在!");
			}
		}
		return plan;
	}

	/**
	 * Mirrors vdTaskPower for plans: it creates an operType 2 grant under allowAdd and rejects
	 * operType 1 when allowRead is false.
	 */
	public static void vdPlanPower(UserPlanDaoImpl upDao, String planId, String userId, boolean allowRead, boolean allowAdd) {
		SysUserPlan sup = RemoteCache.get(SysUserPlan.class, userId, planId);
		if (sup == null) {
			sup = upDao.selectById(userId, planId);
			if (sup == null) {
				if (!allowAdd) {
					throw BiException.instance("用户没有计划权限!");
				}
				sup = new SysUserPlan();
				sup.setUserId(userId);
				sup.setPlanId(planId);
				sup.setOperType("2");
				upDao.saveBatch(sup);
			}
			RemoteCache.put(sup, userId, planId);
		}
		if ((!allowRead) && ("1".equals(sup.getOperType()))) {
			throw BiException.instance("用户没有计划控制权限!");
		}
	}

	public static String vdPlanType(String planType) {
		if (isEmpty(planType)) {
			throw BiException.instance("计划类型不能为空!");
		}
		if (!planType.matches("[12]")) {
			throw BiException.instance("计划类型[" + planType + "]不正确!");
		}
		return planType;
	}

	/**
	 * Looks the organisation up by code rather than by name, and an unknown code always throws.
	 */
	public static SmsOrg vdOrgCode(OrgDaoImpl orgDao, String orgCode) {
		if (isEmpty(orgCode)) {
			throw BiException.instance("机构号不能为空!");
		}
		SmsOrg org = RemoteCache.get(SmsOrg.class, orgCode);
		if (org == null) {
			org = orgDao.selectByCode(orgCode);
			if (org == null) {
				throw BiException.instance("机构号[" + orgCode + "]不存在!");
			}
			RemoteCache.put(org, orgCode);
		}
		return org;
	}

	/**
	 * With isExtends, the name 0 returns at once an unsaved SmsOrg that carries code 0 and no
	 * name, without using the cache or the DAO. Otherwise the org is found by name, or created
	 * when allowAdd is true.
	 */
	public static SmsOrg vdOrgName(OrgDaoImpl orgDao, String orgName, boolean isExtends, boolean allowAdd) {
		if (isEmpty(orgName)) {
			throw BiException.instance("机构名称不能为空!");
		}
		if ((isExtends) && ("0".equals(orgName))) {
			SmsOrg org = new SmsOrg();
			org.setOrgCode(orgName);
			return org;
		}
		SmsOrg org = RemoteCache.get(SmsOrg.class, orgName);
		if (org == null) {
			org = orgDao.selectByName(orgName);
			if (org == null) {
				if (!allowAdd) {
					throw BiException.instance("机构[" + orgName + "]不存在!");
				}
				org = new SmsOrg();
				String orgCode;
				// The new code is the last five digits of the current time in milliseconds,
				// retried until selectByCode finds no org using it. A millisecond count ending in
				// 12345, for example, gives code 12345, and a code already taken keeps the loop
				// running until the clock moves on.
				do {
					String seed = String.valueOf(Calendar.getInstance().getTimeInMillis());
					orgCode = seed.substring(seed.length() - 5);
				} while (orgDao.selectByCode(orgCode) != null);
				org.setOrgCode(orgCode);
				org.setOrgName(orgName);
				orgDao.saveBatch(org);
			}
			RemoteCache.put(org, orgName);
		}
		return org;
	}

	/**
	 * Accepts 0 to 99 inclusive. vdPriValue2 below applies the same rule with an upper bound of
	 * 999999.
	 */
	public static int vdPriValue(int pri) {
		if ((pri >= 0) && (pri <= 99)) {
			return pri;
		}
		throw BiException.instance("优先级参数[" + pri + "]无效!");
	}

	public static int vdPriValue2(int pri) {
		if ((pri >= 0) && (pri <= 999999)) {
			return pri;
		}
		throw BiException.instance("调整优先级参数[" + pri + "]无效!");
	}

	public static String vdAvbFlag(String avbFlag) {
		if (isEmpty(avbFlag)) {
			throw BiException.instance("有效标志不能为空!");
		}
		if (!avbFlag.matches("[019]")) {
			throw BiException.instance("有效标志[" + avbFlag + "]不正确!");
		}
		return avbFlag;
	}

	public static String vdIgnoreType(String ignoreType) {
		if (isEmpty(ignoreType)) {
			throw BiException.instance("忽略类型不能为空!");
		}
		if (!ignoreType.matches("[0123]")) {
			throw BiException.instance("忽略类型[" + ignoreType + "]不正确!");
		}
		return ignoreType;
	}
	// --任务定义 end---------------

	// --计划定义 start-------------
	public static String vdRealTime(String realTime) {
		// The value must be six digits read as HHMMSS. The whole number must not exceed 240000,
		// and minutes and seconds must not exceed 59, so 235959 and 240000 pass, while 126000
		// fails on its 60 minutes.
		if (isEmpty(realTime)) {
			throw BiException.instance("启动时间不能为空!");
		}
		if ((realTime.length() != 6) || (isNotInt(realTime))) {
			throw BiException.instance("启动时间[" + realTime + "]不正确!");
		}
		// The total check also limits the hour: any hour above 24 pushes the number past 240000,
		// and so does hour 24 with non-zero minutes or seconds, such as 240100.
		int rt = Integer.valueOf(realTime).intValue();
		int MM = Integer.valueOf(realTime.substring(2, 4)).intValue();
		int SS = Integer.valueOf(realTime.substring(4)).intValue();
		if ((rt < 0) || (rt > 240000) || (MM > 59) || (SS > 59)) {
			throw BiException.instance("启动时间[" + realTime + "]不正确!");
		}
		return realTime;
	}

	/**
	 * Applies the same HHMMSS rules as vdRealTime, with its own messages.
	 */
	public static String vdOverTime(String overTime) {
		if (isEmpty(overTime)) {
			throw BiException.instance("预计结束时间不能为空!");
		}
		if ((overTime.length() != 6) || (isNotInt(overTime))) {
			throw BiException.instance("预计结束时间[" + overTime + "]不正确!");
		}
		int rt = Integer.valueOf(overTime).intValue();
		int MM = Integer.valueOf(overTime.substring(2, 4)).intValue();
		int SS = Integer.valueOf(overTime.substring(4)).intValue();
		if ((rt < 0) || (rt > 240000) || (MM > 59) || (SS > 59)) {
			throw BiException.instance("预计结束时间[" + overTime + "]不正确!");
		}
		return overTime;
	}

	/**
	 * Nodes are keyed by type and name together, so one name may exist under different node types.
	 * nodeType also supplies the label used in the empty-name message.
	 */
	public static NodInfo vdNodeName(NodDaoImpl nodeDao, String nodeType, String nodeName, boolean noExistErr) {
		if (isEmpty(nodeName)) {
			throw BiException.instance(getNodeTypeName(nodeType) + "节点名称不能为空!");
		}
		NodInfo node = RemoteCache.get(NodInfo.class, nodeType, nodeName);
		if (node == null) {
			node = nodeDao.selectByObjName(nodeType, nodeName);
			if (node != null) {
				RemoteCache.put(node, nodeType, nodeName);
			}
			if ((noExistErr) && (node == null)) {
				throw BiException.instance("节点[" + nodeName + "]不存在!");
			}
		}
		return node;
	}

	/**
	 * Maps node types 1 to 4 to labels for messages. Integer.valueOf throws NumberFormatException
	 * on a type that is not numeric.
	 */
	private static String getNodeTypeName(String nodeType) {
		switch (Integer.valueOf(nodeType).intValue()) {
		case 1:
			return "计划";
		case 2:
			return "任务";
		case 3:
			return "作业流";
		case 4:
			return "作业";
		}
		return null;
	}

	/**
	 * A missing user always throws, so this method returns a user or does not return at all.
	 */
	public static SysUser vdUserName(UserDaoImpl userDao, String userName) {
		if (isEmpty(userName)) {
			throw BiException.instance("用户名不能为空!");
		}
		SysUser user = RemoteCache.get(SysUser.class, userName);
		if (user == null) {
			user = userDao.selecByName(userName);
			if (user == null) {
				throw BiException.instance("用户[" + userName + "]不存在!");
			}
		}
		return user;
	}

	public static String vdMailTopic(String mailTopic) {
		if (isEmpty(mailTopic)) {
			throw BiException.instance("邮件主题不能为空!");
		}
		return mailTopic;
	}

	public static String vdMailContent(String mailContent) {
		if (isEmpty(mailContent)) {
			throw BiException.instance("邮件内容不能为空!");
		}
		return mailContent;
	}

	public static String vdSmsContent(String smsContent) {
		if (isEmpty(smsContent)) {
			throw BiException.instance("短信内容不能为空!");
		}
		return smsContent;
	}
	// --计划定义 end---------------

	// --依赖定义 start-------------
	public static EvtGlobInfo vdEvtName(EvtDaoImpl evtDao, int evtType, String evtName, boolean allowAdd) {
		// Finds a global event by name. When allowAdd is true, a missing event is created with
		// evtType in its first extra column and zero or empty values in the rest, then saved and
		// cached. With allowAdd false, an unknown name throws.
		if (isEmpty(evtName)) {
			throw BiException.instance("事件名称不能为空!");
		}
		EvtGlobInfo evt = RemoteCache.get(EvtGlobInfo.class, evtName);
		if (evt == null) {
			evt = evtDao.selectEvtByName(evtName);
			if (evt == null) {
				if (!allowAdd) {
					throw BiException.instance("事件[" + evtName + "]不存在!");
				}
				evt = new EvtGlobInfo();
				evt.setEvtName(evtName);
				evt.setExtClumn1(evtType);
				evt.setExtClumn2(0);
				evt.setExtClumn3("");
				evt.setExtClumn4("");
				evtDao.saveBatch(evt);
			}
			RemoteCache.put(evt, evtName);
		}
		return evt;
	}

	/**
	 * File sources are keyed by event id and data name. With noExistErr false, a miss returns null
	 * and is not cached.
	 */
	public static EvtFileSrc vdDataName(EvtFileSrcDaoImpl evtFileSrcDao, String evtId, String dataName, boolean noExistErr) {
		if (isEmpty(dataName)) {
			throw BiException.instance("数据名称不能为空!");
		}
		EvtFileSrc src = RemoteCache.get(EvtFileSrc.class, evtId, dataName);
		if (src == null) {
			src = evtFileSrcDao.selectByEvtIdAndName(evtId, dataName);
			if (src == null) {
				if (noExistErr) {
					throw BiException.instance("数据名称不存在!");
				}
			} else {
				RemoteCache.put(src, evtId, dataName);
			}
		}
		return src;
	}

	public static String vdDataType(String dataType) {
		if (isEmpty(dataType)) {
			throw BiException.instance("数据类型不能为空!");
		}
		if (!dataType.matches("[12]")) {
			throw BiException.instance("数据类型[" + dataType + "]不正确!");
		}
		return dataType;
	}

	/**
	 * Database content is required only for data type 2. For any other type the value is dropped
	 * and the empty string is returned.
	 */
	public static String vdDbData(String dataType, String dbData) {
		if (!"2".equals(dataType)) {
			return "";
		}
		if (isEmpty(dbData)) {
			throw BiException.instance("数据库内容不能为空!");
		}
		return dbData;
	}

	public static String vdTriggerType(String triggerType) {
		if (isEmpty(triggerType)) {
			throw BiException.instance("触发类型不能为空!");
		}
		if (!triggerType.matches("[123]")) {
			throw BiException.instance("触发类型[" + triggerType + "]不正确!");
		}
		return triggerType;
	}

	/**
	 * After trimming, four forms are accepted: 0 when isExtends is true, the literal [DATE], a
	 * bracketed rule with two or three parts, or a plain eight-digit year-month-day that is
	 * checked against the calendar.
	 */
	public static String vdDateRule(String dateRule, boolean isExtends) {
		dateRule = dateRule.trim();
		if (isEmpty(dateRule)) {
			throw BiException.instance("日期不能为空!");
		}
		if ((isExtends) && ("0".equals(dateRule))) {
			return dateRule;
		}
		if (dateRule.equals("[DATE]")) {
			return dateRule;
		}
		// A bracketed rule holds the variable name DATE, up to five colon-separated offsets and an
		// optional output format. In [DATE,-1D:2M,YYYYMMDD], the offsets -1D and 2M each match a
		// signed number with an optional Y, M or D unit.
		if (dateRule.startsWith("[") && dateRule.endsWith("]") && isNotIn(dateRule, "[DATE]")) {
			String ruleStr = dateRule.substring(1, dateRule.length() - 1);
			String[] rules = ruleStr.split(",");
			if ((rules.length >= 2) && (rules.length <= 3)) {
				// [DATE,-1D:2M,YYYYMMDD]形式
				if (isEmpty(rules[0]))
					throw BiException.instance("日期[" + dateRule + "]变量名不能为空!");
				if (!"DATE".equals(rules[0]))
					throw BiException.instance("日期[" + dateRule + "]变量名[" + rules[0] + "]必须为DATE");
				if (isEmpty(rules[1]))
					throw BiException.instance("日期[" + dateRule + "]表达式不能为空");
				String[] exps = rules[1].split(":");
				if (exps.length > 5)
					throw BiException.instance("日期[" + dateRule + "]表达式[" + rules[1] + "]不能超过5个");
				for (String exp : exps)
					if (!exp.matches("^[-+]?[0-9]+[YMD]?$"))
						throw BiException.instance("日期[" + dateRule + "]表达式[" + exp + "]无效");
				// split drops the trailing empty part, so [DATE,-1D,] arrives as two parts, and
				// the trailing comma is what shows the output format is empty.
				if ((rules.length == 2) && (ruleStr.endsWith(",")))
					throw BiException.instance("日期[" + dateRule + "]输出格式不能为空");
				return dateRule;
			}
			throw BiException.instance("日期[" + dateRule + "]不正确!");
		}
		// A rule without brackets must be eight non-negative digits. A bracketed string with one
		// part or more than three parts was already rejected above.
		if ((dateRule.length() != 8) || (isNotInt(dateRule)) || (Long.valueOf(dateRule).longValue() < 0L)) {
			throw BiException.instance("日期[" + dateRule + "]不正确!");
		}
		int Y = Integer.valueOf(dateRule.substring(0, 4)).intValue();
		int M = Integer.valueOf(dateRule.substring(4, 6)).intValue();
		int D = Integer.valueOf(dateRule.substring(6)).intValue();

		// The Calendar field numbers are YEAR (1), MONTH (2, zero-based, hence M - 1) and
		// DAY_OF_MONTH (5). getActualMaximum gives the length of that month in that year, so day
		// 30 in month 02 fails in any year.
		Calendar cal = Calendar.getInstance();
		cal.set(1, Y);
		// 先置为1日，避免当前日期超出目标月天数时月份滚动
		cal.set(5, 1);
		if ((M < 1) || (M > 12)) {
			throw BiException.instance("月份值[" + dateRule + "]不正确!");
		}
		cal.set(2, M - 1);
		int am = cal.getActualMaximum(5);
		if ((D < 1) || (D > am)) {
			throw BiException.instance("日期值[" + dateRule + "]不正确,实际最大日期[" + am + "]!");
		}
		return dateRule;
	}

	/**
	 * A negative batch number always fails. Zero passes only when isExtends is true, just as 0 is
	 * allowed in vdDateRule and vdOrgName.
	 */
	public static int vdBatchRule(int batchRule, boolean isExtends) {
		if ((batchRule < 0) || ((batchRule == 0) && (!isExtends))) {
			throw BiException.instance("批次号[" + batchRule + "]不正确!");
		}
		return batchRule;
	}

	public static String vdEvtRlaType(String rlaType) {
		if (isEmpty(rlaType)) {
			throw BiException.instance("事件依赖类型不能为空!");
		}
		if (!rlaType.matches("[01]")) {
			throw BiException.instance("事件依赖类型[" + rlaType + "]不正确!");
		}
		return rlaType;
	}

	public static String vdObjType(String objType) {
		if (isEmpty(objType)) {
			throw BiException.instance("对象类型不能为空!");
		}
		if (!objType.matches("[1234]")) {
			throw BiException.instance("对象类型[" + objType + "]不正确!");
		}
		return objType;
	}

	public static String vdEvtType(String evtType) {
		if (isEmpty(evtType)) {
			throw BiException.instance("事件类型不能为空!");
		}
		if (!evtType.matches("[01]")) {
			throw BiException.instance("事件类型[" + evtType + "]不正确!");
		}
		return evtType;
	}

	/**
	 * Flow nodes may only be of types 2 to 4, whereas vdObjType also accepts 1.
	 */
	public static String vdFlowNodeType(String nodeType) {
		if (isEmpty(nodeType)) {
			throw BiException.instance("节点类型不能为空!");
		}
		if (!nodeType.matches("[234]")) {
			throw BiException.instance("节点类型[" + nodeType + "]不正确!");
		}
		return nodeType;
	}

	/**
	 * Makes sure a success event exists for an object and that the object's node is registered as
	 * its source, then returns the event id. The name is built from the type: objType 2 with
	 * objName LOAD gives OBJEVT_TASK_LOAD_SUCC, and an objType outside 1 to 4 leaves the type part
	 * empty.
	 */
	public static String vdObjSuccEvt(EvtDaoImpl evtDao, NodDaoImpl nodeDao, EvtSrcDaoImpl srcDao, String objType, String objName) {
		if (isEmpty(objName)) {
			throw BiException.instance("事件对象名称不能为空!");
		}
		String type = "";
		if ("1".equals(objType)) {
			type = "PLAN";
		}
		if ("2".equals(objType)) {
			type = "TASK";
		}
		if ("3".equals(objType)) {
			type = "SEQ";
		}
		if ("4".equals(objType)) {
			type = "JOB";
		}
		String evtName = "OBJEVT_" + type + "_" + objName + "_SUCC";
		// The event is created on demand with event type 0, but the node must already exist,
		// because vdNodeName is called with noExistErr set to true.
		EvtGlobInfo evt = vdEvtName(evtDao, 0, evtName, true);
		NodInfo srcNode = vdNodeName(nodeDao, objType, objName, true);
		// The source link is keyed by event id and node id. A missing link is inserted with
		// trigger type 1, org and date rules 0, batch 0 and empty extra columns, then cached.
		EvtGlobSrc es = RemoteCache.get(EvtGlobSrc.class, evt.getEvtId(), srcNode.getNodeId());
		if (es == null) {
			es = srcDao.selectById(evt.getEvtId(), srcNode.getNodeId());
			if (es == null) {
				es = new EvtGlobSrc();
				es.setEvtSrcId(srcNode.getNodeId());
				es.setEvtId(evt.getEvtId());
				es.setTrigerType("1");
				es.setOrgRule("0");
				es.setDateRule("0");
				es.setBatchRule(0);
				es.setExtClumn1(0);
				es.setExtClumn2(0);
				es.setExtClumn3("");
				es.setExtClumn4("");
				srcDao.insertOrUpdate(es);
			}
			RemoteCache.put(es, evt.getEvtId(), srcNode.getNodeId());
		}
		return evt.getEvtId();
	}
	// --依赖定义 end---------------

	// --执行定义开关-------------
	public static DomainInfo vdDoMain(DomainInfoDaoImpl domainDao, String doMain, boolean noExistErr) {
		// Uses the same lookup as vdIndepName, for execution domains.
		if (isEmpty(doMain)) {
			throw BiException.instance("执行域名称不能为空!");
		}
		DomainInfo dm = RemoteCache.get(DomainInfo.class, doMain);
		if (dm == null) {
			dm = domainDao.selectByName(doMain);
			if (dm != null) {
				RemoteCache.put(dm, doMain);
			}
			if ((noExistErr) && (dm == null)) {
				throw BiException.instance("执行域[" + doMain + "]不存在!");
			}
		}
		return dm;
	}

	public static String vdRunType(String runType) {
		if (isEmpty(runType)) {
			throw BiException.instance("作业自定义重做运行方式不能为空!");
		}
		if (!runType.matches("[012]")) {
			throw BiException.instance("作业自定义重做运行方式[" + runType + "]不正确!");
		}
		return runType;
	}

	/**
	 * Uses the same lookup as vdIndepName, for execution nodes.
	 */
	public static PnodeInfo vdPnode(PndDaoImpl pndDao, String pnodeName, boolean noExistErr) {
		if (isEmpty(pnodeName)) {
			throw BiException.instance("执行节点名称不能为空!");
		}
		PnodeInfo pnode = RemoteCache.get(PnodeInfo.class, pnodeName);
		if (pnode == null) {
			pnode = pndDao.selectByName(pnodeName);
			if (pnode != null) {
				RemoteCache.put(pnode, pnodeName);
			}
			if ((noExistErr) && (pnode == null)) {
				throw BiException.instance("执行节点[" + pnodeName + "]不存在!");
			}
		}
		return pnode;
	}
	// --执行定义结束-------------

	// --流程定义开关-------------------
	public static String vdFlowRlaType(String rlaType) {
		if (isEmpty(rlaType)) {
			throw BiException.instance("流程依赖类型不能为空!");
		}
		if (!rlaType.matches("[01]")) {
			throw BiException.instance("流程依赖类型[" + rlaType + "]不正确!");
		}
		return rlaType;
	}

	/**
	 * Control node names share the JobInfo lookup with vdJobName. An unknown name returns null,
	 * and a known one is returned only if its plan id equals planId; otherwise the name is
	 * reported as used by another plan.
	 */
	public static JobInfo vdCtrName(JobInfoDaoImpl jobDao, String planId, String ctrName) {
		if (isEmpty(ctrName)) {
			throw BiException.instance("控件节点名称不能为空!");
		}
		if (!isLegal(ctrName, ".-")) {
			throw BiException.instance("控件名称不合法!");
		}
		JobInfo job = RemoteCache.get(JobInfo.class, ctrName);
		if (job == null) {
			job = jobDao.selectByName(ctrName);
			if (job != null) {
				RemoteCache.put(job, ctrName);
			}
		}
		// The owning-plan check runs for a cached JobInfo too.
		if ((job != null) && (!planId.equals(job.getPlanId()))) {
			throw BiException.instance("控件节点名称[" + ctrName + "]已在其它计划中使用!");
		}
		return job;
	}

	public static String vdCtrType(String ctrType) {
		if (isEmpty(ctrType)) {
			throw BiException.instance("控件节点类型不能为空!");
		}
		if (!ctrType.matches("[123]")) {
			throw BiException.instance("控件节点类型[" + ctrType + "]不正确!");
		}
		// Pads the type to a four-character code, so 2 becomes 0002.
		return "000" + ctrType;
	}
	// --流程定义结束-------------------

	// --作业定义开关------------------
	public static List<SeqInfo> vdSeqName(SeqInfoDaoImpl seqDao, String taskId, String seqName) {
		// Splits a dotted sequence path into its levels, for example a.b.c into a, b and c, and
		// returns one SeqInfo per level in order. Leading or trailing dots, more than five levels,
		// and empty levels such as a..b are rejected.
		if (isEmpty(seqName)) {
			throw BiException.instance("作业流名称不能为空!");
		}
		if ((seqName.startsWith(".")) || (seqName.endsWith("."))) {
			throw BiException.instance("作业流名称[" + seqName + "]不能以‘.’开头或结尾!");
		}
		String[] names = seqName.split("\\.");
		if (names.length > 5) {
			throw BiException.instance("作业流[" + seqName + "]嵌套不能超过5级!");
		}
		List<SeqInfo> seqs = new ArrayList<>();
		for (String name : names) {
			if (isEmpty(name)) {
				throw BiException.instance("作业流名称[" + seqName + "]不能为空!");
			}
			// The cache and DAO lookups key on the current segment name, so the list holds one
			// entry per level of the dotted seqName, at most five.
			SeqInfo seq = RemoteCache.get(SeqInfo.class, name);
			if (seq == null) {
				seq = seqDao.selectByName(name);
				if (seq == null) {
					// A level not yet stored becomes a new SeqInfo that carries only its name, and
					// it is neither saved nor cached here.
					seq = new SeqInfo();
					seq.setSeqName(name);
				} else {
					RemoteCache.put(seq, name);
				}
			}
			// A stored sequence, cached or just read, must belong to the task.
			if (!isEmpty(seq.getSeqId()) && !taskId.equals(seq.getTaskId()))
				throw BiException.instance("作业流名称在其它任务中已存在[full=" + seqName + ",name=" + name + "]!");
			seqs.add(seq);
		}
		return seqs;
	}

	/**
	 * Uses the same lookup as vdCtrName, but checks ownership against the job's task id: an
	 * unknown name returns null, and a job in another task throws.
	 */
	public static JobInfo vdJobName(JobInfoDaoImpl jobDao, String taskId, String jobName) {
		if (isEmpty(jobName)) {
			throw BiException.instance("作业节点名称不能为空!");
		}
		if (!isLegal(jobName, ".-")) {
			throw BiException.instance("作业名称不合法!");
		}
		JobInfo job = RemoteCache.get(JobInfo.class, jobName);
		if (job == null) {
			job = jobDao.selectByName(jobName);
			if (job != null) {
				RemoteCache.put(job, jobName);
			}
		}
		// As in vdCtrName, the task ownership check runs for a cached job too.
		if ((job != null) && (!taskId.equals(job.getTaskId()))) {
			throw BiException.instance("作业节点名称[" + jobName + "]已在其它任务中使用!");
		}
		return job;
	}

	public static int vdJobWeight(int jobWeight) {
		if (jobWeight < 0) {
			throw BiException.instance("作业资源量[" + jobWeight + "]不正确!");
		}
		return jobWeight;
	}

	/**
	 * Parallelism must be at least 1, and only programs of type 2 may go above 1, so a limit of 4
	 * on a type 5 program fails. The program is read by id straight from the DAO, without
	 * RemoteCache.
	 */
	public static int vdJobMaxPid(ProgramInfoDaoImpl programDao, String funcId, int jobMaxPid) {
		if (jobMaxPid < 1) {
			throw BiException.instance("并行度上限[" + jobMaxPid + "]不正确!");
		}
		PhjInfo info = programDao.selectById(PhjInfo.class, funcId);
		if (info == null) {
			throw BiException.instance("程序不存在!");
		}
		if ((!"2".equals(info.getFuncType())) && (jobMaxPid > 1)) {
			throw BiException.instance("非DSEE作业并行度上限[" + jobMaxPid + "]不能大于1!");
		}
		return jobMaxPid;
	}

	public static int vdExpectRunTime(int expectRunTime) {
		if (expectRunTime < 0) {
			throw BiException.instance("预计运行时间[" + expectRunTime + "]不正确!");
		}
		return expectRunTime;
	}

	public static String vdFailTrans(String failTrans) {
		if (isEmpty(failTrans)) {
			throw BiException.instance("节点死亡转移不能为空!");
		}
		if (!failTrans.matches("[01]")) {
			throw BiException.instance("节点死亡转移[" + failTrans + "]不正确!");
		}
		return failTrans;
	}

	public static String vdOperLog(String operLog) {
		if (isEmpty(operLog)) {
			throw BiException.instance("记录日志标志不能为空!");
		}
		if (!operLog.matches("[01]")) {
			throw BiException.instance("记录日志标志[" + operLog + "]不正确!");
		}
		return operLog;
	}

	public static String vdCutFlag(String cutFlag) {
		if (isEmpty(cutFlag)) {
			throw BiException.instance("断点标志不能为空!");
		}
		if (!cutFlag.matches("[01]")) {
			throw BiException.instance("断点标志[" + cutFlag + "]不正确!");
		}
		return cutFlag;
	}
	// --作业定义结束---------
	
	// --应用系统接口开关--------
	public static String vdAppStat(String appStat) {
		if (isEmpty(appStat)) {
			throw BiException.instance("应用系统状态不能为空!");
		}else if( !appStat.matches("[01]")){
			throw BiException.instance("应用系统状态[" + appStat + "]不正确!状态：0-失效；1-有效");
		}
		return appStat;
	}
	/**
	 * An empty value falls back to 0 instead of failing, and the result must then be 0 or 1.
	 */
	public static String vdSelectType(String selType) {
		if (isEmpty(selType)) {
			selType = "0";
		}
		if (!selType.matches("[01]")) {
			throw BiException.instance("依赖链重做属性[" + selType + "]不正确!");
		}
		return selType;
	}
	public static String vdAppSearchType(String type) {
		if (isEmpty(type)) {
			throw BiException.instance("fatherName不为空时，查询对象父类型fatherType不能为空!");
		}
		if (!type.matches("[123]")) {
			throw BiException.instance("查询类型["+ type +"]不正确!");
		}
		return type;
	}
	// --应用系统接口结束-------

	// --计划执行开关-------------------
	public static String vdPlanExpRunTime(String expRunTime) {
		// Takes a fourteen-digit year-month-day-hour-minute-second value. The first eight digits
		// get the same calendar check as vdDateRule, and the last six get the same clock check as
		// vdRealTime.
		if (isEmpty(expRunTime)) {
			throw BiException.instance("预计运行时间不能为空!");
		}
		if ((expRunTime.length() != 14) || (isNotLong(expRunTime)) || (Long.parseLong(expRunTime) < 0L)) {
			throw BiException.instance("预计运行时间[" + expRunTime + "]不正确!");
		}
		String date = expRunTime.substring(0, 8);
		String time = expRunTime.substring(8);

		int Y = Integer.valueOf(date.substring(0, 4)).intValue();
		int M = Integer.valueOf(date.substring(4, 6)).intValue();
		int D = Integer.valueOf(date.substring(6)).intValue();

		Calendar cal = Calendar.getInstance();
		cal.set(1, Y);
		// 先置为1日，避免当前日期超出目标月天数时月份滚动
		cal.set(5, 1);

		cal.set(2, M - 1);
		if ((M < 1) || (M > 12)) {
			throw BiException.instance("月份值[" + expRunTime + "]不正确!");
		}
		int am = cal.getActualMaximum(5);
		if ((D < 1) || (D > am)) {
			throw BiException.instance("日期值[" + expRunTime + "]不正确,实际最大日期[" + am + "]!");
		}
		// For example, a value ending in 126000 fails on 60 minutes, while one ending in 240000
		// passes.
		int rt = Integer.valueOf(time).intValue();
		int MM = Integer.valueOf(time.substring(2, 4)).intValue();
		int SS = Integer.valueOf(time.substring(4)).intValue();
		if ((rt < 0) || (rt > 240000) || (MM > 59) || (SS > 59)) {
			throw BiException.instance("预计运行时间[" + expRunTime + "]不正确!");
		}
		return expRunTime;
	}

	/**
	 * A flow dependency is allowed only between two different nodes that have the same parent as
	 * computed by getUpNodeId. A destination with no parent, as for objType 1, is rejected.
	 */
	public static void vdFlowRlaLevel(PlanNodeDaoImpl pnDao, SeqInfoDaoImpl seqDao, JobInfoDaoImpl jobDao, NodInfo srcNode, NodInfo desNode) {
		if (srcNode.getNodeId().equals(desNode.getNodeId())) {
			throw BiException.instance("流程依不正确误，不能依赖自己[" + srcNode.getNodeName() + "]！");
		}
		String srcUpId = getUpNodeId(pnDao, seqDao, jobDao, srcNode);
		String desUpId = getUpNodeId(pnDao, seqDao, jobDao, desNode);
		if (isEmpty(desUpId)) {
			throw BiException.instance("流程依赖不正确，不能依赖计划[" + srcNode.getNodeName() + "]!");
		}
		if (!srcUpId.equals(desUpId)) {
			throw BiException.instance("流程依赖不正确，不能依赖非同级对象[" + srcNode.getNodeName() + "]!");
		}
	}

	/**
	 * Finds a node's parent id from its object type. Type 2 gives the plan id of its plan node,
	 * and type 3 gives the parent sequence id, or the task id when that is 0. Type 4 gives, for a
	 * job with funcType 0, its sequence id (or the task id when that is 0), and otherwise the plan
	 * id of its plan node; any other type gives null.
	 */
	private static String getUpNodeId(PlanNodeDaoImpl pnDao, SeqInfoDaoImpl seqDao, JobInfoDaoImpl jobDao, NodInfo node) {
		if ("2".equals(node.getObjType())) {
			PlanNode pn = RemoteCache.get(PlanNode.class, node.getNodeId());
			if (pn == null) {
				pn = pnDao.selectById(PlanNode.class, node.getNodeId());
			}
			return pn.getPlanId();
		}
		if ("3".equals(node.getObjType())) {
			// The cache is searched by node name but the DAO by object id, which matches how
			// vdSeqName and vdJobName cache rows by name.
			SeqInfo seq = RemoteCache.get(SeqInfo.class, node.getNodeName());
			if (seq == null) {
				seq = seqDao.selectById(SeqInfo.class, node.getObjId());
			}
			if ("0".equals(seq.getUpSeqId())) {
				return seq.getTaskId();
			}
			return seq.getUpSeqId();
		}
		if ("4".equals(node.getObjType())) {
			JobInfo job = RemoteCache.get(JobInfo.class, node.getNodeName());
			if (job == null) {
				job = jobDao.selectById(JobInfo.class, node.getObjId());
			}
			if ("0".equals(job.getFuncType())) {
				if ("0".equals(job.getSeqId())) {
					return job.getTaskId();
				}
				return job.getSeqId();
			}
			PlanNode pn = RemoteCache.get(PlanNode.class, node.getNodeName());
			if (pn == null) {
				pn = pnDao.selectById(PlanNode.class, node.getNodeId());
			}
			return pn.getPlanId();
		}
		return null;
	}
	// --计划执行结束-------------------

	// --事件控制开关-------------------
	public static String[] vdSendStatus(String objStat) {
		// Maps a one-letter send state, I, W, D or S, to the status codes it covers, so W gives
		// 1002 and 1003. Any other value throws before the arrays are built.
		if (!objStat.matches("[IWDS]")) {
			throw BiException.instance("发送状态配置[" + objStat + "]不正确!");
		}
		// New arrays are built on every call, so a caller that changes the returned array does not
		// affect later results.
		String[] init = { "1001" };
		String[] wait = { "1002", "1003" };
		String[] doing = { "4001", "4002" };
		String[] succ = { "8001", "8002", "8003", "8004", "8005", "5001", "5002", "5003", "5004", "5005" };
		if ("I".equals(objStat))
			return init;
		if ("W".equals(objStat))
			return wait;
		if ("D".equals(objStat))
			return doing;
		if ("S".equals(objStat)) {
			return succ;
		}
		return null;
	}
	// --事件控制结束-------------------
}
