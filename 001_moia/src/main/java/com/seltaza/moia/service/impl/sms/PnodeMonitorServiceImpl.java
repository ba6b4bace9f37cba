/*
 * Serves the physical-node monitor grid from the monitor DAO and rewrites a node's status row when
 * its process state changes.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.PnodeMonitorDaoImpl;
import com.seltaza.moia.model.control.PndStat;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.PnodeMonitor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pnodeMonitorService")
public class PnodeMonitorServiceImpl {

	@Autowired
	private PnodeMonitorDaoImpl nodeMonitorDao;
	public DataGrid datagrid(PnodeMonitor nodeMonitor){
		return nodeMonitorDao.datagrid(nodeMonitor);
	}
	//修改pnode状态
	public void updatePnodeStateChange(String pnodeId,int prcTypeI){
		PndStat pndStat = nodeMonitorDao.selectById(PndStat.class, pnodeId);
		// For example, prcTypeI 1 stores 0, while 0 or 2 store 6.
		pndStat.setPnodeStat((prcTypeI==1)?0:6);
		nodeMonitorDao.update(pndStat);
	}

}
