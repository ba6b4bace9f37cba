/*
 * Lists, looks up and deletes EvtGlobTrig rows, each keyed by an event id and a plan id.
 * planevttrigdatagrid joins EvtGlobInfo to EvtGlobTrig and filters by plan, an optional name
 * fragment and an optional extClumn1 value. It then runs a paged projection query and a count
 * query over the same where clause. changeEvtModel turns each row into a map and replaces the
 * orgRule code with a name from the injected OrgDaoImpl, one lookup per row. The delete methods
 * run bulk HQL deletes by event and plan, or by plan alone.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobTrig;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class EvtTrigDaoImpl extends BaseDaoImpl<EvtGlobTrig>{
	/**
	 * Used only to turn orgRule codes into names in changeEvtModel.
	 */
	@Autowired
	private OrgDaoImpl orgDAO;
	
	/**
	 * 查询方案下的全局事件
	 * @param evtinfo 查询条件
	 * @param planId 查询条件
	 * @param rows 每页显示记录条数
	 * @param page 当前页
	 * @return
	 * @throws SQLException 
	 */
	public DataGrid planevttrigdatagrid(EvtGlobInfo evtinfo ,String planId ,String rows,String page) throws SQLException{
		Map<String,Object> params = new HashMap<String,Object>();
		// The clause is kept without a select list so the same text can be prefixed both by the
		// column list and by count(*).
		String hql = "from EvtGlobInfo s,EvtGlobTrig t ";
	  	hql += " where s.evtId = t.evtId and t.planId = :planId";
	  	params.put("planId", planId);	  	
		// The name filter is a substring match, so "abc" becomes "%abc%"; an empty name adds no
		// condition.
		if(Validate.isNotEmpty(evtinfo.getEvtName())){
			hql += " and s.evtName like :evtName";
			params.put("evtName", "%"+evtinfo.getEvtName()+"%");
		}
		// A negative extClumn1 adds no filter; zero and above must match exactly.
		if(evtinfo.getExtClumn1() >= 0){
			hql += " and s.extClumn1=:extClumn1";
			params.put("extClumn1", evtinfo.getExtClumn1());
		}
	  	DataGrid dg = new DataGrid();
		int statePage = Integer.valueOf((page));
		int lastPage = Integer.valueOf((rows));
		// This column order fixes the indexes changeEvtModel reads (0 evtId, 3 orgRule, 6
		// extClumn1), so changing one means changing the other.
		List l = find("select t.evtId,s.evtName,s.evtDesc,t.orgRule,t.dateRule,t.batchRule,s.extClumn1 "+hql+" order by s.evtName", params, statePage, lastPage);
		dg.setRows(changeEvtModel(l));
		// Same clause and parameters, but without ordering or paging, so the total counts every
		// matching row, not just this page.
		dg.setTotal(count("select count(*) "+hql, params));
		return dg;
	}
	
	  private List<Map<?,?>> changeEvtModel(List l) throws SQLException{
		  List<Map<?,?>> relist= new ArrayList<Map<?,?>>();
		  if(l != null && l.size() > 0){
			  for(int i=0; i<l.size(); i++){
				  Object[] objects = (Object[]) l.get(i);
				  Map<Object,Object> map = new HashMap<Object,Object>();
				  String orgName="";
				  // A null orgRule leaves the name as ""; otherwise the code goes to
				  // selectNameByCode, and any SQLException it throws propagates out of the
				  // datagrid call.
				  if(objects[3]!=null){
					  orgName=orgDAO.selectNameByCode(objects[3].toString());
				  }
				  map.put("evtId", objects[0]);
				  map.put("evtName", objects[1]);
				  map.put("evtDesc", objects[2]);
				  map.put("orgRule", orgName);
				  map.put("dateRule", objects[4]);
				  map.put("batchRule", objects[5]);
				  map.put("extClumn1", objects[6]);
				  relist.add(map);
			  }
			  return relist;
		  }else{
			  return relist;
		  }
	  }

	  /**
	   * Null when no trigger links this event to the plan.
	   */
	  public EvtGlobTrig selectById(String evtId ,String planId){
			String hql="from EvtGlobTrig t where t.evtId=:evtId and t.planId =:planId";
			Map<String,Object> flowstatMap = new HashMap<String,Object>();
			flowstatMap.put("evtId", evtId);	
			flowstatMap.put("planId", planId);
			return  selectFirst(hql, flowstatMap);
		}
	  
	  public List<EvtGlobTrig> selectByPlanId(String planId){
			String hql="from EvtGlobTrig er where er.planId=:planId";
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("planId", planId);
			return find(hql,params);
		} 
	  
	  public void deleteById(String evtId ,String planId){
			String hql="delete from EvtGlobTrig er where er.evtId=:evtId and er.planId=:planId";
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("evtId", evtId);	
			params.put("planId", planId);
			executeHql(hql,params);
		}
    /**
     * Only the evtId and planId of the argument are read; the delete runs as HQL rather than
     * removing the instance itself.
     */
    public void delete(EvtGlobTrig evttrig){
		String hql="delete from EvtGlobTrig er where er.evtId=:evtId and er.planId=:planId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("evtId", evttrig.getEvtId());	
		params.put("planId", evttrig.getPlanId());
		executeHql(hql,params);
	} 
	
   /**
    * Removes every trigger row of the plan.
    */
   public void deleteByPlanId(String planId){
	   String hql="delete from EvtGlobTrig er where er.planId=:planId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("planId", planId);
		executeHql(hql,params);
	}
	  
	  
}
