/*
 * Serves the process-status monitoring grid by passing the query object unchanged to
 * StatusProcDaoImpl and returning its DataGrid.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.StatusProcDaoImpl;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ProcPO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("statusProcService")
public class StatusProcServiceImpl {

	@Autowired
	private StatusProcDaoImpl statusProcDao;

	/**
	 * 状态监控查询
	 * 
	 * @param logProc
	 * @return
	 */
	public DataGrid datagrid(ProcPO logProc) {
		// No filtering or defaults are applied here.
		return statusProcDao.datagrid(logProc);
	}

}
