/*
 * Looks up domain records by name or by id. The name lookups compare domainName for equality, and
 * the id lookups go through the base class selectById with the DomainInfo class.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.DomainInfo;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DomainInfoDaoImpl extends BaseDaoImpl<DomainInfo> {

	/**
	 * Returns the domain id as a string, or null when no domain has that name.
	 */
	public String selectIdByName(String domainName) {
		String hql = "select t.domainId from DomainInfo t where t.domainName=:domainName";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("domainName", domainName);
		Object obj = this.findUnique(hql, params);
		if(obj == null)
			return null;
		return obj.toString();
	}

	public DomainInfo selectByName(String domainName) {
		String hql = "from DomainInfo t where t.domainName=:domainName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("domainName", domainName);
		return this.selectFirst(hql, paramMap);
	}
	/**
	 * Returns true when at least one domain has exactly this name.
	 */
	public boolean selectExistByName(String domainName) {
		String hql = "select count(*) from DomainInfo t where t.domainName=:domainName";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("domainName", domainName);
		if(this.count(hql, params) > 0 ){
			return true;
		}
		return false;
	}

	/**
	 * Returns an empty string, not null, when no domain has this id.
	 */
	public String selectNameById(String domainId) {
		DomainInfo di = this.selectById(domainId);
		if( di != null)
			return di.getDomainName();
		return "";
	}

	/**
	 * Delegates to the base class overload that takes the entity class along with the id.
	 */
	public DomainInfo selectById(String domainId) {
		return this.selectById(DomainInfo.class, domainId);
	}
}
