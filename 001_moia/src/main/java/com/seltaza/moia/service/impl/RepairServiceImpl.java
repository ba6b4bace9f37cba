/*
 * Delegates two repair operations to RepairDaoImpl. Both are synchronized on this bean, so on one
 * instance they never overlap.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.RepairDaoImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("repairService")
public class RepairServiceImpl {

	@Autowired
	private RepairDaoImpl repairDao;

	public synchronized void delAndRepair() {
		repairDao.delAndRepair();
	}

	public synchronized void updateRepair() {
		repairDao.updateRepair();
	}

}
