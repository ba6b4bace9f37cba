/*
 * Serves message-send records (MsgSendInfo) for plan nodes: a paged grid joining each record to
 * its SysUser login name, lookups by user and plan node, and bulk deletes by plan node or user.
 * planSendMsgDatagrid binds the parameters first. It then builds both the row query and the count
 * query through addSendMsgSrcWhere, so they carry the same conditions. Finally it turns the
 * projected Object[] rows into maps with changePlanSendMsgSrcModel.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.MsgSendInfo;
import com.seltaza.moia.pageModel.DataGrid;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/** 
* 短信发送信息DAO
*/
@Repository
public class SendMsgDaoImpl extends BaseDaoImpl<MsgSendInfo>{
	/**
	 * 
	 * 获取短信模板datagrid
	 * 
	 * @param MsgSendInfo msgSendInfo, String nodId, String rows,String page
	 * 
	 * @return DataGrid
	 */
	public DataGrid planSendMsgDatagrid(MsgSendInfo msgSendInfo,String nodId,String rows,String page) throws SQLException{
		Map<String, Object> params = new HashMap<String, Object>();
		// The content filter is bound only when the text is not blank and not the literal string
		// "null". addSendMsgSrcWhere runs the same test, so the :msgContent placeholder and its
		// value appear together. The value is wrapped untrimmed, e.g. " sms " becomes "% sms %".
		if (msgSendInfo.getMsgContent() != null && !msgSendInfo.getMsgContent().trim().equals("") & !msgSendInfo.getMsgContent().trim().equals("null")) {
			params.put("msgContent",  "%" + msgSendInfo.getMsgContent() + "%");
		}
		params.put("nodId", nodId);
				
		DataGrid dg = new DataGrid();
		String hql = null;
		// 取出数据列表
		hql = "select t.loginName,s.planNodeId,s.userId,s.msgContent from MsgSendInfo s,SysUser t";
		// Row and count queries share this helper, so the total matches the filtered rows; the
		// order by is added only to the row query.
		hql = addSendMsgSrcWhere(msgSendInfo, hql, nodId);
				
		// 计算记录总数
		String totalHql = addSendMsgSrcWhere(msgSendInfo, "select count(*) from MsgSendInfo s,SysUser t", nodId);
				
		// 按用户ID排序
		hql += " order by s.userId ";
		
		// page and rows must be numeric strings; Integer.valueOf throws NumberFormatException
		// otherwise.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = find(hql, params, statePage, lastPage);
		List nl = changePlanSendMsgSrcModel(l);
		dg.setTotal(count(totalHql,params));
		dg.setRows(nl);
		return dg;
	}
			
	/**
	 * 
	 * 添加计划处理sql. 
	 * 
	 * @return String
	 */
	private String addSendMsgSrcWhere(MsgSendInfo msgSendInfo, String hql, String nodId) {
		// Always requires the plan node and joins each record to its user; "1=1" lets optional
		// conditions be appended with " and".
		hql += " where 1=1 and s.planNodeId = :nodId and s.userId = t.userId";
		
		if (msgSendInfo.getMsgContent() != null && !msgSendInfo.getMsgContent().trim().equals("") & !msgSendInfo.getMsgContent().trim().equals("null")) {
			hql += " and s.msgContent like :msgContent";
		}

		return hql;
	}
			
	/**
	 * 
	 * 
	 * MsgSendInfo模型转换. 
	 * 
	 * @param List l
	 * 
	 * @return List<Map<?, ?>>
	 */
	private List<Map<?, ?>> changePlanSendMsgSrcModel(List l) throws SQLException{

		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				// Each row is an Object[] in the select order loginName, planNodeId, userId,
				// msgContent, so these indices must change with the select list.
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				map.put("loginName", objects[0]);
				map.put("planNodeId", objects[1]);
				map.put("userId", objects[2]);
				map.put("msgContent", objects[3]);
				relist.add(map);
			}
				return relist;
		}
		return relist;
	}
	
	/**
	 * 
	 * 根据发送对象查找MsgSendInfo. 
	 * 
	 * @param String  sendMailUserId
	 * 
	 * @return List<MsgSendInfo>
	 */
	public List<MsgSendInfo> findSendMsgUserId(String sendMailUserId, String pNodeId) {
		String hql = "from MsgSendInfo t where t.userId=:sendMailUserId and t.planNodeId=:planNodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("sendMailUserId", sendMailUserId);
		paramMap.put("planNodeId", pNodeId);
		List<MsgSendInfo> s = find(hql, paramMap);
		return s;
	}
	
	/**
	 * 
	 * 根据planNodeId获取短信. 
	 * 
	 * @param String pNodeId
	 * 
	 * @return List<MsgSendInfo>
	 */
	public List<MsgSendInfo> selectByPlanNodeId(String pNodeId){
		String hql = "from MsgSendInfo t where t.planNodeId=:planNodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planNodeId", pNodeId);
		return find(hql, paramMap);
	}
	
	/**
	 * 
	 * 根据planNodeId删除短信. 
	 * 
	 * @param String planNodeId
	 * 
	 * @return
	 */
	public void deleteById(String planNodeId){
		// Bulk HQL delete that removes every record of the plan node in one statement.
		String hql = "delete from MsgSendInfo t where t.planNodeId=:planNodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planNodeId", planNodeId);
		executeHql(hql, paramMap);
	}
	/**
	 * 根据userId删除短信
	 * @param userId，用户ID
	 */
	public void deleteByUserId(String userId){
		String hql = "delete from MsgSendInfo t where t.userId=:userId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", userId);
		executeHql(hql, paramMap);
	}


}
