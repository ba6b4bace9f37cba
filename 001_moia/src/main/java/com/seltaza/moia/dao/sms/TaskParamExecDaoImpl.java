/*
 * Reads the TaskParamExec rows recorded for one node and instance number. Both values must match
 * exactly, and the rows are returned as a list.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.TaskParamExec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/** 
* @ClassName: TaskParamExecDaoImpl 
*/
@Repository
public class TaskParamExecDaoImpl extends BaseDaoImpl<TaskParamExec>{

	public List<TaskParamExec> selectTaskParamExec(String nodeId, String instNum) {
		String hql = "from TaskParamExec t where t.nodeId=:nodeId and t.instNum=:instNum";
		Map<String,Object> paramMap = new HashMap<String , Object>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("instNum", instNum);
		List<TaskParamExec> taskParamExec = this.find(hql, paramMap);
		return taskParamExec;
	}

}
