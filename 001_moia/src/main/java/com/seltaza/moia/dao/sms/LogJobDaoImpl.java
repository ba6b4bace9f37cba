/*
 * Serves the job-log monitoring screens and reports from the t05_log_job records. The paged
 * datagrid query runs as native SQL, restricted to plans linked to the user in t02_sms_user_plan.
 * addWhere appends the filters and the sort to that SQL, and changeModel turns each result row
 * into a JobPO for display. The other methods run HQL lookups by task, plan or job, or over a time
 * window. Window bounds are formatted as yyyy/MM/dd HH:mm:ss strings, so they compare against
 * start and end times stored in that text form. A few methods build combo-box option lists of
 * processing nodes.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.ChangeHelper;
import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.LogJob;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 任务报文监控
 * 
 */
@Repository
public class LogJobDaoImpl extends BaseDaoImpl<LogJob> {

	/** 
	*方法名: datagrid<br>
	*功能描述：报文监控流水列表<br>
	*参数说明：@param jobPO
	*参数说明：@param userId
	*参数说明：@return
	*返回类型：DataGrid
	 */
	public DataGrid datagrid(JobPO jobPO, String userId) {
		DataGrid dg = new DataGrid();
		// The column order here is the contract for changeModel, which reads each row by position
		// (index 0 is plan_id, index 17 is deal_pnode_name); adding or moving a column means
		// shifting those indexes.
		String select = "select lj.plan_id,lj.plan_name,lj.task_name,lj.task_node_name,lj.seq_name,lj.job_id,lj.job_name,lj.node_id,lj.task_inst_num,lj.job_stat,lj.stat_msg,lj.start_time,lj.end_time,lj.run_time,lj.job_date,lj.org_code,lj.deal_pnode,lj.deal_pnode_name";
		// The join keeps only jobs whose plan is assigned to userId, and "where 1=1" lets addWhere
		// start every condition with " and ".
		String from = " from t05_log_job lj join t02_sms_user_plan up on lj.plan_id=up.plan_id and up.user_id=:userId where 1=1";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// addWhere must run before paging, because it also appends the order by clause, which has
		// to come after all the conditions.
		from = addWhere(jobPO, from, params);
		
		// findsql runs native SQL, so each element comes back as an Object[] row rather than a
		// LogJob entity.
		List<LogJob> l = this.findsql(select+from, params, jobPO.getPage(), jobPO.getRows());
		List<JobPO> nl = new ArrayList<JobPO>();
		try {
			// model转换
			changeModel(l, nl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dg.setRows(nl);
		// 不查询总数：本页未满则视为最后一页，否则多报一页以便继续翻页
		if(nl.size()<jobPO.getRows()){
			dg.setTotal((long) (jobPO.getPage()*jobPO.getRows()));
		}else{
			dg.setTotal((long) ((jobPO.getPage()+1)*jobPO.getRows()));
		}
		return dg;
	}

	/** 
	*方法名: changeModel<br>
	*功能描述：Model转换<br>
	*参数说明：@param l
	*参数说明：@param nl
	*返回类型：void
	 */
	private void changeModel(List<LogJob> l, List<JobPO> nl){
		if (l != null && l.size() > 0) {
			for (Object o : l) {

				// Each row is an array in the select's column order, not a mapped entity.
				Object[] objs = (Object[]) o;
				JobPO jpo = new JobPO();
				// Every row is tagged as a job-level monitor entry.
				jpo.setMonitorType(EnumUtil.getEnumValue(EnumConstants.MonitorSrcType.job));
				jpo.setPlanId(ObjectTools.toStr(objs[0]));
				jpo.setPlanName(ObjectTools.toStr(objs[1]));
				jpo.setTaskName(ObjectTools.toStr(objs[2]));
				jpo.setTaskNodeName(ObjectTools.toStr(objs[3]));
				jpo.setSeqName(ObjectTools.toStr(objs[4]));
				jpo.setJobId(ObjectTools.toStr(objs[5]));
				jpo.setJobName(ObjectTools.toStr(objs[6]));
				jpo.setNodeId(ObjectTools.toStr(objs[7]));
				jpo.setInstNum(ObjectTools.toStr(objs[8]));
				// The instance number is exposed under both instNum and taskInstNum.
				jpo.setTaskInstNum(jpo.getInstNum());
				jpo.setJobStat(ObjectTools.toInt(objs[9]));
				// The numeric status is turned into its MonitorDetailStat label, and its string
				// form is handed to PlanMonitorDaoImpl.changeStatColor for the display colour.
				jpo.setJobStatStr(EnumUtil.getEnumLabelByValue(jpo.getJobStat(), EnumConstants.MonitorDetailStat.class));
				jpo.setStateColor(PlanMonitorDaoImpl.changeStatColor(jpo.getJobStat().toString()));
				jpo.setStatMsg(ObjectTools.toStr(objs[10]));
				jpo.setStartTimeSrc(ObjectTools.toStr(objs[11]));
				// The stored time keeps its slash separators in startTimeSrc, while startTime gets
				// dashes (yyyy/MM/dd becomes yyyy-MM-dd). An empty value becomes "" rather than
				// null.
				if (Validate.isNotEmpty(objs[11])) {
					jpo.setStartTime(objs[11].toString().replace('/', '-'));
				} else {
					jpo.setStartTime("");
				}
				if (Validate.isNotEmpty(objs[12])) {
					jpo.setEndTime(objs[12].toString().replace('/', '-'));
				} else {
					jpo.setEndTime("");
				}
				jpo.setRunTime(ObjectTools.toInt(objs[13]));
				jpo.setJobDate(ObjectTools.toStr(objs[14]));
				jpo.setOrgCode(ObjectTools.toStr(objs[15]));
				jpo.setDealPnodeId(ObjectTools.toStr(objs[16]));
				jpo.setDealPnode(ObjectTools.toStr(objs[17]));
				nl.add(jpo);
			}
		}	
	}

	/** 
	*方法名: addWhere<br>
	*功能描述：将查询条件添加到查询SQL中<br>
	*参数说明：@param jobpo
	*参数说明：@param hql
	*参数说明：@param params
	*参数说明：@return
	*返回类型：String
	 */
	private String addWhere(JobPO jobpo,String hql,Map<String, Object> params){
		
		// Name filters are case-insensitive substring matches: the input is upper-cased, trimmed
		// and wrapped in %, and it is compared against upper() of the column.
		if (StringUtils.isNotBlank(jobpo.getPlanName())) {
			hql += " and upper(lj.plan_name) like :planName";
			params.put("planName",  "%" + jobpo.getPlanName().toUpperCase().trim() + "%");
		}
		if (StringUtils.isNotBlank(jobpo.getJobName())) {
			hql += " and upper(lj.job_Name) like :jobName";
			params.put("jobName",  "%" + jobpo.getJobName().toUpperCase().trim() + "%");
		}

		if (StringUtils.isNotBlank(jobpo.getTaskInstNum())){
			hql += " and lj.task_Inst_Num = :taskInstNum";
			params.put("taskInstNum",  jobpo.getTaskInstNum());
		}
		if (StringUtils.isNotBlank(jobpo.getJobDate())){
			hql += " and lj.job_Date = :jobDate";
			// The web date is converted by DateHelper into the form stored in job_date before the
			// equality match.
			params.put("jobDate",  DateHelper.transWebDateToDBStr(jobpo.getJobDate()));
		}
		// A node value of "0" is treated the same as blank and adds no node filter.
		if (StringUtils.isNotBlank(jobpo.getDealPnode()) && !jobpo.getDealPnode().equals("0")){
			hql += " and lj.deal_pnode = :pnode";
			params.put("pnode",  jobpo.getDealPnode());
		}
		if (StringUtils.isNotBlank(jobpo.getOrgCode())) {
			hql += " and lj.org_code = :orgCode";
			params.put("orgCode",  jobpo.getOrgCode());
		}
		
		// The startTime and endTime inputs both bound the job's start_time column, giving an
		// inclusive range on when the job started.
		if (StringUtils.isNotBlank(jobpo.getStartTime())) {
			hql += " and lj.start_Time >= :startTime";
			params.put("startTime",  DateHelper.transWebDateTimeToDBStr(jobpo.getStartTime()));
		}

		if (StringUtils.isNotBlank(jobpo.getEndTime())) {
			hql += " and lj.start_Time <= :endTime";
			params.put("endTime", DateHelper.transWebDateTimeToDBStr(jobpo.getEndTime()));
		}
		
		if (StringUtils.isNotBlank(jobpo.getSort()) && StringUtils.isNotBlank(jobpo.getOrder())
				&& isSafeOrder(jobpo.getSort(), jobpo.getOrder())) {
			// jobStatStr is a display-only field built in changeModel, so sorting on it uses the
			// underlying job_stat column instead.
			if (jobpo.getSort().equals("jobStatStr")) {
				hql += " order by lj.job_stat " + jobpo.getOrder();
			} else {
				// Other sort names go through ChangeHelper.hqltosql and are prefixed with the lj
				// alias. Sort and order are concatenated into the SQL text, which is why
				// isSafeOrder must pass first.
				hql += " order by lj." +ChangeHelper.hqltosql(jobpo.getSort())+ " " + jobpo.getOrder();
			}
		}
		return hql;
	}

	// 排序字段只允许标识符字符，排序方向只允许asc/desc
	private static boolean isSafeOrder(String sort, String order) {
		// Example: "startTime" with "DESC" passes, but "startTime desc" fails \w+ because of the
		// space, and in that case no order by is added at all.
		return sort.matches("\\w+") && ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order));
	}

