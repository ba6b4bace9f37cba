/*
 * Data access for EnvSysParam records through the inherited BaseDaoImpl helpers. selectById reads
 * the first row of an unfiltered query, deleteParam removes rows, and findWarnFlag picks the first
 * row whose musicFlag is '1'.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EnvSysParam;

import org.springframework.stereotype.Repository;

/**
 * 参数管理--dao
 * 
 * @title SysParamDaoImpl
 */
@Repository
public class SysParamDaoImpl extends BaseDaoImpl<EnvSysParam>{

	public EnvSysParam selectById(){
		return selectFirst("from EnvSysParam t");
	}

	
	/**
	 * 删除全部参数记录
	 */
	public void deleteParam() {
		// The condition 1=1 matches every row, so this empties the table.
		String hql = "delete from EnvSysParam t where 1=1";
		executeHql(hql);
	}

	/**
	 * 查询参数告警 有没有开启--->>是否需要播放音乐
	 */
	public EnvSysParam findWarnFlag() {
		String hql ="from EnvSysParam t where t.musicFlag ='1'";
		 EnvSysParam l =selectFirst(hql);
		return l;
	}

}
