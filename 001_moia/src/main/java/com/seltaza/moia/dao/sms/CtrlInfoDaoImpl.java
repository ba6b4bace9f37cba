/*
 * Looks up CtrlInfo rows, which pair a ctrlId with a ctrlName and a ctrlType, either as a full
 * list sorted by name or as a single row found by name or by id. The string getters return ""
 * instead of null when no row matches, so callers get a value they can compare without a null
 * check.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CtrlInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CtrlInfoDaoImpl extends BaseDaoImpl<CtrlInfo> {
	
	public List<CtrlInfo> findCtrlList(){ 
		// Ordered by ctrlName with no filter, so every row is returned.
		String hql = "from CtrlInfo t order by t.ctrlName";
		List<CtrlInfo> list=this.find(hql);
		return list;
	}
	
	/**
	 * 
	 * @Description (根据数据状态查询数据状态编号)
	 */
	public String getIdByName(String ctrlName){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from CtrlInfo t where t.ctrlName=:ctrlName";
		paramMap.put("ctrlName", ctrlName);
		// If several rows share the name, selectFirst keeps one; a missing row gives "" below.
		CtrlInfo ci = selectFirst(hql,paramMap);
		if(ci!=null){
			return ci.getCtrlId();
		}else{
			return "";
		}
	}
	
	/**
	 * 
	 * @Description (根据数据状态查询数据状态信息)
	 */
	public CtrlInfo selectByName(String ctrlName){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from CtrlInfo t where t.ctrlName=:ctrlName";
		paramMap.put("ctrlName", ctrlName);
		return selectFirst(hql,paramMap);
	}
	
	/**
	 * 
	 * @Description (根据数据状态编号查询数据状态)
	 */
	public String getNameById(String ctrlId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from CtrlInfo t where t.ctrlId=:ctrlId";
		paramMap.put("ctrlId", ctrlId);
		CtrlInfo ci = selectFirst(hql,paramMap);
		if(ci!=null){
			return ci.getCtrlName();
		}else{
			return "";
		}
	}
	
	/**
	 * 
	 * @Description (根据数据状态编号查询数据状态类型)
	 */
	public String getCtrlType(String ctrlId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from CtrlInfo t where t.ctrlId=:ctrlId";
		paramMap.put("ctrlId", ctrlId);
		// The caller cannot tell a missing ctrlId from a row whose ctrlType is the empty string,
		// since both yield "".
		CtrlInfo ci = selectFirst(hql,paramMap);
		if(ci!=null){
			return ci.getCtrlType();
		}else{
			return "";
		}		
	}
	
}