	/**
	 * 
	 *方法名: findLogJobByTaskId<br>
	 *功能描述：根据taskId查询任务流水
	 *参数说明：@param taskId
	 *参数说明：@return
	 *返回类型：List<LogJob>
	 */
	public List<LogJob> findLogJobByTaskId(String taskId) {
		// Joins each log row to its JobInfo definition through the job id and matches the
		// definition's taskId.
		String hql = "from LogJob t,JobInfo s where t.jobInfo.jobId = s.jobId and s.taskId=:taskId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		List<LogJob> job = this.find(hql, paramMap);
		return job;
	}
	
	public List<LogJob> findLogJobByPlanId(String planId) {
		// Same join as the task lookup, but it matches on the job definition's planId.
		String hql = "from LogJob t,JobInfo s where t.jobInfo.jobId = s.jobId and s.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		List<LogJob> job = this.find(hql, paramMap);
		return job;
	}

	/**
	 * 
	 *方法名: findLogJobByJobId<br>
	 *功能描述：查询当前任务最近的流水（按初始化时间倒序，取前10条）
	 *参数说明：@param jobId
	 *参数说明：@return
	 *返回类型：List<LogJob>
	 */
	public List<LogJob> findLogJobByJobId(String jobId) {
		String hql = "from LogJob t where t.jobId=:jobId order by t.initTime desc";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("jobId", jobId);
		// Page 1 with page size 10 returns the newest ten runs of the job, ordered by initTime
		// descending.
		List<LogJob> job = this.find(hql, paramMap, 1, 10);
		return job;
	}

