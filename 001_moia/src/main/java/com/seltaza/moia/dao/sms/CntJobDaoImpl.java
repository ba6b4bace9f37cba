/*
 * Reads and deletes CntJob rows, which hold per-job average run-time values (avgCostValue),
 * through the inherited BaseDaoImpl query helpers. A row is reached directly by jobId, or
 * indirectly through JobInfo (for a task, plan or extraction batch) and NodInfo (for a node). The
 * bulk deletes follow the same JobInfo link. jobRunTimeList instead runs native SQL that joins the
 * run-time statistics table with job info and the averages.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CntJob;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CntJobDaoImpl extends BaseDaoImpl<CntJob> {
	/**
	 * 查询任务作业平均运行时间表
	 */
	public List<CntJob> countJobs(){
		// Highest average first, so the slowest jobs lead the list.
		String hql = "from CntJob t order by t.avgCostValue desc";
		List<CntJob> cntjoblist = this.find(hql);
		return cntjoblist;
	}
	/**
	 * 
	 * @Description (根据任务id查询该任务所属作业运行时间平均值)
	 */
	public List<CntJob> selectByTaskId(String taskId){
		// Implicit join: a CntJob row is returned once for each JobInfo row that has its jobId and
		// the given taskId.
		String hql = "select t from CntJob t,JobInfo s where t.jobId = s.jobId and s.taskId=:taskId";
		Map<String,Object> paramMap = new HashMap<String, Object>();		
		paramMap.put("taskId", taskId);		
		return find(hql,paramMap);
	}
	
	/**
	 * 
	 * @Description (根据计划id查询该计划所属作业运行时间平均值)
	 */
	public List<CntJob> selectByPlanId(String planId){
		String hql = "select t from CntJob t,JobInfo s where t.jobId = s.jobId and s.planId=:planId";
		Map<String,Object> paramMap = new HashMap<String, Object>();		
		paramMap.put("planId", planId);		
		return find(hql,paramMap);
	}
	/**
	 * 
	 * @Description (根据节点id查询哪一节点所属作业运行时间平均值)
	 */
	public CntJob selectByNodeId(String nodeId){   
		// NodInfo.objId is matched against jobId; selectFirst keeps one row, and with no order by,
		// which of several matches comes back is left to the database.
		String hql = "select t from CntJob t where t.jobId in(select n.objId from NodInfo n where n.nodeId =:nodeId)";
		Map<String,Object> cntJobMap = new HashMap<String, Object>();
		cntJobMap.put("nodeId", nodeId);
		return selectFirst(hql,cntJobMap);
	}
	public void deleteById(String jobId){
		String hql = "delete from CntJob t where t.jobId=:jobId";
		Map<String,Object> cntJobMap = new HashMap<String, Object>();
		cntJobMap.put("jobId", jobId);
		executeHql(hql,cntJobMap);
	}
	/**
	 * 
	 * @Description (根据作业编号查询作业运行时间平均值)
	 */
	public CntJob selectById(String jobId){
		String hql="from CntJob t where t.jobId=:jobId";
		Map<String,Object> paramMap =new HashMap<String, Object>();
		paramMap.put("jobId", jobId);
		return selectFirst(hql,paramMap);
	}

	/**
	 * 
	 * @Description (删除抽取得所有JOB的对应CntJob)
	 * @param seqId 抽取批量号
	 */
	public void deleteBySeqId(String seqId){
		// The subquery reads JobInfo, so this must run while the batch's JobInfo rows still exist;
		// once they are deleted it matches nothing and the CntJob rows stay.
		String hql = "delete from CntJob t where t.jobId in(select j.jobId from JobInfo j where j.seqId=:seqId)";
		Map<String,Object> cntJobMap = new HashMap<String, Object>();
		cntJobMap.put("seqId", seqId);
		executeHql(hql,cntJobMap);
	}
	/**
	 * 
	 * @Description (删除任务的所有JOB的对应CntJob)
	 */
	public void deleteByTaskId(String taskId){
		Map<String,Object> cntJobMap = new HashMap<String, Object>();
		cntJobMap.put("taskId", taskId);
		String hql = "delete from CntJob t where t.jobId in(select j.jobId from JobInfo j where j.taskId=:taskId)";
		executeHql(hql,cntJobMap);
	}
	
	public List<?> jobRunTimeList(){
		// Native SQL: rows come from t05_job_stat, and the left joins keep a stat row even without
		// matching info or average, leaving job_name, avg_cost_value or job_desc null; each row
		// holds name, run time, average and description in that order.
		String sql = "select b.job_name,c.run_time,a.avg_cost_value,b.job_desc "
				+ " from t05_job_stat c"
				 + " left join t04_job_info b on c.job_id=b.job_id"
				 + " left join t05_cnt_job a  on a.job_id=c.job_id"
			   + " order by run_time desc ";
		List<?> relist = findsql(sql);
		return relist;
	}
}
