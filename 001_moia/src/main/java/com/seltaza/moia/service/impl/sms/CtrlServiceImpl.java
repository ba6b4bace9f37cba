/*
 * Imports a control record, matched by name, by updating the stored one or creating it.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.CtrlInfoDaoImpl;
import com.seltaza.moia.model.control.CtrlInfo;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class CtrlServiceImpl {

	@Resource
	private CtrlInfoDaoImpl ctrlInfoDao;

	/**
	 * 根据数据状态名称增加或者修改数据状态
	 */
	public CtrlInfo appendOrModify(CtrlInfo ctrl) {
		CtrlInfo dbCtrl = ctrlInfoDao.selectByName(ctrl.getCtrlName());
		if (dbCtrl == null) {
			dbCtrl = new CtrlInfo();
		}
		// ctrlId is left out of the copy, so a matched record keeps its stored id; the persisted
		// object is returned.
		BeanUtils.copyProperties(ctrl, dbCtrl, new String[] { "ctrlId" });
		ctrlInfoDao.insertOrUpdate(dbCtrl);
		return dbCtrl;
	}

}
