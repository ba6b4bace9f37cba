/*
 * Serves plan-level monitoring over LogPlan records. datagrid limits plans to those linked to the
 * user through SysUserPlan, applies the addWhere filters, counts the matches and then fetches one
 * sorted page. changeModel copies each LogPlan into a PlanPO and adds display text: the formatted
 * plan date and times, the status label and colour, and the plan-type label. The other queries
 * look plans up by plan id or by a start-time window.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.LogPlan;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.PlanPO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

/**
 * 计划报文监控
 * 
 */
@Repository
public class LogPlanDaoImpl extends BaseDaoImpl<LogPlan> {
	
	private static final Logger logger = LogManager.getLogger(LogPlanDaoImpl.class);

	/**
	 * 分页查询数据
	 * 
	 * @param planPO
	 * @param userId
	 * @return
	 */
	public DataGrid datagrid(PlanPO planPO, String userId) {
		DataGrid dg = new DataGrid();
		// The entity names come from the class names, so renaming LogPlan or SysUserPlan changes
		// the HQL as well.
		String hql = "from " + LogPlan.class.getSimpleName() + " t," + SysUserPlan.class.getSimpleName()
				+ " up where t.planId=up.planId and up.userId=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);

		hql = addWhere(planPO, hql, params);
		// The count is built before the order by is appended, so the count query never carries a
		// sort.
		String totalHql = "select count(*) " + hql;
		long total = count(totalHql, params);
		// When no rows match, the grid is returned without its total or rows being set, and the
		// page query is skipped.
		if (total > 0) {
			dg.setTotal(total);
			if (StringUtils.isNotBlank(planPO.getSort()) && StringUtils.isNotBlank(planPO.getOrder())
					&& isSafeOrder(planPO.getSort(), planPO.getOrder())) {
				// The sort name is used directly as a LogPlan property after the t alias, so it
				// must name a property of LogPlan.
				hql += " order by t." + planPO.getSort() + " " + planPO.getOrder();
			}
			@SuppressWarnings("unchecked")
			List<LogPlan> l = this.find("select t " + hql, params, planPO.getPage(), planPO.getRows());
			List<PlanPO> nl = new ArrayList<PlanPO>();
			// model转换
			changeModel(l, nl);
			dg.setRows(nl);
		}
		return dg;
	}

	// 排序字段只允许标识符字符，排序方向只允许asc/desc
	private static boolean isSafeOrder(String sort, String order) {
		return sort.matches("\\w+") && ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order));
	}

	private void changeModel(List<LogPlan> l, List<PlanPO> nl2) {
		if (l != null && l.size() > 0) {
			for (LogPlan o : l) {
				PlanPO jpo = new PlanPO();
				try {
					//复制属性
					BeanUtils.copyProperties(jpo, o);
				} catch (Exception e) {
					logger.error(e);
				}
			
				//时间转换
				jpo.setPlanDate(DateHelper.transDBDateToWebStr(o.getPlanDate()));
				String state = o.getPlanStat().toString();
				//状态码
				jpo.setPlanStatStr(EnumUtil.getEnumLabelByValue(state, EnumConstants.MonitorDetailStat.class));
				
				// 按状态码前三位确定显示颜色
				if (state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan).toString().substring(0, 3))) {
					jpo.setPlanStatColor("gray");
				} else if (state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.dealNor).toString().subSequence(0, 3))) {
					jpo.setPlanStatColor("yellow");
				} else if (state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.failAfsp).toString().substring(0, 3))) {
					jpo.setPlanStatColor("red");
				} else if (state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.succNor).toString().substring(0, 3))) {
					jpo.setPlanStatColor("green");
				}
				jpo.setStartTime(DateHelper.transDBDateTimeToWebStr(o.getStartTime()));
				jpo.setEndTime(DateHelper.transDBDateTimeToWebStr(o.getEndTime()));
				// orgName carries the raw org code, which the orgName filter in addWhere also
				// expects.
				jpo.setOrgName(o.getOrgCode());
				
				// retCodeStr holds the label of the plan type rather than a return code.
				jpo.setRetCodeStr(EnumUtil.getEnumLabelByValue(o.getPlanType(), EnumConstants.PlanType.class));
				nl2.add(jpo);
			}
		}		
	}

	/**
	 * 构建查询条件
	 * 
	 * @param jobpo
	 * @param sql
	 * @param params
	 * @return
	 */
	private String addWhere(PlanPO jobpo, String sql, Map<String, Object> params) {

		if (StringUtils.isNotBlank(jobpo.getPlanName())) {
			sql += " and upper(t.planName) like :planName";
			// Unlike the job filter, this value is upper-cased but not trimmed before it is
			// wrapped in %.
			params.put("planName", "%" + jobpo.getPlanName().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(jobpo.getPlanInstNum())) {
			sql += " and t.planInstNum = :planInstNum";
			params.put("planInstNum", jobpo.getPlanInstNum());
		}
		if (StringUtils.isNotBlank(jobpo.getPlanDate())) {
			sql += " and t.planDate =:planDate";
			params.put("planDate", DateHelper.transWebDateToDBStr(jobpo.getPlanDate()));
		}
		if (StringUtils.isNotBlank(jobpo.getStartTime())) {
			sql += " and t.startTime >= :startTime";
			params.put("startTime", DateHelper.transWebDateTimeToDBStr(jobpo.getStartTime()));
		}
		if (StringUtils.isNotBlank(jobpo.getEndTime())) {
			// Both time filters bound the plan's startTime, giving an inclusive range.
			sql += " and t.startTime <=:endTime";
			params.put("endTime", DateHelper.transWebDateTimeToDBStr(jobpo.getEndTime()));
		}
		// The orgName input holds an org code; a value of "0" adds no filter.
		if (StringUtils.isNotBlank(jobpo.getOrgName()) && !jobpo.getOrgName().equals("0")) {
			sql += " and t.orgCode =:orgCode";
			params.put("orgCode", jobpo.getOrgName());
		}
		return sql;
	}
	
	/**
	 * 根据planId查询LogPlan
	 * @param planId
	 * @return
	 */
	public List<LogPlan> selectByPlanId(String planId){
		// Matches through the plnInfo association rather than a plain planId column.
		String hql = "from LogPlan t where t.plnInfo.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		List<LogPlan> plan = this.find(hql, paramMap);
		return plan;
	}
	
	public List<LogPlan> selectByStart(Date beginTime, Date endTime){
		// Half-open window on the plan's start time, with the bounds formatted as slash-separated
		// strings that match the stored text.
		String hql = "from LogPlan t where t.startTime>=:beginTime and t.startTime<:endTime order by t.startTime";
		Map<String, Object> params=new HashMap<String, Object>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
		params.put("beginTime", sdf.format(beginTime));
		params.put("endTime", sdf.format(endTime));
		return find(hql, params);
	}

}
