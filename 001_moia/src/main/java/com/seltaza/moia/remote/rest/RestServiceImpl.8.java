package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.DbsQuery;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.LogJob;
import com.seltaza.moia.remote.bean.LogJobQuery;
import com.seltaza.moia.remote.bean.LogPlan;
import com.seltaza.moia.remote.bean.LogPlanQuery;
import com.seltaza.moia.remote.bean.LogTask;
import com.seltaza.moia.remote.bean.LogTaskQuery;
import com.seltaza.moia.remote.bean.NodeQuery;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.TaskLowerNodes;
import com.seltaza.moia.remote.bean.TaskNode;
import com.alibaba.fastjson.JSON;
import java.util.List;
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
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * *
 * 外部接口声明
 **/
@Service
@Path("RestService")
public class RestServiceImpl implements IRestService {
	/**
	 * Every endpoint below delegates to this service. The service exceptions are turned into
	 * RMIRespose error strings, so callers always get a normal response body rather than a thrown
	 * exception.
	 */
	@Autowired
	private RemoteServiceImpl service;

	/**
	 * Holds request properties. Several endpoints read the "RestUser" property from it, which must
	 * already have been set before the method runs.
	 */
	@Context
	private ContainerRequestContext request;
	/**
	 * Used only to stamp the caller's remote address onto the SysUser as its login IP.
	 */
	@Context
	private HttpServletRequest restRequest;

	@Override
	@POST
	@Path("monitor_getObjRunTimesOrder")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public String monitor_getObjRunTimesOrder(@FormParam("objType") String objType, @FormParam("row") int row) {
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
			// Runs on success and on every error path, so whatever RemoteCache holds for this call
			// is dropped before the next request. Every endpoint repeats this, and a new endpoint
			// should keep it in finally.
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
		try {
			// If no "RestUser" property was set, the cast yields null and setLoginIp throws. That
			// exception lands in the generic catch and comes back as an error response, not as an
			// HTTP failure.
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());

			// The form field carries a JSON object text, which is mapped field by field onto
			// NodeQuery. Malformed JSON fails here and is reported through the generic catch.
			JSONObject obj = JSONObject.fromObject(nodeQuery);// 这里是从字典对象转
			NodeQuery query = (NodeQuery) JSONObject.toBean(obj, NodeQuery.class);
			Map<String, Object> result = service.getBloodRelationship(query, user);
			// 返回数据按 JSON 格式进行打印
			JSONObject jsonObject = JSONObject.fromObject(result);
			// Unlike the list endpoints, this one uses resString with an already serialized JSON
			// object string rather than done with an array.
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
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			// The user id comes from the RestUser set before the request reached this method, so a
			// missing RestUser fails on the line above before this call.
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
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			// This follows the same JSON-to-bean conversion as getLogPlan, but into LogTaskQuery.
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
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			// This follows the same JSON-to-bean conversion as getLogPlan, but into LogJobQuery.
			// The response messages here are the same as in getLogTask.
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
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			 // The plan lookup is scoped by the RestUser, whose login IP has just been set.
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
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			TaskLowerNodes result = service.getTaskLowerNodes(taskName, user);
			// A single object is returned rather than an array, so a null result is passed through
			// to done unchanged.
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
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			// This uses the same TaskLowerNodes result type as getTaskLowerNodes, keyed by the
			// sequence name instead.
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
		try {
			SysUser user = (SysUser) this.request.getProperty("RestUser");
			user.setLoginIp(this.restRequest.getRemoteAddr());
			// jobNames is a serialized list of names that is converted to List<String> before the
			// call. A conversion failure is reported through the generic catch, and nothing is
			// disabled in that case.
			service.disableJobs(toList(jobNames, String.class), user);
			// Success is reported only after disableJobs returns without throwing.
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
		try {
			// The DbsQuery bean serves both as the filter and as the element type of the result.
			// The response messages here are the same as in getPlansByUser.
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
