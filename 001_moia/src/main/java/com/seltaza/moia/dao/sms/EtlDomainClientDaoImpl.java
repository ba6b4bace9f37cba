/*
 * Reads and deletes the client machine rows tied to a domain, both keyed on domainId through named
 * HQL parameters.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EtlDomainClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EtlDomainClientDaoImpl extends BaseDaoImpl<EtlDomainClient> {

	/**
	 * @Description: 根据域编号查询该域对应用户机列表
	 * @param domainId
	 * @return List<EtlDomainClient> 集合
	 */
	public List<EtlDomainClient> selectByDomainId(String domainId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from EtlDomainClient t where t.domainId=:id";
		paramMap.put("id", domainId);
		return find(hql, paramMap);
	}
	
	/**
	 * @Description: 根据域编号删除域用户机
	 * @param domainId
	 */
	public void deleteByDomainId(String domainId) {
		// Removes every client row of the domain in one HQL statement instead of loading and
		// deleting each entity.
		String hql = "delete from EtlDomainClient t where t.domainId=:domainId";
		Map<String,Object> paramMap = new HashMap<String, Object>();
		paramMap.put("domainId", domainId);
		executeHql(hql, paramMap);
	}
	
}
