/*
 * Manages the date rules (CaleFmt) of a calendar, keyed by caleId. It provides a paged rule grid
 * and duplicate-format checks scoped to one calendar for insert and update. It also loads and
 * deletes single rules, and lists or bulk-deletes all rules of a calendar.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CaleFmt;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CaleFmtDaoImpl extends BaseDaoImpl<CaleFmt> {

	
	/**
	 * 日历规则信息表查询
	 */
	public DataGrid calefmtdatagrid(String caleId,String rows,String page){
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("caleId", caleId);
		DataGrid dg=new DataGrid();
		String hql="from CaleFmt t where caleId = :caleId";
		// Taken before the order by is added, so the count uses only the filter and the same
		// caleId param.
		String totalHql="select count(*) "+hql;
		hql+=" order by t.dateId ";
		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		List<CaleFmt> l=find(hql,params,statePage,lastPage);
		
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
	
	 /**
	  * 日历规则添加校验
	  * @param fmt 日历规则实例化对象
	  * @return true 重复   false 不重复
	  */
	 public boolean checkDateFmt(CaleFmt fmt){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("caleId", fmt.getCaleId() );
			params.put("dateFmt", fmt.getDateFmt());
			// A format is a duplicate only within the same calendar; the same dateFmt under
			// another caleId is allowed.
			String hql = "from CaleFmt t where t.dateFmt=:dateFmt and t.caleId = :caleId";
			boolean result = false;
			if (this.selectFirst(hql,params) != null) {
				result=true;
			}
			return result;
		}
	 
	 /**
	  * 日历规则修改校验
	  * @param fmt 日历规则实例化对象
	  * @return true 重复   false 不重复
	  */
	 public boolean checkExistDateFmt(CaleFmt fmt){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("caleId", fmt.getCaleId() );
			params.put("dateFmt", fmt.getDateFmt());
			params.put("dateId", fmt.getDateId());
			// The dateId condition excludes the rule being edited, so saving it unchanged is not
			// flagged.
			String hql = "from CaleFmt t where t.dateFmt=:dateFmt and t.caleId=:caleId and t.dateId!=:dateId";
			boolean result = false;
			if (this.selectFirst(hql,params) != null) {
				result=true;
			}
			return result;
	}

	public CaleFmt selectById(String dateId) {
		return this.selectById(CaleFmt.class, dateId);
	}

	public void deleteById(String dateId) {
		// Loads the entity first and passes it to delete, one rule at a time, unlike the bulk HQL
		// delete in deleteByCaleId.
		this.delete(this.selectById(dateId));
	}

	public List<CaleFmt> selectByCaleId(String caleId) {
		// No order by here, unlike the grid, which sorts by dateId.
		String hql="from CaleFmt t where t.caleId=:caleId";
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("caleId", caleId);
		return find(hql,params);
	}
	
	/**
	 * 根据日历ID删除日历规则
	 */
	public void deleteByCaleId(String caleId){
		String hql="delete from CaleFmt t where t.caleId=:caleId";
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("caleId", caleId);
		executeHql(hql,params);
	}
}
