/*
 * DAO for GroupPower rows, which link a group to a resource through a composite id of groupId,
 * resId and resType and hold a copy of resName. Each method builds HQL with named parameters in a
 * map and passes it to the find, count, selectFirst or executeHql methods inherited from
 * BaseDaoImpl. The paged query uses one where clause for both its row query and its count query.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.GroupPower;
import com.seltaza.moia.model.control.GroupPowerTab;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class GroupPowerDaoImpl extends BaseDaoImpl<GroupPower> {
	
	@SuppressWarnings("unchecked")
	public List<GroupPower> selectPowerByGroup(String groupId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from GroupPower t where t.id.groupId=:groupId";
		paramMap.put("groupId", groupId);
		hql +=" order by t.resName";
		List<GroupPower> groupPowers = this.find(hql, paramMap);
		return groupPowers;
	}

	@SuppressWarnings("unchecked")
	public DataGrid selectPowerByGroupPager(String groupId,
			int index, int pageRows,String resName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from GroupPower t where t.id.groupId=:groupId";
		paramMap.put("groupId", groupId);
		
		//动态拼条件
		if (Validate.isNotEmpty(resName)) {
			// Upper-casing both the pattern and the column makes the match ignore case, and the %
			// on each side makes it a substring match: "ab" becomes "%AB%" and matches "Cab".
			paramMap.put("resName", "%"+ resName.toUpperCase() +"%");
			hql += " and upper(t.resName) like :resName ";
		}		
				
		DataGrid dg = new DataGrid();
		// The order by is added only here, so hql stays a bare from/where clause that the count
		// query below can reuse.
		dg.setRows(this.find(hql + " order by t.resName", paramMap, index, pageRows));
		// Reusing the same filtered from/where text makes the total count every matching row
		// across all pages, not just the rows on this page.
		String hql1 = "select count(*) " + hql; // count语句
		dg.setTotal(this.count(hql1, paramMap));
		return dg;
	}
	
	public void deletePowerByGroup(String groupId) {
		Map<String, Object> params = new HashMap<String, Object>();  
		String hql = "delete from GroupPower t where t.id.groupId=:groupId";  
		params.put("groupId", groupId);  
		this.executeHql(hql, params); 		
	}

	/**
	 * 删除该计划对应的组权限信息
	 * @param planId
	 */
	public void deleteByPlanId(String planId) { 
		Map<String, Object> params = new HashMap<String, Object>();  
		// Only rows whose resType is '1' are removed, so rows of other resource types with the
		// same resId stay.
		String hql = "delete from GroupPower t where t.id.resType='1' and t.id.resId=:planId";	
		params.put("planId", planId);  
		this.executeHql(hql, params); 
	}

	public GroupPower selectPowerById(String groupId,String resId,String resType) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		String hql = "from GroupPower t where t.id.groupId=:groupId and t.id.resId=:resId and t.id.resType=:resType";
		paramMap.put("groupId", groupId);
		paramMap.put("resId", resId);
		paramMap.put("resType", resType);
		return this.selectFirst(hql, paramMap);
	}
	
	public void updatePowerInfo(String resId, String resType,String resName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		// The where clause has no groupId, so this renames the resource in every group that holds
		// it and keeps each copied name in line.
		String hql = "update GroupPower g set g.resName=:resName where g.id.resId=:resId and g.id.resType=:resType";
		paramMap.put("resName", resName);
		paramMap.put("resId", resId);
		paramMap.put("resType", resType);
		this.executeHql(hql, paramMap);
	}
	
	public List<GroupPowerTab> selectGroupPowerList(String[] ids) throws SQLException {
		// The whole array is bound to one named parameter to form the in list, and GroupPowerTab
		// is filtered on its own groupId field.
		String sql = "from GroupPowerTab t where t.groupId in(:ids)";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("ids", ids);
		@SuppressWarnings("unchecked")
		List<GroupPowerTab> rs = this.find(sql,params);
		return rs;
	}
}
