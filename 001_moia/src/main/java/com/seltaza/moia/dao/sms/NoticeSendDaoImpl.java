/*
 * Reads and removes NoticeSend rows through BaseDaoImpl: fetches rows by send type, resolves the
 * SysUser entries tied to a notice type, and deletes every row of one send type with a single HQL
 * statement.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.NoticeSend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class NoticeSendDaoImpl extends BaseDaoImpl<NoticeSend>{

	public List<NoticeSend> selectByType(String type) {
		String hql = "from NoticeSend m where m.sendType=:sendType";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sendType", type);
		return this.find(hql,params);
	}
	
	public List<SysUser> selectUserByNoticeType(String noticeType){
		List<SysUser> result = new ArrayList<SysUser>();
		// The select u projection makes each result a SysUser joined on userId; each is cast into
		// a new typed list.
		String hql = "select u from NoticeSend m,SysUser u where m.userId=u.userId and m.noticeType=:noticeType";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("noticeType", noticeType);
		List<?> users = this.find(hql,params);
		for(Object object:users){
			result.add((SysUser)object);
		}
		return result;
	}

	public void deleteByType(String type) {
		// A bulk HQL delete run by executeHql, removing all rows with this sendType at once.
		String hql = "delete from NoticeSend n where n.sendType=:sendType";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sendType", type);
		this.executeHql(hql,params);
	}
}
