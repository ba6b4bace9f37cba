/*
 * Reads and pages a grid's column settings from the t02_page_set table, one row per column, keyed
 * by menu id. statusJobAtt_datagrid runs native SQL paged by the given page and rows, and
 * att_changeModel maps each row into a JobAttPO by column position. A second native query on the
 * same parameter map counts the matching rows. getStatusAtt returns the raw rows for one menu, and
 * selectTabByName loads one setting entity by column name and menu.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.JobAttPO;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.ObjectTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 页面配置设置dao层实现
 * 
 *
 */
@Repository
public class PageSetDaoImpl extends BaseDaoImpl<JobAttPO> {

	/**
	 * 状态展示
	 * 
	 * @param jobAtt
	 * @return
	 */
	public DataGrid statusJobAtt_datagrid(JobAttPO jobAtt,String rows,String page) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("menuId", jobAtt.getMenuId());
		// Both strings go through Integer.valueOf, so a null or non-numeric page or rows throws
		// NumberFormatException.
		int statePage = Integer.valueOf(page);
		int lastPage =Integer.valueOf(rows);
		DataGrid dg = new DataGrid();
		String sql = "select col_id,menu_id,col_name,col_wide,col_num,show_flag from t02_page_set where menu_id=:menuId order by col_num asc";
		List<?> l = this.findsql(sql, paramMap,statePage, lastPage);
		List<JobAttPO> nl = new ArrayList<JobAttPO>();
		this.att_changeModel(l, nl);
		String hql = "select count(*) from t02_page_set where menu_id=:menuId";
		long total = this.countSql(hql, paramMap);
		dg.setTotal(total);
		dg.setRows(nl);
		return dg;
	}
	
	/**
	 * 转换模型
	 * @param l
	 * @param nl
	 */
	private void att_changeModel(List<?> l, List<JobAttPO> nl) {
		if (l == null || l.size() <= 0) { // 无记录时
			return;
		}
		Iterator<?> localIterator = l.iterator();
		while (localIterator.hasNext()) {
			Object obj = localIterator.next();
			Object[] objs = (Object[]) obj;
			JobAttPO jpo = new JobAttPO();
			// Positions follow the select list order: col_id, menu_id, col_name, col_wide,
			// col_num, show_flag. Reordering the SQL columns breaks this mapping.
			jpo.setColId(ObjectTools.toStr(objs[0]));
			jpo.setMenuId(ObjectTools.toStr(objs[1]));
			jpo.setColName(ObjectTools.toStr(objs[2]));
			jpo.setColWide(ObjectTools.toStr(objs[3]));
			jpo.setColNum(ObjectTools.toStr(objs[4]));
			jpo.setShowFlag(ObjectTools.toStr(objs[5]));
			nl.add(jpo);
		}
	}

	public List<?> getStatusAtt(String menuId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("menuId", menuId);
		String sql = "select col_name,col_wide,col_num,show_flag from t02_page_set where menu_id=:menuId order by col_num asc";
		List<String> list = new ArrayList<String>();
		List<?> JobStatusAtt = this.findsql(sql, paramMap);
		//如果表格拖过属性值，就遍历一下返回
		System.out.println(JobStatusAtt);
		if(JobStatusAtt != null && JobStatusAtt.size()>0){
			for(Object object : JobStatusAtt){
				Object[] row = (Object[]) object;
				for(int i=0; i<row.length;i++){
					list.add(ObjectTools.toStr(row[i]));
				}
			}
			// Returns the raw Object array rows of four columns in col_num order; a null or empty
			// result is returned unchanged.
			return JobStatusAtt;
		}
		return JobStatusAtt;
	
	}
	
	public JobAttPO selectTabByName(String colName, String menuId) {
		String hql = "from JobAttPO t where t.colName=:colName and t.menuId=:menuId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("colName", colName);
		paramMap.put("menuId", menuId);
		// Gives the first match, or null when no setting has this name under the menu.
		JobAttPO t  = this.selectFirst(hql, paramMap);
		return t == null ?  null: t;
	}
}
