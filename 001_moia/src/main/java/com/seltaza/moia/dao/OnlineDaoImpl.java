package com.seltaza.moia.dao;

import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Online;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 在线用户. This tree has no online-user table or entity, so the logins are kept in memory, one
 * per login name and IP, and are lost on restart.
 */
@Repository
public class OnlineDaoImpl {

	private final Map<String, Online> onlines = new LinkedHashMap<String, Online>();

	public synchronized void saveOrUpdateTonlineByLoginNameAndIp(String loginName, String ip) {
		Online online = new Online();
		online.setLoginName(loginName);
		online.setIp(ip);
		onlines.put(loginName + "@" + ip, online);
	}

	public synchronized void deleteTonlineByLoginNameAndIp(String loginName, String ip) {
		onlines.remove(loginName + "@" + ip);
	}

	/**
	 * Login name and IP filter as substrings; page counts from 1.
	 */
	public synchronized DataGrid datagrid(Online online) {
		List<Online> list = new ArrayList<Online>();
		for (Online o : onlines.values()) {
			if ((Validate.isEmpty(online.getLoginName()) || o.getLoginName().contains(online.getLoginName()))
					&& (Validate.isEmpty(online.getIp()) || o.getIp().contains(online.getIp()))) {
				list.add(o);
			}
		}
		int from = (online.getPage() - 1) * online.getRows();
		int to = Math.min(from + online.getRows(), list.size());
		DataGrid dg = new DataGrid();
		dg.setTotal((long) list.size());
		dg.setRows(from < to ? new ArrayList<Online>(list.subList(from, to)) : new ArrayList<Online>());
		return dg;
	}

}
