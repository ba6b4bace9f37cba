/*
 * Reads SysViewSetParam settings; selectFirstLine runs an unfiltered, unordered query and returns
 * the first row that selectFirst yields.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SysViewSetParam;

import org.springframework.stereotype.Repository;

@Repository
public class SysViewSetDaoImpl extends BaseDaoImpl<SysViewSetParam> {

	public SysViewSetParam selectFirstLine(){
		return selectFirst("from SysViewSetParam t");
	}

}
