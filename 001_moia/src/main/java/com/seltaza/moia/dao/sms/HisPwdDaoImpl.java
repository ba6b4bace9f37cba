/*
 * Reads and removes a user's stored password history rows through HQL run by the inherited find
 * and executeHql.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.HisPwd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class HisPwdDaoImpl extends BaseDaoImpl<HisPwd> {

	@SuppressWarnings("unchecked")
	public List<HisPwd> getHisPwd(String userId) {
		// Rows come back with the highest hisOrder first.
		String hql = "from HisPwd t where userId=:userId order by hisOrder desc";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", userId);
		return this.find(hql, paramMap);
	}

	public void deleteByUserId(String userId) {
		// Deletes every history row for the user.
		String hql = "delete from HisPwd t where t.userId = :userId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", userId);
		this.executeHql(hql, paramMap);
	}
}
