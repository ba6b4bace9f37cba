package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.EvtKey;
import com.seltaza.moia.remote.bean.FlowKey;
import com.seltaza.moia.remote.bean.InitData;
import com.seltaza.moia.remote.bean.NodeFlowrlaInfo;
import com.seltaza.moia.remote.bean.RMIRespose;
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
 * Each endpoint takes a form-encoded list of keys and passes it to the matching RemoteServiceImpl
 * operation. It always answers with a JSON string from RMIRespose, even on failure, so callers
 * must read the response body to tell success from error.
 */
@Service
@Path("RestService")
/**
 * WS类，rest,
 */
public class RestServiceImpl implements IRestService {
	@Autowired
	private RemoteServiceImpl service;
	/**
	 * Set by JAX-RS for each request. The request filter is expected to have stored the
	 * authenticated user under the "RestUser" property before any method here runs.
	 */
	@Context
	private ContainerRequestContext request;
	/**
	 * Supplies only the caller's remote address, which is stamped onto the user before each
	 * service call.
	 */
	@Context
	private HttpServletRequest restRequest;
	@Override
	@POST
    @Path("delRetclass")
    @Consumes("application/x-www-form-urlencoded")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
    public String delRetclass(@FormParam("rets") String rets) {
    	try
    	{
    		// If no "RestUser" property was set, this cast gives null. The next line then throws
    		// NullPointerException, which the generic catch turns into an error response instead
    		// of an HTTP failure.
    		SysUser sysUser = (SysUser) this.request.getProperty("RestUser");
    		// This changes the user object held on this request, so the service records the
    		// address of this caller. It must run before the service call, or the caller address
    		// is not set when the service runs.
    		sysUser.setLoginIp(this.restRequest.getRemoteAddr());
    		// If toList cannot parse the form value, for example when it is missing or malformed,
    		// the exception reaches the generic catch below. The service is then never called.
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
	 * Same pattern as delRetclass: read the user, stamp the IP, call the service, then clear
	 * RemoteCache.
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
	 * The form value is parsed into EvtKey objects, not plain strings, so the input must match
	 * EvtKey's structure.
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
	 * Takes the same "evtKeys" parameter name and EvtKey type as delEvtsrc, but calls removeEvtrla
	 * instead.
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
	 * The form value is parsed into FlowKey objects.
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
	 * This endpoint adds records rather than removing them. The form value is parsed into
	 * NodeFlowrlaInfo objects and passed to appendFlowrlaInfo.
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
	 * The form value is parsed into DataEvtSrc objects.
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
	 * This endpoint adds records rather than removing them. The form value is parsed into InitData
	 * objects and passed to appendInitData.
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
    		// Cleared here as in every other endpoint, so the data just appended is not kept in
    		// RemoteCache after the request.
    		RemoteCache.clear();
    	}
    }
	
}
