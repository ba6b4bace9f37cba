/*
 * Runs HQL reads and bulk deletes on MailSendInfo records, keyed by plan node id and user id,
 * through the find, count and executeHql helpers inherited from BaseDaoImpl. The paged grid query
 * joins each record to SysUser by userId and applies optional like-filters on topic and content.
 * It then reshapes each result row into a map. The where-clause builder and the parameter map must
 * agree on which filters are present.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.MailSendInfo;
import com.seltaza.moia.pageModel.DataGrid;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class SendMailDaoImpl extends BaseDaoImpl<MailSendInfo>{

	/**
	 * Returns one page of a node's records with login names, plus the filtered total; page and
	 * rows go through Integer.valueOf, so null or non-numeric text throws NumberFormatException
	 * before any query runs.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public DataGrid planSendMailDatagrid(MailSendInfo mailSendInfo,String nodId,String rows,String page) throws SQLException{
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("nodId", nodId);
		// A filter counts only when the value is non-null, not blank and not the literal text
		// "null" after trimming; addSendMailSrcWhere repeats this exact test, and both must stay
		// identical so every named parameter in the HQL has a value.
		if((mailSendInfo.getMailTopic() != null ) && (!mailSendInfo.getMailTopic().trim().equals(""))& (!mailSendInfo.getMailTopic().trim().equals("null"))){
			// The untrimmed value is wrapped in % so like matches it anywhere, e.g. "report"
			// becomes "%report%".
			params.put("mailTopic", "%"+mailSendInfo.getMailTopic()+"%");
		}
		if((mailSendInfo.getMailContent() != null ) && (!mailSendInfo.getMailContent().trim().equals(""))&(!mailSendInfo.getMailContent().trim().equals("null"))){
			params.put("mailContent", "%"+mailSendInfo.getMailContent()+"%");
		}
		DataGrid dg = new DataGrid();
		String hql =null;
		hql ="select t.loginName,s.planNodeId,s.userId,s.mailTopic,s.mailContent from MailSendInfo s,SysUser t";
		hql = addSendMailSrcWhere(mailSendInfo,hql,nodId);
		// The total uses the same join and the same topic and content filters as the rows query.
		String totalHql = addSendMailSrcWhere(mailSendInfo,"select count(*) from MailSendInfo s,SysUser t",nodId);
		// Ordering is added only to the row query, after the count query has been built from the
		// same base.
		hql = hql + " order by s.userId ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = this.find(hql,params,statePage,lastPage);
		List nl = changePlanSendMailSrcModel(l);
		// The total counts every matching row across all pages, not just the rows of this page.
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	/**
	 * "1=1" lets each optional filter start with " and"; records whose userId has no SysUser row
	 * are dropped by the join.
	 */
	private String  addSendMailSrcWhere(MailSendInfo mailSendInfo,String hql,String nodId) {
		hql = hql + " where 1=1 and s.planNodeId = :nodId and s.userId = t.userId" ;
		if((mailSendInfo.getMailTopic() != null ) && (!mailSendInfo.getMailTopic().trim().equals(""))& (!mailSendInfo.getMailTopic().trim().equals("null"))){
			hql += " and s.mailTopic like :mailTopic";
		}
	
		if((mailSendInfo.getMailContent() != null )&& (!mailSendInfo.getMailContent().trim().equals("")) & (!mailSendInfo.getMailContent().trim().equals("null"))){
			hql += " and s.mailContent like :mailContent";
		}
		return hql;
	}
	
	/**
	 * Array indices follow the select list order loginName, planNodeId, userId, mailTopic,
	 * mailContent, so changing that select means changing these positions; null or empty input
	 * yields an empty list.
	 */
	private List<Map<?,?>> changePlanSendMailSrcModel(List l) throws SQLException {
		List<Map<?, ?>>  relist= new ArrayList();
		if(l != null &&  l.size()>0)
		{
			for(int i=0 ;i<l.size();i++) {
				Object[] objects=(Object[]) l.get(i);
				Map<Object,Object> map=new HashMap<Object,Object>();
				map.put("loginName", objects[0]);
				map.put("planNodeId", objects[1]);
				map.put("userId", objects[2]);
				map.put("mailTopic", objects[3]);
				map.put("mailContent", objects[4]);
				relist.add(map);			
			}
			return relist;
			
		}
		else
		{
			return relist;
		}
		
	}
	/**
	 * Returns the records for one user within one plan node, possibly empty.
	 */
	public List<MailSendInfo> findSendMailUserId(String sendMailUserId, String pNodeId) {
		String hql= "from MailSendInfo t where t.userId=:sendMailUserId and t.planNodeId=:planNodeId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("sendMailUserId",sendMailUserId);
		paramMap.put("planNodeId",pNodeId);
		List<MailSendInfo> s=this.find(hql,paramMap);
		return s;
	}
	
	public List<MailSendInfo> selectByPlanNodeId(String planNodeId) {
		String hql= "select s from MailSendInfo s where s.planNodeId=:planNodeId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planNodeId",planNodeId);
		List<MailSendInfo> msi=this.find(hql,paramMap);
		return msi;
	}

	/**
	 * Removes every record of the given plan node in one statement.
	 */
	public void deleteById(String planNodeId) {
		String hql="delete from MailSendInfo t where t.planNodeId=:planNodeId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planNodeId",planNodeId);
		this.executeHql(hql,paramMap);
		
	}		
	/**
	 * Removes the user's records across all plan nodes.
	 */
	public void deleteByUserId(String UserId) {
		String hql="delete from MailSendInfo t where t.userId=:userId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("userId",UserId);
		this.executeHql(hql,paramMap);
		
	}
}
