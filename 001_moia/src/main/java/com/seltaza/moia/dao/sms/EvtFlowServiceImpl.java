/*
 * Upserts an event keyed by its source node: fetches the stored row by evtSrcId, copies every
 * property but evtId onto it (or onto a new instance), then saves it.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.model.control.EvtFlowInfo;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EvtFlowServiceImpl {
	@Autowired
	private EvtFlowInfoDaoImpl evtFlowDao;
	
	public EvtFlowInfo appendOrModify(EvtFlowInfo flow) {
		EvtFlowInfo dbFlow = evtFlowDao.selectBySrcId(flow.getEvtSrcId());
		if (dbFlow == null) {
			dbFlow = new EvtFlowInfo();
		} 
		
		BeanUtils.copyProperties(flow, dbFlow, new String[]{"evtId"});
		evtFlowDao.insertOrUpdate(dbFlow);
		return dbFlow;
	}
}
