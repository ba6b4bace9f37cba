/*
 * Exposes the scheduler's configuration, lookup, intervention, monitoring and mobile-app
 * operations as form-encoded POST endpoints under the RestService path, plus one GET download, and
 * returns each reply as an RMIRespose rendered to a JSON string. Most handlers run the same steps.
 * They read the SysUser stored in the "RestUser" request property, stamp it with the client's
 * remote address, decode the form field's JSON into beans with json-lib, call the injected
 * RemoteServiceImpl, and wrap either the result or the error. A BiException keeps its description
 * and detail, while any other exception keeps only its message, so failures come back as an error
 * body in a normal reply and not as a thrown error. RemoteCache.clear() sits in each handler's
 * finally block, so it runs once per request whether the call succeeded or failed. The private
 * toList/toBean helpers find nested element types through an optional public static classMap() on
 * the target class.
 */
package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.CalendarRule;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.DbsInfo;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.EtlClient;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.NodeEvtrlaInfo;
import com.seltaza.moia.remote.bean.NodeEvtsrcInfo;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.RetclassRule;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.seltaza.moia.remote.bean.EvtKey;
import com.seltaza.moia.remote.bean.FlowKey;
import com.seltaza.moia.remote.bean.InitData;
import com.seltaza.moia.remote.bean.NodeFlowrlaInfo;
import com.seltaza.moia.remote.bean.ClearData;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.PlanStat;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.remote.bean.TaskStat;
import java.util.List;
import net.sf.json.JSONObject;
import com.seltaza.moia.remote.bean.CtrQuery;
import com.seltaza.moia.remote.bean.CtrStat;
import com.seltaza.moia.remote.bean.EvtStat;
import com.seltaza.moia.remote.bean.EvtStatQuery;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.JobStat;
import com.seltaza.moia.remote.bean.SeqQuery;
import com.seltaza.moia.remote.bean.SeqStat;
import com.seltaza.moia.remote.bean.EnvVar;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.Permission;
import com.seltaza.moia.remote.bean.PermissionRespose;
import com.seltaza.moia.remote.bean.RlaStat;
import com.seltaza.moia.remote.bean.RoleInfo;
import com.seltaza.moia.remote.bean.UserInfo;
import java.lang.reflect.Method;
import net.sf.json.JSONArray;
import com.seltaza.moia.remote.bean.AppSendObjs;
import com.seltaza.moia.remote.bean.AppSyses;
import com.seltaza.moia.remote.bean.EvtGlob;
import com.seltaza.moia.remote.bean.EvtGlobInfos;
import com.seltaza.moia.remote.bean.FileTriggers;
import com.seltaza.moia.remote.bean.RedisInfos;
import com.seltaza.moia.remote.bean.appStatusJob;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.pageModel.ExceptionInfo;
import com.seltaza.moia.pageModel.sms.SystemNodeDiskSpacePO;
import com.seltaza.moia.pageModel.sms.sysCheckParam;
import com.seltaza.moia.remote.bean.AppLicense;
import com.seltaza.moia.remote.bean.appJobAttribute;
import com.seltaza.moia.remote.bean.appStatusPnode;
import com.seltaza.moia.remote.bean.appSystemState;
import com.alibaba.fastjson.JSON;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import com.seltaza.moia.remote.bean.DbsQuery;
import com.seltaza.moia.remote.bean.LogJob;
import com.seltaza.moia.remote.bean.LogJobQuery;
import com.seltaza.moia.remote.bean.LogPlan;
import com.seltaza.moia.remote.bean.LogPlanQuery;
import com.seltaza.moia.remote.bean.LogTask;
import com.seltaza.moia.remote.bean.LogTaskQuery;
import com.seltaza.moia.remote.bean.NodeQuery;
import com.seltaza.moia.remote.bean.TaskLowerNodes;

/**
 * REST service that accepts configuration payloads, converts them from JSON
 * and hands them to the remote service, replying with a JSON result.
 */
@Service
@Path("RestService")
public class RestServiceImpl implements IRestService
{
	/**
	 * Business layer that every handler delegates to; it is injected by Spring and can be replaced
	 * through setService.
	 */
	@Autowired
	private RemoteServiceImpl					service;

	/**
	 * JAX-RS request context; the handlers use it only to read the "RestUser" property that some
	 * earlier step of request handling stored there.
	 */
	@Context
	private ContainerRequestContext				request;		// 容器请求

	/**
	 * Servlet request; the handlers use it only for getRemoteAddr, which is copied into the user
	 * before each service call.
	 */
	@Context
	private HttpServletRequest					restRequest;	// servlet请求

