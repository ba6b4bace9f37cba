/*
 * Loads every stored password pattern rule with an unfiltered query, returned in whatever order
 * the database yields.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PwdPatternInfo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 *获得口令规则类
 */

@Repository
public class PwdPatternInfoDaoImpl extends BaseDaoImpl<PwdPatternInfo> {

	/**
	 * 查询口令模式集合
	 * @return 口令模式集合
	 */
	public List<PwdPatternInfo> patternList(){
		String hql = "from PwdPatternInfo t";
		return this.find(hql);
	}
}
