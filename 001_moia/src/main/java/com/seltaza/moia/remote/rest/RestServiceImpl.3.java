package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.ClearData;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.DbsInfo;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.PlanStat;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.remote.bean.TaskStat;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

// REST endpoints that clear plan schedules and query plans, tasks, nodes, programs,
// organisations, domains, databases, resources, calendars, return classes and
// statistics, converting request payloads and wrapping results as JSON responses.
@Service
@Path("RestService")
public class RestServiceImpl implements IRestService {

	/**
	 * This is the backing service that performs every lookup and removal. This class only adapts
	 * form fields to its calls and wraps the results.
	 */
	@Autowired
	private RemoteServiceImpl service;
	/**
	 * This is injected per request by the JAX-RS container. It carries the "RestUser" property
	 * that every endpoint reads before doing any work.
	 */
	@Context
	private ContainerRequestContext request;
	/**
	 * This servlet request is used only to read the caller's remote address, which is copied onto
	 * the user on every call.
	 */
	@Context
	private HttpServletRequest restRequest;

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
		try {
			// The user is read from the request property "RestUser", which is expected to be set
			// earlier in the request. If it is missing, the cast gives null and the next line
			// throws a NullPointerException. That exception is caught by the generic handler
			// below, so the client still gets an error response.
			SysUser user = (SysUser) request.getProperty("RestUser");
			// The caller's remote address is written onto the same SysUser object held on the
			// request. removeClearData therefore sees the client IP of this call.
			user.setLoginIp(restRequest.getRemoteAddr());
			// clearDatas arrives as a JSON text form field and is turned into ClearData beans
			// before the service call. A payload that cannot be converted fails here, before
			// anything is removed.
			List<ClearData> datas = toList(clearDatas, ClearData.class);
			service.removeClearData(datas, user);
			return RMIRespose.done("清除计划调度成功").toJsonString();
		} catch (BiException e) {
			// BiException is caught before Exception so its describe and detail text reach the
			// response. The generic handler below only passes on getMessage(). Keep this order
			// when adding handlers.
			e.printStackTrace();
			return RMIRespose.error("清除计划调度:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure, including a null user or a bad clearDatas payload, is turned into
			// an error response here rather than thrown. getMessage() may be null, and the prefix
			// is then followed by the text "null".
			return RMIRespose.error("清除计划调度:" + e.getMessage()).toJsonString();
		} finally {
			// RemoteCache.clear() runs on every path: success, BiException and any other
			// exception. If a line is moved out of the finally block, data cached during this
			// request stays behind after a failed call.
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
		try {
			// Every query endpoint repeats the same sequence: fetch user, stamp IP, call service,
			// wrap the result. A change to one of these steps usually has to be made in all
			// endpoints.
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// planName is passed through unchanged. An absent form field arrives as null, and its
			// handling is left to searchPlan.
			PlanInfo planInfo = service.searchPlan(planName, user);
			return RMIRespose.done("查询计划信息成功", planInfo).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询计划信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			// The error text always starts with the operation name, so clients can tell which
			// lookup failed even when the exception message is empty.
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The Domain result is held in a variable named org, but it is the execution domain
			// that searchDomain returns.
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			CalendarInfo cale = service.searchCalendar(caleName, user);
			// The message text here mentions the execution calendar, while the method name says
			// calendar info. Both refer to the same searchCalendar result.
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
		// The endpoint path and method name are spelled "getRetCalssInfo". Clients call that exact
		// path, so correcting the spelling would break existing callers.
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// JSONObject.fromObject throws on text that is not a JSON object. That case ends up in
			// the generic handler below. Nothing reaches the service unless the whole query
			// parses.
			JSONObject obj = JSONObject.fromObject(planQuery);
			// toBean fills a PlanQuery from the parsed object. Fields are matched by name, so
			// renaming a PlanQuery property changes which JSON key clients must send.
			PlanQuery query = (PlanQuery) JSONObject.toBean(obj, PlanQuery.class);
			List<PlanStat> result = service.searchPlanStat(query, user);
			// The list is sent as an array, so an empty result still gives a successful response
			// with an empty array. A null list from the service would throw here and be reported
			// through the generic handler instead.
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(planQuery);
			// This uses the same PlanQuery conversion as getPlanStat, so both endpoints accept an
			// identical planQuery payload.
			PlanQuery query = (PlanQuery) JSONObject.toBean(obj, PlanQuery.class);
			List<PlanStat> result = service.searchPlanStatAndChildren(query, user);
			// Child objects come back in the same flat array as the plans. No extra nesting is
			// added at this layer.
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(taskQuery);
			// taskQuery is parsed the same way as planQuery, but into TaskQuery. Keys must match
			// TaskQuery property names.
			TaskQuery query = (TaskQuery) JSONObject.toBean(obj, TaskQuery.class);
			List<TaskStat> result = service.searchTaskStat(query, user);
			// As with plan statistics, an empty list becomes an empty array in a successful
			// response.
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

}
