/*
 * Reads plan run status for the monitoring view and looks up StatusPlan entities. selectByView
 * runs one native query over the user's plan-type flow nodes and left-joins each plan's status and
 * cost statistics. It turns each row into a CommonMonitor carrying a status label, progress
 * percentage, success ratio and color. The other methods are HQL lookups of one StatusPlan, plus
 * the max and min of plan_date.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.util.ObjectTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class StatusPlanDaoImpl extends BaseDaoImpl<StatusPlan> {

	/**
	 * 查询用户视图中的计划列表，显示计划及最后一次执行状态
	 * 
	 * @param userId
	 *            用户id
	 * @return 计划监控节点列表
	 */
	public List<CommonMonitor> selectByView(String userId) {
		// fnode.obj_type='1' keeps only plan nodes of the user's view. The left join to
		// t05_plan_stat gives one row per status row of the node, and nodes that never ran still
		// appear with empty status columns. oper_type is always the constant '2'.
		String sql = "select distinct node.node_id,node.node_name,node.node_desc,pi.plan_id,pi.avb_flag,pi.org_code,'2' oper_type,"
		        + "stat.plan_inst_num,stat.batch_num,stat.plan_stat,stat.detail_stat,stat.plan_date,stat.start_time,stat.stat_msg,"
		        + "fnode.obj_x,fnode.obj_y,cnt.avg_cost_value,stat.end_time,"
		        + "stat.succ_job,stat.fail_job,stat.deal_job,stat.undo_job,stat.wait_job "
		        + "from t04_flow_global_node fnode join t04_node_info node on fnode.obj_type='1' and fnode.obj_id=node.node_id "
		        + " join t04_plan_info pi on pi.plan_id=node.obj_id left join t05_plan_stat stat on node.node_id=stat.node_id "
		        + "left join t05_cnt_plan cnt on cnt.plan_id=pi.plan_id where fnode.user_id=:userId";
		Map<String, Object> params = new HashMap<>();
		params.put("userId", userId);
		List<CommonMonitor> results = new ArrayList<>();
		List<?> datas = this.findsql(sql, params);
		if (datas == null) {
			return results;
		}
		for (Object object : datas) {
			Object[] cols = (Object[]) object;
			CommonMonitor node = new CommonMonitor();
			node.setNodeId(ObjectTools.toStr(cols[0]));
			node.setNodeName(ObjectTools.toStr(cols[1]));
			node.setNodeDesc(ObjectTools.toStr(cols[2]));
			node.setPlanId(ObjectTools.toStr(cols[3]));
			node.setAvbFlag(ObjectTools.toStr(cols[4]));
			node.setOrgCode(ObjectTools.toStr(cols[5]));
			// The object type is not read from the query; it is set to the PLAN constant for every
			// row.
			node.setObjType(Constants.NODE_OBJ_TYPE.get("PLAN"));
			node.setOperType(ObjectTools.toStr(cols[6]));
			node.setPlanInstNum(ObjectTools.toStr(cols[7]));
			node.setBatchNum(ObjectTools.toInt(cols[8]));
			node.setObjStat(ObjectTools.toInt(cols[9]));
			node.setObjDetailStat(ObjectTools.toInt(cols[10]));
			node.setObjStatDesc(EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class));
			node.setObjDate(ObjectTools.toStr(cols[11]));
			node.setBeginTime(ObjectTools.toStr(cols[12]));
			// stat_msg is passed to toStr with the detail-status enum label as its second
			// argument.
			node.setStatMsg(ObjectTools.toStr(cols[13], EnumUtil.getEnumLabelByValue(node.getObjDetailStat(),
			        EnumConstants.MonitorDetailStat.class)));
			node.setIconX(ObjectTools.toInt(cols[14]));
			node.setIconY(ObjectTools.toInt(cols[15]));
			node.setAvgCost(ObjectTools.toInt(cols[16]));
			node.setEndTime(ObjectTools.toStr(cols[17]));
			int succjob = ObjectTools.toInt(cols[18]);
			int failjob = ObjectTools.toInt(cols[19]);
			int dealjob = ObjectTools.toInt(cols[20]);
			int undojob = ObjectTools.toInt(cols[21]);
			int waitjob = ObjectTools.toInt(cols[22]);
			// Progress is the share of successful jobs among the five job counters. For example, 3
			// succeeded, 1 failed, 2 running, 1 undone and 0 waiting give sum 7. Then 3/7*100 =
			// 42.86, which intValue truncates to "42%", and the success rate is "3/7".
			int sum = succjob + failjob + dealjob + undojob + waitjob;
			if (sum == 0) {
				// With no job counts, a detail status from 8001 to 8005 shows 100%, and anything
				// else shows 0%.
				if (node.getObjDetailStat() > 8000 && node.getObjDetailStat() < 8006) {
					node.setProgress("100%");
				} else {
					node.setProgress("0%");
				}
			} else {
				Float progress = succjob / (float) (sum == 0 ? 1 : sum) * 100;
				node.setProgress(progress.intValue() + "%");
			}
			node.setSuccRate(succjob + "/" + sum);
			String state = ObjectTools.toStr(node.getObjDetailStat());
			// A zero or blank detail status is colored as the waitScan state. Any other status is
			// passed to PlanMonitorDaoImpl.changeStatColor as its string code.
			if (StringUtils.isBlank(state) || "0".equals(state)) {
				node.setStateColor(PlanMonitorDaoImpl.changeStatColor(EnumUtil.getEnumValue(
				        EnumConstants.MonitorDetailStat.waitScan).toString()));
			} else {
				node.setStateColor(PlanMonitorDaoImpl.changeStatColor(state));
			}
			results.add(node);
		}
		return results;
	}

	/**
	 * 根据节点id和实例号查找计划状态实例
	 * 
	 * @param nodeId
	 * @param instNum
	 * @return
	 */
	public StatusPlan selectById(String nodeId, String instNum) {
		// The lookup matches the node id inside the composite id together with the plan instance
		// number.
		String hql = "from StatusPlan t where t.id.planNode.nodeId =:nodeId and t.id.planInstNum=:instNum";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("instNum", instNum);
		return this.selectFirst(hql, paramMap);
	}
	
    /**
     * 根据计划id和实例号，查找计划状态实例
     * 
     * @param planId
     * @param instNum
     * @return
     */
    public StatusPlan selectByPlanId(String planId, String instNum) {
        // The plan id is reached through the plnInfo association instead of through the node.
        String hql = "from StatusPlan t where t.plnInfo.planId =:planId and t.id.planInstNum=:instNum";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("planId", planId);
        paramMap.put("instNum", instNum);
        return this.selectFirst(hql, paramMap);
    }

    

	/**
	 * 根据节点id，日期，机构，批次，查找计划状态实例
	 * 
	 * @param nodeId
	 * @param objDate
	 * @param orgCode
	 * @param batchNum
	 * @return
	 */
	public StatusPlan selectById(String nodeId, String objDate, String orgCode, int batchNum) {
		// The lookup matches plan date, org code and batch number instead of an instance number.
		String hql = "from StatusPlan t where t.id.planNode.nodeId =:nodeId and t.planDate=:objDate and t.orgCode=:orgCode and t.batchNum=:batchNum";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("objDate", objDate);
		paramMap.put("orgCode", orgCode);
		paramMap.put("batchNum", batchNum);
		return this.selectFirst(hql, paramMap);
	}
	
	/**
	 * 根据节点id查找第一个计划状态实例
	 * 
	 * @param nodeId
	 * @return
	 */
	public StatusPlan selectById(String nodeId) {
		// Only the node is matched and no order is given, so whichever status row selectFirst gets
		// back is returned.
		String hql = "from StatusPlan t where t.id.planNode.nodeId =:nodeId ";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("nodeId", nodeId);
		return this.selectFirst(hql, paramMap);
	}

	/**
	 * 获取最大的计划日期
	 *
	 * @return 返回最大的计划日期
	 */
	public String getMaxDate() {
		// countSql is used here only to read the single aggregate value, which is then turned into
		// a string.
		String sql = "select max(plan_date) from t05_plan_stat ";
		return this.countSql(sql).toString();
	}

	/**
	 * 获取最小的计划日期
	 *
	 * @return 返回最小的计划日期
	 */
	public String getMinDate() {
		// This reads the earliest plan date the same way getMaxDate reads the latest.
		String sql = "select min(plan_date) from t05_plan_stat   ";
		return this.countSql(sql).toString();
	}

}
