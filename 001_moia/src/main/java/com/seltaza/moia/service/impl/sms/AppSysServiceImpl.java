/*
 * Service for application systems: paged queries, name checks, create, update and delete, plus
 * per-system send-status and send-object settings. Most methods delegate straight to a DAO. Write
 * methods that take a session and request read the current user id and client IP from them and
 * pass both, with an operation text and a type code matching the operation ("1" add, "2" modify,
 * "3" delete), to appSysDao.recordLog after the write. Deleting a system removes its status rows
 * and send objects before the system row itself.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.dao.sms.AppSendObjStatDaoImpl;
import com.seltaza.moia.dao.sms.AppSendObjTypeDaoImpl;
import com.seltaza.moia.dao.sms.AppSysDaoImpl;
import com.seltaza.moia.dao.sms.GroupPowerDaoImpl;
import com.seltaza.moia.dao.sms.RedisDaoImpl;
import com.seltaza.moia.model.control.AppRedis;
import com.seltaza.moia.model.control.AppSendObjStat;
import com.seltaza.moia.model.control.AppSendObjType;
import com.seltaza.moia.model.control.AppSys;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("appSysService")
public class AppSysServiceImpl{
	@Autowired
	private AppSysDaoImpl appSysDao;
	@Autowired
	private AppSendObjStatDaoImpl appSendObjStatDao;
	@Autowired
	private GroupPowerDaoImpl groupPowerDao;
	@Autowired
	private RedisDaoImpl redisDao;
	@Autowired
	private AppSendObjTypeDaoImpl appSendObjTypeDao;
	
	/*******************应用系统管理开始***********************************/
	/**
	 * 查询应用系统信息
	 */
	public DataGrid datagrid(AppSys appSys,String rows,String page,HttpSession session){
		return appSysDao.datagrid(appSys,rows,page,session);
	}
	
	/**
	 * Builds the checkbox model: one map per fixed status code in the order 1001, 1002, 4001,
	 * 8001, each holding sysId, objStat and checked. checked is true when a stored AppSendObjStat
	 * for the system has the same status as text. Example: stored statuses 1002 and 8001 give
	 * checked false, true, false, true. Stored statuses outside the four codes are ignored.
	 */
	public List appSysStatusConfDatagrid(AppSys appSys){
		//在AppSendObjStat表中查询某个系统的发送统计状态，拼成跟页面勾选样式对应的数据
		List<AppSendObjStat> sendStatList=appSendObjStatDao.findAppSendObjStat(appSys.getSysId());
		List selectList=new ArrayList();
		selectList.add("1001");
		selectList.add("1002");
		selectList.add("4001");
		selectList.add("8001");
		
		List resultList=new ArrayList();
		for (int i = 0; i < selectList.size(); i++) {
			Map map=new HashMap();
			map.put("sysId", appSys.getSysId());
			map.put("objStat", selectList.get(i));
			// checkedFlag records a match so that false is written only when the inner loop finds
			// none; break stops at the first match.
			boolean checkedFlag=false;
			for (int j = 0; j < sendStatList.size(); j++) {
				AppSendObjStat sendStatObj=sendStatList.get(j);
				String checkedStat=sendStatObj.getObjStat().toString();
				String selectStat=selectList.get(i).toString();
				if (checkedStat.equals(selectStat)) {
					checkedFlag=true;
					map.put("checked", true);
					break;
				}
			}
			if (!checkedFlag) {
				map.put("checked", false);
			}
			resultList.add(map);
		}
		return resultList;
	}
	/*******************应用系统管理结束***********************************/
	
	/*******************系统发送设置管理开始***********************************/ 
	/**
	 * 查询应用系统下的系统发送设置
	 */
	public DataGrid appSysObjConfDatagrid(PlanInfo info,String sysId,String rows,String page,HttpSession session){
		return appSendObjTypeDao.findAppSendObjType(info,sysId,rows,page,session);
	}
	/**
	 * 查询可以添加到系统发送设置的信息
	 */
	public DataGrid addSendObjDatagrid(PlanInfo info,String sysId,String rows,String page,HttpSession session){
		return appSendObjTypeDao.addSendObjDatagrid(info,sysId,rows,page,session);
	}
	/*******************系统发送设置管理结束***********************************/ 
	
	/*******************增加系统管理开始***********************************/
	/**
	 * 检测应用系统名称是否重复
	 */
	public boolean checkSysName(AppSys appSys){
		return appSysDao.checkSysName(appSys);
	}
	
	/**
	 * 保存应用系统信息
	 */
	public AppSys saveAppSys(AppSys appSys,HttpSession session,HttpServletRequest request){
		appSysDao.insert(appSys);
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};
		String operContent="新增应用系统:"+appSys.getSysName();
		appSysDao.recordLog(operContent, userInfo, "1");
		return appSys;
	}
	
	/**
	 * 检测新增应用系统名称是否重复
	 */
	public boolean checkExistSysName(AppSys appSys){
		return appSysDao.checkExistSysName(appSys);
	}
	
	/**
	 * 保存发送统计状态
	 */
	public boolean saveSendStat(String sysId,List<AppSendObjStat> list){
		try {
			//先删除已经存在的状态配置
			appSendObjStatDao.deleteBySysId(sysId);
			for (int i = 0; i < list.size(); i++) {
				AppSendObjStat sendObjStat=list.get(i);
				this.appSendObjStatDao.insert(sendObjStat);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 保存发送对象
	 */
	public boolean saveSendObj(List<AppSendObjType> list){
		try {
			for (int i = 0; i < list.size(); i++) {
				AppSendObjType sendObjStat=list.get(i);
				appSendObjTypeDao.insert(sendObjStat);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 获取所有redis下拉列表
	 */
	public List<ComboxOptionBean> getRedisComBox(){
		List<AppRedis> redisList = redisDao.getRedisComBox();
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		if(redisList!=null&&redisList.size()>0){
			for(AppRedis redis:redisList){
				ComboxOptionBean bean = new ComboxOptionBean(redis.getRedisId(), redis.getRedisName());
				reList.add(bean);
			}
			return reList;
		}
		return reList;
	}
	/*******************增加系统管理结束***********************************/
	
	/*******************修改系统管理开始***********************************/
	/**
	 * 修改应用系统信息
	 */
	public AppSys updateAppSys(AppSys appSys,HttpSession session,HttpServletRequest request){
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		appSysDao.update(appSys);
		String[] userInfo={userId,Ipaddr};
		//修改用户组权限表对应的应用系统名称
		groupPowerDao.updatePowerInfo(appSys.getSysId(), "2", appSys.getSysName());
		String operContent="修改应用系统:"+appSys.getSysName();
		appSysDao.recordLog(operContent, userInfo, "2");
		return appSys;
	}
	/*******************修改系统管理结束***********************************/
	
	/*******************删除应用系统管理开始***********************************/
	/**
	 * 删除应用系统信息
	 */
	public Json remove(String ids,HttpSession session,HttpServletRequest request) throws Exception {
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};
		Json j = new Json();
		String sysIds[] = ids.split(",");
		try {
			for (int i = 0; i < sysIds.length; i++) {
				String sysId=sysIds[i].toString();
				//先删除属于该系统配置的发送统计状态
				appSysDao.deleteStatById(sysId);
				//再删除属于该系统配置的发送对象
				appSysDao.deleteObjById(sysId);
				//最后删除系统配置
				AppSys appSys=appSysDao.selectById(AppSys.class,sysId);
				appSysDao.delete(appSys);
				appSysDao.recordLog("删除应用系统："+appSys.getSysName(), userInfo, "3");
			}
		} catch (Exception e) {
			j.setMsg("删除失败！未知错误！");
			throw e;
		}
		j.setSuccess(true);
		j.setMsg("删除成功！");
		return j;
	}
	/*******************删除应用系统管理结束***********************************/
	
	/*******************删除系统发送设置开始***********************************/
	/**
	 * 删除系统发送配置信息
	 */
	public Json removeSendObj(String ids) throws Exception{
		Json j = new Json();
		String sendIds[] = ids.split(",");
		try {
			for (int i = 0; i < sendIds.length; i++) {
				String sendId=sendIds[i].toString();
				AppSendObjType sendObj=appSendObjTypeDao.selectById(AppSendObjType.class, sendId);
				appSendObjTypeDao.delete(sendObj);
			}
		} catch (Exception e) {
			j.setMsg("删除失败！未知错误！");
			throw e;
		}
		j.setSuccess(true);
		j.setMsg("删除成功！");
		return j;
	}
	/*******************删除系统发送设置结束***********************************/
}
