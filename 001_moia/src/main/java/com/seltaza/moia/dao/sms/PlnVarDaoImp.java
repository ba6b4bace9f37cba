/*
 * Queries and deletes plan variables (PlnVar) scoped to a plan id. The two grid methods build one
 * filter twice, once as the parameter map and once as HQL through addParaWhere, with the same name
 * test, so :paramName and its value appear together. Two checks report whether a name is already
 * used in a plan, one excluding a given variable id. Other methods fetch one variable, list a
 * plan's variables or bulk-delete them.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlnVar;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PlnVarDaoImp extends BaseDaoImpl<PlnVar> {

	public DataGrid planparadatagrid(PlnVar plnvar, String planId,
			String rows, String page) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		// The name counts as a filter only if non-null, non-blank and not the text "null"; it is
		// bound as a substring pattern, e.g. "rate" becomes "%rate%". addParaWhere uses the same
		// test, and the two must stay in step.
		if (plnvar.getParamName() != null
				&& !plnvar.getParamName().trim().equals("")
				& !plnvar.getParamName().trim().equals("null")) {
			params.put("paramName", "%" + plnvar.getParamName() + "%");
		}
		DataGrid dg = new DataGrid();
		String hql = "from PlnVar t ";
		hql = addParaWhere(plnvar, hql, planId);
		// The count query is taken before "order by" is appended, so it carries no ordering.
		String totalHql = "select count(*) " + hql;
		hql += " order by t.paramName ";
		List<PlnVar> l;

		// page and rows must be numeric strings or Integer.valueOf throws.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		l = this.find(hql, params, statePage, lastPage);

		dg.setTotal(this.count(totalHql, params));
		dg.setRows(l);
		return dg;
	}

	private String addParaWhere(PlnVar plnvar, String hql, String planId) {
		// "1=1" is a neutral condition, so each later clause can start with "and".
		hql += " where 1=1 and t.planId = :planId";
		if (plnvar.getParamName() != null
				&& !plnvar.getParamName().trim().equals("")
				& !plnvar.getParamName().trim().equals("null")) {
			hql += " and t.paramName like :paramName";
		}
		return hql;
	}

	// 其他变量中是否已存在同名变量
	public boolean checkExistParaName(PlnVar plnvar) {
		// Excluding the variable's own paramId keeps a record from matching itself.
		String hql = "from  PlnVar t where t.paramName=:paramName and t.planId =:planId and t.paramId !=:paramId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("paramName", plnvar.getParamName());
		paramMap.put("planId", plnvar.getPlanId());
		paramMap.put("paramId", plnvar.getParamId());
		boolean result=false;
		PlnVar p = this.selectFirst(hql, paramMap);
		if(p!=null){
			result=true;
		}
		return result;
	}

	// 计划中是否已存在同名变量
	public boolean checkParaName(PlnVar plnvar) {
		String hql = "from  PlnVar t where t.paramName=:paramName and t.planId =:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("paramName", plnvar.getParamName());
		paramMap.put("planId", plnvar.getPlanId());
		boolean result=false;
		PlnVar p = this.selectFirst(hql, paramMap);
		if(p!=null){
			result=true;
		}
		return result;
	}
	
	// 根据计划ID和变量ID查询变量
    public PlnVar findPlnVar(PlnVar plnvar) {
        String hql = "from PlnVar t where t.planId=:planId and t.paramId =:paramId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("planId", plnvar.getPlanId());
        paramMap.put("paramId", plnvar.getParamId());
        PlnVar s = new PlnVar();
        // Returns the first matching variable, or null when there is none.
        if(this.selectFirst(hql, paramMap)!=null){
        	  s = this.selectFirst(hql, paramMap);
        }else{
        	s=null;
        }
       
        return s;
    }
    //根据计划ID查询变量
    public List<PlnVar> findPlnVarByPlanId(String planId) {
        String hql = "from PlnVar t where t.planId=:planId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("planId", planId);
        List<PlnVar> s = this.find(hql, paramMap);
        return s;
    }
    //根据计划ID删除变量
    public void deleteByPlanId(String planId) {
    	// Bulk HQL delete of every variable of the plan.
    	String hql = "delete from PlnVar t where t.planId=:planId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("planId", planId);
        this.executeHql(hql, paramMap);
    }

	
	/**
	 * Same filter and ordering as planparadatagrid but without paging, so all matches are
	 * returned.
	 */
	public DataGrid planparamonitordatagrid(PlnVar plnvar, String planId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		if (plnvar.getParamName() != null
				&& !plnvar.getParamName().trim().equals("")
				& !plnvar.getParamName().trim().equals("null")) {
			params.put("paramName", "%" + plnvar.getParamName() + "%");
		}
		DataGrid dg = new DataGrid();
		String hql = "from PlnVar t ";
		hql = addParaWhere(plnvar, hql, planId);
		String totalHql = "select count(*) " + hql;
		hql += " order by t.paramName ";
		List<PlnVar> l;
		l = this.find(hql, params);

		dg.setTotal(this.count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
}
