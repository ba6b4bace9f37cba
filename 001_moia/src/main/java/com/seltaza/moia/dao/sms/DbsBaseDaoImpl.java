/*
 * Loads every DbsBase row with no filter and no defined ordering.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.DbsBase;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DbsBaseDaoImpl extends BaseDaoImpl<DbsBase> {
	
	public List<DbsBase> getDbsBase(){
		String sql = "from DbsBase d ";
		List<DbsBase> list = this.find(sql);
		return list;
	}

}
