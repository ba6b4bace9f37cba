/*
 * Reads and deletes sequence run-status records by task, sequence, plan or plan node, and builds
 * the monitor view of a user's sequence nodes. Most methods hand one HQL string with named
 * parameters to the inherited find, selectFirst or executeHql helpers. selectByView runs one
 * native SQL query for the nodes. It then runs one StatusJob query per row to derive progress,
 * success ratio and state colour, so its query count grows with the number of nodes.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.model.control.StatusSequence;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 序列作业Dao实现类
 */
@Repository
public class StatusSequenceDaoImpl extends BaseDaoImpl<StatusSequence> {

	/**
	 * Returns the status rows whose task association matches taskId.
	 */
	public List<StatusSequence> findSeqStatByTaskId(String taskId) {
		String hql = "from StatusSequence t where t.taskInfo.taskId=:taskId";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("taskId", taskId);
		List<StatusSequence> seqstat = find(hql, seqStatMap);
		return seqstat;
	}

	/**
	 * Same lookup, keyed by the sequence association.
	 */
	public List<StatusSequence> findSeqStatBySeqId(String seqId) {
		String hql = "from StatusSequence t where t.seqInfo.seqId=:seqId";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("seqId", seqId);
		List<StatusSequence> seqstat = find(hql, seqStatMap);
		return seqstat;
	}

	/**
	 * Same lookup, keyed by the plnInfo association.
	 */
	public List<StatusSequence> findSeqStatByPlanId(String planId) {
		String hql = "from StatusSequence t where t.plnInfo.planId=:planId";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("planId", planId);
		List<StatusSequence> seqstat = find(hql, seqStatMap);
		return seqstat;
	}

	/**
	 * The subquery resolves nodeId to its object id, which must equal the row's task id, all
	 * within planId. taskInstNum narrows the result only when Validate.isNotEmpty accepts it;
	 * otherwise every task instance is returned.
	 */
	public List<StatusSequence> findStatusSeq(String nodeId, String planId, String taskInstNum) {
		String hql = "select t from StatusSequence t where t.plnInfo.planId=:planId and t.taskInfo.taskId =(select o.objId from NodInfo o where o.nodeId=:nodeId) ";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("planId", planId);
		seqStatMap.put("nodeId", nodeId);
		if (Validate.isNotEmpty(taskInstNum)) {
			hql += " and t.id.taskInstNum =:taskInstNum ";
			seqStatMap.put("taskInstNum", taskInstNum);
		}
		List<StatusSequence> seqstat = find(hql, seqStatMap);
		return seqstat;
	}

	/**
	 * Matches on the node held in the composite id, unlike the overload above, which goes through
	 * the node's object id.
	 */
	public List<StatusSequence> findStatusSeq(String nodeId) {
		// 查找监控表
		String hql = "select t from StatusSequence t where t.id.planNode.nodeId=:nodeId";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("nodeId", nodeId);
		List<StatusSequence> seqstat = find(hql, seqStatMap);
		return seqstat;
	}

