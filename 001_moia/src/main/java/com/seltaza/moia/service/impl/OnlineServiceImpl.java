/*
 * Passes online-user records straight to OnlineDaoImpl: saves or refreshes an entry keyed by login
 * name and IP, deletes by the same pair, and returns a DataGrid page for an Online query.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.OnlineDaoImpl;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Online;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 在线用户管理业务类
 */
@Service("onlineService")
public class OnlineServiceImpl {

	@Autowired
	private OnlineDaoImpl onlineDao;

	public void saveOrUpdateTonlineByLoginNameAndIp(String loginName, String ip) {
		onlineDao.saveOrUpdateTonlineByLoginNameAndIp(loginName, ip);
	}

	public void deleteTonlineByLoginNameAndIp(String loginName, String ip) {
		onlineDao.deleteTonlineByLoginNameAndIp(loginName, ip);
	}

	public DataGrid datagrid(Online online) {
		return onlineDao.datagrid(online);
	}

}
