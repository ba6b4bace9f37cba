/*
 * Queries and maintains program records (PhjInfo) through the shared base DAO helpers, each method
 * pairing an HQL or SQL string with a map of named parameters. depexpdatagrid builds a page query
 * and a separate count query with the same optional name filter and binds one map to both. It then
 * turns the selected columns into maps. The remaining methods count rows for existence and
 * reference checks, look programs up by name, id, bag or database id, and delete the programs of a
 * bag.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ProgramInfoDaoImpl extends BaseDaoImpl<PhjInfo> {

	/**
	 * Page and rows go through Integer.valueOf, so a non-numeric value throws
	 * NumberFormatException before any query runs. The total comes from the count query, not from
	 * the page size, so it covers every matching row.
	 */
	public DataGrid depexpdatagrid(String objName, String rows, String page){
		DataGrid dg = new DataGrid();
		String hql = "select t.funcId,t.funcName,t.funcDesc from PhjInfo t ";
		hql = addExpWhere(objName, hql);
		String thql = addExpToWhere(objName);
		String totalHql = "select count(*) from PhjInfo t" + thql;
		hql = hql + " order by t.funcId ";
		int pageNo = Integer.valueOf(page);
		int pageSize = Integer.valueOf(rows);
		// the name filter is bound as a parameter when the where clause uses it
		Map<String, Object> params = new HashMap<String, Object>();
		// Both where clauses add the like condition under the same test, so checking the count
		// clause keeps the map in step with both query texts. For objName "job" the bound value is
		// "%job%", a substring match.
		if (thql.contains(":objName")) {
			params.put("objName", "%" + objName + "%");
		}
		List<?> l = find(hql, params, pageNo, pageSize);
		List<?> nl = changeExpModel(l);
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	private String addExpWhere(String objName,String hql) {
		hql = hql + " where 1=1 ";
		// Blank input and the literal text "null" both mean no filter. That leaves only the
		// always-true 1=1, which lets the optional clause start with "and".
		if(objName != null && !objName.trim().equals("") & !objName.trim().equals("null")){
			hql += " and t.funcName like :objName";	
		}		
		return hql;
	}

	private String addExpToWhere(String objName) {
		String hql = " where 1=1 ";
		if(objName != null && !objName.trim().equals("") & !objName.trim().equals("null")){
			hql += " and t.funcName like :objName";	
		}
		return hql;
	}

	@SuppressWarnings("rawtypes")
	private List<Map<?, ?>> changeExpModel(List<?> l) {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if(l != null && l.size() > 0){
			for(int i=0;i<l.size();i++){
				Object[] objects = (Object[])l.get(i);
				Map map = new HashMap<>();
				map.put("objId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
			return relist;					
		}
		return relist;
	}
	
	/**
	 * 根据程的名称判断此程序是否存在
	 * @return
	 */
	public boolean isExistsIndex(String funcName){
		//验证是否存在相同代码
		String hql="select count(*) from  PhjInfo where funcName=:funcName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("funcName", funcName);
        // True when at least one program has exactly this name.
        if(count(hql, params)>0){
        	return true;
        }else{
        	return false;
        }
	}
	/**
	 * 根据程序名写称获取对应的功能包名
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public String getBagNameByFuncName(String funcName){
		// Native SQL: the subquery finds the program's bag_id, and because it is compared with "="
		// it must return at most one row. The method returns the first bag_name, or null when
		// nothing matches.
		String sql="select fb.bag_name from  t03_func_bag fb where fb.bag_id=(select fi.bag_id from t03_func_info fi where fi.func_name=:funcName)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("funcName", funcName);
		findsql(sql, params);
		List l = findsql(sql, params);
		if (l != null && l.size() > 0)
			return  (String) l.get(0);
		return null;
	}	

	/**
	 * 是否被作业引用
	 * @return
	 */
	public boolean isJobPro(String funcId){
		String hql="select count(*) from  JobInfo where funcId=:funcId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("funcId", funcId);
        if(count(hql, params)>0){
        	return true;
        }else{
        	return false;
        }
	}
	/**
	 * 判断程序包是否被作业引用
	 * @return
	 */
	public boolean isJobProBag(String bagId){
		// Joins the bag's programs to jobs on funcId, so one job using any program of the bag
		// makes this true.
		String hql="select count(*) from PhjInfo t,JobInfo s where t.phjBag.bagId = :bagId and t.funcId = s.funcId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bagId", bagId);
        if(count(hql, params)>0){
        	return true;
        }else{
        	return false;
        }
	}
	/**
	 * 根据功能包id查询程序
	 * @param bagId
	 * @return
	 */
	public List<PhjInfo> selectByBagId(String bagId){
		String hql = "from PhjInfo s where s.phjBag.bagId = :bagId order by s.funcName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("bagId", bagId);
		return this.find(hql, paramMap);
	}
	/**
	 * 删除包下面的程序
	 * @param bagId
	 */
	public void deleteByBagId(String bagId){
		// Removes every program of the bag through a single HQL delete statement.
		String hql = "delete from PhjInfo s where s.phjBag.bagId = :bagId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("bagId", bagId);
		executeHql(hql,paramMap);		
	}
	/**
	 * 根据程序名称查找程序信息
	 * @param funcName
	 * @return
	 */
	public PhjInfo selectByName(String funcName){
		String hql = "from PhjInfo t where t.funcName=:funcName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("funcName", funcName);
		return this.selectFirst(hql, paramMap);
	}
	
	public PhjInfo selectById(String funcId) {
		return this.selectById(PhjInfo.class, funcId);
	}
	/**
	 * 判断是否有程序使用该dbsId
	 * @param dbsId
	 * @return
	 */
	public boolean checkByDbsId(String dbsId){
		String hql = "select count(*) from PhjInfo p where p.dbsId=:dbsId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("dbsId", dbsId);
        if(count(hql, paramMap)>0){
        	return true;
        }else{
        	return false;
        }
	}
}
