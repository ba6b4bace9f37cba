/*
 * Manages return-code classes (RetClass rows). It provides a paged list filtered by class name,
 * duplicate-name checks for insert and update, and conversions between classId and className.
 * datagrid fills the className parameter itself and calls addWhere only for the matching clause,
 * so both must apply the same test. The other methods pass named-parameter maps or ids to find,
 * selectFirst, findUnique, selectById or delete from BaseDaoImpl.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 其实创建了指定Dao接口的实现类
 * 使用@Repository注解在Spring中注册bean.
 */
@Repository
public class RetDaoImpl extends BaseDaoImpl<RetClass> {
	/**
	 * 返回码类名管理数据显示列表
	 * @param retclass
	 * @param rows
	 * @param page
	 * @return
	 */
	public DataGrid datagrid(RetClass retclass, String rows, String page) {
		 // 创建DataGrid对象
        DataGrid dg = new DataGrid();
        String hql = "from RetClass t ";
        Map<String, Object> paramMap = new HashMap<String,Object>();
        // This test must stay identical to the one in addWhere, or the parameter map and the HQL
        // would disagree about className. For example, "ret" is stored as "%RET%".
        if (retclass.getClassName() != null && (!retclass.getClassName().trim().equals("")) & (!retclass.getClassName().trim().equals("null"))) {
        	paramMap.put("className", "%" + retclass.getClassName().toUpperCase() + "%");
        }
        hql = addWhere(retclass,hql);
        // The count is taken before order by is appended, so it counts all filtered classes rather
        // than one page.
        String totalHql = new StringBuilder("select count(*) ").append(hql).toString();
        hql = new StringBuilder(hql).append(" order by t.className").toString();
        // page and rows must be numeric strings, otherwise Integer.valueOf throws
        // NumberFormatException.
        int statePage = Integer.valueOf(page);
        int lastPage = Integer.valueOf(rows);
         List<RetClass> l = this.find(hql, paramMap, statePage, lastPage);
         dg.setTotal(count(totalHql, paramMap));
         dg.setRows(l);
         return dg;        
	}
	
	/**
	 * 根据类名查询条件拼接where子句
	 * @param hql
	 * @param retclass
	 * @return String
	 */
	private String addWhere(RetClass retclass,String hql) {
		// where 1=1 lets the optional condition start with and. With no name filter, the query
		// lists every class.
		hql += " where 1=1";
        if (retclass.getClassName() != null && (!retclass.getClassName().trim().equals("")) & (!retclass.getClassName().trim().equals("null"))) {
	        hql += " and upper(t.className) like :className";
        }
        return hql;
	}
	
	/**
	 * 检查输入的RetClass名称是否已经存在
	 * @param retclass
	 * @return boolean
	 */
	public boolean checkRetClassName(RetClass retclass) {
		String hql = "from  RetClass t where t.className=:className";
		Map<String, Object> paramMap = new HashMap<String,Object>();
		paramMap.put("className", retclass.getClassName());
		boolean result = false;
		// True when a class with exactly this name already exists.
		if(this.selectFirst(hql,paramMap) != null){
			result = true;
		}
		return result;
	}
	
    /**
     * 检查重复的RetClass名字
     * @param retclass
     * @return boolean
     */
	public boolean checkExistRetClassName(RetClass retclass) {
		// 排除自身后是否存在同名的返回码类
		String hql = "from  RetClass t where t.className=:className and classId != :classId";
		// classId != excludes the class being edited. classId has no alias but still refers to
		// RetClass, the only entity in the query.
		Map<String, Object> paramMap = new HashMap<String,Object>();
		paramMap.put("className", retclass.getClassName());
		paramMap.put("classId", retclass.getClassId());
		boolean result = false;
		if(this.selectFirst(hql,paramMap) != null){
			result = true;
		}
		return result;
	}
	
	/**
	 * 所有返回码检索列表显示
	 * @return
	 */
	public List<RetClass> selectAll(){
		// Returns every class ordered by classId.
		return this.find("from RetClass t order by t.classId");
	}
	
	/**
	 * 通过返回码类名检索返回码类ID
	 * @param className
	 * @return
	 */
	public String selectIdByName(String className) {
		String hql = "select t.classId from RetClass t where t.className=:className";
		Map<String, Object> paramMap = new HashMap<String,Object>();
		paramMap.put("className", className);
		// findUnique returns the single classId value as an Object, which toString turns into a
		// String.
		Object obj = this.findUnique(hql, paramMap);
		if(obj == null){
			// No match gives null here, while selectNameById gives "" for a missing class.
			return null;
		}else{
           return obj.toString();
		}
	}
	
	/**
	 * 通过ID检索返回码类字符串的名字
	 * @param classId
	 * @return
	 */
	public String selectNameById(String classId) {
		 // Uses this class's one-argument selectById, so an unknown id returns "" instead of a
		 // name.
		 RetClass rc = this.selectById(classId);
		 if(rc != null){
			 return rc.getClassName();
		 }else{
			 return "";
		 }
	}
	
	/**
	 * 通过返回码类ID查询RetClass对象
	 * @param classId
	 * @return RetClass
	 */
	public RetClass selectById(String classId) {
		// Delegates to the inherited overload with RetClass as the entity type.
		return this.selectById(RetClass.class, classId);
	}
	
	/**
	 * 通过返回码类ID删除RetClass对象
	 * @param classId
	 */
	public void deleteById(String classId) {
		// Loading first makes an unknown classId a no-op.
		RetClass rc = this.selectById(classId);
        if (rc != null) {
        	this.delete(rc);
        }
	}
	
	/**
	 * 通过返回码类className查询RetClass对象
	 * @param className
	 * @return RetClass
	 */
	public RetClass selectByName(String className) {
		String hql = "from RetClass t where t.className=:className";
		Map<String, Object> paramMap = new HashMap<String,Object>();
		paramMap.put("className", className);
		// If several classes share the name, selectFirst returns one of them.
		return this.selectFirst(hql, paramMap);
	}
}
