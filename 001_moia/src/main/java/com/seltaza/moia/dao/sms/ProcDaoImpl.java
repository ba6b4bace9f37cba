/*
 * Loads one process record by primary key through the inherited selectById, with the entity class
 * fixed to ProcInfo.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.ProcInfo;

import org.springframework.stereotype.Repository;

@Repository
public class ProcDaoImpl extends BaseDaoImpl<ProcInfo> {
	
	public ProcInfo selectById(String procId) {
		return this.selectById(ProcInfo.class, procId);
	}
	
}