	/**
	 * Accepts "programs" as a JSON array of program objects and converts it using
	 * ProgramInfo.classMap() as the nested-type map. It passes the whole list and the calling user
	 * to appendProgramInfo in a single call. The reply carries only a status message and does not
	 * echo the stored data back.
	 */
	@Override
	@POST
	@Path("cfgProgramInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgProgramInfo(@FormParam("programs") String programs)
	{
		try
		{
			// The user must already be stored under "RestUser" before this handler runs. If it is
			// absent, the cast yields null, setLoginIp throws NullPointerException, and the
			// generic catch turns that into an error reply.
			SysUser user = (SysUser) request.getProperty("RestUser");
			// Stamps the request's user object with the client address before the service call, so
			// the service sees where this request came from.
			user.setLoginIp(restRequest.getRemoteAddr());
			// Calls ProgramInfo.classMap() directly instead of using the reflective two-argument
			// toList; when that method exists, both routes end in the same three-argument
			// conversion. Malformed JSON, or text that is not an array, makes json-lib throw
			// before the service is reached.
			service.appendProgramInfo(toList(programs, ProgramInfo.class, ProgramInfo.classMap()), user);
			return RMIRespose.done("程序信息配置成功").toJsonString();
		} catch (BiException e)
		{
			// A BiException carries a separate description and detail, and both are forwarded into
			// the error reply; the stack trace goes only to standard error.
			e.printStackTrace();
			return RMIRespose.error("程序信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			// Covers every other failure, such as a missing user, bad JSON or a runtime error in
			// the service. Only the message is kept, and a null message appears as the text "null"
			// after the prefix because of string concatenation.
			e.printStackTrace();
			return RMIRespose.error("程序信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			// Runs on the success path and on every exception path alike, so the remote cache is
			// cleared exactly once per request.
			RemoteCache.clear();
		}
	}

	/**
	 * Same flow as cfgProgramInfo, for the "tasks" field. The two-argument toList first looks for
	 * a static TaskInfo.classMap(); when there is none, or the typed conversion fails, it converts
	 * the array without a type map.
	 */
	@Override
	@POST
	@Path("cfgTaskInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgTaskInfo(@FormParam("tasks") String tasks)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// If TaskInfo has no classMap(), nested JSON objects inside each task become json-lib
			// dynamic beans instead of typed properties.
			service.appendTaskInfo(toList(tasks, TaskInfo.class), user);
			return RMIRespose.done("任务信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("任务信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("任务信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Stores plan definitions from the "plans" JSON array through appendPlanInfo. The list keeps
	 * the array order and goes to the service in one call, so this layer adds no per-item
	 * handling.
	 */
	@Override
	@POST
	@Path("cfgPlanInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgPlanInfo(@FormParam("plans") String plans)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendPlanInfo(toList(plans, PlanInfo.class), user);
			return RMIRespose.done("计划信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("计划信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("计划信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Converts the "taskNodes" JSON array into TaskNode beans and hands them, with the caller, to
	 * appendTaskNode. An empty array "[]" reaches the service as an empty list; it is not rejected
	 * here.
	 */
	@Override
	@POST
	@Path("cfgTaskNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgTaskNode(@FormParam("taskNodes") String taskNodes)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendTaskNode(toList(taskNodes, TaskNode.class), user);
			return RMIRespose.done("任务节点信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("任务节点信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("任务节点信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures control nodes from "ctrNodes". No presence check on the form field happens in
	 * this layer, so what json-lib makes of a missing value decides whether the service is called
	 * at all.
	 */
	@Override
	@POST
	@Path("cfgCtrNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgCtrNode(@FormParam("ctrNodes") String ctrNodes)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendCtrNode(toList(ctrNodes, CtrNode.class), user);
			return RMIRespose.done("控件节点信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("控件节点信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("控件节点信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures job-flow (sequence) nodes from "seqNodes". Only the message prefix tells its
	 * replies apart from those of the neighbouring cfg handlers.
	 */
	@Override
	@POST
	@Path("cfgSeqNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgSeqNode(@FormParam("seqNodes") String seqNodes)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendSeqNode(toList(seqNodes, SeqNode.class), user);
			return RMIRespose.done("作业流节点信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("作业流节点信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("作业流节点信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures job nodes from "jobNodes". Like the other cfg handlers it returns a bare done
	 * reply, so a caller reads back what was stored through getJobNode.
	 */
	@Override
	@POST
	@Path("cfgJobNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgJobNode(@FormParam("jobNodes") String jobNodes)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendJobNode(toList(jobNodes, JobNode.class), user);
			return RMIRespose.done("作业节点信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("作业节点信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("作业节点信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures data event sources from "dataEvtSrcs"; the reply texts call these file events.
	 * delDataEvtSrc uses the same DataEvtSrc bean type, so deletion takes whole objects and not
	 * names.
	 */
	@Override
	@POST
	@Path("cfgDataEvtSrc")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgDataEvtSrc(@FormParam("dataEvtSrcs") String dataEvtSrcs)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendDataEvtSrc(toList(dataEvtSrcs, DataEvtSrc.class), user);
			return RMIRespose.done("文件事件配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("文件事件配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("文件事件配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures organisations from the "orgs" JSON array through appendOrgInfo; each element must
	 * be an object with OrgInfo's properties.
	 */
	@Override
	@POST
	@Path("cfgOrgInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgOrgInfo(@FormParam("orgs") String orgs)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendOrgInfo(toList(orgs, OrgInfo.class), user);
			return RMIRespose.done("机构信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("机构信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("机构信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures execution domains from "domains". Each domain object may hold an "etlClients"
	 * array whose elements need their own class.
	 */
	@Override
	@POST
	@Path("cfgDomainInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgDomainInfo(@FormParam("domains") String domains)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// Without this entry json-lib would not know the element class of "etlClients" and
			// would leave each client as a dynamic bean; with it, {"etlClients":[{...}]} becomes a
			// list of EtlClient. The map is rebuilt on every request, so no mutable state is
			// shared between calls.
			Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
			classMap.put("etlClients", EtlClient.class);
			service.appendDomainInfo(toList(domains, Domain.class, classMap), user);
			return RMIRespose.done("执行域信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("执行域信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("执行域信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures database definitions from the "dbs" array through appendDbsInfo; delDbs and
	 * getDbsInfo use the same form name but a different shape.
	 */
	@Override
	@POST
	@Path("cfgDbsInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgDbsInfo(@FormParam("dbs") String dbs)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendDbsInfo(toList(dbs, DbsInfo.class), user);
			return RMIRespose.done("数据库信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("数据库信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("数据库信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures independent resources from the "indeps" array through appendIndepInfo.
	 */
	@Override
	@POST
	@Path("cfgIndepInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgIndepInfo(@FormParam("indeps") String indeps)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendIndepInfo(toList(indeps, IndepInfo.class), user);
			return RMIRespose.done("独立资源信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("独立资源信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("独立资源信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures execution calendars. The nested "caleRules" array of each calendar is mapped to
	 * CalendarRule beans.
	 */
	@Override
	@POST
	@Path("cfgCalendarInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgCalendarInfo(@FormParam("calendars") String calendars)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The map is passed explicitly, so no classMap() on CalendarInfo is looked up for this
			// call.
			Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
			classMap.put("caleRules", CalendarRule.class);
			service.appendCalendarInfo(toList(calendars, CalendarInfo.class, classMap), user);
			return RMIRespose.done("执行日历信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("执行日历信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("执行日历信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures return-value classes. The nested "retRules" entries of each class become
	 * RetclassRule beans.
	 */
	@Override
	@POST
	@Path("cfgRetclassInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgRetclassInfo(@FormParam("rets") String rets)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// Only the "retRules" key gets a typed element class from this map; any other array
			// inside a RetclassInfo object stays untyped.
			Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
			classMap.put("retRules", RetclassRule.class);
			service.appendRetclassInfo(toList(rets, RetclassInfo.class, classMap), user);
			return RMIRespose.done("返回值类信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("返回值类信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("返回值类信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures which nodes produce events, reading "evtSrcs" as NodeEvtsrcInfo beans; delEvtsrc
	 * removes them again by EvtKey.
	 */
	@Override
	@POST
	@Path("cfgEvtsrcInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgEvtsrcInfo(@FormParam("evtSrcs") String evtSrcs)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendEvtsrcInfo(toList(evtSrcs, NodeEvtsrcInfo.class), user);
			return RMIRespose.done("产生事件信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("产生事件信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("产生事件信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}

	/**
	 * Configures event dependencies from "evtRlas" as NodeEvtrlaInfo beans; delEvtrla is the
	 * matching removal.
	 */
	@Override
	@POST
	@Path("cfgEvtrlaInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String cfgEvtrlaInfo(@FormParam("evtRlas") String evtRlas)
	{
		try
		{
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendEvtrlaInfo(toList(evtRlas, NodeEvtrlaInfo.class), user);
			return RMIRespose.done("事件依赖信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("事件依赖信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("事件依赖信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			RemoteCache.clear();
		}
	}
	/**
	 * Deletes return-value classes named in "rets", a JSON array of strings such as ["r1","r2"].
	 * String has no classMap() method, so toList always takes its plain conversion path here.
	 */
	@Override
	@POST
    @Path("delRetclass")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delRetclass(@FormParam("rets") String rets) {
    	try
    	{
    		SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    		sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    		service.removeRetclass(toList(rets,String.class), sysUser);
    		return RMIRespose.done("删除返回值类信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除返回值类信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除返回值类信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes job flows whose names are listed in the "seqs" JSON string array, through removeSeq.
	 */
	@Override
	@POST
    @Path("delSeq")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delSeq(@FormParam("seqs") String seqs) {
		 try{
	        	SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
	        	sysUser.setLoginIp(this.restRequest.getRemoteAddr());
	        	service.removeSeq(toList(seqs,String.class),sysUser);
           	return RMIRespose.done("删除作业流信息成功").toJsonString();
           }catch(BiException e){
           	e.printStackTrace();
           	return RMIRespose.error("删除作业流信息:"+e.getDescribe(),e.getDetail()).toJsonString();
           }catch(Exception e){
           	e.printStackTrace();
           	return RMIRespose.error("删除作业流信息:"+e.getMessage()).toJsonString();
           }finally{
        		RemoteCache.clear();
        	}
    }

	/**
	 * Deletes organisations by name. The field name "orgs" is the same as in cfgOrgInfo, but here
	 * each element is read as a string, not as an object.
	 */
	@Override
	@POST
    @Path("delOrg")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delOrg(@FormParam("orgs") String orgs) {
		try
    	{
    		SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    		sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    		service.removeOrg(toList(orgs,String.class), sysUser);
    		return RMIRespose.done("删除机构信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除机构信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除机构信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes programs by name from the "programs" array. In cfgProgramInfo the same form field
	 * carries full ProgramInfo objects.
	 */
	@Override
	@POST
    @Path("delProgram")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delProgram(@FormParam("programs") String programs) {
		
		try
    	{
    		SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    		sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    		service.removeProgram(toList(programs,String.class), sysUser);
    		return RMIRespose.done("删除程序信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除程序信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除程序信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes plans by name from the "plans" array through removePlan.
	 */
	@Override
	@POST
    @Path("delPlan")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delPlan(@FormParam("plans") String plans) {
		
		try
    	{
    		SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    		sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    		service.removePlan(toList(plans,String.class), sysUser);
    		return RMIRespose.done("删除计划信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除计划信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除计划信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes independent resources by name from the "indeps" array.
	 */
	@Override
	@POST
    @Path("delIndep")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delIndep(@FormParam("indeps") String indeps) {
		try
    	{
    		SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    		sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    		service.removeIndep(toList(indeps,String.class), sysUser);
    		return RMIRespose.done("删除独立资源信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除独立资源信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除独立资源信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes jobs by name from "jobs". disableJobs takes the same kind of name list but calls a
	 * different service method.
	 */
	@Override
	@POST
    @Path("delJob")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delJob(@FormParam("jobs") String jobs) {
		try
    	{
    		SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    		sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    		service.removeJob(toList(jobs,String.class),sysUser);
    		return RMIRespose.done("删除作业信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除作业信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除作业信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Removes event-source settings identified by EvtKey objects instead of plain names, so each
	 * array element must be a JSON object carrying EvtKey's properties.
	 */
	@Override
	@POST
    @Path("delEvtsrc")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delEvtsrc(@FormParam("evtKeys") String evtKeys) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeEvtsrc(toList(evtKeys,EvtKey.class), sysUser);
    			return RMIRespose.done("删除产生事件信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除产生事件信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除产生事件信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Removes event dependencies. It reads the same "evtKeys" field and EvtKey type as delEvtsrc
	 * and differs only in calling removeEvtrla.
	 */
	@Override
	@POST
    @Path("delEvtrla")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delEvtrla(@FormParam("evtKeys") String evtKeys) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeEvtrla(toList(evtKeys,EvtKey.class), sysUser);
    			return RMIRespose.done("删除事件依赖信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除事件依赖信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除事件依赖信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Removes flow dependencies identified by FlowKey objects in the "flowKeys" array.
	 */
	@Override
	@POST
    @Path("delFlowrla")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delFlowrla(@FormParam("flowKeys") String flowKeys) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeFlowrla(toList(flowKeys,FlowKey.class), sysUser);
    			return RMIRespose.done("删除流程依赖信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除流程依赖信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除流程依赖信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Configures flow dependencies from "flowRlas" as NodeFlowrlaInfo beans; delFlowrla is its
	 * counterpart.
	 */
	@Override
	@POST
    @Path("cfgFlowrlaInfo")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String cfgFlowrlaInfo(@FormParam("flowRlas") String flowRlas) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.appendFlowrlaInfo(toList(flowRlas,NodeFlowrlaInfo.class), sysUser);
    			return RMIRespose.done("事件依赖信息配置成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("事件依赖信息配置:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("事件依赖信息配置:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes task nodes by name from the "taskNodes" string array.
	 */
	@Override
	@POST
    @Path("delTaskNode")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delTaskNode(@FormParam("taskNodes") String taskNodes) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeTaskNode(toList(taskNodes,String.class),sysUser);
    			return RMIRespose.done("删除任务节点成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除任务节点:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除任务节点:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes tasks by name from the "tasks" string array through removeTaskInfo.
	 */
	@Override
	@POST
    @Path("delTaskInfo")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delTaskInfo(@FormParam("tasks") String tasks) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeTaskInfo(toList(tasks,String.class),sysUser);
    			return RMIRespose.done("删除任务信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除任务信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除任务信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes controls by name from the "ctrs" string array.
	 */
	@Override
	@POST
    @Path("delCtr")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delCtr(@FormParam("ctrs") String ctrs) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeCtr(toList(ctrs,String.class), sysUser);
    			return RMIRespose.done("删除控件信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除控件信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除控件信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes execution domains by name from the "domains" string array.
	 */
	@Override
	@POST
    @Path("delDomain")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delDomain(@FormParam("domains") String domains) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeDomain(toList(domains,String.class), sysUser);
    			return RMIRespose.done("删除执行域信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除执行域信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除执行域信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes database definitions by name from the "dbs" string array.
	 */
	@Override
	@POST
    @Path("delDbs")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delDbs(@FormParam("dbs") String dbs) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeDbs(toList(dbs,String.class), sysUser);
    			return RMIRespose.done("删除数据库信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除数据库信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除数据库信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes data event sources. Unlike most delete handlers it takes full DataEvtSrc objects, so
	 * each element must be an object with that bean's properties.
	 */
	@Override
	@POST
    @Path("delDataEvtSrc")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delDataEvtSrc(@FormParam("dataEvtSrcs") String dataEvtSrcs) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeDataEvtSrc(toList(dataEvtSrcs,DataEvtSrc.class), sysUser);
    			return RMIRespose.done("删除文件事件产生信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除文件事件产生信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除文件事件产生信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Deletes execution calendars by name from the "cales" string array.
	 */
	@Override
	@POST
    @Path("delCaleClass")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delCaleClass(@FormParam("cales") String cales) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.removeCaleClass(toList(cales,String.class), sysUser);
    			return RMIRespose.done("删除执行日历信息成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("删除执行日历信息:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("删除执行日历信息:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * Schedules plans. "initDatas" is a JSON array of InitData objects that is handed to
	 * appendInitData in one call; the reply wording speaks of scheduling, not configuration.
	 */
	@Override
	@POST
    @Path("init")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String init(@FormParam("initDatas") String initDatas) {
		try
    	{
    			SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    			sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    			service.appendInitData(toList(initDatas,InitData.class), sysUser);
    			return RMIRespose.done("计划调度成功").toJsonString();
    	}catch(BiException e){
    		e.printStackTrace();
    		return RMIRespose.error("计划调度:"+e.getDescribe(),e.getDetail()).toJsonString();
    	}catch(Exception e){
    		e.printStackTrace();
    		return RMIRespose.error("计划调度:"+e.getMessage()).toJsonString();
    	}finally{
    		RemoteCache.clear();
    	}
    }

	/**
	 * 清除计划调度。
	 * 
	 * @param clearDatas
	 *            json格式的ClearData列表。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("clear")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String clear(@FormParam("clearDatas") String clearDatas) {
		// The counterpart of init: the ClearData objects from the array all go to removeClearData
		// in a single call.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			List<ClearData> datas = toList(clearDatas, ClearData.class);
			service.removeClearData(datas, user);
			return RMIRespose.done("清除计划调度成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("清除计划调度:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("清除计划调度:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询计划信息。
	 * 
	 * @param planName
	 *            计划名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getPlanInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getPlanInfo(@FormParam("planName") String planName) {
		// Whatever searchPlan returns, including null, is put into the reply's data slot
		// unchanged. Not-found handling therefore depends on the service.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			PlanInfo planInfo = service.searchPlan(planName, user);
			return RMIRespose.done("查询计划信息成功", planInfo).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询任务信息。
	 * 
	 * @param taskName
	 *            任务名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getTaskInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getTaskInfo(@FormParam("taskName") String taskName) {
		// Looks up one task by name through searchTask and returns the TaskInfo as the reply data.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			TaskInfo taskInfo = service.searchTask(taskName, user);
			return RMIRespose.done("查询任务信息成功", taskInfo).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询任务节点信息。
	 * 
	 * @param taskNodeName
	 *            任务节点名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getTaskNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getTaskNode(@FormParam("taskNodeName") String taskNodeName) {
		// Looks up one task node by name through searchTaskNode.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			TaskNode taskNode = service.searchTaskNode(taskNodeName, user);
			return RMIRespose.done("查询任务节点信息成功", taskNode).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务节点信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务节点信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询控件信息。
	 * 
	 * @param ctrNodeName
	 *            控件名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getCtrNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getCtrNode(@FormParam("ctrNodeName") String ctrNodeName) {
		// Looks up one control node by name through searchCtrNode.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			CtrNode ctrNode = service.searchCtrNode(ctrNodeName, user);
			return RMIRespose.done("查询控件信息成功", ctrNode).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询作业流信息。
	 * 
	 * @param seqNodeName
	 *            作业流名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getSeqNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getSeqNode(@FormParam("seqNodeName") String seqNodeName) {
		// Looks up one job flow by name through searchSeqNode.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			SeqNode seqNode = service.searchSeqNode(seqNodeName, user);
			return RMIRespose.done("查询作业流信息成功", seqNode).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询作业信息。
	 * 
	 * @param jobNodeName
	 *            作业名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getJobNode")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getJobNode(@FormParam("jobNodeName") String jobNodeName) {
		// Looks up one job node by name through searchJobNode.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JobNode jobNode = service.searchJobNode(jobNodeName, user);
			return RMIRespose.done("查询作业信息成功", jobNode).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询作业程序信息。
	 * 
	 * @param programName
	 *            作业程序名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getProgram")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getProgram(@FormParam("programName") String programName) {
		// Looks up one program by name through searchProgram.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			ProgramInfo program = service.searchProgram(programName, user);
			return RMIRespose.done("查询程序信息成功", program).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询程序信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询程序信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询机构信息。
	 * 
	 * @param orgName
	 *            机构名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getOrgInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getOrgInfo(@FormParam("orgName") String orgName) {
		// Looks up one organisation by name through searchOrg.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			OrgInfo org = service.searchOrg(orgName, user);
			return RMIRespose.done("查询机构信息成功", org).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询机构信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询机构信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询执行域信息。
	 * 
	 * @param domainName
	 *            执行域名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getDomainInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getDomainInfo(@FormParam("domainName") String domainName) {
		// Looks up one execution domain by name. The local variable is named org but holds the
		// Domain returned by searchDomain.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			Domain org = service.searchDomain(domainName, user);
			return RMIRespose.done("查询执行域信息成功", org).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行域信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行域信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询数据库信息。
	 * 
	 * @param dbName
	 *            数据库名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getDbsInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getDbsInfo(@FormParam("dbName") String dbName) {
		// Looks up one database definition by name through searchDbs.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			DbsInfo dbs = service.searchDbs(dbName, user);
			return RMIRespose.done("查询数据库信息成功", dbs).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询数据库信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询数据库信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询独立资源信息。
	 * 
	 * @param indepName
	 *            独立资源名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getIndepInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getIndepInfo(@FormParam("indepName") String indepName) {
		// Looks up one independent resource by name through searchIndep.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			IndepInfo indep = service.searchIndep(indepName, user);
			return RMIRespose.done("查询独立资源信息成功", indep).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询独立资源信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询独立资源信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询日历信息。
	 * 
	 * @param caleName
	 *            日历名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getCaleInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getCaleInfo(@FormParam("caleName") String caleName) {
		// Looks up one execution calendar by name through searchCalendar.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			CalendarInfo cale = service.searchCalendar(caleName, user);
			return RMIRespose.done("查询执行日历信息成功", cale).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行日历信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行日历信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询返回值类信息。
	 * 
	 * @param retName
	 *            返回值类名称。
	 * @return json格式的操作响应。
	 */
	@Override
	@POST
	@Path("getRetCalssInfo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getRetCalssInfo(@FormParam("retName") String retName) {
		// Clients must call the path exactly as spelled, "getRetCalssInfo". The lookup goes
		// through searchRetClass.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			RetclassInfo ret = service.searchRetClass(retName, user);
			return RMIRespose.done("查询返回值类信息成功", ret).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询返回值类信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询返回值类信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询计划监控信息。
	 * 
	 * @param planQuery
	 *            json格式的PlanQuery对象。
	 * @return json格式的PlanStat数组。
	 */
	@Override
	@POST
	@Path("getPlanStat")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getPlanStat(@FormParam("planQuery") String planQuery) {
		// Parses "planQuery" as one JSON object, not as an array, into a PlanQuery bean. It
		// returns the matching PlanStat list as an array in the reply's data.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// JSONObject.fromObject rejects text that is not a JSON object, arrays included; the
			// resulting exception ends in the generic catch.
			JSONObject obj = JSONObject.fromObject(planQuery);
			// Converts with JSONObject.toBean directly, so no classMap() on PlanQuery is
			// consulted. The private toBean helper would consult one.
			PlanQuery query = (PlanQuery) JSONObject.toBean(obj, PlanQuery.class);
			List<PlanStat> result = service.searchPlanStat(query, user);
			// The list is copied into an Object[] before wrapping. An empty result gives an empty
			// array; a null list would throw NullPointerException here and come back as an error
			// reply.
			return RMIRespose.done("查询计划监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询计划及其子对象监控信息。
	 * 
	 * @param planQuery
	 *            json格式的PlanQuery对象。
	 * @return json格式的PlanStat数组。
	 */
	@Override
	@POST
	@Path("getPlanStatAndChildren")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getPlanStatAndChildren(@FormParam("planQuery") String planQuery) {
		// Same parsing as getPlanStat. Only the service call differs: it returns stats for the
		// plan and its child objects in one List<PlanStat>.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(planQuery);
			PlanQuery query = (PlanQuery) JSONObject.toBean(obj, PlanQuery.class);
			List<PlanStat> result = service.searchPlanStatAndChildren(query, user);
			return RMIRespose.done("查询计划及其子对象监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划及其子对象监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划及其子对象监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 查询任务监控信息。
	 * 
	 * @param taskQuery
	 *            json格式的TaskQuery对象。
	 * @return json格式的TaskStat数组。
	 */
	@Override
	@POST
	@Path("getTaskStat")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getTaskStat(@FormParam("taskQuery") String taskQuery) {
		// Parses "taskQuery" into a TaskQuery bean and returns the TaskStat list as an array.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(taskQuery);
			TaskQuery query = (TaskQuery) JSONObject.toBean(obj, TaskQuery.class);
			List<TaskStat> result = service.searchTaskStat(query, user);
			return RMIRespose.done("查询任务监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取任务(Task)及其子对象的监控信息
	 * 
	 * @param taskQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getTaskStatAndChildren")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getTaskStatAndChildren(@FormParam("taskQuery") String taskQuery) {
		// Same input as getTaskStat, but searchTaskStatAndChildren also includes the task's child
		// objects in the returned list.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(taskQuery);
			TaskQuery query = (TaskQuery)JSONObject.toBean(obj, TaskQuery.class);
			List<TaskStat> result = service.searchTaskStatAndChildren(query, user);
			return RMIRespose.done("查询任务及其子对象监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务及其子对象监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务及其子对象监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取控件(Control)的监控信息
	 * 
	 * @param ctrQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getCtrStat")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getCtrStat(@FormParam("ctrQuery") String ctrQuery) {
		// Parses "ctrQuery" into a CtrQuery bean and returns the control stats as an array.
		// getCtrLog accepts the same query shape.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(ctrQuery);
			CtrQuery query = (CtrQuery)JSONObject.toBean(obj, CtrQuery.class);
			List<CtrStat> result = service.searchCtrStat(query, user);
			return RMIRespose.done("查询控件监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取作业流(Sequence)的监控信息
	 * 
	 * @param seqQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getSeqStat")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getSeqStat(@FormParam("seqQuery") String seqQuery) {
		// Parses "seqQuery" into a SeqQuery bean and returns the job-flow stats as an array.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(seqQuery);
			SeqQuery query = (SeqQuery)JSONObject.toBean(obj, SeqQuery.class);
			List<SeqStat> result = service.searchSeqStat(query, user);
			return RMIRespose.done("查询作业流监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取作业流(Sequence)及其子对象的监控信息
	 * 
	 * @param seqQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getSeqStatAndChildren")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getSeqStatAndChildren(@FormParam("seqQuery") String seqQuery) {
		// Same query as getSeqStat. searchSeqStatAndChildren adds the flow's children to the list.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(seqQuery);
			SeqQuery query = (SeqQuery)JSONObject.toBean(obj, SeqQuery.class);
			List<SeqStat> result = service.searchSeqStatAndChildren(query, user);
			return RMIRespose.done("查询作业流及其子对象监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流及其子对象监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流及其子对象监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取作业(Job)的监控信息
	 * 
	 * @param jobQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getJobStat")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getJobStat(@FormParam("jobQuery") String jobQuery) {
		// Parses "jobQuery" into a JobQuery bean and returns the job stats as an array. getJobLog
		// accepts the same query shape.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(jobQuery);
			JobQuery query = (JobQuery)JSONObject.toBean(obj, JobQuery.class);
			List<JobStat> result = service.searchJobStat(query, user);
			return RMIRespose.done("查询作业监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取事件状态
	 * 
	 * @param evtStatQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getEvtStat")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getEvtStat(@FormParam("evtStatQuery") String evtStatQuery) {
		// Unlike the other stat queries, it returns a single EvtStat object as the data and not an
		// array.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(evtStatQuery);
			// Prints the parsed query to standard output on every call, before the bean
			// conversion.
			System.out.println(obj.toString());
			EvtStatQuery query = (EvtStatQuery)JSONObject.toBean(obj, EvtStatQuery.class);
			EvtStat result = service.searchEvtStat(query, user);
			return RMIRespose.done("查询事件状态信息成功", result).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询事件状态信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询事件状态信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取控件的日志
	 * <li>返回日志的文本</li>
	 * 
	 * @param ctrQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getCtrLog")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getCtrLog(@FormParam("ctrQuery") String ctrQuery) {
		// Puts the log text into the done reply's message itself, not into the data slot. Callers
		// therefore read the log where other replies carry their status text.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(ctrQuery);
			CtrQuery query = (CtrQuery)JSONObject.toBean(obj, CtrQuery.class);
			String result = service.searchCtrLog(query, user);
			return RMIRespose.done(result).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件日志:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询控件日志:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 获取作业的日志
	 * <li>返回日志的文本</li>
	 * 
	 * @param jobQuery 查询对象(JSON)
	 */
	@Override
	@POST
	@Path("getJobLog")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String getJobLog(@FormParam("jobQuery") String jobQuery) {
		// Like getCtrLog, but for jobs: searchJobLog's text becomes the reply message.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(jobQuery);
			JobQuery query = (JobQuery)JSONObject.toBean(obj, JobQuery.class);
			String result = service.searchJobLog(query, user);
			return RMIRespose.done(result).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业日志:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业日志:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 发送[中断]干预命令
	 * 
	 * @param stopFlag 终止标志
	 * @param interpose 干预对象(JSON)
	 */
	@Override
	@POST
	@Path("nodeInterrupt")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String nodeInterrupt(@FormParam("stopFlag") String stopFlag,
			@FormParam("interpose") String interpose) {
		// Sends an interrupt for the node described by the "interpose" JSON object. stopFlag is
		// forwarded unchanged as a string, so doInterrupt decides which values it accepts.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			service.doInterrupt(ip, stopFlag, user);
			return RMIRespose.done("发送[中断]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[中断]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[中断]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 发送[续做]干预命令
	 * 
	 * @param interpose 干预对象(JSON)
	 */
	@Override
	@POST
	@Path("nodeContinue")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String nodeContinue(@FormParam("interpose") String interpose) {
		// Sends a continue command for the node described in "interpose"; no extra flags are
		// taken.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			service.doContinue(ip, user);
			return RMIRespose.done("发送[续做]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[续做]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[续做]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 发送[强制成功]干预命令
	 * 
	 * @param evtFlag 事件标志
	 * @param interpose 干预对象(JSON)
	 */
	@Override
	@POST
	@Path("nodeSetDone")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String nodeSetDone(@FormParam("evtFlag") String evtFlag, 
			@FormParam("interpose") String interpose) {
		// Forces a node to success. evtFlag is forwarded as a string, and its meaning is left
		// entirely to doSetDone.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			service.doSetDone(ip, evtFlag, user);
			return RMIRespose.done("发送[强制成功]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[强制成功]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[强制成功]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 发送[调整优先级]干预命令
	 * 
	 * @param priValue 优先级更改值
	 * @param jumpPri 是否是插队的优先级
	 * @param interpose 干预对象(JSON)
	 */
	@Override
	@POST
	@Path("nodeSetPri")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String nodeSetPri(@FormParam("priValue") int priValue, 
			@FormParam("jumpPri") boolean jumpPri, 
			@FormParam("interpose") String interpose) {
		// priValue and jumpPri are primitives bound by JAX-RS. When a field is missing from the
		// form they arrive as 0 and false, not as null.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			service.doSetPri(ip, priValue, jumpPri, user);
			return RMIRespose.done("发送[调整优先级]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调整优先级]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调整优先级]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 发送[重做]干预命令
	 * <li>#可以指定重做的日期和参数
	 * 
	 * @param redoType 重做类型
	 * @param redoDate 重做日期
	 * @param runType 生效流水类型
	 * @param pnode 节点
	 * @param params 重做参数(JSON)
	 * @param interpose 干预对象(JSON)
	 */
	@Override
	@POST
	@Path("nodeRedo")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String nodeRedo(@FormParam("redoType") String redoType, 
			@FormParam("redoDate") String redoDate, 
			@FormParam("runType") String runType, 
			@FormParam("pnode") String pnode, 
			@FormParam("params") String params, 
			@FormParam("interpose") String interpose) {
		// Unlike the other node commands, it converts "interpose" through the private toBean
		// helper, so a public static Interpose.classMap() is used when one exists.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			Interpose ip = toBean(interpose, Interpose.class);
			// "params" must be a JSON object such as {"k":"v"}. HashMap has no classMap(), so the
			// plain json-lib conversion builds the map. The generic assignment is unchecked, so
			// non-string values are not rejected here.
			Map<String, String> ps = toBean(params, HashMap.class);
			service.doRedo(ip, redoType, redoDate, runType, pnode, ps, user);
			return RMIRespose.done("发送[重做]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[重做]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[重做]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 发送[忽略依赖]干预命令
	 * 
	 * @param ignoreType 忽略类型
	 * @param interpose 干预对象(JSON)
	 */
	@Override
	@POST
	@Path("nodeIgnore")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String nodeIgnore(@FormParam("ignoreType") String ignoreType, 
			@FormParam("interpose") String interpose) {
		// The service receives ignoreType first and the node second, the reverse of the order of
		// the form parameters.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			service.doIgnore(ignoreType, ip, user);
			return RMIRespose.done("发送[忽略依赖]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[忽略依赖]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[忽略依赖]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * 发送[预设参数]干预命令
	 * 
	 * @param params 运行参数(JSON)
	 * @param interpose 干预对象(JSON)
	 */
	@Override
	@POST
	@Path("nodePreParam")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String nodePreParam(@FormParam("params") String params, 
			@FormParam("interpose") String interpose) {
		// Presets run parameters for a node. Both fields go through toBean: "params" becomes a
		// string map and "interpose" the target node. doPreParam receives the map first.
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			Interpose ip = toBean(interpose, Interpose.class);
			Map<String, String> ps = toBean(params, HashMap.class);
			service.doPreParam(ps, ip, user);
			return RMIRespose.done("发送[预设参数]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[预设参数]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[预设参数]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	
	/**
	 * Sets a breakpoint on the node described in "interpose" through doSetCut.
	 */
	@Override
	@POST
	@Path("nodeSetCut")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeSetCut(@FormParam("interpose") String interpose) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose) JSONObject.toBean(obj, Interpose.class);
			service.doSetCut(ip, user);
			return RMIRespose.done("发送[设置断点]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[设置断点]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[设置断点]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Removes a breakpoint through doDelCut, taking the same interpose shape as nodeSetCut.
	 */
	@Override
	@POST
	@Path("nodeDelCut")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeDelCut(@FormParam("interpose") String interpose) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose) JSONObject.toBean(obj, Interpose.class);
			service.doDelCut(ip, user);
			return RMIRespose.done("发送[取消断点]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[取消断点]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[取消断点]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Although worded as a sent command, this returns data: the node's dependency states as an
	 * RlaStat array.
	 */
	@Override
	@POST
	@Path("nodeRlaView")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeRlaView(@FormParam("interpose") String interpose) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose) JSONObject.toBean(obj, Interpose.class);
			List<RlaStat> result = service.doRlaView(ip, user);
			return RMIRespose.done("发送[查看事件依赖]命令成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[查看事件依赖]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[查看事件依赖]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Triggers a scheduling event described by a single EvtsrcInfo JSON object in "evtSrc".
	 */
	@Override
	@POST
	@Path("nodeEvtTrigger")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeEvtTrigger(@FormParam("evtSrc") String evtSrc) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(evtSrc);
			EvtsrcInfo es = (EvtsrcInfo) JSONObject.toBean(obj, EvtsrcInfo.class);
			service.doNodeEvtTrigger(es, user);
			return RMIRespose.done("发送[调度事件触发]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调度事件触发]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调度事件触发]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Reports a file event using path, size and date. size is a primitive long, so a missing field
	 * reaches doFileEvtTrigger as 0.
	 */
	@Override
	@POST
	@Path("fileEvtTrigger")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String fileEvtTrigger(@FormParam("filePath") String filePath, @FormParam("size") long size, @FormParam("date") String date) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.doFileEvtTrigger(filePath, size, date, user);
			return RMIRespose.done("发送[文件事件触发]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[文件事件触发]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[文件事件触发]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Puts whatever searchRole yields into the reply data; the result is not typed in this layer.
	 */
	@Override
	@POST
	@Path("getRole")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getRole(@FormParam("roleName") String roleName) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			return RMIRespose.done("查询角色信息成功", service.searchRole(roleName, user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询角色信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询角色信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Configures roles from the "roles" JSON array as RoleInfo beans.
	 */
	@Override
	@POST
	@Path("cfgRole")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgRole(@FormParam("roles") String roles) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendRole(toList(roles, RoleInfo.class), user);
			return RMIRespose.done("配置角色信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("配置角色信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("配置角色信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Deletes roles whose names are listed in the "roleNames" JSON string array.
	 */
	@Override
	@POST
	@Path("delRole")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delRole(@FormParam("roleNames") String roleNames) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.removeRole(toList(roleNames, String.class), user);
			return RMIRespose.done("删除角色信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除角色信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除角色信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * "permission" is one JSON object that serves as the query. The reply is a PermissionRespose,
	 * and the error paths wrap an ordinary RMIRespose error in that type, so success and failure
	 * share one outer shape.
	 */
	@Override
	@POST
	@Path("getPermission")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getPermission(@FormParam("permission") String permission) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			return PermissionRespose.done("查询权限信息成功", service.searchPermission(toBean(permission, Permission.class), user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return new PermissionRespose(RMIRespose.error("查询权限信息:" + e.getDescribe(), e.getDetail())).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return new PermissionRespose(RMIRespose.error("查询权限信息:" + e.getMessage())).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Configures permissions from the "permissions" JSON array as Permission beans.
	 */
	@Override
	@POST
	@Path("cfgPermission")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgPermission(@FormParam("permissions") String permissions) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendPermission(toList(permissions, Permission.class), user);
			return RMIRespose.done("权限信息配置成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("权限信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("权限信息配置:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Deletes using one Permission object and not a list, the same single-object shape that
	 * getPermission takes.
	 */
	@Override
	@POST
	@Path("delPermission")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delPermission(@FormParam("permission") String permission) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.removePermission(toBean(permission, Permission.class), user);
			return RMIRespose.done("删除权限信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除权限信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除权限信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Puts whatever searchUser returns for the given user name into the reply data.
	 */
	@Override
	@POST
	@Path("getUser")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getUser(@FormParam("userName") String userName) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			return RMIRespose.done("查询用户信息成功", service.searchUser(userName, user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询用户信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询用户信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Configures users from the "users" JSON array as UserInfo beans. The caller's own SysUser is
	 * passed separately as the acting user.
	 */
	@Override
	@POST
	@Path("cfgUser")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgUser(@FormParam("users") String users) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendUser(toList(users, UserInfo.class), user);
			return RMIRespose.done("用户信息配置成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("用户信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("用户信息配置:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Deletes users whose login names are listed in the "loginNames" JSON string array.
	 */
	@Override
	@POST
	@Path("delUser")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delUser(@FormParam("loginNames") String loginNames) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.removeUser(toList(loginNames, String.class), user);
			return RMIRespose.done("删除用户信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除用户信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除用户信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Puts whatever searchEnvVar returns for the variable name into the reply data.
	 */
	@Override
	@POST
	@Path("getEnvVar")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getEnvVar(@FormParam("envVarName") String envVarName) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			return RMIRespose.done("查询环境变量信息成功", service.searchEnvVar(envVarName, user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询环境变量信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询环境变量信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Configures environment variables from the "envVars" JSON array as EnvVar beans.
	 */
	@Override
	@POST
	@Path("cfgEnvVar")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgEnvVar(@FormParam("envVars") String envVars) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.appendEnvVar(toList(envVars, EnvVar.class), user);
			return RMIRespose.done("环境变量信息配置成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("环境变量配置信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("环境变量配置信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * Deletes environment variables whose names are listed in the "envVarNames" JSON string array.
	 */
	@Override
	@POST
	@Path("delEnvVar")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delEnvVar(@FormParam("envVarNames") String envVarNames) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			service.removeEnvVar(toList(envVarNames, String.class), user);
			return RMIRespose.done("删除环境变量信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除环境变量信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除环境变量信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 把JSONArray转换成相应的<code>returnClass</code>的List，先尝试调用该类的静态classMap方法取得映射
	 */
	@SuppressWarnings("unchecked")
    private <T> List<T> toList(String json, Class<T> returnClass) {
	    // With TaskInfo, if TaskInfo declares a public static classMap(), that method is called
	    // and its map drives the conversion. With String, getMethod throws NoSuchMethodException
	    // and control falls through to the plain conversion.
	    try {
	        // getMethod finds only public methods, inherited ones included, so a non-public
	        // classMap() is not used.
	        Method method = returnClass.getMethod("classMap");
	        // invoke(null) succeeds only for a static method. An instance classMap() makes invoke
	        // throw, and that is swallowed just like a missing method.
	        Map<String, Class<?>> classMap = (Map<String, Class<?>>) method.invoke(null);
            // Exceptions thrown from this typed conversion are swallowed too, bad JSON included.
            // The same input is then parsed again by the fallback below, and that second attempt
            // throws to the handler.
            return toList(json, returnClass, classMap);
	    } catch(Exception e) {
	    }
        // Reached when there is no usable classMap() or the typed conversion failed; nested
        // objects inside each element then stay untyped.
        return JSONArray.toList(JSONArray.fromObject(json), returnClass);
	}

	/**
	 * 把JSONArray转换成相应的<code>returnClass</code>的List
	 */
	private <T> List<T> toList(String json, Class<T> returnClass, Map<String, Class<?>> classMap) {
		// The keys of classMap are JSON property names, and the values are the classes to build
		// for array elements under those keys.
		return JSONArray.toList(JSONArray.fromObject(json), returnClass, classMap);
	}

	/**
	 * 根据需要转换的内容 转变成相应的javaBean，先尝试调用该类的静态classMap方法取得映射
	 */
	@SuppressWarnings("unchecked")
    private <T> T toBean(String json, Class<T> beanClass) {
        // Uses the same lookup as toList: a public static classMap() on beanClass is used when
        // present, and otherwise control reaches the plain conversion.
        try {
            Method method = beanClass.getMethod("classMap");
            Map<String, Class<?>> classMap = (Map<String, Class<?>>) method.invoke(null);
            return toBean(json, beanClass, classMap);
        } catch(Exception e) {
        }
		// json-lib returns Object, hence the unchecked cast. For beanClass HashMap it yields a
		// map, which is what nodeRedo and nodePreParam expect.
		return (T) JSONObject.toBean(JSONObject.fromObject(json), beanClass);
	}

	/**
	 * 根据需要转换的内容及classMap 转变成相应的javaBean
	 */
	private <T> T toBean(String json, Class<T> beanClass, Map<String, Class<?>> classMap) {
		// Same conversion with an explicit element-type map. JSONObject.fromObject requires the
		// text to be a JSON object and not an array.
		return (T) JSONObject.toBean(JSONObject.fromObject(json), beanClass, classMap);
	}

	/**
	 * Returns the service instance that all handlers delegate to.
	 */
	public RemoteServiceImpl getService() {
		return service;
	}
	
    /**
     * Replaces the RemoteServiceImpl for every handler of this instance, since all of them read
     * this one field.
     */
    public void setService(RemoteServiceImpl _service){
        service = _service;
    }
	/**
	 * Configures global events from the "evtGlobInfos" JSON array as EvtGlobInfos beans through
	 * appendEvtGlobInfo.
	 */
	@Override
	@POST
	@Path("cfgEvtGlobInfos")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String cfgEvtGlobInfos(@FormParam("evtGlobInfos") String evtGlobInfos){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.appendEvtGlobInfo(toList(evtGlobInfos, EvtGlobInfos.class),user);
			return RMIRespose.done("事件信息配置成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("事件信息配置:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("事件信息配置:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	/**
	 * Deletes global events by name. forceFlag is a primitive boolean, so it is false when the
	 * form omits it, and it is passed to delEvtGlobInfo unchanged.
	 */
	@Override
	@POST
	@Path("delEvtGlobInfos")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String delEvtGlobInfos(@FormParam("evtNames") String evtNames, @FormParam("forceFlag") boolean forceFlag){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.delEvtGlobInfo(toList(evtNames,String.class), forceFlag, user);
			return RMIRespose.done("事件信息删除成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("事件信息删除配置:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("事件信息删除配置:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	
	/**
	 * Configures Redis connection entries from the "redisInfos" JSON array as RedisInfos beans.
	 */
	@Override
	@POST
	@Path("cfgRedisInfos")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String cfgRedisInfos(@FormParam("redisInfos") String redisInfos){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.appendRedisInfo(toList(redisInfos,RedisInfos.class),user);
			return RMIRespose.done("Redis信息配置成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("Redis信息配置:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("Redis信息配置:"+e.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	
	/**
	 * Configures application systems from the "appSyses" JSON array as AppSyses beans.
	 */
	@Override
	@POST
	@Path("cfgAppSyses")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String cfgAppSyses(@FormParam("appSyses") String appSyses){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.appendAppSyses(toList(appSyses, AppSyses.class),user);
			return RMIRespose.done("应用系统信息配置成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("应用系统信息配置:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex) {
			ex.printStackTrace();
			return RMIRespose.error("应用系统信息配置:"+ex.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	
	/**
	 * The form field is "AppSendObjs" with a capital A, and form names are case-sensitive, so
	 * clients must send it exactly like that.
	 */
	@Override
	@POST
	@Path("cfgAppSendObjs")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String cfgAppSendObjs(@FormParam("AppSendObjs") String appSendObjs){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.appendAppSendObjs(toList(appSendObjs, AppSendObjs.class),user);
			return RMIRespose.done("应用系统发送对象配置成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("应用系统发送对象配置:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("应用系统发送对象配置:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}

	/**
	 * Deletes Redis entries whose names are listed in the "redises" JSON string array.
	 */
	@Override
	@POST
	@Path("delRedis")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String delRedis(@FormParam("redises") String redises){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.removeRedis(toList(redises, String.class),user);
			return RMIRespose.done("删除Redis信息成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除Redis信息:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("删除Redis信息:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	/**
	 * Deletes application systems whose names are listed in the "apps" JSON string array.
	 */
	@Override
	@POST
	@Path("delApps")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String delApps(@FormParam("apps") String apps){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.removeApps(toList(apps, String.class),user);
			return RMIRespose.done("删除应用系统信息成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除应用系统信息:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("删除应用系统信息:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	/**
	 * Takes one application name plus a JSON string array of plan names, and removes those plans
	 * from that application's send objects.
	 */
	@Override
	@POST
	@Path("delAppSendObjs")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String delAppSendObjs(@FormParam("appName") String appName , @FormParam("planNames") String planNames){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.removeAppSendObjs(appName,toList(planNames, String.class),user);
			return RMIRespose.done("删除应用系统发送对象成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除应用系统发送对象:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("删除应用系统发送对象:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	/**
	 * The form field is spelled "foceFlag" and must be sent that way. The primitives default to 0
	 * and false when missing, and in the service call the user comes before runType and runNode,
	 * unlike the form order.
	 */
	@Override
	@POST
	@Path("nodeForceRun")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String nodeForceRun(@FormParam("priValue") int priValue , @FormParam("jumpPri") boolean jumpPri , @FormParam("foceFlag") boolean foceFlag , @FormParam("interpose") String interpose, @FormParam("runType") String runType, @FormParam("runNode") String runNode){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
		    JSONObject obj = JSONObject.fromObject(interpose);
            Interpose node = (Interpose) JSONObject.toBean(obj, Interpose.class);
			service.doForceRun(node, priValue, jumpPri, foceFlag, user, runType, runNode);
			return RMIRespose.done("插队执行操作").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("插队执行操作:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("插队执行操作:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
        }
	}
	/**
	 * Configures file triggers from the form field "FileTriggers", whose case matters, as
	 * FileTriggers beans.
	 */
	@Override
	@POST
	@Path("cfgFileTriggers")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String cfgFileTriggers(@FormParam("FileTriggers") String fileTriggers){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.appendFileTrigger(toList(fileTriggers, FileTriggers.class),user);
			return RMIRespose.done("文件触发配置成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("文件触发配置:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("文件触发配置:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}
	/**
	 * Removes file triggers. It takes full FileTriggers objects, the same shape as
	 * cfgFileTriggers, not a list of names.
	 */
	@Override
	@POST
	@Path("delFileTriggers")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String delFileTriggers(@FormParam("FileTriggers") String fileTriggers){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			service.removeFileTrigger(toList(fileTriggers, FileTriggers.class), user);
			return RMIRespose.done("删除文件触发配置成功").toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除文件触发配置:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex3) {
			ex3.printStackTrace();
			return RMIRespose.error("删除文件触发配置:"+ex3.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
		}
	}	
	
	/**
	 * Fetches one global event definition by name through getEvtGlobInfo and returns it as the
	 * reply data.
	 */
	@Override
	@POST
	@Path("getEvtGlobInfos")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String getEvtGlobInfos(@FormParam("evtName")String evtName){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
		    EvtGlob evtGLob = service.getEvtGlobInfo(evtName,user);
			return RMIRespose.done("获取事件信息成功",evtGLob).toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取事件信息失败:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取事件信息失败:"+e.getMessage()).toJsonString();
		}finally{
            RemoteCache.clear();
	    }
	}
	
	/**
	 * Returns one page of plan status rows. The service builds the full list, and the page is cut
	 * from it here.
	 */
	@Override
	@POST
	@Path("app_getPlanStats")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String app_getPlanStats(@FormParam("objName") String objName , @FormParam("getType") String getType , @FormParam("instNum") String instNum, @FormParam("nowPage")int nowPage, @FormParam("pageRow") int pageRow){
		try{
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			List<appStatusPlan> planStats = service.appGetNodeStatus(objName, getType, instNum,nowPage,pageRow,user);
			int total = planStats.size();
			int pages = 0;
			// pages starts at 0 and is then replaced by getpage's return value; the page-count
			// rule lives in the service.
			pages = service.getpage(total, pageRow, pages);
			//有序列表，一页所查询的记录
			int endRow = nowPage * pageRow;
			if(endRow > total)
				endRow = total;
			// subList needs 0 <= from <= to <= size. nowPage 0 gives a negative start, and a page
			// beyond the end gives start > end; both throw and come back as an error reply. The
			// result is a view that toArray copies.
			List<appStatusPlan> showData = planStats.subList((nowPage-1)*pageRow, endRow);
			// The last argument is the number of rows on this page, endRow minus the start index:
			// 3 in the example above.
			return RMIRespose.done("app获取计划监控信息成功", showData.toArray(), pages, endRow-(nowPage-1)*pageRow).toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app获取计划监控信息:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		
		catch (Exception ex) {
			ex.printStackTrace();
			return RMIRespose.error("app获取计划监控信息:"+ex.getMessage()).toJsonString();
		}finally{
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("app_PlanStatsSearch")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String app_PlanStatsSearch(@FormParam("fatherName")String fatherName , @FormParam("fatherType") String fatherType , 
			@FormParam("fatherInstNum") String fatherInstNum , @FormParam("planType") String planType , @FormParam("nodeName") String nodeName ,
			@FormParam("stateDate") String stateDate , @FormParam("detailStat") String detailStat , @FormParam("sort") String sort ,
			@FormParam("order") String order , @FormParam("nowPage")int nowPage, @FormParam("pageRow") int pageRow){
		// Same paging scheme as app_getPlanStats, applied to the result of the filtered and sorted
		// appPlanStatsSearch.
		try{
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			List<appStatusPlan> planStats = service.appPlanStatsSearch(fatherName, fatherType, fatherInstNum, planType, nodeName, stateDate, detailStat, sort, order, nowPage, pageRow,user);
			int total = planStats.size();
			int pages = 0;
			// The page count comes from the size of the whole returned list, not from the slice.
			pages = service.getpage(total, pageRow, pages);
			// 有序列表，一页所查询的记录
			int endRow = nowPage * pageRow;
			if(endRow > total)
				endRow = total;
			// The same subList bounds apply: nowPage must be at least 1, and the start row must
			// not pass the list size.
			List<appStatusPlan> showData = planStats.subList((nowPage-1)*pageRow, endRow);
			return RMIRespose.done("app计划监控查询信息成功",showData.toArray(), pages, endRow-(nowPage-1)*pageRow).toJsonString();
		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app计划监控查询信息:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		catch (Exception ex) {
			ex.printStackTrace();
			return RMIRespose.error("app计划监控查询信息:"+ex.getMessage()).toJsonString();
		}finally{
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("app_getJobStats")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String app_getJobStats(@FormParam("jobName")String jobName , @FormParam("planName") String planName , @FormParam("taskNodeName") String taskNodeName ,
			@FormParam("seqName") String seqName , @FormParam("orgCode") String orgCode , @FormParam("jobDate") String jobDate ,
			@FormParam("detailStat") String detailStat , @FormParam("sort")String sort ,
			@FormParam("order") String order,@FormParam("nowPage")int nowPage, @FormParam("pageRow") int pageRow){
		// Job status search with paging. The service receives the filters and sort options but not
		// the paging values, so all paging happens here.
		try{
			// Checks the paging values before anything else. With primitive ints, Validate.isEmpty
			// decides what counts as empty, and the BiException thrown goes to the first catch.
			if(Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow))
				throw BiException.instance("必须指定页和行数");
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			List<appStatusJob> jobStat = service.appJobStatsSearch(jobName, planName, taskNodeName, seqName, orgCode, jobDate, detailStat, sort, order,user);
			int total = jobStat.size();
			int pages = 0;
			// pageRow is also the divisor-like input to getpage; checking it above comes first, so
			// the service is never asked to page a request that was rejected.
			pages = service.getpage(total, pageRow, pages);
			// 有序列表，一页所查询的记录
			int endRow = nowPage * pageRow;
			if(endRow > total)
				endRow = total;
			// For nowPage 2 and pageRow 5 over 7 rows, this takes rows 5 and 6, and the reported
			// count is 2.
			List<appStatusJob> showData = jobStat.subList((nowPage-1)*pageRow, endRow);
			return RMIRespose.done("app作业控查询信息成功",showData.toArray(), pages, endRow-(nowPage-1)*pageRow).toJsonString();

		}catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app作业监控查询信息:"+e.getDescribe(), e.getDetail()).toJsonString();
		}		catch (Exception ex) {
			ex.printStackTrace();
			return RMIRespose.error("app作业监控查询信息:"+ex.getMessage()).toJsonString();
		}finally{
			RemoteCache.clear();
		}
	}
	

	/**
	 * Returns the attribute bean that appJobAttributeSearch finds for the job name, unpaged.
	 */
	@Override
	@POST
	@Path("app_getJobAttribute")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getJobAttribute(@FormParam("jobName") String jobName){
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			
			appJobAttribute jobAtt = service.appJobAttributeSearch(jobName, user);
			
			return RMIRespose.done("pp作业属性查询信息成功", jobAtt).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app作业属性查询信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("app作业属性查询信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * Paged physical-node status, filtered by name, address and state. nowPage and pageRow go to
	 * the service and are also used for the local slice.
	 */
	@Override
	@POST
	@Path("app_getPnodeStat")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getPnodeStat(@FormParam("pnodeName") String pnodeName,
								   @FormParam("ipAddr") String ipAddr,
								   @FormParam("pnodeStat") String pnodeStat,
								   @FormParam("nowPage") int nowPage,
								   @FormParam("pageRow") int pageRow){
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			
			List<appStatusPnode> apppnodestats = service.appGetPnodeStat(pnodeName, ipAddr, pnodeStat, nowPage, pageRow ,user);
						
			int total = apppnodestats.size();
			int pages = 0;
			// getpage receives the full list size, so the page count reflects every returned node.
			pages = service.getpage(total, pageRow, pages);
			
			int endRow = nowPage * pageRow;
			if (endRow > total){
				endRow = total;
			}
			
			// Same slice rule as the other app list handlers: start at (nowPage-1)*pageRow and end
			// at min(nowPage*pageRow, total).
			List<appStatusPnode> showData = apppnodestats.subList((nowPage -1) * pageRow, endRow);
			return RMIRespose.done("app获取节点监控信息成功", showData.toArray(), pages, (endRow - (nowPage -1) * pageRow)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app获取节点监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("app获取节点监控信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_getEcpList")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getEcpList(@FormParam("objName") String objName, 
								 @FormParam("objType") String objType, 
								 @FormParam("ecpType") String ecpType, 
								 @FormParam("hasWhite") String hasWhite, 
								 @FormParam("nowPage") int nowPage, 
								 @FormParam("pageRow") int pageRow){
		// Paged exception list, filtered by object name, object type, exception type and hasWhite.
		// All four filters are forwarded to appGetEcpStat as strings.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			
			List<ExceptionInfo> exceptions = service.appGetEcpStat(objName, objType, ecpType, hasWhite, nowPage, pageRow ,user);
			
			int total = exceptions.size();
			int pages = 0;
			pages = service.getpage(total, pageRow, pages);
			
			int endRow = nowPage * pageRow;
			if (endRow > total){
				endRow = total;
			}
			
			// Empty results with nowPage 1 give subList(0,0), an empty page, with a row count of
			// 0.
			List<ExceptionInfo> showData = exceptions.subList((nowPage -1) * pageRow, endRow);
			return RMIRespose.done("app获取异常监控信息成功", showData.toArray(), pages, (endRow - (nowPage -1) * pageRow)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app获取异常监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("app获取异常监控信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_userLoad")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_userLoad(){
		// Returns the caller's menu ids, produced by appGetMenuId, embedded in the reply message
		// text and not in the data slot.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			List<String> menuList = new ArrayList<String>();
			// The empty list created just above is replaced here by the service result, so only
			// the service's list is used.
			menuList = service.appGetMenuId(user);
			// List.toString renders the ids as "[a, b]" and appends that to the message text.
			return RMIRespose.done("app_userLoad_success,user_id："+menuList.toString()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app用户登录失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("app用户登录失败:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_getTaskNodeStats")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getTaskNodeStats(@FormParam("taskNodeName") String taskNodeName,
									   @FormParam("nowPage") int nowPage,
									   @FormParam("pageRow") int pageRow){
		// Paged task-node status. The service gets only the node name and the user, and the whole
		// page is cut here.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());

			List<appStatusPlan> taskNodeStates = service.appGetTaskNodeStat(taskNodeName, user);
			
			int total = taskNodeStates.size();
			int pages = 0;
			// With total 0, getpage sees 0 rows, and for nowPage 1 the slice is empty.
			pages = service.getpage(total, pageRow, pages);
			
			int endRow = nowPage * pageRow;
			if (endRow > total){
				endRow = total;
			}
			
			List<appStatusPlan> showData = taskNodeStates.subList((nowPage -1) * pageRow, endRow);
			return RMIRespose.done("app获取任务节点监控信息成功", showData.toArray(), pages, (endRow - (nowPage -1) * pageRow)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("app获取任务节点监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("app获取任务节点监控信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_getDbTableSpace")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getDbTableSpace(@FormParam("dbUser")String dbUser, @FormParam("dbPassWd")String dbPassWd){
		// Passes the database user and password from the form straight to appGetSystemStat. This
		// handler reads no RestUser and does not stamp an address.
		try {
			appSystemState systemStates = service.appGetSystemStat(dbUser, dbPassWd);
			
			return RMIRespose.done("查询数据库表空间成功", systemStates).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询数据库表空间信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询数据库表空间信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_getPnodeDiskSpace")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getPnodeDiskSpace(@FormParam("pnodeName") String pnodeName,
										@FormParam("nowPage") int nowPage,
										@FormParam("pageRow") int pageRow){
		// Paged disk-space figures for physical nodes. No RestUser is read, and only pnodeName
		// reaches the service.
		try {
			List<SystemNodeDiskSpacePO> ndSpace = service.appGetSystemNodeDiskSpace(pnodeName);
			
			int total = ndSpace.size();
			int pages = 0;
			pages = service.getpage(total, pageRow, pages);
			
			int endRow = nowPage * pageRow;
			if (endRow > total){
				endRow = total;
			}
			
			// Same slicing as the other app list handlers, over the disk-space entries.
			List<SystemNodeDiskSpacePO> showData = ndSpace.subList((nowPage -1) * pageRow, endRow);
			return RMIRespose.done("获取物理节点磁盘监控信息成功", showData.toArray(), pages, (endRow - (nowPage -1) * pageRow)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取物理节点磁盘监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取物理节点磁盘监控信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_sysDataCheck")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_sysDataCheck(){
		// Returns the scheduling data check result from appSysCheck; takes no input and reads no
		// user.
		try {
			sysCheckParam sysCP = service.appSysCheck();
			
			return RMIRespose.done("获取调度数据监测信息成功", sysCP).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取调度数据监测信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取调度数据监测信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_getLicense")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getLicense(){
		// Returns the license information from getLicense; takes no input and reads no user.
		try {
			AppLicense lic = service.getLicense();
			
			return RMIRespose.done("获取license信息成功", lic).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取license信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取license信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	
	@Override
	@POST
	@Path("app_getPlan_monitor")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String app_getPlan_monitor() {
		// Dashboard counts for plans. The literal "plan" selects the plan variant of
		// getDashBorderPlanJobData for the caller's user id.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());

			Map<String, Integer> planMo = service.getDashBorderPlanJobData("plan",user.getUserId());

			// Sends Map.toString output, such as "{a=1, b=2}", as the data. This is not JSON,
			// unlike the fastjson strings in app_getAllNodeMonitorData.
			return RMIRespose.done("succ", planMo.toString()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取计划总览监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取计划总览监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_getJob_monitor")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String app_getJob_monitor() {
		// Same as app_getPlan_monitor but with the literal "job", which selects job counts for the
		// caller's user id.
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());

			Map<String, Integer> jobMo = service.getDashBorderPlanJobData("job",user.getUserId());

			return RMIRespose.done("succ", jobMo.toString()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取作业总览监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取作业总览监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
	
	@Override
	@POST
	@Path("app_getAllNodeMonitorData")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String app_getAllNodeMonitorData(){
		try {
			// Node dashboard rows for all nodes, not limited to a user. fastjson serialises the
			// list of maps into a JSON array string placed in the data slot.
			List<Map<String,String>> pnodeData = service.getDashBorderAllNodeData();
			
			return RMIRespose.done("succ", JSON.toJSONString(pnodeData)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取作业总览监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取作业总览监控信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}
	
	/**
	 * Compares the client's "versionNo" with the appVersion property in
	 * WEB-INF/classes/config.properties. It offers the download path only when the server's
	 * version is higher.
	 */
	@POST
	@Path("/app_checkVersion")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String app_checkVersion(@FormParam("versionNo") String versionNo, @Context ServletContext servletContext){
		try {
			String path = servletContext.getRealPath("/WEB-INF/classes/config.properties");//以配置文件现有的版本号为版本号
			FileInputStream in = new FileInputStream(path);
			Properties prop = new Properties();
			prop.load(in);
			// A missing appVersion property makes getProperty return null, and the split then
			// throws NullPointerException, which ends in the generic catch.
			String [] oldVersion = prop.getProperty("appVersion").split("\\.");
			
			String []versionStrArray = versionNo.split("\\.");
			int cmp = 0;
			// Compares numerically segment by segment and stops at the first difference. Missing
			// segments count as 0, so "1.2" equals "1.2.0". For server "1.2.10" against client
			// "1.2.9", cmp becomes 1 at the third segment.
			for (int i = 0; cmp == 0 && i < Math.max(oldVersion.length, versionStrArray.length); i++) {
				// A non-numeric segment such as "1.a" throws NumberFormatException, and the reply
				// is the generic error.
				int o = i < oldVersion.length ? Integer.parseInt(oldVersion[i].trim()) : 0;
				int c = i < versionStrArray.length ? Integer.parseInt(versionStrArray[i].trim()) : 0;
				cmp = (o > c) ? 1 : ((o < c) ? -1 : 0);
			}
			// Only a server version strictly higher than the client's counts as outdated; a client
			// that is newer gets the up-to-date reply.
			if(cmp > 0){
				Map<String, String> map = new HashMap<String, String>();
				map.put("apkPath", "/apk-manager");
				// The data points the client at the "/app_download" GET endpoint of this service.
				return RMIRespose.done("版本过久，请及时更新", "/app_download").toJsonString();
			}else {
				return RMIRespose.done("当前已经是最新版本").toJsonString();
			}	
		
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取版本号失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) { 
			e.printStackTrace();
			return RMIRespose.error("更新失败:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
		
	}
	
	/**
	 * Streams the APK under /apk-manager as an attachment, or returns a JSON "not found" reply
	 * when the file's length is 0 or below. File.length() is 0 for a file that does not exist.
	 */
	@GET
	@Path("/app_download")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON ,MediaType.APPLICATION_OCTET_STREAM })
	public String app_download(@Context HttpServletResponse response, @Context ServletContext servletContext){
		
		String path = servletContext.getRealPath("/apk-manager/android_debug.apk");
		File file = new File(path);
		if (0>=file.length() ) {
			
			return RMIRespose.done("文件不存在", "").toJsonString();
		}else {
			// reset clears any headers and buffered content before the binary headers are set, so
			// the file bytes start the response body.
			response.reset();
			response.setContentType("application/octet-stream");
			response.setCharacterEncoding("utf-8");
			// The exact file length is sent as Content-Length, so the client knows the download's
			// size before it begins.
			response.setContentLength((int) file.length());
			response.setHeader("Content-Disposition", "attachment;filename="+"android_debug.apk");
			byte[] buff = new byte[1024];
			BufferedInputStream bis = null;
			OutputStream os = null;
			try {
				os = response.getOutputStream();
				bis = new BufferedInputStream(new FileInputStream(file));
				int i = 0;
				// Copies in 1024-byte chunks and flushes after each one; read returns -1 at end of
				// file.
				while((i=bis.read(buff))!=-1){
					os.write(buff,0,i);
					os.flush();
				}
			} catch(IOException e) {
				e.printStackTrace();
			} finally {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Here the cache is cleared only on the download branch; the empty-file branch
				// returns before reaching it.
				RemoteCache.clear();
			}
			return RMIRespose.done("文件存在", "可以下载").toJsonString();
		}	
	}
	
	@Override
	@POST
	@Path("monitor_getJobStatsCount")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public String monitor_getJobStatsCount() {
		// Job status counts from getJobStatus, serialised by fastjson into a JSON object string;
		// no RestUser is read.
		try {
			Map<String, String> jobStatCount = service.getJobStatus();

			return RMIRespose.done("succ", JSON.toJSONString(jobStatCount)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取作业状态统计信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取作业状态统计信息:" + e.getMessage()).toJsonString();
		}finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("monitor_getObjRunTimesOrder")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String monitor_getObjRunTimesOrder(@FormParam("objType") String objType, @FormParam("row") int row) {
		// Ranks objects of objType by run time, returning at most the number of rows the service
		// applies for "row"; fastjson serialises the result.
		try {
			List<Map<String, String>> redata = service.getObjRunTimesOrder(objType, row);
			return RMIRespose.done("succ", JSON.toJSONString(redata)).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取运行时长排行:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取运行时长排行:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("monitor_getJobStartEndByDay")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String monitor_getJobStartEndByDay(@FormParam("countDay") String countDay,
			@FormParam("times") int times) {
		// Start and end counts per day: countDay and times are passed through to
		// getJobStartEndCountByDay, and the map of lists is serialised by fastjson.
		try {
			Map<String, List<?>> a = service.getJobStartEndCountByDay(countDay, times);
			return RMIRespose.done("succ", JSON.toJSONString(a)).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("monitor_errJobCount")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String monitor_errJobCount() {
		// Failed-job counts from errJobCount, as a fastjson string; takes no input.
		try {
			Map<String, String> errJobCount = service.errJobCount();
			return RMIRespose.done("succ", JSON.toJSONString(errJobCount)).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取异常作业统计信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取异常作业统计信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("bloodRelationship")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String bloodRelationship(@FormParam("nodeQuery") String nodeQuery) {
		// Lineage query. It parses "nodeQuery" into a NodeQuery bean and returns the service's map
		// re-serialised by json-lib.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());

			JSONObject obj = JSONObject.fromObject(nodeQuery);// 这里是从字典对象转
			NodeQuery query = (NodeQuery) JSONObject.toBean(obj, NodeQuery.class);
			Map<String, Object> result = service.getBloodRelationship(query, user);
			// 返回数据按 JSON 格式进行打印
			JSONObject jsonObject = JSONObject.fromObject(result);
			return RMIRespose.resString("查询计划监控信息成功", jsonObject.toString()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划监控信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@POST
	@Path("monitor_appGetErrJobByPeriod")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String monitor_appGetErrJobByPeriod(@FormParam("requestTime") String requestTime,
			@FormParam("times") int times) {
		// Failed-job messages for a period. requestTime and times are forwarded with the caller's
		// user id, and the result is a fastjson string.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			Map<String, List<?>> errForMsgs = service.getJobErrForMsg(requestTime, times, user.getUserId());
			return RMIRespose.done("succ", JSON.toJSONString(errForMsgs)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("获取异常作业统计信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("获取异常作业统计信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getLogPlan")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getLogPlan(@FormParam("logPlanQuery") String logPlanQuery) {
		// Plan log entries: parses "logPlanQuery" into a LogPlanQuery bean and returns the LogPlan
		// list as an array.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());

			JSONObject obj = JSONObject.fromObject(logPlanQuery);// 这里是从字典对象转
			LogPlanQuery query = (LogPlanQuery) JSONObject.toBean(obj, LogPlanQuery.class);
			List<LogPlan> result = service.getLogPlan(query, user);
			// 返回数据按 JSON 格式进行打印
			return RMIRespose.done("查询计划日志成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划日志失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划日志失败:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getLogTask")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getLogTask(@FormParam("logTaskQuery") String logTaskQuery) {
		// Task log entries: parses "logTaskQuery" into a LogTaskQuery bean and returns the LogTask
		// list as an array.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(logTaskQuery);// 这里是从字典对象转
			LogTaskQuery query = (LogTaskQuery) JSONObject.toBean(obj, LogTaskQuery.class);
			List<LogTask> result = service.getLogTask(query, user);
			// 返回数据按 JSON 格式进行打印
			return RMIRespose.done("查询任务日志成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务日志失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务日志失败:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getLogJob")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getLogJob(@FormParam("logJobQuery") String logJobQuery) {
		// Job log entries: parses "logJobQuery" into a LogJobQuery bean and returns the LogJob
		// list as an array.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(logJobQuery);// 这里是从字典对象转
			LogJobQuery query = (LogJobQuery) JSONObject.toBean(obj, LogJobQuery.class);
			List<LogJob> result = service.getLogJob(query, user);
			// 返回数据按 JSON 格式进行打印
			return RMIRespose.done("查询任务日志成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务日志失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务日志失败:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getDomain")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getDomain(@FormParam("domainName") String domainName) {
		// Returns every Domain that getDomain finds for the name as an array. Unlike
		// getDomainInfo, no user is read.
		try {
			List<Domain> result = service.getDomain(domainName);
			return RMIRespose.done("查询执行域信息成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行域信息失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询执行域信息失败:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getIndRes")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getIndRes(@FormParam("indName") String indName) {
		// Returns every IndepInfo that getIndRes finds for the name as an array; no user is read.
		try {
			List<IndepInfo> result = service.getIndRes(indName);
			return RMIRespose.done("查询独立资源信息成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询独立资源信息失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询独立资源信息失败:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getPlansByUser")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getPlansByUser(@FormParam("userName")String userName) {
		// The user name comes from the form and not from the request's RestUser, so the caller
		// chooses whose plans to list.
		try {
			List<PlanInfo> result=service.getPlans(userName);
			return RMIRespose.done("查询计划信息成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getTaskNodesByPlan")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getTaskNodesByPlan(@FormParam("planName") String planName) {
		// Returns the task nodes under the named plan as an array, with the caller passed as the
		// acting user.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			 List<TaskNode> result = service.getTaskNodesByPlan(planName, user);
			 return RMIRespose.done("查询计划下任务节点信息成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划下任务节点信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划下任务节点信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getTaskLowerNodes")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getTaskLowerNodes(@FormParam("taskName") String taskName) {
		// Returns one TaskLowerNodes bean that describes the nodes one level below the named task.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			TaskLowerNodes result = service.getTaskLowerNodes(taskName, user);
			return RMIRespose.done("查询任务下一级节点成功", result).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务下一级节点信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务下一级节点信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getSeqLowerNodes")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getSeqLowerNodes(@FormParam("seqName") String seqName) {
		// Returns the same TaskLowerNodes type as getTaskLowerNodes, here filled from the named
		// job flow.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			TaskLowerNodes result = service.getSeqLowerNodes(seqName, user);
			return RMIRespose.done("查询作业流下一级节点信息成功", result).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流下一级节点信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询作业流下一级节点信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("disableJobs")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String disableJobs(@FormParam("jobNames") String jobNames) {
		// Disables the jobs whose names are listed in the "jobNames" JSON string array, all in one
		// service call.
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			service.disableJobs(toList(jobNames, String.class), user);
			return RMIRespose.done("批量禁用作业成功").toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("批量禁用作业失败:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("批量禁用作业失败:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getDbs")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String getDbs(@FormParam("dbsQuery") String dbsQuery) {
		// Parses "dbsQuery" into a DbsQuery bean. getDbs returns DbsQuery beans too, sent back as
		// an array; no user is read.
		try {
			JSONObject obj = JSONObject.fromObject(dbsQuery);// 这里是从字典对象转
			DbsQuery query = (DbsQuery) JSONObject.toBean(obj, DbsQuery.class);
			List<DbsQuery> result = service.getDbs(query);
			return RMIRespose.done("查询计划信息成功", result.toArray()).toJsonString();
		} catch (com.seltaza.moia.pageModel.BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}
}