	public List<LogJob> selectByStart(Date beginTime, Date endTime){
		// Half-open window: rows that start exactly at endTime are excluded, so back-to-back
		// windows don't overlap.
		String hql = "from LogJob t where t.startTime>=:beginTime and t.startTime<:endTime order by t.startTime";
		Map<String, Object> params=new HashMap<String, Object>();
		// A new formatter is created per call because SimpleDateFormat is not thread-safe, and the
		// pattern has to match the stored time text for the string comparison to order correctly.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
		params.put("beginTime", sdf.format(beginTime));
		params.put("endTime", sdf.format(endTime));
		return find(hql, params);
	}
	
	//查询某一时间段内的LOG_JOB记录
	public List<LogJob> selectByStart2(Date beginTime, Date endTime){
		// Rows with no pnodeName are dropped, and sorting by node first groups each node's jobs
		// together in start-time order.
		String hql = "from LogJob t where t.startTime>=:beginTime and t.startTime<:endTime and t.pnodeName is not null  order by t.pnodeName,t.startTime";
		Map<String, Object> params=new HashMap<String, Object>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
		params.put("beginTime", sdf.format(beginTime));
		params.put("endTime", sdf.format(endTime));
		return find(hql, params);
	}
	
	/**
	 * 查询所有处理节点
	 * @return
	 */
	@Deprecated
	public List<ComboxOptionBean> getAllPnode(){
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		String hql = "from PnodeInfo";
		List<?> list = this.find(hql);
		// An entry with an empty value and the label 请选择 always comes first, ahead of the node
		// options.
		reList.add(new ComboxOptionBean("", "请选择"));
		for (Object o : list) {
			if (o instanceof PnodeInfo){
				PnodeInfo info = (PnodeInfo)o;
				reList.add(new ComboxOptionBean(info.getPnodeId(), info.getPnodeName()));
			}
		}
		return reList;
	}
	
