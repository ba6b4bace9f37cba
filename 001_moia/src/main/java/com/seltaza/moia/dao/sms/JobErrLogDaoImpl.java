/*
 * Reads and updates job error log rows for mail and message sending. The list queries join each
 * log to the mail or message send settings by plan node id and keep logs whose flag for that
 * channel is 0 or 1. getRepeatErrLog counts other logs for the same nodes already flagged 2 on the
 * given day, and updateMailSendFlag writes the mail flag back.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.JobErrLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository		
public class JobErrLogDaoImpl extends BaseDaoImpl<JobErrLog> {

	public List<JobErrLog> getJobErrTableInfo(int type){
		String hql = "";
		
		// type 1 picks the mail join and 2 the message join; any other value leaves hql empty when
		// it is passed to find.
		if(type == 1){
			hql = "select s from JobErrLog s,MailSendInfo t where s.planNodeId = t.planNodeId and s.mailSendFlag in (0,1)";
		}else if(type == 2){
			hql = "select s from JobErrLog s,MsgSendInfo t where s.planNodeId = t.planNodeId and s.msgSendFlag in (0,1)";
		}
		List<JobErrLog> jel = this.find(hql);
		return jel;
	}
	
	public List<JobErrLog> getJobErrLogForMail(String sendFlag){
		// distinct keeps each log once even when several send settings share its plan node id.
		String hql = "select distinct s from JobErrLog s,MailSendInfo t where s.planNodeId = t.planNodeId and s.mailSendFlag in (0,1) and s.sendFlag=:sendFlag ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("sendFlag", sendFlag);
		return this.find(hql, paramMap);
	}
	
	public List<JobErrLog> getJobErrLogForMessage(String sendFlag){
		String hql = "select distinct s from JobErrLog s,MsgSendInfo t where s.planNodeId = t.planNodeId and s.msgSendFlag in (0,1) and s.sendFlag=:sendFlag ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("sendFlag", sendFlag);
	    return this.find(hql, paramMap);
	}
	
	public boolean getRepeatErrLog(JobErrLog jel, String date, String type, String sendFlag){
		String field;
		// type must not be null; "mail" selects mailSendFlag and any other text selects
		// msgSendFlag, so only these two fixed names are spliced into the query.
		if(type.equals("mail")){
			field = "mailSendFlag";
		}else{
			field = "msgSendFlag";
		}
		// substring(createTime, 1, 10) compares the first ten characters of createTime with date,
		// and excluding the log's own createTime keeps it from counting itself.
		String hql = new StringBuilder("select count(*) from JobErrLog s where s.planNodeId=:planNodeId and s.taskNodeId=:taskNodeId and s.jobNodeId=:jobNodeId and s.createTime<>:oldCreateTime and s.").append(field).append("=2 and substring(s.createTime, 1, 10)=:date and s.sendFlag=:sendFlag ").toString();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planNodeId", jel.getPlanNodeId());
		paramMap.put("taskNodeId", jel.getTaskNodeId());
		paramMap.put("jobNodeId", jel.getJobNodeId());
		paramMap.put("oldCreateTime", jel.getCreateTime());
		paramMap.put("date", date);
		paramMap.put("sendFlag", sendFlag);
		if(this.count(hql, paramMap) > 0){
			return true;
		} else {
			return false;
		}
	}
	
	public void updateMailSendFlag(JobErrLog jel){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Every row with this jobNodeId and createTime gets the flag, not only the row behind the
		// passed object.
		String hql="update JobErrLog s set s.mailSendFlag=:mailSendFlag where s.jobNodeId=:jobNodeId and s.createTime=:createTime";
		paramMap.put("mailSendFlag", jel.getMailSendFlag());
		paramMap.put("jobNodeId", jel.getJobNodeId());
		paramMap.put("createTime", jel.getCreateTime());
		this.executeHql(hql, paramMap);
	}

}
