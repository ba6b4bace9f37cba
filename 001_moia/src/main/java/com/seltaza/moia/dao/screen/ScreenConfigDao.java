/*
 * Looks up the configuration rows of one screen by matching the screenId property of ScreenConfig
 * in an HQL query with a bound named parameter.
 */
package com.seltaza.moia.dao.screen;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.ScreenConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 
 * <b>屏幕配置表相关操作<b>
 *
 */
@Repository
public class ScreenConfigDao extends BaseDaoImpl<ScreenConfig>{
	
	public List<ScreenConfig> selectByScreenId(String screenId){
		Map<String,Object> params=new HashMap<String,Object>();
		// The id is bound as :screenId, not spliced into the query text.
		String hql="from ScreenConfig t where t.screenId=:screenId";
		params.put("screenId", screenId);
		return find(hql, params);
	}

}
