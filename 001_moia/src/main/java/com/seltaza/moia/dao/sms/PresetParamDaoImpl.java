/*
 * Looks up preset parameter values for one execution, matched on all three parts of the composite
 * key: plan instance number, task node id and node id.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PresetParamExec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PresetParamDaoImpl extends BaseDaoImpl<PresetParamExec> {

	public List<PresetParamExec> selectPresetPara(String planInstNum, String taskNodeId, String nodeId) {
		// Properties are reached through t.id because the three keys form an embedded composite
		// id.
		String sql = "from PresetParamExec t where t.id.nodeId=:nodeId and t.id.taskNodeId=:taskNodeId and t.id.planInstNum=:planInstNum";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("taskNodeId", taskNodeId);
		paramMap.put("planInstNum", planInstNum);
		List<PresetParamExec> rs = this.find(sql,paramMap);
		return rs;
	}
}
