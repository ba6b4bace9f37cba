/*
 * Maintains t02_sms_count_plan, whose is_count flag sorts plans into rows with '1', listed and
 * deleted by the count-plan methods, and rows with '2', handled by the not-count methods. The
 * select and get methods build native SQL from optional name, description and type filters, fetch
 * one page through findsql, and map its Object[] rows to CountPlan objects. Each then counts the
 * unpaged total with countSql over the same text and parameters. Deletes use HQL on the CountPlan
 * entity, and all but deleteById carry the flag in their condition.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CountPlan;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CountPlanDaoImpl extends BaseDaoImpl<CountPlan>{
	//计划统计  需统计的计划的 选择及维护
	/**
	 * 
	 * @Description (选择某些计划进行运行时统计)
	 */
	public DataGrid selectCountPlans(String planName,String planDesc,String planType,String orgCode,String batchNum,int rows,int page){
		// The text starts with a space so it can be appended straight after the select list or
		// "select count(*)"; it keeps only rows flagged is_count='1' joined to their plan info.
		String sql= " from t02_sms_count_plan t, t04_plan_info s where t.plan_id = s.plan_id and t.is_count='1' ";
		Map<String ,Object> params = new HashMap<String,Object>();
		if(Validate.isNotEmpty(planName)) {
			// Both sides are upper-cased, so the search ignores case: planName "abc" binds
			// "%ABC%", which matches a plan named "xAbCy".
			sql += " and upper(s.plan_name) like :planName";
			params.put("planName", "%"+planName.toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(planDesc)) {
			sql = new StringBuilder(sql).append(" and upper(s.plan_desc) like :planDesc").toString();
			params.put("planDesc", "%"+planDesc.toUpperCase()+"%");
		}
		
		if(Validate.isNotEmpty(planType)) {
			sql = new StringBuilder(sql).append(" and s.plan_type=:planType").toString();
			params.put("planType", planType);
		}
		DataGrid dg = new DataGrid();
		// The six selected columns must stay in the order converCountPlans reads them by index;
		// page and rows go to findsql for paging.
		List<?> result = this.findsql(new StringBuilder("select t.plan_id,s.plan_name,s.plan_desc,s.plan_type,t.org_code,t.batch_num").append(sql).append(" order by upper(s.plan_name) ").toString(),params, page, rows);
		dg.setRows(converCountPlans(result));
		// The count reuses the filter text and map but not the order by, so the total covers every
		// matching row, not just this page.
		dg.setTotal(this.countSql(new StringBuilder("select count(*)").append(sql).toString(),params));
		return dg;
	}
	/*查询可选择的计划 */
	public DataGrid getPlans(String planName,String planDesc,String planType,int rows,int page){
		String sql= " from  t04_plan_info s where 1=1 ";
		Map<String,Object> params = new HashMap<String,Object>();
		if(Validate.isNotEmpty(planName)){
			sql = new StringBuilder(sql).append(" and upper(s.plan_name) like :planName").toString();
			params.put("planName","%"+planName.toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(planDesc)){
			sql = new StringBuilder(sql).append(" and upper(s.plan_desc) like :planDesc").toString();
			params.put("planDesc", "%"+planDesc.toUpperCase()+"%");
		}
		if (Validate.isNotEmpty(planType)) {
			// matches needs the whole string to fit, so only "1" or "2" pass; "12" or " 1" throw.
			if(!planType.matches("[12]")){
				throw BiException.instance("计划类型不正确！");
			}
			sql = new StringBuilder(sql).append(" and s.plan_type=:planType ").toString();
			if("1".equals(planType)){
				// For type "1", plans that already have an is_count='2' row are left out.
				sql = new StringBuilder(sql).append(" and s.plan_id not in (select t.plan_id from t02_sms_count_plan t where t.is_count='2') ").toString();
			}
			params.put("planType", planType);
		}
		
		DataGrid dg = new DataGrid();
		List<?> result=this.findsql(new StringBuilder("select s.plan_id,s.plan_name,s.plan_desc,s.plan_type").append(sql).append(" order by upper(s.plan_name) ").toString(),params, page, rows);
		// Only four columns are selected here, so the four-column mapper is needed;
		// converCountPlans would read cols[4] and fail with ArrayIndexOutOfBoundsException.
		dg.setRows(converCountPlans2(result));
		dg.setTotal(this.countSql(new StringBuilder("select count(*) ").append(sql).toString(),params));
		return dg;
	}

	/*
	 *数据转换
	 */
	private List<CountPlan> converCountPlans(List<?> results){
		List<CountPlan>  resultList = new ArrayList<CountPlan>();
		// A null result gives an empty list, so the grid never receives null rows.
		if(results==null) return resultList;
		Iterator<?> it =  results.iterator();
		while (it.hasNext()) {
			// Each row is cast to Object[]; indexes 0 to 5 follow the select list plan_id,
			// plan_name, plan_desc, plan_type, org_code, batch_num.
			Object[] cols = (Object[])it.next();
			CountPlan countPlan = new CountPlan();
			countPlan.setPlanId(ObjectTools.toStr(cols[0]));
			countPlan.setPlanName(ObjectTools.toStr(cols[1]));
			countPlan.setPlanDesc(ObjectTools.toStr(cols[2]));
			countPlan.setPlanType(ObjectTools.toStr(cols[3]));
			countPlan.setOrgCode(ObjectTools.toStr(cols[4]));
			countPlan.setBatchNum(ObjectTools.toStr(cols[5]));
			resultList.add(countPlan);
		}
		return resultList;
	}
	
	private List<CountPlan> converCountPlans2(List<?> results){
		List<CountPlan>  resultList = new ArrayList<CountPlan>();
		if(results==null) return resultList;
		Iterator<?> it =  results.iterator();
		while (it.hasNext()) {
			Object[] cols = (Object[])it.next();
			CountPlan countPlan = new CountPlan();
			countPlan.setPlanId(ObjectTools.toStr(cols[0]));
			countPlan.setPlanName(ObjectTools.toStr(cols[1]));
			countPlan.setPlanDesc(ObjectTools.toStr(cols[2]));
			countPlan.setPlanType(ObjectTools.toStr(cols[3]));
			resultList.add(countPlan);
		}
		return resultList;
	}
	
	/**
	 * 
	 * @Description (根据计划编号,机构分行号,流水号,删除需要统计的计划信息)
	 */
	public void deleteRow(String planId,String orgCode,String batchNum){
		Map<String,Object> params = new HashMap<String,Object>();
		// Only is_count='1' rows are removed, so a not-count row with the same plan, org code and
		// batch number stays.
		String hql="delete from CountPlan t where t.isCount='1' and  t.planId=:planId and t.orgCode=:orgCode and t.batchNum=:batchNum";
		params.put("planId", planId);
		params.put("orgCode", orgCode);
		params.put("batchNum", batchNum);
		executeHql(hql,params);
	}
	/**
	 * 
	 * @Description (根据计划编号删除需要统计的计划信息)
	 */
	public void deleteById(String planId){
		Map<String,Object> params = new HashMap<String,Object>();	
		// No isCount condition: rows of both flags for this plan are removed, unlike
		// deleteNotCountById.
		String hql="delete from CountPlan t where  t.planId=:planId ";
		params.put("planId", planId);
		executeHql(hql,params);
	}
	
	//不需要统计的计划
	
	/**
	 * 
	 * @Description (选择某些计划不进行运行时统计)
	 */
	public DataGrid selectNotCountPlans(String planName,String planDesc,String planType,String orgCode,String batchNum,int rows,int page){
		// Same shape as selectCountPlans but limited to is_count='2' rows; the leading space again
		// allows direct appending.
		String sql= " from t02_sms_count_plan t, t04_plan_info s where t.is_count='2' and t.plan_id = s.plan_id ";
		Map<String ,Object> params = new HashMap<String,Object>();
		if(Validate.isNotEmpty(planName)) {
			sql = new StringBuilder(sql).append(" and upper(s.plan_name) like :planName").toString();
			params.put("planName","%"+planName.toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(planDesc)) {
			sql = new StringBuilder(sql).append(" and upper(s.plan_desc) like :planDesc").toString();
			params.put("planDesc", "%"+planDesc.toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(planType)) {
			sql = new StringBuilder(sql).append(" and s.plan_type=:planType").toString();
			params.put("planType", planType);
		}
		DataGrid dg = new DataGrid();
		// Reuses converCountPlans, so the six columns must keep this order.
		List<?> result = this.findsql(new StringBuilder("select t.plan_id,s.plan_name,s.plan_desc,s.plan_type,t.org_code,t.batch_num").append(sql).append(" order by upper(s.plan_name) ").toString(),params, page, rows);
		dg.setRows(converCountPlans(result));
		dg.setTotal(this.countSql(new StringBuilder("select count(*)").append(sql).toString(),params));
		return dg;
	}
	
	/*查询可选择的计划 */
	public DataGrid getNotCountPlans(String planName,String planDesc,String planType,int rows,int page){
		// Builds the same filters, type check and type-"1" exclusion as getPlans.
		String sql= " from  t04_plan_info s where 1=1 ";
		Map<String,Object> params = new HashMap<String,Object>();
		if(Validate.isNotEmpty(planName)){
			sql = new StringBuilder(sql).append(" and upper(s.plan_name) like :planName").toString();
			params.put("planName","%"+planName.toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(planDesc)){
			sql = new StringBuilder(sql).append(" and upper(s.plan_desc) like :planDesc").toString();
			params.put("planDesc", "%"+planDesc.toUpperCase()+"%");
		}
		if (Validate.isNotEmpty(planType)) {
			if(!planType.matches("[12]")){
				throw BiException.instance("计划类型不正确！");
			}
			sql = new StringBuilder(sql).append(" and s.plan_type=:planType").toString();
			if("1".equals(planType)){
				sql = new StringBuilder(sql).append(" and s.plan_id not in (select t.plan_id from t02_sms_count_plan t where t.is_count='2' ) ").toString();
			}
			params.put("planType", planType);
		}
		
		DataGrid dg = new DataGrid();
		List<?> result=this.findsql(new StringBuilder("select s.plan_id,s.plan_name,s.plan_desc,s.plan_type").append(sql).append(" order by upper(s.plan_name) ").toString(),params, page, rows);
		dg.setRows(converCountPlans2(result));
		dg.setTotal(this.countSql(new StringBuilder("select count(*)").append(sql).toString(),params));
		return dg;
	}

	/**
	 * 
	 * @Description (根据计划编号,机构分行号,流水号,删除不需要统计的计划信息)
	 */
	public void deleteNotCountRow(String planId,String orgCode,String batchNum){
		Map<String,Object> params = new HashMap<String,Object>();
		// The is_count='2' condition leaves a counted row with the same key untouched.
		String hql="delete from CountPlan t where t.isCount='2' and  t.planId=:planId and t.orgCode=:orgCode and t.batchNum=:batchNum ";
		params.put("planId", planId);
		params.put("orgCode", orgCode);
		params.put("batchNum", batchNum);
		executeHql(hql,params);
	}
	/**
	 * 
	 * @Description (根据计划编号删除不需要统计的计划信息)
	 */
	public void deleteNotCountById(String planId){
		Map<String,Object> params = new HashMap<String,Object>();	
		// Unlike deleteById, rows flagged '1' for the plan survive.
		String hql="delete from CountPlan t where t.isCount='2' and t.planId=:planId ";
		params.put("planId", planId);
		executeHql(hql,params);
	}
	
}
