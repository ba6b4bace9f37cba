/*
 * Exposes the scheduler's remote operations over RMI. Each remote call becomes one
 * RemoteServiceImpl call, and its outcome is wrapped in a response object so exceptions do not
 * cross the wire. Every remote method runs the same sequence: check the caller's name and password
 * with service.validateUser, stamp the returned SysUser with the RMI client's host, pass the
 * arguments and that user to one service method, then build a success reply. Failures are sorted
 * into three catches (BiException, ServerNotActiveException, any other Exception), and each
 * becomes an error reply whose message starts with an operation-specific prefix.
 * RemoteCache.clear() runs in every finally block, and the service reference must be set through
 * setService before any call arrives.
 */
package com.seltaza.moia.remote.rmi;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.AppSendObjs;
import com.seltaza.moia.remote.bean.AppSyses;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.ClearData;
import com.seltaza.moia.remote.bean.ConfigData;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.CtrQuery;
import com.seltaza.moia.remote.bean.CtrStat;
import com.seltaza.moia.remote.bean.CtrStatRespose;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.DbsInfo;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.EnvVar;
import com.seltaza.moia.remote.bean.EvtGlob;
import com.seltaza.moia.remote.bean.EvtGlobInfos;
import com.seltaza.moia.remote.bean.EvtKey;
import com.seltaza.moia.remote.bean.EvtStat;
import com.seltaza.moia.remote.bean.EvtStatQuery;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.FileTriggers;
import com.seltaza.moia.remote.bean.FlowKey;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.InitData;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.JobStat;
import com.seltaza.moia.remote.bean.JobStatRespose;
import com.seltaza.moia.remote.bean.NodeEvtrlaInfo;
import com.seltaza.moia.remote.bean.NodeEvtsrcInfo;
import com.seltaza.moia.remote.bean.NodeFlowrlaInfo;
import com.seltaza.moia.remote.bean.NodeQuery;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.Permission;
import com.seltaza.moia.remote.bean.PermissionRespose;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.PlanStat;
import com.seltaza.moia.remote.bean.PlanStatRespose;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.RedisInfos;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.RlaStat;
import com.seltaza.moia.remote.bean.RoleInfo;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.remote.bean.SeqQuery;
import com.seltaza.moia.remote.bean.SeqStat;
import com.seltaza.moia.remote.bean.SeqStatRespose;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.remote.bean.TaskStat;
import com.seltaza.moia.remote.bean.TaskStatRespose;
import com.seltaza.moia.remote.bean.UserInfo;
import com.alibaba.fastjson.JSONArray;

import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-call state outside local variables. Concurrent RMI calls, which the RMI runtime may
 * dispatch on separate threads, all share the single RemoteServiceImpl held in the field below.
 */
public class RMIServiceImpl implements IRMIService{
	/**
	 * Injected through setService and never assigned elsewhere here. While it is null, the first
	 * statement of every remote method throws NullPointerException, and the general Exception
	 * catch turns that into an error reply.
	 */
	private RemoteServiceImpl service;

