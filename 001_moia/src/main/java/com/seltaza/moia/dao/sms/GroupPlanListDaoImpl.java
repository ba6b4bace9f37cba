/*
 * Reads and deletes the flow nodes of plan groups, and builds monitoring rows for the nodes of one
 * group on one plan date. The two select methods run HQL through the inherited find, and the two
 * deletes run bulk HQL through executeHql. findGroupPlanNodeState runs native SQL through findsql.
 * It maps each positional result row into a CommonMonitor, then works out progress, success ratio
 * and state colour from the row's job counts and detail status.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.GroupPlanList;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.util.ObjectTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class GroupPlanListDaoImpl extends BaseDaoImpl<GroupPlanList> {

	/**
	 * 根据用户选择查询计划流程节点
	 * @param userId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<GroupPlanList> selectGroupNodeByUserId(String userId) {
		// The join on groupId with a filter on createUser returns the nodes of every group that
		// the given user created.
		String hql = "select t2 from GroupPlanInfo t1,GroupPlanList t2 where t1.groupId=t2.groupId and t1.createUser=:userId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", userId);
		List<GroupPlanList> list = this.find(hql, paramMap);
		return list;
	}
	
	/**
	 * 根据计划组id查询计划流程节点
	 * @param groupId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<GroupPlanList> selectGroupNodeByGroupId(String groupId) {
		// Returns every node of one group in no stated order.
		String hql = "from GroupPlanList t where t.groupId=:groupId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("groupId", groupId);
		List<GroupPlanList> list = this.find(hql, paramMap);
		return list;
	}
	public void deleteById(String groupId,String nodeId) {
		// Bulk delete of one node: the node id is matched against objId, and only within the given
		// group.
		String sql = "delete from GroupPlanList t where t.groupId=:groupId and t.objId=:objId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("groupId",groupId);
		params.put("objId",nodeId);
		this.executeHql(sql, params);
	}
	
	public void deleteByGroupId(String groupId) {
		// Removes all nodes of the group in a single statement, with no per-entity loading.
		String sql = "delete from GroupPlanList t where t.groupId=:groupId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("groupId",groupId);
		this.executeHql(sql, params);
	}
	
	@SuppressWarnings("unchecked")
	public List<CommonMonitor> findGroupPlanNodeState(String groupId,String maxPlanDate){
		// The select order fixes the cols indexes used below: 0–6 are node and plan fields, 7–17
		// are stat, position and cost fields, and 18–22 are the job counts. The plan_date filter
		// sits inside the left-joined subquery. Because of that, a node with no stat row for that
		// date still comes back, with null stat columns. A date filter in the outer query would
		// drop that node. distinct merges identical rows that the joins may repeat.
		String sql = "select distinct node.node_id,node.node_name,node.node_desc,pi.plan_id,pi.avb_flag,pi.org_code,"
				+"sup.oper_type,stat.plan_inst_num,stat.batch_num,stat.plan_stat,stat.detail_stat,stat.plan_date,stat.start_time,"
				+"stat.stat_msg,fnode.obj_x,fnode.obj_y,cnt.avg_cost_value,stat.end_time,"
				+"stat.succ_job,stat.fail_job,stat.deal_job,stat.undo_job,stat.wait_job"
					+" from t04_group_plan_list fnode"
					+" join t04_node_info node on fnode.obj_id=node.node_id and fnode.group_id=:groupId"
					+" join t04_plan_info pi on pi.plan_id=node.obj_id"
					+" join t02_sms_user_plan sup on pi.plan_id=sup.plan_id"
					+" left join (select * from t05_plan_stat where plan_date=:plan_date) stat on node.node_id=stat.node_id"
					+" left join t05_cnt_plan cnt on cnt.plan_id=pi.plan_id";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("groupId", groupId);
		map.put("plan_date", maxPlanDate);	
		List<?> datas = (List<?>) this.findsql(sql, map);
		List<CommonMonitor> results = (List<CommonMonitor>) new ArrayList<CommonMonitor>();
		// When findsql returns null, the caller gets an empty list.
		if(datas==null){
			return results;
		}
        for(Object object : datas) {
        	Object[] cols = (Object[]) object;
    		CommonMonitor node = new CommonMonitor();
			node.setNodeId(ObjectTools.toStr(cols[0]));
			node.setNodeName(ObjectTools.toStr(cols[1]));
        	node.setNodeDesc(ObjectTools.toStr(cols[2]));
        	node.setPlanId(ObjectTools.toStr(cols[3]));
        	node.setAvbFlag(ObjectTools.toStr(cols[4]));
        	node.setOrgCode(ObjectTools.toStr(cols[5]));
        	// Every row comes from the join on t04_plan_info, so the object type is always the
        	// PLAN entry of NODE_OBJ_TYPE.
        	node.setObjType(Constants.NODE_OBJ_TYPE.get("PLAN"));//计划
        	node.setOperType(ObjectTools.toStr(cols[6]));
        	node.setPlanInstNum(ObjectTools.toStr(cols[7]));
        	node.setBatchNum(ObjectTools.toInt(cols[8]));
        	//监控状态
        	node.setObjStat(ObjectTools.toInt(cols[9]));
        	//监控明细状态
        	node.setObjDetailStat(ObjectTools.toInt(cols[10]));
        	//这里需要把明细转为描述
        	node.setObjStatDesc(EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class));
        	//监控日期
        	node.setObjDate(ObjectTools.toStr(cols[11]));
        	//监控开始时间
        	node.setBeginTime(ObjectTools.toStr(cols[12]));   	
        	//状态描述
        	node.setStatMsg(ObjectTools.toStr(cols[13],EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class)));
			node.setIconX(ObjectTools.toInt(cols[14]));
			node.setIconY(ObjectTools.toInt(cols[15]));
			//平均耗时（分钟）
        	node.setAvgCost(ObjectTools.toInt(cols[16]));
        	//监控结束时间
        	node.setEndTime(ObjectTools.toStr(cols[17]));
        	// parentId is always the group id that was queried, not a value read from the row.
        	node.setParentId(groupId);
			// 从t05_plan_stat取
			int succjob = ObjectTools.toInt(cols[18]);
			int failjob = ObjectTools.toInt(cols[19]);
			int dealjob = ObjectTools.toInt(cols[20]);
			int undojob = ObjectTools.toInt(cols[21]);
			int waitjob = ObjectTools.toInt(cols[22]);
			node.setSuccJobNum(succjob);
			node.setFailJobNum(failjob);
			node.setDoingJobNum(dealjob);
			node.setUndoJobNum(undojob);
			node.setWaitJobNum(waitjob);		       	
			// The total of the five job counts decides which branch sets the progress.
			int sum = succjob+failjob+dealjob+undojob+waitjob;							
			if(sum == 0){
				//初始化时，当监控明细状态为已完成时，设置其进度为100%
				if(node.getObjDetailStat().intValue()>8000&&node.getObjDetailStat().intValue()<8006){
					node.setProgress("100%");
				}else{
					node.setProgress("0%");
				}
			}else{
				// Integer truncation example: succjob 3 and sum 8 give 3/8*100 = 37.5, and
				// intValue turns that into "37%".
				Float progress = Float.valueOf((float)succjob/(sum==0?1:sum))*100;
				node.setProgress(progress.intValue()+"%");
			}
			// The ratio is successes over the total, for example "3/8", or "0/0" when there are no
			// counts.
			node.setSuccRate(succjob+"/"+sum);
			String state = ObjectTools.toStr(node.getObjDetailStat());
			// A blank or zero detail status is swapped for the waitScan value before the colour
			// lookup.
			if(StringUtils.isBlank(state) || "0".equals(state)) {
				//等待扫描/尚未发起
				node.setStateColor( PlanMonitorDaoImpl.changeStatColor(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan).toString()));
			}else {
				node.setStateColor( PlanMonitorDaoImpl.changeStatColor(state) );
			}
			results.add(node);
		}
		return results;
	}
	
}
