/*
 * Serves the application system screens. It provides a paged grid of systems joined to their
 * connection pools (t10_app_redis) by redis_id, duplicate-name checks for insert and update, a
 * pool-in-use check and lookup by name. It also bulk-deletes a system's dependent stat and type
 * rows and writes operation logs through OperLogServiceImpl. The grid follows the same steps as
 * the other paged DAOs: build native SQL, append the where clause and bind params, derive the
 * count text before ordering, then map each Object[] row to a keyed map.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.AppSys;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AppSysDaoImpl extends BaseDaoImpl<AppSys> {
	
	/**
	 * Injected by Spring; recordLog is the only member here that uses it.
	 */
	@Autowired
	private OperLogServiceImpl logService;

	/**
	 * 应用系统管理查询
	 */
	public DataGrid datagrid(AppSys appSys, String rows, String page,HttpSession session) {
		Map<String, Object> params = new HashMap<String, Object>();
		DataGrid dg = new DataGrid();
		// Eight columns; their order fixes the indexes 0 to 7 read in changeAppSysModel.
		String select = "select sys.sys_id,sys.sys_name,sys.sys_desc,sys.redis_id,sys.queue_name,ar.redis_name,sys.sys_stat,sys.ext_column_3";
		String hql = " from t10_app_sys sys,t10_app_redis ar";
		// 增加查询条件
		hql = addWhere(appSys, hql, params);
		// Built before the order by is appended, so the count shares the where text and params but
		// skips sorting.
		String totalHql = "select count(*)" + hql;
		hql += " order by sys.sys_name ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = findsql(select + hql, params, statePage, lastPage);
		List nl = changeAppSysModel(l);

		dg.setTotal(countSql(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	/**
	 * 添加应用系统查询的where条件
	 * @param appSys
	 * @param hql
	 * @param params
	 * @return
	 */
	private String addWhere(AppSys appSys, String hql, Map<String, Object> params) {
		// Joins each system to its pool; a system whose redis_id has no matching t10_app_redis row
		// does not appear in the grid.
		hql += " where 1=1 and sys.redis_id = ar.redis_id";
		// 系统名称
		if (appSys.getSysName() != null&&appSys.getSysName().trim().equals("")==false&appSys.getSysName().trim().equals("null")==false) {
			hql += " and upper(sys.sys_name) like :sysName";
			// Upper-cased substring pattern: "ab" becomes "%AB%", compared with the upper-cased
			// sys_name.
			params.put("sysName", "%" + appSys.getSysName().toUpperCase() + "%");
		}
		return hql;
	}
	/**
	 * 将查询出的原始数据进行初步的数据整理
	 * @param l
	 * @return
	 */
	private List<Map<?,?>> changeAppSysModel(List l){
		List<Map<?,?>> relist=new ArrayList<Map<?,?>>();
		if(l!=null&&l.size()>0){
			for(int i=0;i<l.size();i++){
				Object[] objects = (Object []) l.get(i);
				Map<Object,Object> map = new  HashMap<Object, Object>();
				map.put("sysId", objects[0]);
				map.put("sysName", objects[1]);
				map.put("sysDesc", objects[2]);
				map.put("redisId", objects[3]);
				map.put("queueName", objects[4]);
				map.put("redisName", objects[5]);
				map.put("sysStat", objects[6]);
				// The key is extClumn3 as written; anything reading these maps must use that exact
				// spelling.
				map.put("extClumn3", objects[7]);
				relist.add(map);
			}
			 return relist;
		}
		else{
			return relist;
		}
		
	}
	
	/**
	 * 校验是否存在相同的系统名称
	 * @param appSys 应用系统对象
	 * @return true 重复   false 不重复
	 */
	public boolean checkSysName(AppSys appSys){
		String hql = "from  AppSys t where t.sysName=:sysName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("sysName", appSys.getSysName());
		boolean result = false;
		// Any system with the same name counts, which fits inserts; checkExistSysName handles
		// updates by leaving out the record's own id.
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 校验更新时是否存在相同的系统名称
	 * @param appSys 应用系统对象
	 * @return true 重复   false 不重复
	 */
	public boolean checkExistSysName(AppSys appSys){
		// Excluding the record's own sysId lets an update keep its current name without being
		// reported as a duplicate.
		String hql = "from AppSys t where t.sysName=:sysName and t.sysId !=:sysId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("sysName", appSys.getSysName());
		paramMap.put("sysId", appSys.getSysId());
		boolean result = false;
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 记录日志
	 * @param operContent 日志内容
	 * @param userInfo 登录人信息
	 * @param type 操作类型
	 */
	public void recordLog(String operContent,String[] userInfo,String type){
		// Type "1", "2" and "3" map to insert, update and delete log entries; any other value logs
		// nothing, and a null type throws NullPointerException.
		if(type.equals("1")){
			logService.appendOperLog(EnumConstants.OperLogType.insert, operContent, userInfo);
		}else if(type.equals("2")){
				logService.appendOperLog(EnumConstants.OperLogType.update, operContent, userInfo);
		}else if(type.equals("3")){
				logService.appendOperLog(EnumConstants.OperLogType.delete, operContent, userInfo);
		}
	}
	
	/**
	 * 根据系统ID删除应用可下发状态
	 * @param sysId 应用系统ID
	 */
	public void deleteStatById(String sysId){
		Map<String,Object> paramMap=new HashMap<String,Object>();
		paramMap.put("sysId", sysId);
		// Runs the same bulk delete as AppSendObjStatDaoImpl.deleteBySysId.
		String hql="delete from AppSendObjStat t where t.sysId=:sysId";
		executeHql(hql,paramMap);
	}
	
	/**
	 * 根据系统ID删除应用可下发对象类型
	 * @param sysId 应用系统ID
	 */
	public void deleteObjById(String sysId){
		Map<String,Object> paramMap=new HashMap<String,Object>();
		paramMap.put("sysId", sysId);
		// Runs the same bulk delete as AppSendObjTypeDaoImpl.deleteBySysId.
		String hql="delete from AppSendObjType t where t.sysId=:sysId";
		executeHql(hql,paramMap);
	}
	
	/**
	 * 校验应用系统中是否使用连接池
	 * @param redisId 连接池ID
	 * @return true 有使用    false 无使用
	 */
	public boolean checkUsed(String redisId){
		// True as soon as one system references the given pool id.
		String hql = "from  AppSys t where t.redisId=:redisId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("redisId", redisId);
		boolean result = false;
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 根据名称查询应用系统
	 * @param sysName
	 * @return
	 */
	public AppSys selectAppSysByName(String sysName){
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("sysName",sysName);
		String hql="from AppSys t where t.sysName=:sysName";
		return selectFirst(hql, params);
	}
}
