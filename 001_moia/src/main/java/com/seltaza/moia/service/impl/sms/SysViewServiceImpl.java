/*
 * Summary-view service bean that receives four DAOs by @Resource injection, covering flow globals,
 * global relations, event sources and event relations, and declares no methods of its own.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.FlowGlobalDaoImpl;
import com.seltaza.moia.dao.sms.GlobalRelaDaoImpl;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 概要视图服务
 */
@Service
public class SysViewServiceImpl {
	@Resource
	private FlowGlobalDaoImpl flowGlobalDao;
	@Resource
	private GlobalRelaDaoImpl globalRelaDao;
	@Resource
	private EvtSrcDaoImpl evtSrcDao;

	@Resource
	private EvtRelaDaoImpl evtRelaDao;

}
