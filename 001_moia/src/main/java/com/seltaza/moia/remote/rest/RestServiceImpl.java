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

/**
 * REST service that accepts configuration payloads, converts them from JSON
 * and hands them to the remote service, replying with a JSON result.
 */
@Service
@Path("RestService")
public class RestServiceImpl implements IRestService
{
	/**
	 * All endpoints delegate persistence and validation to this service. This class only converts
	 * payloads and shapes replies.
	 */
	@Autowired
	private RemoteServiceImpl					service;

	/**
	 * These are injected per request by the JAX-RS runtime, even though the class is a Spring
	 * singleton. The request context carries the authenticated user property; the servlet request
	 * gives the client address.
	 */
	@Context
	private ContainerRequestContext				request;		// 容器请求

	@Context
	private HttpServletRequest					restRequest;	// servlet请求

	/**
	 * Each cfg endpoint follows one pattern. It reads the authenticated user, records the client
	 * address, converts the form field from a JSON array into beans, and calls the matching append
	 * method. It always answers with a JSON string, whether it succeeds or fails.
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
			// The "RestUser" property must already be set on the request context before this
			// resource runs. If it is absent the cast yields null and setLoginIp throws, which the
			// generic catch turns into an error reply rather than an HTTP failure.
			SysUser user = (SysUser) request.getProperty("RestUser");
			// The caller's remote address is stamped onto the user before the append call, so
			// whatever the service records for this change carries the REST client's IP. Moving
			// this after the append would lose it.
			user.setLoginIp(restRequest.getRemoteAddr());
			// ProgramInfo supplies its own nested-field map, so element types of its collection
			// fields are declared in that class. Every other endpoint builds its map inline or
			// passes none.
			service.appendProgramInfo(toList(programs, ProgramInfo.class, ProgramInfo.classMap()), user);
			return RMIRespose.done("程序信息配置成功").toJsonString();
		} catch (BiException e)
		{
			e.printStackTrace();
			return RMIRespose.error("程序信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return RMIRespose.error("程序信息配置:" + e.getMessage()).toJsonString();
		} finally
		{
			// Runs on success and on every failure path, so no cached state from this request
			// leaks into the next call. Keep it in finally; moving it into the try would skip it
			// whenever conversion or the append throws.
			RemoteCache.clear();
		}
	}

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
			// No class map is passed here, so TaskInfo is converted using only its top-level
			// fields. Any nested collection it has would not be typed.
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
			// The success and error texts name the entity type, so a client that gets several
			// replies can tell which configuration step failed.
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
			// The class map tells the converter which bean type to build for elements of a nested
			// list. Without the "etlClients" entry, those elements would not be converted into
			// EtlClient objects. The key must match the bean's property name exactly.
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
			// The "caleRules" key must match the CalendarInfo property name, so that nested rule
			// entries are built as CalendarRule beans.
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
			// The "retRules" key must match the RetclassInfo property name, so that nested entries
			// are built as RetclassRule beans.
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
}
