/*
 * Reads sequence run-log records (LogSequence), filtered either by the owning task or by the
 * owning plan. Each lookup binds a single id parameter and returns every matching record, with no
 * paging or sort.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.LogSequence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 序列流水日志Dao
 *
 */
@Repository
public class LogSequenceDaoImpl extends BaseDaoImpl<LogSequence> {
	
	
	/**
	 * 通过taskid 查找序列情况
	 * @param taskId
	 * @return
	 */
	public List<LogSequence> findLogSequenceByTaskId(String taskId) {
		// Matches through the taskInfo association, so the id given is the task's taskId.
		String hql = "from LogSequence t where t.taskInfo.taskId=:taskId";
		Map<String, Object> logSeqMap = new HashMap<String, Object>();
		logSeqMap.put("taskId", taskId);
		List<LogSequence> logseq = this.find(hql, logSeqMap);
		return logseq;
	}
	
	public List<LogSequence> findLogSequenceByPlanId(String planId) {
		String hql = "from LogSequence t where t.plnInfo.planId=:planId";
		Map<String, Object> logSeqMap = new HashMap<String, Object>();
		logSeqMap.put("planId", planId);
		List<LogSequence> logseq = this.find(hql, logSeqMap);
		return logseq;
	}
	
}