	/**
	 * Accepts a batch of ProgramInfo records and hands the whole list to appendProgramInfo. This
	 * layer makes no per-item, null or empty-list check, so whatever list arrives reaches the
	 * service unchanged. The try/catch/finally shape here is repeated by every remote method
	 * below.
	 */
	public RMIRespose cfgProgramInfo(String loginName, String loginPass, List<ProgramInfo> programs) {
		try {
			// Credentials travel with each request, so every invocation authenticates from
			// scratch. Whatever validateUser throws is turned into an error reply by the catches
			// below. If it returned null, the next line would throw NullPointerException and the
			// general branch would answer.
			SysUser user = service.validateUser(loginName, loginPass);
			// getClientHost reports the host of the remote call being handled on the current
			// thread. It throws ServerNotActiveException when the method is invoked outside a
			// remote call, such as a direct local call. The IP is set after validation because it
			// is stored on the user object that validation returns.
			user.setLoginIp(RemoteServer.getClientHost());
			// The service receives the same SysUser instance, with the client IP already set,
			// together with the list. The append is attempted only after both earlier steps have
			// succeeded.
			service.appendProgramInfo(programs, user);
			// Success is reported only when appendProgramInfo returns normally. The fixed message
			// carries no count and no per-item result.
			return RMIRespose.done("程序信息配置成功");
		} catch (BiException e) {
			// BiException is caught first because it carries a describe and detail pair that the
			// other exceptions lack. Its stack trace goes to standard error before the reply is
			// built.
			e.printStackTrace();
			// Worked case: if getDescribe returns "bad name", the message is the prefix, a colon,
			// then "bad name". The value of getDetail is passed as the second argument to
			// RMIRespose.error.
			return RMIRespose.error("程序信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			// Raised when there is no active remote call. This branch prints no stack trace and
			// sends no detail. It must come before the Exception catch, because the language
			// forbids catching a subclass after its superclass.
			return RMIRespose.error("程序信息配置:无法获取IP信息");
		} catch (Exception e) {
			// Everything else lands here, including NullPointerException and other runtime
			// exceptions, and its stack trace is printed first.
			e.printStackTrace();
			// Only getMessage reaches the client. When the exception has no message, string
			// concatenation appends the text null, so the client sees the prefix, a colon and
			// null.
			return RMIRespose.error("程序信息配置:" + e.getMessage());
		} finally {
			// finally runs after the return value has been computed, on success and on every
			// caught failure, so RemoteCache is cleared once per call. If clear itself threw, that
			// exception would replace the reply that was about to be returned.
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards TaskInfo records to appendTaskInfo as one batch. Whether a bad entry blocks the
	 * rest is decided inside the service, not by this layer.
	 */
	public RMIRespose cfgTaskInfo(String loginName, String loginPass, List<TaskInfo> tasks) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			// The task list is handed over as received; nothing here copies, sorts or filters it.
			service.appendTaskInfo(tasks, user);
			return RMIRespose.done("任务信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("任务信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("任务信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("任务信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Registers PlanInfo records. appendPlanInfo is reached only after validateUser has returned
	 * and the client host has been read, so an unauthenticated or non-remote call never gets that
	 * far.
	 */
	public RMIRespose cfgPlanInfo(String loginName, String loginPass, List<PlanInfo> plans) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendPlanInfo(plans, user);
			return RMIRespose.done("计划信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("计划信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("计划信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("计划信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards TaskNode definitions to appendTaskNode. getClientHost runs before the append, so if
	 * the client host cannot be read, no node is sent to the service at all.
	 */
	public RMIRespose cfgTaskNode(String loginName, String loginPass, List<TaskNode> taskNodes) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendTaskNode(taskNodes, user);
			return RMIRespose.done("任务节点信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("任务节点信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("任务节点信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("任务节点信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards CtrNode definitions to appendCtrNode. In each error reply the text before the colon
	 * is this operation's fixed prefix; the rest comes from the exception.
	 */
	public RMIRespose cfgCtrNode(String loginName, String loginPass, List<CtrNode> ctrNodes) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendCtrNode(ctrNodes, user);
			return RMIRespose.done("控件节点信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("控件节点信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("控件节点信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("控件节点信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards SeqNode definitions to appendSeqNode. A null list is not rejected here; it passes
	 * straight through, and the service's reaction decides which branch produces the reply.
	 */
	public RMIRespose cfgSeqNode(String loginName, String loginPass, List<SeqNode> seqNodes) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendSeqNode(seqNodes, user);
			return RMIRespose.done("作业流节点信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("作业流节点信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("作业流节点信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("作业流节点信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards JobNode definitions to appendJobNode in the authenticate, stamp, delegate order.
	 * Swapping the first two steps would not work, because the IP is written onto the object that
	 * validation returns.
	 */
	public RMIRespose cfgJobNode(String loginName, String loginPass, List<JobNode> jobNodes) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendJobNode(jobNodes, user);
			return RMIRespose.done("作业节点信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("作业节点信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("作业节点信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("作业节点信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Registers DataEvtSrc entries through appendDataEvtSrc. The same type is the input of
	 * delDataEvtSrc, so removal of these entries is keyed by whole objects rather than by name
	 * strings.
	 */
	public RMIRespose cfgDataEvtSrc(String loginName, String loginPass, List<DataEvtSrc> dataEvtSrcs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendDataEvtSrc(dataEvtSrcs, user);
			return RMIRespose.done("文件事件配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("文件事件配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("文件事件配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("文件事件配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends OrgInfo records. delOrg and getOrgInfo below address the same kind of record by a
	 * name string instead of an object.
	 */
	public RMIRespose cfgOrgInfo(String loginName, String loginPass, List<OrgInfo> orgs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendOrgInfo(orgs, user);
			return RMIRespose.done("机构信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("机构信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("机构信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("机构信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Sends Domain records to appendDomainInfo. getDomainInfo returns the same Domain type, and
	 * delDomain removes entries by name.
	 */
	public RMIRespose cfgDomainInfo(String loginName, String loginPass, List<Domain> domains) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendDomainInfo(domains, user);
			return RMIRespose.done("执行域信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("执行域信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("执行域信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("执行域信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends DbsInfo records through appendDbsInfo. The reverse and lookup operations, delDbs and
	 * getDbsInfo, take plain name strings.
	 */
	public RMIRespose cfgDbsInfo(String loginName, String loginPass, List<DbsInfo> dbInfos) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendDbsInfo(dbInfos, user);
			return RMIRespose.done("数据库信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("数据库信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("数据库信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("数据库信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends IndepInfo records through appendIndepInfo. As with the other configuration calls,
	 * the success reply holds only a message and no payload.
	 */
	public RMIRespose cfgIndepInfo(String loginName, String loginPass, List<IndepInfo> indeps) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendIndepInfo(indeps, user);
			return RMIRespose.done("独立资源信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("独立资源信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("独立资源信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("独立资源信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends CalendarInfo records through appendCalendarInfo. The matching delete is delCaleClass
	 * and the lookup is getCaleInfo, both keyed by name.
	 */
	public RMIRespose cfgCalendarInfo(String loginName, String loginPass, List<CalendarInfo> calendars) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendCalendarInfo(calendars, user);
			return RMIRespose.done("执行日历信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("执行日历信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("执行日历信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("执行日历信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends RetclassInfo records through appendRetclassInfo. delRetclass removes them by name
	 * and getRetCalssInfo reads one back.
	 */
	public RMIRespose cfgRetclassInfo(String loginName, String loginPass, List<RetclassInfo> retclas) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendRetclassInfo(retclas, user);
			return RMIRespose.done("返回值类信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("返回值类信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("返回值类信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("返回值类信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Takes NodeEvtsrcInfo records, not EvtsrcInfo, and passes them to appendEvtsrcInfo. They are
	 * removed through delEvtsrc using EvtKey values rather than the records themselves.
	 */
	public RMIRespose cfgEvtsrcInfo(String loginName, String loginPass, List<NodeEvtsrcInfo> evtSrcs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendEvtsrcInfo(evtSrcs, user);
			return RMIRespose.done("产生事件信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("产生事件信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("产生事件信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("产生事件信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Takes NodeEvtrlaInfo records for appendEvtrlaInfo. The matching removal is delEvtrla, which
	 * also works from EvtKey values.
	 */
	public RMIRespose cfgEvtrlaInfo(String loginName, String loginPass, List<NodeEvtrlaInfo> evtRlas) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendEvtrlaInfo(evtRlas, user);
			return RMIRespose.done("事件依赖信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("事件依赖信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("事件依赖信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("事件依赖信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Takes NodeFlowrlaInfo records for appendFlowrlaInfo. The matching removal is delFlowrla,
	 * which works from FlowKey values.
	 */
	public RMIRespose cfgFlowrlaInfo(String loginName, String loginPass, List<NodeFlowrlaInfo> flowRlas) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendFlowrlaInfo(flowRlas, user);
			return RMIRespose.done("事件依赖信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("事件依赖信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("事件依赖信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("事件依赖信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Unlike the list-based configuration methods, this one takes a single ConfigData object and
	 * hands it whole to appendConfigData. A null argument is passed through as is.
	 */
	public RMIRespose config(String loginName, String loginPass, ConfigData configData) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendConfigData(configData, user);
			return RMIRespose.done("统一配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("统一配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("统一配置:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("统一配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Deletes the plans named in planNames through removePlan. The names arrive as given: nothing
	 * at this layer trims them, removes duplicates or checks for an empty list.
	 */
	public RMIRespose delPlan(String loginName, String loginPass, List<String> planNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removePlan(planNames, user);
			return RMIRespose.done("删除计划信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除计划信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除计划信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除计划信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes tasks by name through removeTaskInfo. The success reply is built only if
	 * removeTaskInfo returns without throwing.
	 */
	public RMIRespose delTaskInfo(String loginName, String loginPass, List<String> taskNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeTaskInfo(taskNames, user);
			return RMIRespose.done("删除任务信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除任务信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除任务信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除任务信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes task nodes by name through removeTaskNode. It passes the same validation and
	 * client-IP step as the configuration calls.
	 */
	public RMIRespose delTaskNode(String loginName, String loginPass, List<String> taskNodeNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeTaskNode(taskNodeNames, user);
			return RMIRespose.done("删除任务节点成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除任务节点:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除任务节点:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除任务节点:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes CtrNode entries by name through removeCtr. It is the counterpart of cfgCtrNode,
	 * which adds them from full objects.
	 */
	public RMIRespose delCtr(String loginName, String loginPass, List<String> ctrNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeCtr(ctrNames, user);
			return RMIRespose.done("删除控件信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除控件信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除控件信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除控件信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes SeqNode entries by name through removeSeq. The list is forwarded in the caller's
	 * order.
	 */
	public RMIRespose delSeq(String loginName, String loginPass, List<String> seqNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeSeq(seqNames, user);
			return RMIRespose.done("删除作业流信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除作业流信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除作业流信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除作业流信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes jobs by name through removeJob. A name that appears twice in the list reaches the
	 * service twice, since nothing here filters it.
	 */
	public RMIRespose delJob(String loginName, String loginPass, List<String> jobNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeJob(jobNames, user);
			return RMIRespose.done("删除作业信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除作业信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除作业信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除作业信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes programs through removeProgram. The parameter is called programs but holds name
	 * strings, unlike the ProgramInfo list that cfgProgramInfo receives.
	 */
	public RMIRespose delProgram(String loginName, String loginPass, List<String> programs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeProgram(programs, user);
			return RMIRespose.done("删除程序信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除程序信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除程序信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除程序信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes IndepInfo entries by name through removeIndep.
	 */
	public RMIRespose delIndep(String loginName, String loginPass, List<String> indeps) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeIndep(indeps, user);
			return RMIRespose.done("删除独立资源信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除独立资源信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除独立资源信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除独立资源信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes RetclassInfo entries by name through removeRetclass. Its parameter holds names, not
	 * RetclassInfo objects.
	 */
	public RMIRespose delRetclass(String loginName, String loginPass, List<String> retClass) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeRetclass(retClass, user);
			return RMIRespose.done("删除返回值类信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除返回值类信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除返回值类信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除返回值类信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes calendar entries by name through removeCaleClass. It is the delete counterpart of
	 * cfgCalendarInfo.
	 */
	public RMIRespose delCaleClass(String loginName, String loginPass, List<String> caleClass) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeCaleClass(caleClass, user);
			return RMIRespose.done("删除执行日历信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除执行日历信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除执行日历信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除执行日历信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes OrgInfo entries by name through removeOrg.
	 */
	public RMIRespose delOrg(String loginName, String loginPass, List<String> orgs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeOrg(orgs, user);
			return RMIRespose.done("删除机构信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除机构信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除机构信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除机构信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes Domain entries by name through removeDomain.
	 */
	public RMIRespose delDomain(String loginName, String loginPass, List<String> domains) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeDomain(domains, user);
			return RMIRespose.done("删除执行域信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除执行域信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除执行域信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除执行域信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes DbsInfo entries by name through removeDbs.
	 */
	public RMIRespose delDbs(String loginName, String loginPass, List<String> dbs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeDbs(dbs, user);
			return RMIRespose.done("删除数据库信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除数据库信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除数据库信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除数据库信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Takes DataEvtSrc objects rather than names, the same type that cfgDataEvtSrc adds. Which
	 * fields of each object identify the entry to remove is left to removeDataEvtSrc.
	 */
	public RMIRespose delDataEvtSrc(String loginName, String loginPass, List<DataEvtSrc> dataEvtSrcs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeDataEvtSrc(dataEvtSrcs, user);
			return RMIRespose.done("删除文件事件产生信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除文件事件产生信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除文件事件产生信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除文件事件产生信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes event-producing entries keyed by EvtKey through removeEvtsrc.
	 */
	public RMIRespose delEvtsrc(String loginName, String loginPass, List<EvtKey> evtKeys) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeEvtsrc(evtKeys, user);
			return RMIRespose.done("删除产生事件信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除产生事件信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除产生事件信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除产生事件信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Takes the same EvtKey list type as delEvtsrc but routes it to removeEvtrla. Only the choice
	 * of remote method decides which service removal runs.
	 */
	public RMIRespose delEvtrla(String loginName, String loginPass, List<EvtKey> evtKeys) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeEvtrla(evtKeys, user);
			return RMIRespose.done("删除事件依赖信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除事件依赖信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除事件依赖信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除事件依赖信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes flow dependencies keyed by FlowKey through removeFlowrla.
	 */
	public RMIRespose delFlowrla(String loginName, String loginPass, List<FlowKey> flowKeys) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeFlowrla(flowKeys, user);
			return RMIRespose.done("删除流程依赖信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除流程依赖信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除流程依赖信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除流程依赖信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Submits InitData entries to appendInitData. Despite its name, this is an ordinary remote
	 * operation with the same authentication and cleanup, not a set-up step for this object.
	 */
	public RMIRespose init(String loginName, String loginPass, List<InitData> initDatas) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendInitData(initDatas, user);
			return RMIRespose.done("计划调度成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("计划调度:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("计划调度:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("计划调度:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Passes ClearData entries to removeClearData. This remote clear is separate from
	 * RemoteCache.clear in the finally block, which still runs after it as it does after every
	 * other method.
	 */
	public RMIRespose clear(String loginName, String loginPass, List<ClearData> clearDatas) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeClearData(clearDatas, user);
			return RMIRespose.done("清除计划调度成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("清除计划调度:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("清除计划调度:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("清除计划调度:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Looks up one plan by name and puts it in the done reply as the payload. If searchPlan
	 * returned null, the reply would still be a success carrying a null payload, since nothing
	 * here checks the value.
	 */
	public RMIRespose getPlanInfo(String loginName, String loginPass, String planName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			PlanInfo planInfo = service.searchPlan(planName, user);
			return RMIRespose.done("查询计划信息成功", planInfo);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询计划信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one TaskInfo through searchTask and returns it with the success message.
	 */
	public RMIRespose getTaskInfo(String loginName, String loginPass, String taskName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			TaskInfo taskInfo = service.searchTask(taskName, user);
			return RMIRespose.done("查询任务信息成功", taskInfo);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询任务信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one TaskNode through searchTaskNode and returns it as the reply payload.
	 */
	public RMIRespose getTaskNode(String loginName, String loginPass, String taskNodeName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			TaskNode taskNode = service.searchTaskNode(taskNodeName, user);
			return RMIRespose.done("查询任务节点信息成功", taskNode);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务节点信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询任务节点信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务节点信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one CtrNode through searchCtrNode and returns it as the reply payload.
	 */
	public RMIRespose getCtrNode(String loginName, String loginPass, String ctrNodeName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			CtrNode ctrNode = service.searchCtrNode(ctrNodeName, user);
			return RMIRespose.done("查询控件信息成功", ctrNode);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询控件信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one SeqNode through searchSeqNode and returns it as the reply payload.
	 */
	public RMIRespose getSeqNode(String loginName, String loginPass, String seqNodeName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			SeqNode seqNode = service.searchSeqNode(seqNodeName, user);
			return RMIRespose.done("查询作业流信息成功", seqNode);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询作业流信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one JobNode through searchJobNode and returns it as the reply payload.
	 */
	public RMIRespose getJobNode(String loginName, String loginPass, String jobNodeName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			JobNode jobNode = service.searchJobNode(jobNodeName, user);
			return RMIRespose.done("查询作业信息成功", jobNode);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询作业信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one ProgramInfo through searchProgram and returns it as the reply payload.
	 */
	public RMIRespose getProgram(String loginName, String loginPass, String programName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			ProgramInfo program = service.searchProgram(programName, user);
			return RMIRespose.done("查询程序信息成功", program);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询程序信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询程序信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询程序信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one OrgInfo through searchOrg and returns it as the reply payload.
	 */
	public RMIRespose getOrgInfo(String loginName, String loginPass, String orgName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			OrgInfo org = service.searchOrg(orgName, user);
			return RMIRespose.done("查询机构信息成功", org);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询机构信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询机构信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询机构信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one Domain through searchDomain. The local variable is named org but holds a Domain.
	 */
	public RMIRespose getDomainInfo(String loginName, String loginPass, String domainName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			Domain org = service.searchDomain(domainName, user);
			return RMIRespose.done("查询执行域信息成功", org);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行域信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询执行域信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行域信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one DbsInfo through searchDbs and returns it as the reply payload.
	 */
	public RMIRespose getDbsInfo(String loginName, String loginPass, String dbName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			DbsInfo dbs = service.searchDbs(dbName, user);
			return RMIRespose.done("查询数据库信息成功", dbs);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询数据库信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询数据库信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询数据库信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one IndepInfo through searchIndep and returns it as the reply payload.
	 */
	public RMIRespose getIndepInfo(String loginName, String loginPass, String indepName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			IndepInfo indep = service.searchIndep(indepName, user);
			return RMIRespose.done("查询独立资源信息成功", indep);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询独立资源信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询独立资源信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询独立资源信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one CalendarInfo through searchCalendar. The name argument is caleName, matching
	 * delCaleClass.
	 */
	public RMIRespose getCaleInfo(String loginName, String loginPass, String caleName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			CalendarInfo cale = service.searchCalendar(caleName, user);
			return RMIRespose.done("查询执行日历信息成功", cale);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行日历信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询执行日历信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行日历信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fetches one RetclassInfo through searchRetClass and returns it as the reply payload.
	 */
	public RMIRespose getRetCalssInfo(String loginName, String loginPass, String retName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			RetclassInfo ret = service.searchRetClass(retName, user);
			return RMIRespose.done("查询返回值类信息成功", ret);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询返回值类信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询返回值类信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询返回值类信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns PlanStatRespose instead of RMIRespose. On success, PlanStatRespose.done wraps the
	 * list from searchPlanStat; on failure, each catch builds an RMIRespose.error and wraps it in
	 * a new PlanStatRespose. Every outcome therefore reaches the client as the typed response.
	 */
	public PlanStatRespose getPlanStat(String loginName, String loginPass, PlanQuery planQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<PlanStat> result = service.searchPlanStat(planQuery, user);
			return PlanStatRespose.done("查询计划监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			// The plain error reply goes into the PlanStatRespose constructor, so its message and
			// detail travel inside the typed response.
			return new PlanStatRespose(RMIRespose.error("查询计划监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new PlanStatRespose(RMIRespose.error("查询计划监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new PlanStatRespose(RMIRespose.error("查询计划监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Same typed-response pattern as getPlanStat, with the same PlanQuery, but the list comes from
	 * searchPlanStatAndChildren.
	 */
	public PlanStatRespose getPlanStatAndChildren(String loginName, String loginPass, PlanQuery planQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<PlanStat> result = service.searchPlanStatAndChildren(planQuery, user);
			return PlanStatRespose.done("查询计划及其子对象监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new PlanStatRespose(RMIRespose.error("查询计划及其子对象监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new PlanStatRespose(RMIRespose.error("查询计划及其子对象监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new PlanStatRespose(RMIRespose.error("查询计划及其子对象监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns TaskStatRespose. On success it wraps the TaskStat list from searchTaskStat; on
	 * failure it wraps an RMIRespose.error in the TaskStatRespose constructor.
	 */
	public TaskStatRespose getTaskStat(String loginName, String loginPass, TaskQuery taskQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<TaskStat> result = service.searchTaskStat(taskQuery, user);
			return TaskStatRespose.done("查询任务监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new TaskStatRespose(RMIRespose.error("查询任务监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new TaskStatRespose(RMIRespose.error("查询任务监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new TaskStatRespose(RMIRespose.error("查询任务监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Same typed pattern as getTaskStat, with the same TaskQuery, but the list comes from
	 * searchTaskStatAndChildren.
	 */
	public TaskStatRespose getTaskStatAndChildren(String loginName, String loginPass, TaskQuery taskQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<TaskStat> result = service.searchTaskStatAndChildren(taskQuery, user);
			return TaskStatRespose.done("查询任务及其子对象监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new TaskStatRespose(RMIRespose.error("查询任务及其子对象监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new TaskStatRespose(RMIRespose.error("查询任务及其子对象监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new TaskStatRespose(RMIRespose.error("查询任务及其子对象监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns CtrStatRespose built from searchCtrStat's list. There is no children variant for
	 * CtrQuery in this class.
	 */
	public CtrStatRespose getCtrStat(String loginName, String loginPass, CtrQuery ctrQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<CtrStat> result = service.searchCtrStat(ctrQuery, user);
			return CtrStatRespose.done("查询控件监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new CtrStatRespose(RMIRespose.error("查询控件监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new CtrStatRespose(RMIRespose.error("查询控件监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new CtrStatRespose(RMIRespose.error("查询控件监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns SeqStatRespose built from searchSeqStat's list, and wraps errors through its
	 * constructor.
	 */
	public SeqStatRespose getSeqStat(String loginName, String loginPass, SeqQuery seqQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<SeqStat> result = service.searchSeqStat(seqQuery, user);
			return SeqStatRespose.done("查询作业流监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new SeqStatRespose(RMIRespose.error("查询作业流监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new SeqStatRespose(RMIRespose.error("查询作业流监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new SeqStatRespose(RMIRespose.error("查询作业流监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Same typed pattern as getSeqStat, with the same SeqQuery, but the list comes from
	 * searchSeqStatAndChildren.
	 */
	public SeqStatRespose getSeqStatAndChildren(String loginName, String loginPass, SeqQuery seqQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<SeqStat> result = service.searchSeqStatAndChildren(seqQuery, user);
			return SeqStatRespose.done("查询作业流及其子对象监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new SeqStatRespose(RMIRespose.error("查询作业流及其子对象监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new SeqStatRespose(RMIRespose.error("查询作业流及其子对象监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new SeqStatRespose(RMIRespose.error("查询作业流及其子对象监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns JobStatRespose built from searchJobStat's list. There is no children variant for
	 * JobQuery in this class.
	 */
	public JobStatRespose getJobStat(String loginName, String loginPass, JobQuery jobQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<JobStat> result = service.searchJobStat(jobQuery, user);
			return JobStatRespose.done("查询作业监控信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new JobStatRespose(RMIRespose.error("查询作业监控信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new JobStatRespose(RMIRespose.error("查询作业监控信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new JobStatRespose(RMIRespose.error("查询作业监控信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Wraps a single EvtStat rather than a list, and builds every reply, success or error, as a
	 * JobStatRespose. Because the declared return type is RMIRespose, JobStatRespose is
	 * necessarily a subtype of it, and callers receive it under the declared type.
	 */
	public RMIRespose getEvtStat(String loginName, String loginPass, EvtStatQuery evtStatQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			EvtStat result = service.searchEvtStat(evtStatQuery, user);
			return JobStatRespose.done("查询事件状态信息成功", result);
		} catch (BiException e) {
			e.printStackTrace();
			return new JobStatRespose(RMIRespose.error("查询事件状态信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new JobStatRespose(RMIRespose.error("查询事件状态信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new JobStatRespose(RMIRespose.error("查询事件状态信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The text returned by searchCtrLog becomes the whole success message through one-argument
	 * done. Unlike the lookups above, a successful reply has no fixed success wording, only the
	 * log content.
	 */
	public RMIRespose getCtrLog(String loginName, String loginPass, CtrQuery ctrQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			String result = service.searchCtrLog(ctrQuery, user);
			return RMIRespose.done(result);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件日志:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询控件日志:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件日志:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Same as getCtrLog, but the log text comes from searchJobLog with a JobQuery.
	 */
	public RMIRespose getJobLog(String loginName, String loginPass, JobQuery jobQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			String result = service.searchJobLog(jobQuery, user);
			return RMIRespose.done(result);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业日志:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询作业日志:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业日志:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards an interrupt for the node described by interpose. The service argument order
	 * differs from this signature: interpose first, then stopFlag, then user. stopFlag is passed
	 * through without any check.
	 */
	public RMIRespose nodeInterrupt(String loginName, String loginPass, String stopFlag, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doInterrupt(interpose, stopFlag, user);
			return RMIRespose.done("发送[中断]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[中断]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[中断]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[中断]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards a continue command for interpose through doContinue. It takes no extra option
	 * besides the node description.
	 */
	public RMIRespose nodeContinue(String loginName, String loginPass, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doContinue(interpose, user);
			return RMIRespose.done("发送[续做]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[续做]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[续做]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[续做]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards a forced-done command through doSetDone. evtFlag is passed through unchanged
	 * between interpose and user.
	 */
	public RMIRespose nodeSetDone(String loginName, String loginPass, String evtFlag, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doSetDone(interpose, evtFlag, user);
			return RMIRespose.done("发送[强制成功]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[强制成功]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[强制成功]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[强制成功]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards a priority change through doSetPri. priValue and jumpPri go through with no range
	 * or sign check here, so any int the client sends reaches the service.
	 */
	public RMIRespose nodeSetPri(String loginName, String loginPass, int priValue, boolean jumpPri,
			Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doSetPri(interpose, priValue, jumpPri, user);
			return RMIRespose.done("发送[调整优先级]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调整优先级]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[调整优先级]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调整优先级]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Shorter overload that delegates to the same doRedo as the eight-argument form. Example:
	 * nodeRedo(n, p, t, d, i) reaches the service exactly as the long form would with t, d, "",
	 * "", null and i.
	 */
	public RMIRespose nodeRedo(String loginName, String loginPass, String redoType, String planDate,
			Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			// The two empty strings and the null map are fixed defaults for runType, pnode and
			// params. Changing them changes what every short-form redo sends.
			service.doRedo(interpose, redoType, planDate, "", "", null, user);
			return RMIRespose.done("发送[重做]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[重做]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[重做]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[重做]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Full overload that forwards every redo option from the client, including the params map,
	 * unchanged. Here the date is named redoDate where the short form says planDate, but both fill
	 * the same doRedo slot.
	 */
	public RMIRespose nodeRedo(String loginName, String loginPass, String redoType, String redoDate, String runType,
			String pnode, Map<String, String> params, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doRedo(interpose, redoType, redoDate, runType, pnode, params, user);
			return RMIRespose.done("发送[重做]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[重做]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[重做]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[重做]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Fixes the ignore type to the string "0" and otherwise matches the overload below. Calling
	 * nodeIgnore(n, p, i) reaches the service the same way as nodeIgnore(n, p, "0", i).
	 */
	public RMIRespose nodeIgnore(String loginName, String loginPass, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doIgnore("0", interpose, user);
			return RMIRespose.done("发送[忽略依赖]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[忽略依赖]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[忽略依赖]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[忽略依赖]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Passes the caller's ignoreType to doIgnore. The service takes ignoreType before interpose,
	 * the reverse of this signature.
	 */
	public RMIRespose nodeIgnore(String loginName, String loginPass, String ignoreType, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doIgnore(ignoreType, interpose, user);
			return RMIRespose.done("发送[忽略依赖]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[忽略依赖]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[忽略依赖]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[忽略依赖]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards the params map and interpose to doPreParam. As with doIgnore, the service order
	 * puts params before interpose.
	 */
	public RMIRespose nodePreParam(String loginName, String loginPass, Map<String, String> params,
			Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doPreParam(params, interpose, user);
			return RMIRespose.done("发送[预设参数]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[预设参数]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[预设参数]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[预设参数]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Sends a set-cut command through doSetCut. nodeDelCut below undoes it through doDelCut, and
	 * both take only interpose and the user.
	 */
	public RMIRespose nodeSetCut(String loginName, String loginPass, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doSetCut(interpose, user);
			return RMIRespose.done("发送[设置断点]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[设置断点]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[设置断点]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[设置断点]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The counterpart of nodeSetCut, routed to doDelCut.
	 */
	public RMIRespose nodeDelCut(String loginName, String loginPass, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doDelCut(interpose, user);
			return RMIRespose.done("发送[取消断点]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[取消断点]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[取消断点]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[取消断点]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The only node command in this class that returns data: a list of RlaStat produced by
	 * doRlaView.
	 */
	public RMIRespose nodeRlaView(String loginName, String loginPass, Interpose interpose) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			List<RlaStat> result = service.doRlaView(interpose, user);
			// toArray copies the list into an Object array, so the payload is an array, not a
			// List. If doRlaView returned null, this line would throw NullPointerException and the
			// client would get an error reply.
			return RMIRespose.done("发送[查看事件依赖]命令成功", result.toArray());
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[查看事件依赖]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[查看事件依赖]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[查看事件依赖]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards one EvtsrcInfo to doNodeEvtTrigger. The success reply does not echo the event back.
	 */
	public RMIRespose nodeEvtTrigger(String loginName, String loginPass, EvtsrcInfo evtSrc) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doNodeEvtTrigger(evtSrc, user);
			return RMIRespose.done("发送[调度事件触发]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调度事件触发]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[调度事件触发]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调度事件触发]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards a file event to doFileEvtTrigger: the path, a long size and a date string, passed
	 * in that order before the user. None of the three is validated here.
	 */
	public RMIRespose fileEvtTrigger(String loginName, String loginPass, String filePath, long size, String date) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doFileEvtTrigger(filePath, size, date, user);
			return RMIRespose.done("发送[文件事件触发]命令成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[文件事件触发]命令:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("发送[文件事件触发]命令:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[文件事件触发]命令:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The searchRole call sits inside the done call, so if searchRole throws, done is never
	 * invoked and a catch builds the reply.
	 */
	public RMIRespose getRole(String loginName, String loginPass, String roleName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			return RMIRespose.done("查询角色信息成功", service.searchRole(roleName, user));
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询角色信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询角色信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询角色信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends RoleInfo records through appendRole.
	 */
	public RMIRespose cfgRole(String loginName, String loginPass, List<RoleInfo> roles) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendRole(roles, user);
			return RMIRespose.done("配置角色信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("配置角色信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("配置角色信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("配置角色信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes roles by name through removeRole.
	 */
	public RMIRespose delRole(String loginName, String loginPass, List<String> roleNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeRole(roleNames, user);
			return RMIRespose.done("删除角色信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除角色信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除角色信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除角色信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns PermissionRespose. The result of searchPermission goes straight into
	 * PermissionRespose.done, and errors are wrapped through its constructor.
	 */
	public PermissionRespose getPermission(String loginName, String loginPass, Permission permission) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			return PermissionRespose.done("查询权限信息成功", service.searchPermission(permission, user));
		} catch (BiException e) {
			e.printStackTrace();
			return new PermissionRespose(RMIRespose.error("查询权限信息:" + e.getDescribe(), e.getDetail()));
		} catch (ServerNotActiveException e) {
			return new PermissionRespose(RMIRespose.error("查询权限信息:无法获取IP信息!"));
		} catch (Exception e) {
			e.printStackTrace();
			return new PermissionRespose(RMIRespose.error("查询权限信息:" + e.getMessage()));
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends a list of Permission objects through appendPermission.
	 */
	public RMIRespose cfgPermission(String loginName, String loginPass, List<Permission> permissions) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendPermission(permissions, user);
			return RMIRespose.done("权限信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("权限信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("权限信息配置:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("权限信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Unlike the other delete methods, this one takes a single Permission object rather than a
	 * list and passes it to removePermission.
	 */
	public RMIRespose delPermission(String loginName, String loginPass, Permission permission) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removePermission(permission, user);
			return RMIRespose.done("删除权限信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除权限信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除权限信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除权限信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * loginName identifies the caller, and searchLoginName is the account being looked up; mixing
	 * the two would authenticate as the target account.
	 */
	public RMIRespose getUser(String loginName, String loginPass, String searchLoginName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			return RMIRespose.done("查询用户信息成功", service.searchUser(searchLoginName, user));
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询用户信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询用户信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询用户信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The local user is the authenticated caller and users is the list being configured. Both
	 * reach appendUser, in that order.
	 */
	public RMIRespose cfgUser(String loginName, String loginPass, List<UserInfo> users) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendUser(users, user);
			return RMIRespose.done("用户信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("用户信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("用户信息配置:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("用户信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * loginNames lists the accounts to remove, separate from the caller's loginName used for
	 * validation.
	 */
	public RMIRespose delUser(String loginName, String loginPass, List<String> loginNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeUser(loginNames, user);
			return RMIRespose.done("删除用户信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除用户信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除用户信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除用户信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The result of searchEnvVar goes directly into the done reply as its payload.
	 */
	public RMIRespose getEnvVar(String loginName, String loginPass, String envVarName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			return RMIRespose.done("查询环境变量信息成功", service.searchEnvVar(envVarName, user));
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询环境变量信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("查询环境变量信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询环境变量信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends EnvVar records through appendEnvVar.
	 */
	public RMIRespose cfgEnvVar(String loginName, String loginPass, List<EnvVar> envVars) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendEnvVar(envVars, user);
			return RMIRespose.done("环境变量信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("环境变量配置信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("环境变量配置信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("环境变量配置信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes environment variables by name through removeEnvVar.
	 */
	public RMIRespose delEnvVar(String loginName, String loginPass, List<String> envVarNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeEnvVar(envVarNames, user);
			return RMIRespose.done("删除环境变量信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除环境变量信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除环境变量信息:无法获取IP信息!");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除环境变量信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns the injected service as it is, which is null until setService has run.
	 */
	public RemoteServiceImpl getService() {
		return service;
	}

	/**
	 * Must run before the first remote call. There is no null check, so passing null makes every
	 * remote method answer with an error from its general catch.
	 */
	public void setService(RemoteServiceImpl service) {
		this.service = service;
	}

	/**
	 * Appends EvtGlobInfos records through appendEvtGlobInfo. getEvtGlobInfo below reads one back
	 * by name as an EvtGlob.
	 */
	public RMIRespose cfgEvtGlobInfos(String loginName, String loginPass,List<EvtGlobInfos> evtGlobInfos) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendEvtGlobInfo(evtGlobInfos, user);
			return RMIRespose.done("全局事件信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("全局事件信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("全局事件信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("全局事件信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes events by name and forwards forceFlag unchanged to delEvtGlobInfo. This service
	 * method uses the del prefix rather than remove.
	 */
	public RMIRespose delEvtGlobInfos(String loginName, String loginPass, List<String> evtName,boolean forceFlag) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.delEvtGlobInfo(evtName, forceFlag, user);
			return RMIRespose.done("全局事件信息删除成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("全局事件信息删除:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("全局事件信息删除:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("全局事件信息删除:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends RedisInfos records through appendRedisInfo. delRedis removes them by name.
	 */
	@Override
	public RMIRespose cfgRedisInfos(String loginName, String loginPass, List<RedisInfos> redisInfos) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendRedisInfo(redisInfos, user);
			return RMIRespose.done("Redis信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("Redis信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("Redis信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("Redis信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Appends AppSyses records through appendAppSyses. delApps removes them by name.
	 */
	@Override
	public RMIRespose cfgAppSyses(String loginName, String loginPass, List<AppSyses> appSyses) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendAppSyses(appSyses, user);
			return RMIRespose.done("应用系统信息配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("应用系统信息配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("应用系统信息配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("应用系统信息配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The parameter is named AppSendObjs like its element type. Inside the body that name refers
	 * to the variable, because a variable obscures a type of the same name in an expression.
	 */
	@Override
	public RMIRespose cfgAppSendObjs(String loginName, String loginPass, List<AppSendObjs> AppSendObjs) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendAppSendObjs(AppSendObjs, user);
			return RMIRespose.done("应用系统发送对象配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("应用系统发送对象配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("应用系统发送对象配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("应用系统发送对象配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes Redis entries by name through removeRedis.
	 */
	@Override
	public RMIRespose delRedis(String loginName, String loginPass, List<String> redises) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeRedis(redises, user);
			return RMIRespose.done("删除Redis信息成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除Redis信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除Redis信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除Redis信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes application systems by name through removeApps.
	 */
	@Override
	public RMIRespose delApps(String loginName, String loginPass, List<String> apps) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeApps(apps, user);
			return RMIRespose.done("删除应用系统成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除应用系统:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除应用系统:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除应用系统:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes send objects for one application: appName selects it and planNames lists the plans.
	 * Both are passed to removeAppSendObjs before the user.
	 */
	@Override
	public RMIRespose delAppSendObjs(String loginName, String loginPass,String appName, List<String> planNames) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeAppSendObjs(appName,planNames, user);
			return RMIRespose.done("删除应用系统发送对象成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除应用系统发送对象:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除应用系统发送对象:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除应用系统发送对象:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Forwards a forced run through doForceRun. Here the user sits between the flags and
	 * runType/runNode, not at the end, so a change to the argument list must keep that order.
	 */
	@Override
	public RMIRespose nodeForceRun(String loginName, String loginPass, int priValue, boolean jumpPri,boolean forceFlag,
			Interpose interpose,String runType,String runNode) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.doForceRun(interpose, priValue, jumpPri,forceFlag,user,runType,runNode);
			return RMIRespose.done("插队执行成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("插队执行:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("插队执行:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("插队执行:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * The parameter shares its name with the FileTriggers type; as in cfgAppSendObjs, inside the
	 * body the name denotes the list passed to appendFileTrigger.
	 */
	@Override
	public RMIRespose cfgFileTriggers(String loginName, String loginPass, List<FileTriggers> FileTriggers) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.appendFileTrigger(FileTriggers, user);
			return RMIRespose.done("文件触发配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("文件触发配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("文件触发配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("文件触发配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removal takes FileTriggers objects, not names. The BiException and IP error prefixes here
	 * differ in wording from the general-error prefix.
	 */
	@Override
	public RMIRespose delFileTriggers(String loginName, String loginPass, List<FileTriggers> FileTriggers) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			service.removeFileTrigger(FileTriggers, user);
			return RMIRespose.done("删除文件触发配置成功");
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除触发配置:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("删除触发配置:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除文件触发配置:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Reads one global event by name through getEvtGlobInfo. Unlike most service calls, the name
	 * passed to the service is a get, not a search.
	 */
	@Override
	public RMIRespose getEvtGlobInfo(String loginName, String loginPass,String evtName) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			EvtGlob evtGLob = service.getEvtGlobInfo(evtName,user);
			return RMIRespose.done("获取事件信息成功",evtGLob);
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取事件信息:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("获取事件信息:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取事件信息:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Returns a success reply whose payload is JSON text rather than an object. The map from
	 * getBloodRelationship is serialised with fastjson before sending.
	 */
	@Override
	public RMIRespose bloodRelationship(String loginName, String loginPass, NodeQuery nodeQuery) {
		try {
			SysUser user = service.validateUser(loginName, loginPass);
			user.setLoginIp(RemoteServer.getClientHost());
			Map<String,Object> result = service.getBloodRelationship(nodeQuery,user);
			// JSONArray.toJSON turns the map into a JSON structure, and toString renders it as
			// text. resString then pairs that text with the success prefix, so the client must
			// parse the string itself.
			return RMIRespose.resString("获取血缘关系成功：",JSONArray.toJSON(result).toString());
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取血缘关系失败:" + e.getDescribe(), e.getDetail());
		} catch (ServerNotActiveException e) {
			return RMIRespose.error("获取血缘关系失败:无法获取IP信息");
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取血缘关系失败:" + e.getMessage());
		} finally {
			RemoteCache.clear();
		}
	}
}
