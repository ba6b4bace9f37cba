/*
 * Pages through FullScreen records with an optional case-insensitive name filter and returns the
 * rows with their total in a DataGrid. It can also fetch a single screen by its exact name.
 */
package com.seltaza.moia.dao.screen;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.FullScreen;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 
 * <b>屏幕定义相关操作<b>
 *
 */
@Repository
public class ScreenInfoDao extends BaseDaoImpl<FullScreen>{
	
	public DataGrid selectByPager(FullScreen screenInfo,int page,int rows){
		Map<String,Object> params=new HashMap<String,Object>();
		String hql=" from FullScreen s";
		if(Validate.isNotEmpty(screenInfo.getName())){
			hql+=" where upper(s.name) like :name";
			// Both sides are upper-cased for a case-insensitive substring match: name "ab" becomes
			// the pattern "%AB%" and matches "Main AB screen".
			params.put("name", "%"+screenInfo.getName().toUpperCase()+"%");
		}
		List<FullScreen> result=find(hql+" order by s.name",params,page,rows);
		
		// The count reuses the where clause and params but not the order by, which is appended
		// only to the row query.
		return DataGrid.newInst().setTotal(count("select count(*)"+hql, params)).setRows(result);
	}
	
	public FullScreen selectByName(String screenName){
		Map<String,Object> params=new HashMap<String,Object>();
		String hql="from FullScreen s where s.name=:name";
		params.put("name", screenName);
		return selectFirst(hql, params);
	}

}
