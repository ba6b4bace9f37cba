/*
 * Looks up PhjParaTab parameter rows for one funcId with a single HQL query through
 * BaseDaoImpl.find.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjParaTab;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 高级作业dao层实现
 * 
 *
 */
@Repository
public class PhjParaTabDaoImpl extends BaseDaoImpl<PhjParaTab> {

	/**
	 * 按funcId查询高级作业参数
	 * 
	 * @param funcId
	 * @return
	 */
	public List<PhjParaTab> findPhjParaTab(String funcId) {
		// Exact match on funcId; every matching row is returned, not just the first.
		String hql = "from PhjParaTab t where t.funcId=:funcId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("funcId", funcId);
		List<PhjParaTab> s = this.find(hql, paramMap);
		return s;
	}
}
