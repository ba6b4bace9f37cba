/*
 * Queries EtlDomainInfo records for paged screens, name and id lookups, and duplicate-name checks.
 * The datagrid path binds an optional name pattern, adds the where clause and an optional ordering
 * through private helpers, and fetches one page. It then copies each entity onto an EtlDomain page
 * model and counts the total with the same filter and parameters. The export listing selects three
 * columns as Object arrays and turns each row into a map. A name filter applies only when the name
 * is non-null and its trimmed form is neither empty nor the text "null". The code tests this same
 * condition wherever it binds a parameter and wherever it adds the matching placeholder.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EtlDomainInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.EtlDomain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class EtlDomainDaoImpl extends BaseDaoImpl<EtlDomainInfo> {

	/**
	 * @Description: 分页显示
	 * @return DataGrid 页面封装对象
	 */
	public DataGrid datagrid(EtlDomain etl) {
		DataGrid dg = new DataGrid();
		String hql = "from EtlDomainInfo t ";
		// 执行查询
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// This must stay the same test that addWhere uses to add ":domainName". If they differ,
		// the query gets a placeholder without a value, or a value without a placeholder.
		if (etl.getDomainName() != null && (!(etl.getDomainName().trim()).equals("") & !(etl.getDomainName().trim()).equals("null"))) {
			paramMap.put("domainName", "%"+etl.getDomainName()+"%");
		}
		//添加查询语句
		hql = addWhere(etl,hql);
		// The total query is taken before addOrder runs, so the count never carries an order by
		// clause.
		String totalHql = "select count(*) " + hql;
		// 添加排序语句
		hql = addOrder(etl, hql);
		// 拿到结果集
		List<EtlDomainInfo> l = find(hql, paramMap, etl.getPage(), etl.getRows());
		List<EtlDomain> nl = new ArrayList<EtlDomain>();
		// 转换为返回页面的模型
		changeModel(l, nl);
		// 传出各项参数
		dg.setTotal(count(totalHql, paramMap));
		dg.setRows(nl);
		return dg;
	}

	private String addWhere(EtlDomain etl, String hql) {
		hql += " where 1=1 ";
		if (etl.getDomainName() != null && (!(etl.getDomainName().trim()).equals("") & !(etl.getDomainName().trim()).equals("null"))) {
			// Both the column and the bound pattern are upper-cased, so matching ignores case.
			hql += " and upper(t.domainName) like upper(:domainName)";
		}
		return hql;
	}

	/**
	 * @Description: 添加排序语句
	 * @return String hql语句
	 */
	private String addOrder(EtlDomain etl, String hql) {
		// 只接受属性名形式的排序字段，排序方向只取 asc/desc
		if (etl.getSort() != null && etl.getSort().matches("[\\w.]+")) {
			// An order of "DESC" in any case gives desc; anything else, including null, gives asc.
			// A sort such as "t.domainName" passes the pattern, while one with spaces or commas
			// adds no ordering at all.
			String order = "desc".equalsIgnoreCase(etl.getOrder()) ? "desc" : "asc";
			hql += " order by " + etl.getSort()+" " + order;
		}
		return hql;
	}

	/**
	 * @Description: 转换为页面需要的模型
	 * @param l 源 nl 目标
	 */
	private void changeModel(List<EtlDomainInfo> l, List<EtlDomain> nl) {
		if (l != null && l.size() > 0) {
			for (EtlDomainInfo t : l) {
				EtlDomain u = new EtlDomain();
				// Copies the properties whose names and types match from the entity onto the page
				// model.
				BeanUtils.copyProperties(t, u);
				nl.add(u);
			}
		}
	}

	/**
	 * @Description: 根据域名查询域(域名不能重复)
	 * @return 域
	 */
	public EtlDomainInfo selectByName(String domainName) {
		String hql = "from EtlDomainInfo t where t.domainName =:domainName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("domainName", domainName);
		return selectFirst(hql, params);
	}
	
	
	/**
	 * @Description: 根据域名查询域(域名不能重复) 显示域名是否已经存在
	 * @param etl
	 * @return EtlDomainInfo 域，不存在时返回null
	 */
	public EtlDomainInfo findEtlByName(EtlDomain etl) {
		Map<String,Object> paramMap  = new HashMap<String,Object>();
		EtlDomainInfo b = new EtlDomainInfo();
		String hql = "from EtlDomainInfo t where t.domainName =:domainName";
		paramMap.put("domainName", etl.getDomainName());
		List<EtlDomainInfo> list =  find(hql,paramMap);
		// Only the first match is returned; an empty list yields null in place of the preset empty
		// object.
		if(list.size()>0){
			b = list.get(0);
		}else{
			b = null;
		}
		return b;
	}
	
	/**
	 * @Description: 根据id查询域
	 * @param etl
	 * @return EtlDomainInfo 域，不存在时返回null
	 */
	public EtlDomainInfo findEtlById(EtlDomain etl) {
		Map<String,Object> paramMap  = new HashMap<String,Object>();
		EtlDomainInfo b = new EtlDomainInfo();
		String hql = "from EtlDomainInfo t where t.domainId =:domainId";
		paramMap.put("domainId", etl.getDomainId());
		List<EtlDomainInfo> list =  find(hql,paramMap);
		if(list.size()>0){
			b = list.get(0);
		}else{
			b = null;
		}
		return b;
	}
	
	
	
	/**
	 * @Description: 查询是否有其他域(id不同)使用了相同的域名
	 * @param etl
	 * @return Boolean 存在返回true
	 */
	public Boolean findEtlName(EtlDomain etl) {
		Map<String,Object> paramMap  = new HashMap<String,Object>();
		Boolean b = false;
		// The "<>" clause leaves out the domain's own id, so saving a domain under its unchanged
		// name returns false.
		String hql = "from EtlDomainInfo t where t.domainName =:domainName and t.domainId <>:domainId";
		paramMap.put("domainName", etl.getDomainName());
		paramMap.put("domainId", etl.getDomainId());
		List<EtlDomainInfo> list =  find(hql,paramMap);
		if(list.size()>0){
			b = true;
		}
		return b;
	}
	
	
	/**
	 * @Description: 根据对象名称分页显示域定义内容
	 * @return DataGrid 页面封装对象
	 */
	public DataGrid depexpdatagrid(String objName, String rows, String page){
		Map<String, Object> params = new HashMap<String, Object>();
		if (objName != null && (!(objName.trim()).equals("") & !(objName.trim()).equals("null"))) {
			params.put("objName", "%"+objName+"%");
		}
		DataGrid dg = new DataGrid();
		// This column list makes each result row an Object[] of id, name and description.
		// changeExpModel reads those by index 0, 1 and 2, so changing the list means changing
		// those indexes.
		String hql = "select t.domainId,t.domainName,t.domainDesc from EtlDomainInfo t ";
		hql = addExpWhere(objName, hql);
		// The count query is built apart from the column projection, but it uses the same where
		// clause, so both bind the same optional :objName.
		String thql = addExpToWhere(objName);
		String totalHql = "select count(*) from EtlDomainInfo t" + thql;
		hql += " order by t.domainId ";
		// Integer.valueOf throws NumberFormatException on a null or non-numeric page or rows. The
		// two values go to find in the same page-then-size order that datagrid uses.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List<EtlDomainInfo> l = find(hql, params, statePage, lastPage);
		
		//转换为需要的格式
		List nl = changeExpModel(l);
		
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	/**
	 * @Description: 添加查询条件
	 * @return String hql语句
	 */
	private String addExpWhere(String objName, String hql) {
		hql += " where 1=1 ";
		if (objName != null && (!(objName.trim()).equals("") & !(objName.trim()).equals("null"))) {
			hql += " and t.domainName like :objName";
		}
		return hql;
	}
	
	/**
	 * @Description: 添加查询总语句
	 * @return String hql语句
	 */
	private String addExpToWhere(String objName) {
		String hql = " where 1=1 ";
		if (objName != null && (!(objName.trim()).equals("") & !(objName.trim()).equals("null"))) {
			hql += " and t.domainName like :objName";
		}
		return hql;
	}
	
	/**
	 * @Description: 转换模型
	 * @return List<Map<?,?>> 集合
	 */
	private List<Map<?,?>> changeExpModel(List l){
		List<Map<?,?>> relist = new ArrayList<Map<?,?>>();
		if(l != null && l.size()>0){
			for(int i=0;i<l.size();i++){
				// The cast to Object[] holds only because of the three-column select in
				// depexpdatagrid.
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				map.put("objId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);

			}
		}
		return relist;
	}

	/**
	 * @return List<EtlDomainInfo> 域集合
	 */
	public List<EtlDomainInfo> findDomainList() {
		// Returns every domain, unpaged and sorted by name.
		String hql = "from EtlDomainInfo t order by t.domainName";
		List<EtlDomainInfo> list = this.find(hql);
		return list;
	}
}
