/*
 * Lists the DsProj records that belong to one node.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.DsProj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DsProjDaoImpl extends BaseDaoImpl<DsProj> {
	
	/**
	 * Matches pnodeId exactly, and the query sets no ordering for the list.
	 */
	public List<DsProj> selectDbProjByPnodeId(String pnodeId) {
		String hql = "from DsProj d where d.pnodeId=:pnodeId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("pnodeId", pnodeId);
		return this.find(hql, paramMap);
	}
}
