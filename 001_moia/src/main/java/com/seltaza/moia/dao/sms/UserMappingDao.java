/*
 * Reads and removes UserMapping rows by user id through the HQL helpers of BaseDaoImpl, binding
 * the id as a named parameter so its value never becomes part of the query text.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.em.UserMapping;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserMappingDao extends BaseDaoImpl<UserMapping>{

	/**
	 * Returns the user's mappings, one per environment.
	 */
	public List<UserMapping> selectByUser(String userId){
		String hql = "from UserMapping m where m.userId=:userId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		return this.find(hql, params);
	}

	/**
	 * Runs as one bulk HQL delete, so, as with any Hibernate bulk statement, UserMapping objects
	 * already loaded in the session are not evicted by it.
	 */
	public void deleteByUser(String userId){
		String hql = "delete from UserMapping m where m.userId=:userId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		this.executeHql(hql, params);
	}

}
