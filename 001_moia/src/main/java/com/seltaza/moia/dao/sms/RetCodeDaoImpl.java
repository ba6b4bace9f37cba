/*
 * Maintains return codes (RetCode rows), each of which belongs to a class through classId. It
 * provides a paged list per class, duplicate checks within a class, lookup and delete by codeId,
 * and bulk delete or listing by classId. Queries hand named-parameter maps to find, selectFirst,
 * count or executeHql from BaseDaoImpl.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.RetCode;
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
public class RetCodeDaoImpl extends BaseDaoImpl<RetCode> {
	/**
	 * 返回码管理数据显示列表
	 * @param retCode
	 * @param classId
	 * @param rows
	 * @param page
	 * @return
	 */
	public DataGrid planparadatagrid(RetCode retCode, String classId,
			String rows, String page) {
        DataGrid dg = new DataGrid();
        String hql = "from RetCode t where 1=1 and t.classId = :classId";
        Map<String,Object> paramMap = new HashMap<String,Object>();
        // The classId filter value is read from the retCode object.
        paramMap.put("classId", retCode.getClassId());
        // The count query is copied before ordering is appended. It counts every code of the
        // class, while find returns one page ordered by codeId.
        String totalHql = new StringBuilder("select count(*) ").append(hql).toString();
        hql = new StringBuilder(hql).append(" order by t.codeId ").toString();
        // page and rows must parse as integers, otherwise Integer.valueOf throws
        // NumberFormatException.
        int statePage = Integer.valueOf(page);
        int lastPage = Integer.valueOf(rows);
        List<RetCode> l = this.find(hql, paramMap, statePage, lastPage);
        dg.setTotal(count(totalHql, paramMap));
        dg.setRows(l);
        return dg;
	}
	
	/**
	 * 检查相同参数值在相同参数组中是否存在
	 * @param retCode
	 * @return boolean
	 */
	public boolean checkParaValue(RetCode retCode) {
			// Duplicates are judged within one class. The same retCode under another classId does
			// not count.
			String hql = "from  RetCode t where t.retCode= :retCode and t.classId = :classId";
			Map<String, Object> paramMap = new HashMap<String,Object>();
			paramMap.put("retCode", retCode.getRetCode());
			paramMap.put("classId", retCode.getClassId());
			boolean result = false;
			if(this.selectFirst(hql,paramMap) != null){
				result = true;
			}
			return result;
	}

    /**
     * 检查在参数组中的参数名是否存在
     * @param retCode
     * @return
     */
	public boolean checkExistParaName(RetCode retCode) {
		// 排除自身后，同一参数组中是否存在相同的返回码
		 String hql = "from  RetCode t where t.retCode=:retCode and t.classId = :classId and t.codeId != :codeId";
		 // The codeId != condition excludes the code being edited, so keeping its own value on
		 // update is not reported.
		 Map<String, Object> paramMap = new HashMap<String,Object>();
		 paramMap.put("retCode", retCode.getRetCode());
		 paramMap.put("classId", retCode.getClassId());
		 paramMap.put("codeId", retCode.getCodeId());
		 boolean result = false;
		 if(this.selectFirst(hql,paramMap) != null){
				result = true;
		}
		return result;
	}	
	
	/**
	 * 通过codeId，返回retCode
	 * @param codeId
	 * @return retCode
	 */
	public RetCode selectById(String codeId) {
		// Calls the inherited two-argument selectById with the entity class. This overload only
		// fixes the type.
		return this.selectById(RetCode.class, codeId);
	}
	
	/**
	 * 删除retCode
	 * @param codeId
	 */
	public void deleteById(String codeId) {
		// Loading first makes an unknown codeId a no-op rather than a delete call with null.
		RetCode code = this.selectById(codeId);
        if (code != null) {
        	this.delete(code);
        }
	}
	
	
	/**
	 * 通过类名ID删除其下的返回码
	 * @param classId
	 */
	public void deleteByClassId(String classId) {
		// One HQL bulk delete removes every code of the class without loading them.
		String hql = "delete RetCode t where t.classId=:classId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("classId", classId);
        executeHql(hql, paramMap);
	}
	
	/**
	 * 通过classId获取返回码列表
	 * @param classId
	 * @return
	 */
	public List<RetCode> selectByClassId(String classId){
		String hql = "from RetCode t where t.classId=:classId";
        Map<String,Object> paramMap = new HashMap<String,Object>();
        paramMap.put("classId", classId);
		// Rows come back in no set order, since the query has no order by.
		return find(hql,paramMap);
	}
}
