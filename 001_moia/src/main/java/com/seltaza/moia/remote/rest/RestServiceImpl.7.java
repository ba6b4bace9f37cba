package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.ExceptionInfo;
import com.seltaza.moia.pageModel.sms.SystemNodeDiskSpacePO;
import com.seltaza.moia.pageModel.sms.sysCheckParam;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.AppLicense;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.appJobAttribute;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.remote.bean.appStatusPnode;
import com.seltaza.moia.remote.bean.appSystemState;
import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("RestService")
public class RestServiceImpl implements IRestService {

	@Autowired
	private RemoteServiceImpl service;
	
	@Context
	private ContainerRequestContext request;
	
	@Context
	private HttpServletRequest restRequest;
	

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
			pages = service.getpage(total, pageRow, pages);
			
			int endRow = nowPage * pageRow;
			if (endRow > total){
				endRow = total;
			}
			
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			
			List<ExceptionInfo> excepErro = service.appGetEcpStat(objName, objType, ecpType, hasWhite, nowPage, pageRow ,user);
			
			int total = excepErro.size();
			int pages = 0;
			pages = service.getpage(total, pageRow, pages);
			
			int endRow = nowPage * pageRow;
			if (endRow > total){
				endRow = total;
			}
			
			List<ExceptionInfo> showData = excepErro.subList((nowPage -1) * pageRow, endRow);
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			List<String> menuList = new ArrayList<String>();
			menuList = service.appGetMenuId(user);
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());

			List<appStatusPlan> taskNodeStates = service.appGetTaskNodeStat(taskNodeName, user);
			
			int total = taskNodeStates.size();
			int pages = 0;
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
		try {
			List<SystemNodeDiskSpacePO> ndSpace = service.appGetSystemNodeDiskSpace(pnodeName);
			
			int total = ndSpace.size();
			int pages = 0;
			pages = service.getpage(total, pageRow, pages);
			
			int endRow = nowPage * pageRow;
			if (endRow > total){
				endRow = total;
			}
			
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
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());

			Map<String, Integer> planMo = service.getDashBorderPlanJobData("plan",user.getUserId());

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
			String [] oldVersion = prop.getProperty("appVersion").split("\\.");
			
			String []versionStrArray = versionNo.split("\\.");
			if(Integer.valueOf(oldVersion[2])>Integer.valueOf(versionStrArray[0])){
				Map<String, String> map = new HashMap<String, String>();
				map.put("apkPath", "/apk-manager");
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
			response.reset();
			response.setContentType("application/octet-stream");
			response.setCharacterEncoding("utf-8");
			response.setContentLength((int) file.length());
			response.setHeader("Content-Disposition", "attachment;filename="+"android_debug.apk");
			byte[] buff = new byte[1024];
			BufferedInputStream bis = null;
			OutputStream os = null;
			try {
				os = response.getOutputStream();
				bis = new BufferedInputStream(new FileInputStream(file));
				int i = 0;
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
}
