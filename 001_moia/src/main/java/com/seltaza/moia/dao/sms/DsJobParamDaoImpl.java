/*
 * Reads the DsJobParam rows that belong to one job, identified by node, project and job name.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.DsJobParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DsJobParamDaoImpl extends BaseDaoImpl<DsJobParam> {
	
	/**
	 * All three key parts must match exactly: node id, project name and job name. Every matching
	 * row is returned.
	 */
	public List<DsJobParam> selectDsJobByProjName(String pnodeId,String projName,String jobName) {
		String hql = "from DsJobParam d where d.id.pnodeId=:pnodeId and d.id.dsProjName=:projName and d.id.dsJobName=:jobName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("pnodeId", pnodeId);
		paramMap.put("projName", projName);
		paramMap.put("jobName", jobName);
		return this.find(hql, paramMap);
	}
	
}
