/*
 * Backs two paged plan lists for an application system: plans already assigned to it
 * (t10_app_send_objtype rows joined to t04_plan_info) and plans not yet assigned. It also deletes
 * by system and looks up one system/plan pair. Each paged method builds a native SQL string and
 * lets a where-builder append conditions and bind values into a shared params map. It derives the
 * count query from the same text, then converts the raw Object[] rows to keyed maps for the grid.
 * The select list and the converter's index positions must stay in step.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.AppSendObjType;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.remote.bean.PlanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Repository;

@Repository
public class AppSendObjTypeDaoImpl extends BaseDaoImpl<AppSendObjType> {

	/**
	 * 查询应用可下发的计划列表
	 */
	public DataGrid findAppSendObjType(PlanInfo planInfo,String sysId,String rows,String page,HttpSession session){
		Map<String,Object> params=new HashMap<String,Object>();
		DataGrid dg=new DataGrid();
		// Column order here fixes the indexes read in changeAppSendTypeModel: 0 sendId, 1 planId,
		// 2 planName.
		String select="select obj.send_id,obj.plan_id,plan.plan_name";
		String hql=" from t10_app_send_objtype obj,t04_plan_info plan";
		//增加查询条件
		hql=addWhere(planInfo, sysId, hql, params);
		// Taken before the order by is appended, so the count query carries only the from and
		// where text and uses the same params.
		String totalHql="select count(*)"+hql;
		hql+=" order by plan.plan_name ";
		// page and rows arrive as strings; a null or non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		List l=findsql(select+hql,params,statePage,lastPage);
		List nl = changeAppSendTypeModel(l);
		
		dg.setTotal(countSql(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	
	/**
	 * 添加可下发计划信息查询where条件
	 * @param planInfo
	 * @param sysId
	 * @param hql
	 * @param params
	 * @return
	 */
	private String addWhere(PlanInfo planInfo,String sysId,String hql, Map<String, Object> params) {
		// The join condition sits in the where clause, so it is emitted even when no name filter
		// is given; "where 1=1" lets each later filter start with "and".
		hql += " where 1=1 and obj.plan_id = plan.plan_id and obj.sys_id = :sysId";
		params.put("sysId",sysId);
		//计划名称
		if (planInfo.getPlanName() != null&&planInfo.getPlanName().trim().equals("")==false&planInfo.getPlanName().trim().equals("null")==false) {
			hql += " and upper(plan.plan_name) like :planName";
			params.put("planName", "%" + planInfo.getPlanName().toUpperCase().trim() + "%");
		}
		return hql;
	}
	/**
	 * 将查询出的原始数据进行初步的数据整理
	 * @param l
	 * @return
	 */
	private List<Map<?,?>> changeAppSendTypeModel(List l){
		List<Map<?,?>> relist=new ArrayList<Map<?,?>>();
		// Null or empty input yields an empty list, never null.
		if(l!=null&&l.size()>0){
			for(int i=0;i<l.size();i++){
				Object[] objects = (Object []) l.get(i);
				Map<Object,Object> map = new  HashMap<Object, Object>();
				map.put("sendId", objects[0]);
				map.put("planId", objects[1]);
				map.put("planName", objects[2]);
				relist.add(map);
			}
			 return relist;
		}
		else{
			return relist;
		}
		
	}
	
	/**
	 * 应用系统可下发计划列表
	 */
	public DataGrid addSendObjDatagrid(PlanInfo planInfo,String sysId,String rows,String page,HttpSession session){
		Map<String,Object> params=new HashMap<String,Object>();
		DataGrid dg=new DataGrid();
		String select="select plan.plan_id,plan.plan_name";
		String hql=" from t04_plan_info plan";
		//增加查询条件
		hql=addWhere2(planInfo, sysId, hql, params);
		String totalHql="select count(*)"+hql;
		hql+=" order by plan.plan_name ";
		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		List l=findsql(select+hql,params,statePage,lastPage);
		List nl = changePlanInfoModel(l);
		
		dg.setTotal(countSql(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	
	/**
	 * 添加计划信息查询where条件
	 * @param planInfo
	 * @param sysId
	 * @param hql
	 * @param params
	 * @return
	 */
	private String addWhere2(PlanInfo planInfo,String sysId,String hql, Map<String, Object> params) {
		// Keeps only plans whose id is absent from this system's t10_app_send_objtype rows, i.e.
		// plans not yet assigned to it.
		hql += " where 1=1 and plan.plan_id not in (select plan_id from t10_app_send_objtype where sys_id = :sysId)";
		params.put("sysId",sysId);
		//计划名称
		if (planInfo.getPlanName() != null&&planInfo.getPlanName().trim().equals("")==false&planInfo.getPlanName().trim().equals("null")==false) {
			hql += " and upper(plan.plan_name) like :planName";
			params.put("planName", "%" + planInfo.getPlanName().toUpperCase().trim() + "%");
		}
		return hql;
	}
	/**
	 * 将查询出的原始数据进行初步的数据整理
	 * @param l
	 * @return
	 */
	private List<Map<?,?>> changePlanInfoModel(List l){
		List<Map<?,?>> relist=new ArrayList<Map<?,?>>();
		if(l!=null&&l.size()>0){
			for(int i=0;i<l.size();i++){
				// Indexes follow the two-column select in addSendObjDatagrid: 0 planId, 1
				// planName.
				Object[] objects = (Object []) l.get(i);
				Map<Object,Object> map = new  HashMap<Object, Object>();
				map.put("planId", objects[0]);
				map.put("planName", objects[1]);
				relist.add(map);
			}
			 return relist;
		}
		else{
			return relist;
		}
		
	}
	/**
	 * 根据系统ID删除应用可下发对象类型
	 * @param sysId 应用系统ID
	 */
	public void deleteBySysId(String sysId){
		String hql="delete from AppSendObjType t where t.sysId=:sysId";
		Map<String,Object> paramMap=new HashMap<String,Object>();
		paramMap.put("sysId", sysId);
		executeHql(hql,paramMap);
	}

	/**
	 * 根据系统ID和计划ID查询应用可下发对象类型
	 * @param sysId
	 * @param planId
	 * @return
	 */
	public AppSendObjType selectByIds(String sysId,String planId){
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("sysId", sysId);
		params.put("planId", planId);
		String hql="from AppSendObjType t where t.sysId=:sysId and t.planId=:planId";
		// Matches on both sysId and planId, so the result tells a caller whether that plan is
		// already assigned to that system.
		return selectFirst(hql, params);
	}
}
