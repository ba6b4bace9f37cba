/*
 * Reads plan status rows (StatusPlan) joined with plan info, organization and, for per-user views,
 * the user-to-plan link, and flattens each joined row into view beans. Multi-entity HQL queries
 * return Object[] rows whose slots follow the from-clause order: plan info, status, the
 * left-joined node (null when absent), organization, then the user link, and the mapping loops
 * read them by those indexes. Each optional filter adds its HQL condition and its named parameter
 * together, so placeholders and map keys always match.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.remote.bean.PlanStat;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class PlanStatusDaoImpl extends BaseDaoImpl<StatusPlan> {

	// 取状态计划列表
	public List<PlanStat> selectPlanStats(String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Each row is Object[]: index 0 PlnInfo, 1 StatusPlan, 2 the joined dealPnode (may be
		// null), 3 SmsOrg, 4 SysUserPlan; only plans linked to userId through SysUserPlan appear.
		String hql = "from PlnInfo pi,StatusPlan sp left join sp.dealPnode,SmsOrg o,SysUserPlan sup where pi.planId=sp.plnInfo.planId and sp.orgCode=o.orgCode and pi.planId=sup.planId and sup.userId=:userId";
		params.put("userId", userId);
		List<?> rs = this.find(hql, params);
		// A null result from find is returned as null, not as an empty list, so callers see two
		// different "no data" values.
		if (rs == null)
			return null;
		List<PlanStat> planStats = new ArrayList<PlanStat>();
		for (Object object : rs) {
			PlanStat planStat = new PlanStat();
			Object[] objs = (Object[]) object;

			// 赋值
			PlnInfo pi = (PlnInfo) objs[0];
			// Plan info is copied before the status bean, so any property both beans share ends up
			// holding the status value.
			BeanUtils.copyProperties(pi, planStat);
			StatusPlan sp = (StatusPlan) objs[1];
			BeanUtils.copyProperties(sp, planStat);
			// The instance number comes from the composite id and is set explicitly.
			planStat.setPlanInstNum(sp.getId().getPlanInstNum());
			// Because of the left join a status may have no dealing node; runNodeName then stays
			// unset.
			if (sp.getDealPnode() != null)
				planStat.setRunNodeName(sp.getDealPnode().getPnodeName());
			if (objs[3] != null) {
				SmsOrg org = (SmsOrg) objs[3];
				planStat.setOrgName(org.getOrgName());
			}
			planStats.add(planStat);
		}
		return planStats;
	}

	/**
	 * Same mapping as the per-user overload but filtered by plan id; with no user join, slot 3 is
	 * still SmsOrg.
	 */
	public List<PlanStat> selectPlanStats(String planId, String planInstNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "from PlnInfo pi,StatusPlan sp left join sp.dealPnode,SmsOrg o where pi.planId=sp.plnInfo.planId and sp.orgCode=o.orgCode and pi.planId=:planId";
		params.put("planId", planId);
		// An empty instance number returns every instance of the plan.
		if (Validate.isNotEmpty(planInstNum)) {
			hql += " and sp.id.planInstNum=:planInstNum";
			params.put("planInstNum", planInstNum);
		}
		List<?> rs = this.find(hql, params);
		if (rs == null)
			return null;
		List<PlanStat> planStats = new ArrayList<PlanStat>();
		for (Object object : rs) {
			PlanStat planStat = new PlanStat();
			Object[] objs = (Object[]) object;

			// 赋值
			PlnInfo pi = (PlnInfo) objs[0];
			BeanUtils.copyProperties(pi, planStat);
			StatusPlan sp = (StatusPlan) objs[1];
			BeanUtils.copyProperties(sp, planStat);
			planStat.setPlanInstNum(sp.getId().getPlanInstNum());
			if (sp.getDealPnode() != null)
				planStat.setRunNodeName(sp.getDealPnode().getPnodeName());
			if (objs[3] != null) {
				SmsOrg org = (SmsOrg) objs[3];
				planStat.setOrgName(org.getOrgName());
			}
			planStats.add(planStat);
		}
		return planStats;
	}

	// 根据planId,orgCode,planDate查询计划实例号
	public String selectPlanInstNum(String planId, String orgCode,
			String planDate, int batNumber) {
		// The trailing space lets the optional "and ..." clause be appended directly.
		String hql = "from StatusPlan sp where sp.plnInfo.planId=:planId ";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		// Org, date and batch are added only when all three are present; otherwise the first
		// status row of the plan is returned whatever they were.
		if (Validate.isNotEmpty(orgCode) && Validate.isNotEmpty(planDate)
				&& Validate.isNotEmpty(batNumber)) {
			hql += "and sp.orgCode=:orgCode and sp.planDate=:planDate and sp.batchNum=:batchNum";
			params.put("orgCode", orgCode);
			params.put("planDate", planDate);
			params.put("batchNum", batNumber);
		}

		StatusPlan sp = this.selectFirst(hql, params);
		if (sp == null)
			return null;
		return sp.getId().getPlanInstNum();
	}

	/**
	 * The first argument is a plan node id, since selectById matches t.id.planNode.nodeId.
	 */
	public String selectOrgCodeById(String planNodeId, String planInstNum) {
		StatusPlan sp = this.selectById(planNodeId, planInstNum);
		if (sp == null)
			return null;
		return sp.getOrgCode();
	}

	// 根据计划ID和实例号查询
	public StatusPlan selectById(String nodeId, String instNum) {
		// Matches both parts of the composite id; the first match or selectFirst's empty result is
		// returned.
		String hql = "from StatusPlan t where t.id.planNode.nodeId =:nodeId and t.id.planInstNum=:instNum";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("instNum", instNum);
		return this.selectFirst(hql, paramMap);
	}

	// 根据计划状态查询计划
	public List<StatusPlan> selectByStatus(int[] status) {
		String hql = "select s from StatusPlan s";
		// A null or empty array selects every status row. Only int values reach the query text,
		// e.g. {1,3} gives "where s.detailStat in (1,3)".
		if (status != null && status.length > 0) {
			hql += " where s.detailStat in (";
			for (int i = 0; i < status.length; i++) {
				hql += ((i == 0) ? "" : ",") + status[i];
			}
			hql += ")";
		}
		return this.find(hql);
	}

	// 给手机端功能用的
	public List<appStatusPlan> appGetNodeStats(String planType,
			String nodeName, String stateDate, String detailStat, String sort,
			String order, String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Same joins and row slots as selectPlanStats(String userId); the optional filters below
		// are appended in order.
		String hql = "from PlnInfo pi,StatusPlan sp left join sp.dealPnode,SmsOrg o,SysUserPlan sup where pi.planId=sp.plnInfo.planId and sp.orgCode=o.orgCode and pi.planId=sup.planId and sup.userId=:userId";
		params.put("userId", userId);
		if (Validate.isNotEmpty(planType)) {
			hql += " and pi.planType =  :planType";
			params.put("planType", planType);
		}
		if (Validate.isNotEmpty(nodeName)) {
			// Substring match: nodeName "abc" is bound as "%abc%".
			hql += " and pi.planName like :planName";
			params.put("planName", "%" + nodeName + "%");
		}
		if (Validate.isNotEmpty(stateDate)) {
			hql += " and sp.planDate = :planDate";
			// The web date is converted by DateHelper before binding, so it is compared in the
			// stored format.
			stateDate = DateHelper.transWebDateToDBStr(stateDate);
			params.put("planDate", stateDate);
		}
		if (Validate.isNotEmpty(detailStat)) {
			// 只保留数字状态值，防止拼接注入
			StringBuilder stats = new StringBuilder();
			// Keeps only integer tokens, trimmed, e.g. "1, 2,x" becomes "1,2".
			for (String stat : detailStat.split(",")) {
				String s = stat.trim();
				if (s.matches("-?\\d+")) {
					if (stats.length() > 0)
						stats.append(",");
					stats.append(s);
				}
			}
			hql += " and sp.detailStat in(" + stats + ")";
		}
		// Sorting applies only when order is asc or desc (any case), which limits the text spliced
		// in; a sort key other than nodeName, stateDate or startTime adds no order by.
		if (Validate.isNotEmpty(sort) && Validate.isNotEmpty(order)
				&& ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order))) {
			if (sort.equals("nodeName")) {
				hql += " order by pi.planName " + order;
			}
			if (sort.equals("stateDate")) {
				hql += " order by sp.planDate " + order;
			}
			if (sort.equals("startTime")) {
				hql += " order by sp.startTime " + order;
			}
		}
		List<?> rs = this.find(hql, params);
		if (rs == null)
			return null;
		List<appStatusPlan> nodeStats = new ArrayList<appStatusPlan>();
		for (Object object : rs) {
			appStatusPlan planStat = new appStatusPlan();
			Object[] objs = (Object[]) object;
			// 赋值
			PlnInfo pi = (PlnInfo) objs[0];
			planStat.setNodeId(pi.getPlanId());
			planStat.setNodeName(pi.getPlanName());
			if ("2".endsWith(pi.getPlanType()))
				planStat.setNodeType("0");
			else
				planStat.setNodeType(pi.getPlanType());

			StatusPlan sp = (StatusPlan) objs[1];
			planStat.setOrgCode(sp.getOrgCode());
			planStat.setBatchNum(sp.getBatchNum() + "");
			planStat.setDetailStat(sp.getDetailStat());
			planStat.setStartTime(sp.getStartTime());
			planStat.setEndTime(sp.getEndTime());
			planStat.setRunTime(sp.getRunTime());
			planStat.setStateMsg(sp.getStatMsg());
			planStat.setPlanInstNum(sp.getId().getPlanInstNum());
			planStat.setStateDate(sp.getPlanDate());
			// Total job count across failed, succeeded, dealing, undone and waiting jobs; it is
			// also returned as sumJob.
			int sum = sp.getFailJob() + sp.getSuccJob() + sp.getDealJob()
					+ sp.getUndoJob() + sp.getWaitJob();
			// With no jobs, a detailStat from 8001 to 8005 reports "100%", any other "0%".
			if (sum == 0) {
				if (sp.getDetailStat() > 8000 && sp.getDetailStat() < 8006)
					planStat.setProgress("100%");
				else
					planStat.setProgress("0%");
			} else {
				// Success share truncated to an int: 2 of 3 gives 66.67, shown as "66%".
				Float progress = (float) (sp.getSuccJob()) / sum * 100;
				planStat.setProgress(progress.intValue() + "%");
			}
			planStat.setSucJob(sp.getSuccJob());
			planStat.setSumJob(sum);
			nodeStats.add(planStat);
		}

		return nodeStats;
	}

}
