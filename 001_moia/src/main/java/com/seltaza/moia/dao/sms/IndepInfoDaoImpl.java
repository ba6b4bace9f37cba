/*
 * Serves grid pages and name/id lookups for EnvIndepInfo rows. Each of the two grid methods builds
 * a filtered HQL query and a count query from the same where clause. It then fetches one page
 * through the base class, converts the rows into page-model objects or maps, and wraps rows and
 * total in a DataGrid. The lookup methods resolve names to ids and back, giving an empty string
 * when no row matches.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.IndepInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository		
public class IndepInfoDaoImpl extends BaseDaoImpl<EnvIndepInfo> {
	
	public DataGrid datagrid(IndepInfo indepInfo) {
		DataGrid dg = new DataGrid();
		String hql = "from EnvIndepInfo t ";
		Map<String, Object> params = new HashMap<String, Object>();
		hql = this.addWhere(indepInfo, hql, params);
		// The count query is taken before ordering is appended, so it shares the filter but
		// carries no order by.
		String totalHql = new StringBuilder("select count(*) ").append(hql).toString();
		hql = this.addOrder(indepInfo, hql);
		List<EnvIndepInfo> l = this.find(hql, params, indepInfo.getPage(), indepInfo.getRows());
		List<IndepInfo> nl = new ArrayList<IndepInfo>();
		this.changeModel(l, nl);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	private void changeModel(List<EnvIndepInfo> l,List<IndepInfo> nl) {
		if(l != null && l.size() > 0){
			for(EnvIndepInfo t : l){
				IndepInfo u = new IndepInfo();
				BeanUtils.copyProperties(t, u);
				// A limit above zero sets the flag and keeps the value; zero or less clears the
				// flag and leaves the value null. For example, pnodeLimit 5 gives true and 5,
				// while 0 gives false and null.
				u.setPnodeLimitP(t.getPnodeLimit() > 0);
				u.setPnodeLimit(t.getPnodeLimit() > 0 ? t.getPnodeLimit():null);
				u.setGlobalLimitP(t.getGlobalLimit() > 0);
				u.setGlobalLimit(t.getGlobalLimit() > 0 ? t.getGlobalLimit():null);
				nl.add(u);
			}
		}
	}

	private String addOrder(IndepInfo indepInfo,String hql) {
		return hql;
	}

	private String addWhere(IndepInfo indepInfo,String hql,Map<String, Object> params) {
		hql += " where 1=1";
		if(StringUtils.isNotBlank(indepInfo.getIndepName())){
			// Both sides are upper-cased and the input is wrapped in %, so "ab" matches any name
			// containing AB in any case.
			hql += " and upper(t.indepName) like :indepName";
			params.put("indepName","%"+indepInfo.getIndepName().toUpperCase()+"%");
		}
		if(StringUtils.isNotBlank(indepInfo.getIndepDesc())){
			hql += " and upper(t.indepDesc) like :indepDesc";
			params.put("indepDesc","%"+indepInfo.getIndepDesc().toUpperCase()+"%");
		}
		return hql;
	}

	public DataGrid depexpdatagrid(String objName, String rows, String page) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The filter is skipped for null, blank or the literal text "null"; addExpWhere and
		// addExpToWhere repeat the same test, and all three must agree or the query would name
		// :objName without a value, or get a value it never uses.
		if(objName != null && !objName.trim().equals("") & !objName.trim().equals("null")){
			params.put("objName","%"+objName+"%");
		}
		DataGrid dg = new DataGrid();
		String hql = "select t.indepId,t.indepName,t.indepDesc from EnvIndepInfo t ";
		hql = this.addExpWhere(objName, hql);
		String thql  = this.addExpToWhere(objName);
		String totalHql = new StringBuilder("select count(*) from EnvIndepInfo t").append(thql).toString();
		hql = hql + " order by t.indepId ";
		// page and rows must be numeric strings; Integer.valueOf throws NumberFormatException
		// otherwise.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		// The query selects three columns, so each element is an Object[] despite the declared
		// type; changeExpModel reads them by position into objId, objName and objDesc.
		List<EnvIndepInfo> l = this.find(hql,params,statePage,lastPage);
		List nl = this.changeExpModel(l);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	private String addExpWhere(String objName, String hql) {
		hql +=" where 1=1 ";
		if(objName != null && !objName.trim().equals("") & !objName.trim().equals("null")){
			hql += " and t.indepName like :objName";
		}
		return hql;
	}

	private String addExpToWhere(String objName) {
		String hql = " where 1=1 ";
		if(objName != null && !objName.trim().equals("") & !objName.trim().equals("null")){
			hql += " and t.indepName like :objName";
		}
		return hql;
	}

	private List<Map<?, ?>> changeExpModel(List l) {
		List<Map<?, ?>> relist=new ArrayList<Map<?, ?>>();
		if(l !=null && l.size()>0){
			for(int i = 0;i<l.size();i++){
				Object[] objects=(Object[]) (l.get(i));
				Map<Object,Object> map=new HashMap<Object, Object>();
				map.put("objId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
		}
		return relist;
	}

	public List<EnvIndepInfo> selectAll() {
		return find("from EnvIndepInfo t order by t.indepName");
	}

	public String selectIdByName(String indepName) {
		EnvIndepInfo ei = this.selectByName(indepName);
		if(ei !=null){
			return ei.getIndepId();
		}	
		return "";
	}

	public String selectNameById(String indepId) {
		EnvIndepInfo rc = this.selectById(indepId);
		if(rc !=null){
			return rc.getIndepName();
		}
		return "";
	}
	
	public EnvIndepInfo selectById(String indepId) {
		return selectById(EnvIndepInfo.class, indepId);
	}
	
	public EnvIndepInfo selectByName(String indepName) {
		String hql = "from EnvIndepInfo t where t.indepName=:indepName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("indepName", indepName);
		return this.selectFirst(hql, paramMap);
	}
	
}
