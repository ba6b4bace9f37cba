/*
 * Reads and changes EmEnv records: a filtered, paged grid, a lookup by name, a delete by id, a
 * status update and a full list. Both list queries order by envOrder and then envName.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.em.EmEnv;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EnvDaoImpl extends BaseDaoImpl<EmEnv>{
	
	
	/**
	 * key holds " where" until the first filter is added and " and" afterwards, so the where
	 * keyword appears only once. With envName "dev" and envUrl "8080", the text becomes " from
	 * EmEnv e where e.envName like :envName and e.envUrl like :envUrl", with the parameters
	 * "%dev%" and "%8080%". A null env lists every record.
	 */
	public DataGrid select4DataGrid(EmEnv env, int page, int rows) {
		
		Map<String,Object> params = new HashMap<String,Object>();
		String hql = " from EmEnv e";
		if(env!=null){
			String key = " where";
			if(Validate.isNotEmpty(env.getEnvName())){
				hql += key + " e.envName like :envName";
				params.put("envName", "%"+env.getEnvName()+"%");
				key = " and";
			}
			if(Validate.isNotEmpty(env.getEnvUrl())){
				hql += key + " e.envUrl like :envUrl";
				params.put("envUrl", "%"+env.getEnvUrl()+"%");
				key = " and";
			}
		}
		
		DataGrid dg = new DataGrid();
		
		// The count uses hql before the order by is appended, under the same parameters as the
		// page.
		dg.setTotal(
				this.count("select count(*)"+hql, params));
		
		dg.setRows(
				this.find(hql+" order by e.envOrder,e.envName", params, page, rows));
		
		return dg;
	}
	
	public EmEnv selectByName(String envName){
		String hql = "from EmEnv e where e.envName=:envName";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("envName", envName);
		return this.selectFirst(hql, params);
	}
	
	/**
	 * Uses a bulk HQL delete to remove the record with this id in one statement.
	 */
	public void deleteById(String envId){
		String hql = "delete from EmEnv e where e.envId=:envId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("envId", envId);
		this.executeHql(hql, params);
	}
	/**
	 * Changes only envStatus, and only on the record with this id, through an HQL update.
	 */
	public void updateStatus(String envId,int envStatus){
		String hql = "update from EmEnv e set e.envStatus=:envStatus where e.envId=:envId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("envStatus", envStatus);
		params.put("envId", envId);
		this.executeHql(hql, params);
	}
	
	/**
	 * Returns the full list, passing an empty parameter map because the query has no named
	 * parameters.
	 */
	public List<EmEnv> findAllEnv(){
		String hql = "from EmEnv e order by e.envOrder,e.envName";
		Map<String,Object> params = new HashMap<String,Object>();
		return this.find(hql, params);
	}

}
