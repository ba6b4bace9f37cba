/*
 * Queries and maintains SmsOrg rows by code and name. datagrid builds one filtered HQL string and
 * uses it twice: with an order by for one page of rows, and behind select count(*) for the total,
 * so both apply the same filters. The remaining methods fetch a single column as a string, the
 * first matching entity, or a count-based existence flag, or delete by code.
 */
package com.seltaza.moia.dao;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrgDaoImpl extends BaseDaoImpl<SmsOrg> {

	public DataGrid datagrid(SmsOrg org, int page, int rows) {

		// The "1=1" lets each optional filter be appended with " and", whichever filters are
		// present.
		String hql = "from SmsOrg t where 1=1";
        Map<String,Object> paramMap = new HashMap<String, Object>();

		if(Validate.isNotEmpty(org.getOrgCode())) {
			hql += " and t.orgCode like :orgCode";
			// Wildcards on both sides give a contains match; for example, code "01" matches
			// "A012". The value is bound as a parameter, not concatenated into the HQL.
			paramMap.put("orgCode", "%" + org.getOrgCode() + "%");
		}
		if(Validate.isNotEmpty(org.getOrgName())) {
			hql += " and t.orgName like :orgName";
			paramMap.put("orgName", "%" + org.getOrgName() + "%");
		}
		if(Validate.isNotEmpty(org.getOrgDesc())) {
			hql += " and t.orgDesc like :orgDesc";
			paramMap.put("orgDesc", "%" + org.getOrgDesc() + "%");
		}
		// The count query is captured before the order by is appended, so it carries the filters
		// but no ordering.
		String totalHql = "select count(*) " + hql;

		hql += " order by t.orgCode";

		DataGrid dg = new DataGrid();

		dg.setRows(find(hql, paramMap, page, rows));
		dg.setTotal(count(totalHql, paramMap));

		return dg;
	}

	public List<SmsOrg> selectAll() {
		return find("from SmsOrg t order by t.orgName");
	}

	/**
	 * The select names two columns, so each element is an Object[] of {orgCode, orgName} rather
	 * than an SmsOrg, which is why the list is raw.
	 */
	public List combobox() {
		return find("select t.orgCode,t.orgName from SmsOrg t order by t.orgCode");
	}

	public String selectNameByCode(String orgCode) {
		String sql = "select t.orgName from SmsOrg t where t.orgCode =:orgCode";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("orgCode", orgCode);
		Object obj = findUnique(sql, params);
		return obj==null ? null : obj.toString();
	}

	/**
	 * Runs as a single bulk HQL delete rather than loading and removing each entity.
	 */
	public void deleteByCode(String orgCode) {
		Map<String,Object> params = new HashMap<String, Object>();
		String hql = "delete from SmsOrg t where t.orgCode =:orgCode";
		params.put("orgCode", orgCode);
		executeHql(hql, params);
	}

	public String selectIdByCode(String orgCode) {
		String hql = "select t.orgId from SmsOrg t where t.orgCode =:orgCode";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("orgCode", orgCode);
		// String.valueOf turns whatever type orgId has into a string.
		Object id = findUnique(hql, params);
		return id == null ? null : String.valueOf(id);
	}

	public SmsOrg selectByName(String orgName) {
		String hql = "from SmsOrg t where t.orgName=:orgName";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("orgName", orgName);
		// If several orgs share the name, only the first row is returned.
		return selectFirst(hql, params);
	}

	public String selectCodeByName(String orgName) {
		String hql = "select t.orgCode from SmsOrg t where t.orgName=:orgName";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("orgName", orgName);
		Object obj = findUnique(hql, params);
		return obj==null ? null : obj.toString();
	}

	public SmsOrg selectByCode(String orgCode) {
		Map<String,Object> params = new HashMap<String, Object>();
		String hql = "from SmsOrg t where t.orgCode=:orgCode";
		params.put("orgCode", orgCode);
		return selectFirst(hql, params);
	}

	/**
	 * True when at least one row has the code.
	 */
	public boolean selectExistByCode(String orgCode) {
		Map<String,Object> params = new HashMap<String, Object>();
		String hql = "select count(*) from SmsOrg t where t.orgCode=:orgCode";
		params.put("orgCode", orgCode);
		if(count(hql, params)>0) return true;
		return false;
	}

}