	/**
	 * 查询所有运行节点
	 * @return
	 */
	@Deprecated
	public List<ComboxOptionBean> getRunPnode(){
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// Only nodes whose pnodeRole is '0' are listed, with the same leading 请选择 placeholder.
		String hql = "from PnodeInfo t where t.pnodeRole ='0'";
		List<?> list = this.find(hql);
		reList.add(new ComboxOptionBean("", "请选择"));
		for (Object o : list) {
			if (o instanceof PnodeInfo){
				PnodeInfo info = (PnodeInfo)o;
				reList.add(new ComboxOptionBean(info.getPnodeId(), info.getPnodeName()));
			}
		}
		return reList;
	}
	
	@Deprecated
	public List<ComboxOptionBean> getRunnode(){
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// Same node filter as getRunPnode, but without the placeholder entry.
		String hql = "from PnodeInfo t where t.pnodeRole ='0'";
		List<?> list = this.find(hql);
		for (Object o : list) {
			if (o instanceof PnodeInfo){
				PnodeInfo info = (PnodeInfo)o;
				reList.add(new ComboxOptionBean(info.getPnodeId(), info.getPnodeName()));
			}
		}
		return reList;
	}
	
	public List<String> countStartJobs(Date beginTime, Date endTime){
		// Returns only the start-time strings in ascending order over the half-open window, one
		// entry per job started.
		String hql = "select t.startTime from LogJob t where t.startTime>=:beginTime and t.startTime<:endTime order by t.startTime asc ";
		Map<String, Object> params=new HashMap<String, Object>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
		params.put("beginTime", sdf.format(beginTime));
		params.put("endTime", sdf.format(endTime));
		List<String> reList = new ArrayList<String>();
		List<?> list = new ArrayList<Object>();
			list = this.find(hql, params);
		for( int i=0; i<list.size(); i++ ){  
			reList.add( i, ObjectTools.toStr(list.get(i)) );  
		} 
		return reList;
	}
	
	public List<String> countEndJobs(Date beginTime, Date endTime){
		// Mirrors countStartJobs, but selects and windows on endTime, so it yields one entry per
		// job that finished in the interval.
		String hql = "select t.endTime from LogJob t where t.endTime>=:beginTime and t.endTime<:endTime  order by t.endTime asc ";
		Map<String, Object> params=new HashMap<String, Object>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
		params.put("beginTime", sdf.format(beginTime));
		params.put("endTime", sdf.format(endTime));
		List<String> reList = new ArrayList<String>();
		List<?> list = new ArrayList<Object>();
		 list = this.find(hql, params);
		for( int i=0; i<list.size(); i++ ){  
			reList.add( i, ObjectTools.toStr(list.get(i)) );  
		}
		return reList;
	}
}
