/*
 * Reads the parameter records (PhjPara) of a program: as a paged grid of ProgramInfo view objects
 * ordered by paramLevel, as plain lists by program or level, or as the lowest and highest level in
 * use. datagridParam loads a page of entities and hands it to changeModel, which converts each one
 * into the view type.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjPara;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ProgramInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ProgramParamDaoImpl extends BaseDaoImpl<PhjPara> {

	public DataGrid datagridParam(ProgramInfo programInfo) {
		DataGrid dg = new DataGrid();
		
		String hql="from PhjPara t where 1=1";
		Map<String, Object> params = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(programInfo.getFuncId())) {
			hql += " and t.phiInfo.funcId=:funcId";
			params.put("funcId", programInfo.getFuncId());
		}else{
			// Without a funcId the grid comes back with neither total nor rows set.
			return dg;
		}
		// The count query is cut from the filtered text before the order by is appended, so it
		// counts exactly the rows the page query selects.
		String totalHql = "select count(*) " + hql;
		hql += " order by t.paramLevel";
		List<PhjPara> l = this.find(hql, params, programInfo.getPage(), programInfo.getRows());
		List<ProgramInfo> nl = new ArrayList<ProgramInfo>();
		changeModel(l, nl);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	
	private void changeModel(List<PhjPara> l,List<ProgramInfo> nl){
		if(l != null && l.size() >0){
			Iterator<PhjPara> it = l.iterator();
			while(it.hasNext()){
				PhjPara t = it.next();
				ProgramInfo u = new ProgramInfo();
				// Spring copies the properties with matching names. The lines after it fill the
				// view fields whose source differs: the paramType label looked up in
				// FuncParamType, the owning program's funcId, and id from paramId.
				BeanUtils.copyProperties(t, u);
				u.setParamTypeStr(EnumUtil.getEnumLabelByValue(t.getParamType(), EnumConstants.FuncParamType.class));
				u.setFuncId(t.getPhiInfo().getFuncId());
				u.setId(t.getParamId());
				nl.add(u);
			}
		}
	}
	
	/**
	 * 根据funcid查找所有参数信息
	 * @param funcid
	 * @return
	 */
	public List<PhjPara> findParam(String funcid) {
		String hql="from  PhjPara t where t.phiInfo.funcId=:funcid";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("funcid", funcid);
		List<PhjPara> paramList = this.find(hql, paramMap);
		return paramList;
	}
	
	/**
	 * 根据程序id和参数级别（paramLevel）查找参数
	 * @param funcId
	 * @param newOrder
	 * @return
	 */
	public List<PhjPara> findByLevel(String funcId,int newOrder){
		// Matches one program's parameters at exactly this paramLevel, with the level bound as an
		// int.
		String hql="from  PhjPara t where t.phiInfo.funcId=:funcid and paramLevel=:level";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("funcid", funcId);
		paramMap.put("level", newOrder);
		List<PhjPara> paramList = this.find(hql, paramMap);
		return paramList;
	}

	public long getMinLevel(String funcId) {
		String hql="select min(t.paramLevel) from  PhjPara t where t.phiInfo.funcId=:funcid";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("funcid", funcId);
		// The min aggregate is cast to Integer and widened to the long return type; getMaxLevel
		// does the same for max.
		int minLevel = (Integer)this.findUnique(hql, paramMap);
		return minLevel;
	}

	public long getMaxLevel(String funcId) {
		String hql="select max(t.paramLevel) from  PhjPara t where t.phiInfo.funcId=:funcid";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("funcid", funcId);
		int maxLevel = (Integer)this.findUnique(hql, paramMap);
		return maxLevel;
		
	}
}
