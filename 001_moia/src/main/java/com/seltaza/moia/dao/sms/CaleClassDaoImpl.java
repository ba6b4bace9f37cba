/*
 * Queries and validates calendars (CaleClass). It provides a paged grid filtered by calendar name,
 * a full list ordered by caleId, and duplicate-name checks for insert and update. It also checks
 * that no JobInfo refers to a calendar before deletion and converts between calendar ids and
 * names. Unlike the native-SQL grids in the other DAOs, it uses HQL on mapped entities, so rows
 * come back as CaleClass objects rather than maps.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CaleClassDaoImpl extends BaseDaoImpl<CaleClass> {


	/**
	 * 日历信息表信息查询
	 */
	public DataGrid datagrid(CaleClass caleclass, String rows, String page) {
		Map<String, Object> params = new HashMap<String, Object>();
		// This filter test and the one in addWhere must stay identical: this one binds :calename
		// and addWhere writes it into the query, so changing only one of them makes the query and
		// the params disagree.
		if (caleclass.getCaleName() != null&&caleclass.getCaleName().trim().equals("")==false&caleclass.getCaleName().trim().equals("null")==false) {
			// Name "ab" becomes "%AB%", matched against the upper-cased caleName for a
			// case-insensitive substring search.
			params.put("calename", "%" + caleclass.getCaleName().toUpperCase() + "%");
		}
		DataGrid dg = new DataGrid();
		String hql = "from CaleClass t ";
		// 增加查询条件
		hql = addWhere(caleclass, hql);
		// Derived before the order by, so the count uses the same where text and params.
		String totalHql = "select count(*) " + hql;
		hql += " order by t.caleId ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List<CaleClass> l = find(hql, params, statePage, lastPage);

		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}

	/**
	 * 日历管理条件查询
	 * @param caleclass
	 * @param hql
	 * @return
	 */
	private String addWhere(CaleClass caleclass, String hql) {
		hql += " where 1=1 ";
		if (caleclass.getCaleName() != null&&caleclass.getCaleName().trim().equals("")==false&caleclass.getCaleName().trim().equals("null")==false) {
			hql += " and upper(t.caleName) like :calename";
		}
		return hql;
	}
	
	
	 /**
	 * 查询主日历表
	 */
	public List<CaleClass> getCaleClass(){
		 String hql = "from CaleClass t order by t.caleId";
		 List<CaleClass> s = find(hql);
		 return s;
	 }
	 
	 /**
	  * 日历管理：日历 添加校验
	  * @param caleclass 日历实例化对象
	  * @return true 重复   false 不重复
	  */
	 public boolean checkCaleClassName(CaleClass caleclass){
			String hql = "from  CaleClass t where t.caleName=:caleName";
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("caleName", caleclass.getCaleName());
			boolean result = false;
			if (this.selectFirst(hql, paramMap) != null) {
				result = true;
			}
			return result;
		}
	 
	 /**
	  * 日历管理：日历 修改校验
	  * @param caleclass 日历实例化对象
	  * @return true 重复   false 不重复
	  */
	 public boolean checkExistCalename(CaleClass caleclass){
			// Leaving out the calendar's own caleId lets an edit keep its current name.
			String hql = "from  CaleClass t where t.caleName=:caleName and t.caleId != :caleId";
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("caleName", caleclass.getCaleName());
			paramMap.put("caleId", caleclass.getCaleId());
			boolean result = false;
			if (this.selectFirst(hql, paramMap) != null) {
				result = true;
			}
			return result;
		}
	 
	 /**
	  * 日历管理：日历 删除校验
	  * @param caleclass 日历实例化对象
	  * @return true 有作业使用   false 无作业使用
	  */
	 public boolean checkExistJobInfo(CaleClass caleclass){
			// Queries JobInfo, not CaleClass: any job whose calenderId equals this calendar's id
			// makes the result true.
			String hql = "from JobInfo t where t.calenderId = :calenderId";
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("calenderId", caleclass.getCaleId());
			boolean result = false;
			if (this.selectFirst(hql, paramMap) != null) {
				result = true;
			}
			return result;
		}
	 
	 /**
	  * 根据名称查询id
	  * @param caleName 日历名称
	  * @return 日历ID
	  */
	 public String selectIdByName(String caleName){
		 String hql = "select t.caleId from CaleClass t where t.caleName=:caleName";
		 Map<String, Object> params = new HashMap<String, Object>();
		 params.put("caleName", caleName);
		 // The id is returned as a string through toString, or null when findUnique finds no
		 // calendar with that name.
		 Object obj = this.findUnique(hql, params);
		 if(obj == null){
			 return null;
		 }else{
			 return obj.toString();
		 }
	 }
	 
	 /**
	  * 根据ID查询名称
	  * @param caleId 日历ID
	  * @return 日历名称
	  */
	 public String selectNameById(String caleId){
		 CaleClass ci = this.selectById(caleId);
		 if(ci!=null){
			 return ci.getCaleName();
		 }else{
			 // A missing id yields an empty string rather than null.
			 return "";
		 }
	 }
	 
	public CaleClass selectById(String caleId) {
		// Delegates to the inherited selectById that takes the entity class.
		return this.selectById(CaleClass.class, caleId);
	}
	
	/**
	 * 根据日历名称查询日历对象
	 * @param caleName
	 * @return
	 */
	public CaleClass selectByName(String caleName){
		String hql = "from CaleClass t where t.caleName=:caleName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("caleName", caleName);
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * 根据名称判断日历是否存在
	 * @param caleName 日历名称
	 * @return
	 */
	public boolean selectExistByName(String caleName){
		 String hql = "select count(*) from CaleClass t where t.caleName=:caleName";
		 Map<String, Object> params = new HashMap<String, Object>();
		 params.put("caleName", caleName);
		 // Counts calendars with that exact name; any positive count means it exists.
		 long count = this.count(hql, params);
		 if(count>0){
			 return true;
		 }else{
			 return false;
		 }
	}
	
}
