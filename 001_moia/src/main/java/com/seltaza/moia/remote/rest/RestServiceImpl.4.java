package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.CtrQuery;
import com.seltaza.moia.remote.bean.CtrStat;
import com.seltaza.moia.remote.bean.EvtStat;
import com.seltaza.moia.remote.bean.EvtStatQuery;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.JobStat;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.SeqQuery;
import com.seltaza.moia.remote.bean.SeqStat;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.remote.bean.TaskStat;
import java.util.HashMap;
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

/*
 * REST endpoints that query task, control, sequence, job and event statuses and logs, and that send
 * interposition commands (interrupt, continue, set done, set priority, redo, ignore, pre-parameters).
 */
@Service
@Path("RestService")
public class RestServiceImpl implements IRestService {

	@Autowired
	private RemoteServiceImpl service;
	@Context
	private ContainerRequestContext request;
	@Context
    private HttpServletRequest restRequest;
	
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
		// Every endpoint follows the same order. It reads the caller placed on the request as
		// "RestUser", stamps that user with the client address, parses the JSON form field into a
		// query bean, then calls the service with both. Changing one endpoint's order alone makes
		// its behaviour differ from the others.
		try {
			// If no "RestUser" property is present, the cast yields null and the next line throws
			// NullPointerException. The generic catch below turns that into an error response, not
			// an HTTP failure.
			SysUser user = (SysUser)request.getProperty("RestUser");
			// The login IP is taken from the servlet request on each call, so the user object
			// handed to the service carries the address of the current caller.
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(taskQuery);
			// Field names in the JSON must match TaskQuery properties to be copied onto the bean.
			TaskQuery query = (TaskQuery)JSONObject.toBean(obj, TaskQuery.class);
			// The returned list is converted with toArray(), so a null list from the service ends
			// up in the generic catch as an error response.
			List<TaskStat> result = service.searchTaskStatAndChildren(query, user);
			return RMIRespose.done("查询任务及其子对象监控信息成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务及其子对象监控信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询任务及其子对象监控信息:" + e.getMessage()).toJsonString();
		} finally {
			// Runs on success and on both error paths, so whatever was cached during this request
			// is cleared before the next call. Every endpoint in this class ends the same way.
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The parsed object is also printed to standard output before it is mapped to
			// EvtStatQuery.
			JSONObject obj = JSONObject.fromObject(evtStatQuery);
			System.out.println(obj.toString());
			EvtStatQuery query = (EvtStatQuery)JSONObject.toBean(obj, EvtStatQuery.class);
			// This endpoint returns a single EvtStat rather than a list, so the result is passed
			// as-is without toArray().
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(ctrQuery);
			CtrQuery query = (CtrQuery)JSONObject.toBean(obj, CtrQuery.class);
			String result = service.searchCtrLog(query, user);
			// Unlike the status endpoints, the log text itself is passed as the sole argument to
			// done(), with no fixed success message.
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			// stopFlag is forwarded unparsed as a string; its meaning is decided by the service.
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			// evtFlag is forwarded unparsed as a string alongside the interpose bean.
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			// Both values go to the service exactly as received; no range check is done here.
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// Here and in nodePreParam, parsing goes through the class's toBean helper rather than
			// inline fromObject/toBean calls.
			Interpose ip = toBean(interpose, Interpose.class);
			// The params JSON is read into a raw HashMap and used as Map<String, String>. A
			// non-string value in the JSON would only surface as a ClassCastException when a later
			// reader treats it as a String.
			Map<String, String> ps = toBean(params, HashMap.class);
			// redoType, redoDate, runType and pnode are all forwarded as raw strings. Any format
			// rules for them are enforced by the service, not by this endpoint.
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose)JSONObject.toBean(obj, Interpose.class);
			// Note the argument order: ignoreType comes before the interpose bean, unlike the
			// other commands.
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
		try {
			SysUser user = (SysUser)request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			Interpose ip = toBean(interpose, Interpose.class);
			Map<String, String> ps = toBean(params, HashMap.class);
			// The parameter map is passed first and the interpose bean second, the reverse of
			// nodeRedo's order.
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
	
}
