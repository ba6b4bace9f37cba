package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.AppSendObjs;
import com.seltaza.moia.remote.bean.AppSyses;
import com.seltaza.moia.remote.bean.EvtGlob;
import com.seltaza.moia.remote.bean.EvtGlobInfos;
import com.seltaza.moia.remote.bean.FileTriggers;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.RedisInfos;
import com.seltaza.moia.remote.bean.appStatusJob;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.validate.Validate;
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

/**
 * REST resource whose endpoints configure and query events, Redis entries, applications,
 * send objects, file triggers and plan and job statuses.
 */
@Service
@Path("RestService")
public class RestServiceImpl implements IRestService  {
    @Autowired
	private RemoteServiceImpl service ;
	
    /**
     * This allows the service to be set without Spring injection, for example when the resource is
     * built by hand.
     */
    public void setService(RemoteServiceImpl _service){
        service = _service;
    }

	/**
	 * This is the JAX-RS request context. The authenticated user is read from its properties on
	 * each call.
	 */
	@Context
	private ContainerRequestContext request;
	
	/**
	 * This is the servlet request, used only to take the caller's remote address.
	 */
	@Context
    private HttpServletRequest restRequest;
	/**
	 * Every endpoint follows the same steps: read the user, stamp the remote IP, call the service,
	 * wrap the outcome in RMIRespose JSON, and clear RemoteCache.
	 */
	@Override
	@POST
	@Path("cfgEvtGlobInfos")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String cfgEvtGlobInfos(@FormParam("evtGlobInfos") String evtGlobInfos){
		try {
		    // The cast assumes the request property "RestUser" holds a SysUser. If it is absent,
		    // setLoginIp throws, and the generic catch returns an error response.
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    // The caller's remote address is stored on the user before the service call, so the
		    // service receives it with the request.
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
            // The cache is cleared on every exit path, success or failure, so no cached state
            // outlives a single request.
            RemoteCache.clear();
		}
	}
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
	 * Each entry in redisInfos is converted to a RedisInfos object before it is appended.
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
	 * redises is a list of names to remove, parsed as strings.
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
	 * apps is a list of application names to remove, parsed as strings.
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
	@Override
	@POST
	@Path("nodeForceRun")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String nodeForceRun(@FormParam("priValue") int priValue , @FormParam("jumpPri") boolean jumpPri , @FormParam("foceFlag") boolean foceFlag , @FormParam("interpose") String interpose, @FormParam("runType") String runType, @FormParam("runNode") String runNode){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
		    // The interpose form value must be a JSON object that converts to Interpose. Malformed
		    // JSON fails here and is reported through the generic error branch.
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
	
	@Override
	@POST
	@Path("getEvtGlobInfos")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({MediaType.APPLICATION_JSON , MediaType.APPLICATION_XML})
	public String getEvtGlobInfos(@FormParam("evtName")String evtName){
		try {
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
		    // A single event is looked up by name, and it is returned as the response payload on
		    // success.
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
			// The whole result set is loaded and then paged in memory here. Total and page count
			// describe every match, not just the rows returned.
			int total = planStats.size();
			int pages = 0;
			pages = service.getpage(total, pageRow, pages);
			//有序列表，一页所查询的记录
			int endRow = nowPage * pageRow;
			if(endRow > total)
				endRow = total;
			// If the start index (nowPage-1)*pageRow is past total, or nowPage is 0 or less,
			// subList throws. The generic handler then returns that as an error response instead
			// of an empty page.
			List<appStatusPlan> showData = planStats.subList((nowPage-1)*pageRow, endRow);
			// The last argument is the number of rows actually on this page. It is smaller than
			// pageRow only on the final page.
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
		try{
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			List<appStatusPlan> planStats = service.appPlanStatsSearch(fatherName, fatherType, fatherInstNum, planType, nodeName, stateDate, detailStat, sort, order, nowPage, pageRow,user);
			// This uses the same in-memory paging as app_getPlanStats, even though nowPage and
			// pageRow are also passed to the search. A page past the end produces an error
			// response, not an empty list.
			int total = planStats.size();
			int pages = 0;
			pages = service.getpage(total, pageRow, pages);
			// 有序列表，一页所查询的记录
			int endRow = nowPage * pageRow;
			if(endRow > total)
				endRow = total;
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
		try{
			// Paging values are checked before the user is read or any search runs, so a rejected
			// request does no work. Missing int form params arrive as 0 under JAX-RS.
			if(Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow))
				throw BiException.instance("必须指定页和行数");
		    SysUser user = (SysUser)request.getProperty("RestUser");
		    user.setLoginIp(restRequest.getRemoteAddr());
			List<appStatusJob> jobStat = service.appJobStatsSearch(jobName, planName, taskNodeName, seqName, orgCode, jobDate, detailStat, sort, order,user);
			// Every matching job is fetched first, and the requested page is then cut from that
			// list.
			int total = jobStat.size();
			int pages = 0;
			pages = service.getpage(total, pageRow, pages);
			// 有序列表，一页所查询的记录
			int endRow = nowPage * pageRow;
			if(endRow > total)
				endRow = total;
			// A start index beyond the list throws here. The generic handler turns that into an
			// error response.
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

}
