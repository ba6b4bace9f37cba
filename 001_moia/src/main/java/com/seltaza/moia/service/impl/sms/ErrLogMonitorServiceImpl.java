package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.ErrLogMonitorDaoImpl;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ErrLogMonitor;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ErrLogMonitorServiceImpl {

	@Resource
	private ErrLogMonitorDaoImpl errLogMonitorDao;

	public DataGrid datagrid(ErrLogMonitor errLogMonitor) {
		// Passes the filter object unchanged to the DAO and returns its grid.
		return errLogMonitorDao.datagrid(errLogMonitor);
	}

}