	public List<CommonMonitor> selectByView(String userId) {
		// Only this user's flow nodes with obj_type '3' are selected. The left joins keep a node
		// that has no status or cost row and leave those columns null. Each row carries the
		// constant '2' as oper_type.
		String sql = "select distinct node.node_id,node.node_name,node.node_desc,si.seq_id,si.avb_flag,stat.org_code,'2' oper_type,stat.plan_inst_num,stat.task_inst_num,stat.batch_num,stat.seq_stat,stat.detail_stat,stat.seq_date,stat.start_time,stat.stat_msg,fnode.obj_x,fnode.obj_y,si.task_id,cnt.avg_cost_value,stat.end_Time from t04_flow_global_node fnode join t04_node_info node on fnode.obj_type='3' and fnode.obj_id=node.node_id join t04_seq_info si on si.seq_id=node.obj_id left join t05_seq_stat stat on node.node_id=stat.node_id left join t05_cnt_seq cnt on cnt.seq_id=si.seq_id where fnode.user_id=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		List<CommonMonitor> results = new ArrayList<CommonMonitor>();
		List<?> datas = this.findsql(sql, params);
		// A null result gives an empty list.
		if (datas == null) {
			return results;
		}
		for (Object object : datas) {
			Object[] cols = (Object[]) object;
			CommonMonitor node = new CommonMonitor();
			node.setNodeId(ObjectTools.toStr(cols[0]));
			node.setNodeName(ObjectTools.toStr(cols[1]));
			node.setNodeDesc(ObjectTools.toStr(cols[2]));
			node.setSeqId(ObjectTools.toStr(cols[3]));
			node.setAvbFlag(ObjectTools.toStr(cols[4]));
			node.setOrgCode(ObjectTools.toStr(cols[5]));
			// objType comes from the SEQ entry of Constants.NODE_OBJ_TYPE, not from the query.
			node.setObjType(Constants.NODE_OBJ_TYPE.get("SEQ"));
			node.setOperType(ObjectTools.toStr(cols[6]));
			node.setPlanInstNum(ObjectTools.toStr(cols[7]));
			node.setTaskInstNum(ObjectTools.toStr(cols[8]));
			node.setBatchNum(ObjectTools.toInt(cols[9]));
			node.setObjStat(ObjectTools.toInt(cols[10]));
			node.setObjDetailStat(ObjectTools.toInt(cols[11]));
			node.setObjStatDesc(EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class));
			node.setObjDate(ObjectTools.toStr(cols[12]));
			node.setBeginTime(ObjectTools.toStr(cols[13]));
			node.setStatMsg(ObjectTools.toStr(cols[14], EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class)));
			node.setIconX(ObjectTools.toInt(cols[15]));
			node.setIconY(ObjectTools.toInt(cols[16]));
			node.setTaskId(ObjectTools.toStr(cols[17]));
			node.setAvgCost(ObjectTools.toInt(cols[18]));
			node.setEndTime(ObjectTools.toStr(cols[19]));
			// 计算进度
			String hql = "select t from StatusJob t where t.seqInfo.seqId=:seqId and t.planInstNum=:planInstNum";
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("seqId", node.getSeqId());
			map.put("planInstNum", node.getPlanInstNum());
			int succjob = 0;
			int failjob = 0;
			int dealjob = 0;
			int undojob = 0;
			int waitjob = 0;
			List<?> seqJobList = this.find(hql, map);
			for (Object obj : seqJobList) {
				StatusJob statusJob = (StatusJob) obj;
				String detailStat = ObjectTools.toStr(statusJob.getDetailStat());
				// Blank or "0" counts as not started. Otherwise the leading digit decides: 1 is
				// waiting, 4 running, 8 success and 5 failure. Any other leading digit lands in
				// none of these counters, so it is left out of sum.
				if ("".equals(detailStat) || "0".equals(detailStat)) {
					undojob++;
					continue;
				}
				if (detailStat.substring(0, 1).equals("1")) {
					waitjob++;
				} else if (detailStat.substring(0, 1).equals("4")) {
					dealjob++;
				} else if (detailStat.substring(0, 1).equals("8")) {
					succjob++;
				} else if (detailStat.substring(0, 1).equals("5")) {
					failjob++;
				}
			}
			int sum = succjob + failjob + dealjob + undojob + waitjob;
			// With no counted jobs, progress comes from the sequence's own detail state: a value
			// from 8001 to 8005 gives 100%, and anything else gives 0%.
			if (sum == 0) {
				if (node.getObjDetailStat().intValue() > 8000
						&& node.getObjDetailStat().intValue() < 8006) {
					node.setProgress("100%");
				} else {
					node.setProgress("0%");
				}
			} else {
				// Progress is successes over counted jobs, truncated by intValue: 3 of 4 gives
				// 75.0, shown as 75%, and 2 of 3 gives 66.66, shown as 66%.
				Float progress = (float) succjob / (sum == 0 ? 1 : sum) * 100;
				node.setProgress(new StringBuilder(String.valueOf(progress.intValue())).append("%").toString());
			}
			// Success ratio is written as successes/counted, e.g. 3/4, or 0/0 when no jobs were
			// counted.
			node.setSuccRate(new StringBuilder(String.valueOf(succjob)).append("/").append(sum).toString());
			String state = ObjectTools.toStr(node.getObjDetailStat());
			// A blank or zero detail state is coloured as waitScan; otherwise the state itself
			// picks the colour through PlanMonitorDaoImpl.changeStatColor.
			if (StringUtils.isBlank(state) || "0".equals(state)) {
				node.setStateColor(PlanMonitorDaoImpl.changeStatColor(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan).toString()));
			} else {
				node.setStateColor(PlanMonitorDaoImpl.changeStatColor(state));
			}
			results.add(node);
		}
		return results;
	}

	/**
	 * 根据id查询节点
	 */
	public StatusSequence selectById(String nodeId, String taskInstNum) {
		// Keys on the node and the task instance number in the composite id.
		String hql = "select t from StatusSequence t where t.id.planNode.nodeId=:nodeId and t.id.taskInstNum=:taskInstNum";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("nodeId", nodeId);
		seqStatMap.put("taskInstNum", taskInstNum);
		return selectFirst(hql, seqStatMap);
	}

	/**
	 * 根据节点、日期、机构和批次查询
	 */
	public StatusSequence selectById(String nodeId, String objDate, String orgCode, int batchNum) {
		// Node, sequence date, org code and batch number must all match, and objDate is compared
		// as given, with no date conversion.
		String hql = "select t from StatusSequence t where t.id.planNode.nodeId=:nodeId and t.seqDate=:objDate and t.orgCode=:orgCode and t.batchNum=:batchNum";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("nodeId", nodeId);
		seqStatMap.put("objDate", objDate);
		seqStatMap.put("orgCode", orgCode);
		seqStatMap.put("batchNum", batchNum);
		return selectFirst(hql, seqStatMap);
	}

	/**
	 * 删除
	 */
	public void deleteByNodeId(String nodeId) {
		// A bulk HQL delete run through executeHql that removes the node's status rows in one
		// statement.
		String hql = "delete from StatusSequence t where t.id.planNode.nodeId=:nodeId";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("nodeId", nodeId);
		executeHql(hql, seqStatMap);
	}

	/**
	 * 删除
	 */
	public void deleteByTaskId(String taskId) {
		// Same bulk delete, keyed by the task association.
		String hql = "delete from StatusSequence t where t.taskInfo.taskId=:taskId";
		Map<String, Object> seqStatMap = new HashMap<String, Object>();
		seqStatMap.put("taskId", taskId);
		executeHql(hql, seqStatMap);
	}

}
