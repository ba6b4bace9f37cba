/*
 * Queries and deletes domain server rows, which pair a domain with an engine host pnode, all
 * through named HQL parameters on domainId and sPnodeId. checkPnodeidInDomainServer answers
 * whether any domain still refers to a given pnode.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EtlDomainServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EtlDomainServerDaoImpl extends BaseDaoImpl<EtlDomainServer>{

	/**
	 * @Description: 根据域编号和引擎主机结点编号查询记录
	 * @param domainId 所属域
	 * @param pnodeId 主机pnode号
	 * @return EtlDomainServer 第一条匹配记录
	 */
	public EtlDomainServer selectById(String domainId,String pnodeId) {
		// Matches on both keys; selectFirst yields one record even if several rows share the pair.
		String hql = "from EtlDomainServer t where t.domainId=:domainId and t.sPnodeId=:pnodeId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("domainId", domainId);
		paramMap.put("pnodeId", pnodeId);
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * @Description: 根据域编号查询该域对应域服务器列表
	 * @param domainId
	 * @return List<EtlDomainServer> 集合
	 */
	public List<EtlDomainServer> selectByDomainId(String domainId) {
		String hql = "from EtlDomainServer t where t.domainId=:domainId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("domainId", domainId);
		return find(hql, paramMap);
	}

	/**
	 * @Description: 根据域编号删除域服务器
	 * @param domainId
	 */
	public void deleteByDomainId(String domainId) {
		// Clears every server row for the domain in a single statement.
		String hql = "delete from EtlDomainServer t where t.domainId=:domainId";
		Map<String,Object> paramMap = new HashMap<String, Object>();
		paramMap.put("domainId", domainId);
		executeHql(hql, paramMap);
	}

	/**
	 * @Description: 根据引擎Pnode号 查询是否存在相关联的域服务器
	 * @param pnodeId 引擎的pnode编号
	 * @return boolean 存在返回true
	 */
	public boolean checkPnodeidInDomainServer(String pnodeId) {
		// Counts across all domains, so a pnode used by any one domain gives true.
		String hql = "select count(*) from EtlDomainServer t where t.sPnodeId=:pnodeId";
		Map<String,Object> paramMap = new HashMap<String, Object>();
		paramMap.put("pnodeId", pnodeId);
		//判断数量是否大于0
		if(count(hql, paramMap) > 0){return true;}
		else{return false;}
		
	}
}
