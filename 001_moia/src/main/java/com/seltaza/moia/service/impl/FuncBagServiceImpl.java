/*
 * Serves function-bag combo box data and saves a bag by name, reusing the stored bag with that
 * name or starting a new one.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.sms.FuncBagDaoImpl;
import com.seltaza.moia.model.control.PhjBagTab;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("funcBagService")
public class FuncBagServiceImpl {

	@Autowired
	private FuncBagDaoImpl funBagDao;

	public List combobox() {
		return funBagDao.combobox();
	}

	public PhjBagTab appendOrModify(PhjBagTab bag) {
		PhjBagTab dbBag = funBagDao.selectTabByName(bag.getBagName());
		if(dbBag == null)
			dbBag = new PhjBagTab();
		// Excluding bagId keeps an existing bag's stored key unchanged when its fields are
		// overwritten.
		BeanUtils.copyProperties(bag, dbBag, new String[] {"bagId"});
		funBagDao.insertOrUpdate(dbBag);
		return dbBag;
	}
	
}
