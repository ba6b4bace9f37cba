/*
 * Reads CntPlan rows holding per-plan average run times, either all of them ordered by highest
 * average or one by planId, and lists raw per-plan run-time statistics joined with plan info and
 * averages through native SQL.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CntPlan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CntPlanDaoImpl extends BaseDaoImpl<CntPlan> {
	
	/**
	 * 查询计划运行时间平均值表
	 */
	public List<CntPlan> countPlan(){
		String hql = "from CntPlan t order by t.avgCostValue desc";
		List<CntPlan> cntplanlist = this.find(hql);
		return cntplanlist;
	}
	/**
	 * 
	 * @Description (根据计划编号查询计划运行时间平均值)
	 */
	public CntPlan selectById(String planId){
		String hql="from CntPlan t where t.planId=:planId";
		Map<String,Object> paramMap =new HashMap<String, Object>();
		paramMap.put("planId", planId);
		return selectFirst(hql,paramMap);
	}
	
	/*
	 *  查询计划运行时间列表
	 */
	public List<?> planRunTimeList(){
		// Left joins keep every t05_plan_stat row, so plan_name, avg_cost_value and plan_desc may
		// be null; each row holds name, run time, average and description in that order.
		String sql = "select b.plan_name,c.run_time,a.avg_cost_value,b.plan_desc "
				+ " from t05_plan_stat c"
				 + " left join t04_plan_info b on c.plan_id=b.plan_id"
				 + " left join t05_cnt_plan a  on a.plan_id=c.plan_id"
			   + " order by c.run_time desc ";
		List<?> relist = findsql(sql);
		return relist;
	}
}
