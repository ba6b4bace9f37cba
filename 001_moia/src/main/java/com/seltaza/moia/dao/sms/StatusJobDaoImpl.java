/*
 * Reads and deletes job status records for a scheduling monitor. It uses native SQL over
 * t05_job_stat joined to plan, task, node, sequence, job and processing-node tables, and HQL over
 * the StatusJob entity for the simpler lookups. The paged listings share one flow: build a fixed
 * select and join, let addWhere append filters and fill a shared named-parameter map, add an ORDER
 * BY only when isSafeSort accepts the request, then run a paged query and map each raw row by
 * column position. Rows are limited to one user by an inner join on a user-to-plan or user-to-task
 * table.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.ChangeHelper;
import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.remote.bean.appStatusJob;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Spring repository over the StatusJob entity; the generic query helpers it calls (find, findsql,
 * countSql, selectFirst, executeHql) come from BaseDaoImpl.
 */
@Repository
public class StatusJobDaoImpl extends BaseDaoImpl<StatusJob> {

	/**
	 * Builds one page of job status rows for the current user plus the total row count, returned
	 * together in a DataGrid.
	 */
	public DataGrid datagrid(JobPO jobPO) {
		// The column order here is fixed because changeModel reads each row by index 0 to 29;
		// adding or moving a column means shifting those indexes too.
		String select = "select pi.plan_id,pi.plan_name,sj.node_id,ni.node_name taskname,si.seq_name,ji.job_id,ji.job_name,ji.job_desc,ji.avb_flag,"
				+ "sj.plan_inst_num,sj.task_inst_num,sj.detail_stat,sj.job_stat,sj.stat_msg,sj.ret_code,sj.start_time,sj.end_time,sj.run_time,sj.job_date,sj.org_code,sj.batch_num,"
				+ "pni.pnode_id,pni.pnode_name,up.oper_type,sj.redo_times,sj.ext_column_3,ji.cut_flag,st.task_id,ni.node_id taskNodeId,sj.seq_id";
		// The inner join on t02_sms_user_plan with :userId keeps only jobs whose plan is assigned
		// to the user, and "where 1=1" lets addWhere append every filter with a leading "and".
		String from = " from t05_job_stat sj join t04_plan_info pi on sj.plan_id=pi.plan_id"
				+ " left join t05_task_stat st on st.task_inst_num=sj.task_inst_num"
				+ " left join t04_node_info ni on st.node_id=ni.node_id"
				+ " left join t04_seq_info si on sj.seq_id=si.seq_id"
				+ " left join t04_job_info ji on sj.job_id=ji.job_id"
				+ " left join t02_pnode_info pni on sj.deal_pnode=pni.pnode_id"
				+ " join t02_sms_user_plan up on up.plan_id=sj.plan_id and up.user_id=:userId"
				+ " where 1=1";
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", ResourceUtil.getCurrentUserId());
		// addWhere must run before the count query is built so the total and the page use the same
		// filters and parameters.
		from = addWhere(jobPO, from,params);
		String totalHql = new StringBuilder("select count(*) ").append(from).toString();
		DataGrid dg = new DataGrid();
		// The count is taken before any ORDER BY is appended, so the count query never carries
		// ordering.
		dg.setTotal(this.countSql(totalHql, params));
		// The sort and order values are concatenated into SQL, so ordering is added only when both
		// are non-blank and isSafeSort accepts them. Known page field names are mapped to their
		// joined columns, and any other name goes through ChangeHelper.hqltosql against sj.
		if (StringUtils.isNotBlank(jobPO.getOrder()) && StringUtils.isNotBlank(jobPO.getSort())
				&& isSafeSort(jobPO.getSort(), jobPO.getOrder())) {
			if(jobPO.getSort().equals("jobName")){
				from = from + "  order by  ji.job_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("planName")){
				from = from + "  order by  pi.plan_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("taskNodeName")){
				from = from + "  order by  ni.node_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("seqName")){
				from = from + "  order by  si.seq_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("dealPnode")){
				from = from + "  order by  pni.pnode_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("detailStatStr")){
				from = from + "  order by  sj.detail_stat "+jobPO.getOrder();
			}else{
				// Example: sort "startTime" with order "desc" appends "order by sj." followed by
				// the hqltosql result for "startTime" and then "desc".
				from = from + "  order by  sj." + ChangeHelper.hqltosql(jobPO.getSort()) + " " + jobPO.getOrder();
			}
		}
		// The default job-name ordering applies only when no sort is given; a non-blank sort that
		// has a blank order or fails isSafeSort leaves the query without any ORDER BY.
		if (!StringUtils.isNotBlank(jobPO.getSort())) {
			from = from + " order by ji.job_name ";
		}
		// The list is declared as StatusJob, but a native query returns Object[] rows, which
		// changeModel casts back.
		List<StatusJob> l = this.findsql(select+from, params, jobPO.getPage(), jobPO.getRows());
		List<JobPO> nl = new ArrayList<JobPO>();
		changeModel(l, nl);
		dg.setRows(nl);
		return dg;
	}

	/**
	 * 排序字段只允许简单标识符，排序方向只允许asc/desc，防止拼接注入
	 */
	private static boolean isSafeSort(String sort, String order) {
		// The sort must be one or more word characters (letters, digits, underscore) and the
		// order, after trimming, "asc" or "desc" in any case. For example "jobName" with " DESC "
		// passes, while "job_name desc" fails because of the space.
		return sort.matches("\\w+") && (order.trim().equalsIgnoreCase("asc") || order.trim().equalsIgnoreCase("desc"));
	}

	/**
	 * Converts the Object[] rows from datagrid into JobPO objects and appends them to nl; a null
	 * or empty input adds nothing.
	 */
	private void changeModel(List<StatusJob> l, List<JobPO> nl) {
		if (l != null && l.size() > 0) {
			for (Object obj : l) {
				final Object[] objs = (Object[]) obj;
				JobPO jpo = new JobPO();
				jpo.setMonitorType(EnumUtil.getEnumValue(EnumConstants.MonitorSrcType.job));
				jpo.setPlanId(ObjectTools.toStr(objs[0]));
				jpo.setPlanName(ObjectTools.toStr(objs[1]));
				jpo.setNodeId(ObjectTools.toStr(objs[2]));
				jpo.setTaskNodeName(ObjectTools.toStr(objs[3]));
				jpo.setSeqName(ObjectTools.toStr(objs[4]));
				jpo.setJobId(ObjectTools.toStr(objs[5]));
				jpo.setJobName(ObjectTools.toStr(objs[6]));
				jpo.setJobDesc(ObjectTools.toStr(objs[7]));
				jpo.setAvbFlag(ObjectTools.toStr(objs[8]));
				// A job row with no task node name keeps the plan instance number as its instance
				// number, otherwise the task instance number; only the matching one of planInstNum
				// or taskInstNum is filled.
				if(Validate.isEmpty(jpo.getTaskNodeName())){
					jpo.setInstNum(ObjectTools.toStr(objs[9]));
					jpo.setPlanInstNum(jpo.getInstNum());
				}else{
					jpo.setInstNum(ObjectTools.toStr(objs[10]));
					jpo.setTaskInstNum(jpo.getInstNum());
				}
				jpo.setDetailStat(ObjectTools.toInt(objs[11]));
				// Both the detail status and the job status labels are looked up in the
				// MonitorDetailStat enum.
				jpo.setDetailStatStr(EnumUtil.getEnumLabelByValue(jpo.getDetailStat(), EnumConstants.MonitorDetailStat.class));
				jpo.setJobStat(ObjectTools.toInt(objs[12]));
				jpo.setJobStatStr(EnumUtil.getEnumLabelByValue(jpo.getJobStat(), EnumConstants.MonitorDetailStat.class));
				// getJobStat().toString() runs without a null check, so this relies on toInt
				// returning a non-null Integer for the job_stat column.
				jpo.setStateColor(PlanMonitorDaoImpl.changeStatColor(jpo.getJobStat().toString()));
				jpo.setStatMsg(ObjectTools.toStr(objs[13]));
				jpo.setRetCode(ObjectTools.toInt(objs[14]));
				jpo.setStartTime(ObjectTools.toStr(objs[15]));
				if (Validate.isNotEmpty(jpo.getStartTime())) {
					// Start and end times are converted to the web format only when they are not
					// empty, so empty times stay as they came from toStr.
					jpo.setStartTime(DateHelper.transDBDateTimeToWebStr(jpo.getStartTime()));
				}
				jpo.setEndTime(ObjectTools.toStr(objs[16]));
				if (Validate.isNotEmpty(jpo.getEndTime())) {
					jpo.setEndTime(DateHelper.transDBDateTimeToWebStr(jpo.getEndTime()));
				}
				jpo.setRunTime(ObjectTools.toInt(objs[17]));
				jpo.setJobDate(ObjectTools.toStr(objs[18]));
				jpo.setOrgCode(ObjectTools.toStr(objs[19]));
				jpo.setBatchNum(ObjectTools.toInt(objs[20]));
				jpo.setDealPnodeId(ObjectTools.toStr(objs[21]));
				jpo.setDealPnode(ObjectTools.toStr(objs[22]));
				jpo.setOperType(ObjectTools.toStr(objs[23]));
				jpo.setRedoTimes(ObjectTools.toInt(objs[24]));
				// The pattern matches a 4, two zeros and one digit from 1 to 6, i.e. job status
				// codes 4001 through 4006. Only for those codes is the ext_column_3 text appended
				// to the status label in brackets, so label "X" with text "abc" becomes "X[abc]".
				String reg = "^[4][0]{2}[1-6]{1}$"; 
				Pattern pattern = Pattern.compile(reg);
				if(pattern.matcher(jpo.getJobStat().toString()).matches()){
					String statDesc = ObjectTools.toStr(objs[25]);
					if(statDesc != null&&!statDesc.equals("")){
						jpo.setJobStatStr(jpo.getJobStatStr()+ "[" + statDesc + "]");	
					}
				}
				jpo.setCutFlag(ObjectTools.toStr(objs[26]));
				jpo.setTaskId(ObjectTools.toStr(objs[27]));
				jpo.setTaskNodeId(ObjectTools.toStr(objs[28]));
				jpo.setSeqId(ObjectTools.toStr(objs[29]));
				nl.add(jpo);
			}
		}
	}

	/**
	 * 查询条件的拼装
	 * 
	 * @param jobpo
	 *            参数条件
	 * @param hql
	 *            基础sql
	 * @param params
	 *            参数列表
	 * @return 拼装后的sql
	 */
	private String addWhere(JobPO jobpo, String hql, Map<String, Object> params) {
		// Appends one "and" clause per non-blank filter field in JobPO and puts the bound value
		// into params under the same name; blank fields add nothing, and the updated SQL string is
		// returned.
		if (StringUtils.isNotBlank(jobpo.getStartTime())) {
			hql = hql + " and sj.start_Time>=:startTime";
			// The web date-time strings are converted to the database format before binding, so
			// the comparison uses the stored format.
			params.put("startTime", DateHelper.transWebDateTimeToDBStr(jobpo.getStartTime()));
		}
		if (StringUtils.isNotBlank(jobpo.getEndTime())) {
			hql = hql + " and sj.end_Time<=:endTime";
			params.put("endTime", DateHelper.transWebDateTimeToDBStr(jobpo.getEndTime()));
		}
		if (StringUtils.isNotBlank(jobpo.getJobDate())) {
			hql = hql + " and sj.job_Date=:jobDate";
			params.put("jobDate", DateHelper.transWebDateToDBStr(jobpo.getJobDate()));
		}
		if (StringUtils.isNotBlank(jobpo.getJobName())) {
			hql = hql + " and upper(ji.job_Name) like :jobName";
			// The value is wrapped in % on both sides, which makes this a contains match: "etl"
			// binds as "%ETL%".
			params.put("jobName", "%" + jobpo.getJobName().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(jobpo.getPlanName())) {
			hql = hql + " and upper(pi.plan_Name) like :planName";
			params.put("planName", "%" + jobpo.getPlanName().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(jobpo.getTaskNodeName())) {
			// The job, plan, task-node and sequence filters compare upper(column) with the
			// uppercased value, so matching ignores case.
			hql = hql + " and upper(ni.node_Name) like :taskNodeName and ni.obj_type='2'";
			// Besides the name match, this filter also requires ni.obj_type='2', so rows with no
			// joined node drop out once a task node name is given.
			params.put("taskNodeName", "%" + jobpo.getTaskNodeName().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(jobpo.getSeqName())) {
			hql = hql + " and upper(si.seq_Name) like :seqName";
			params.put("seqName", "%" + jobpo.getSeqName().toUpperCase() + "%");
		}
		// 状态列表直接拼入in()，只接受数字和逗号
		if (StringUtils.isNotBlank(jobpo.getJobStatStr()) && !jobpo.getJobStatStr().equals("0")
				&& jobpo.getJobStatStr().matches("[0-9,\\s]+")) {
			hql = hql + " and sj.job_Stat in(" + jobpo.getJobStatStr() + ")";
		}
		// Same rule as the job status filter, applied to the detail status column.
		if (StringUtils.isNotBlank(jobpo.getDetailStatStr()) && !jobpo.getDetailStatStr().equals("0")
				&& jobpo.getDetailStatStr().matches("[0-9,\\s]+")) {
			hql = hql + " and sj.detail_Stat in(" + jobpo.getDetailStatStr() + ")";
		}

		if (StringUtils.isNotBlank(jobpo.getDealPnodeId())) {
			// The processing node id must match exactly; it is not wrapped in wildcards.
			hql = hql + " and sj.deal_Pnode =:dealPnodeId";
			params.put("dealPnodeId", jobpo.getDealPnodeId());
		}

		if (StringUtils.isNotBlank(jobpo.getOrgCode())) {
			// The organisation code is wrapped in wildcards for a contains match but is not
			// uppercased, unlike the name filters above.
			hql = hql + " and sj.org_Code like :orgCode";
			params.put("orgCode", "%" + jobpo.getOrgCode() + "%");
		}
		return hql;
	}

	/**
	 * Loads every StatusJob whose related task has the given id.
	 */
	public List<StatusJob> findStatusJobByTaskId(String taskId) {
		String hql = "from StatusJob t where t.taskInfo.taskId=:taskId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		List<StatusJob> job = this.find(hql, paramMap);
		return job;
	}

	/**
	 * Loads every StatusJob whose related sequence has the given id.
	 */
	public List<StatusJob> findStatusJobBySeqId(String seqId) {
		String hql = "from StatusJob t where t.seqInfo.seqId=:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		List<StatusJob> job = this.find(hql, paramMap);
		return job;
	}

	/**
	 * Loads every StatusJob whose related job has the given id.
	 */
	public List<StatusJob> findStatusJobByJobId(String jobId) {
		String hql = "from StatusJob t where t.jobInfo.jobId=:jobId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("jobId", jobId);
		List<StatusJob> job = this.find(hql, paramMap);
		return job;
	}

	/**
	 * Loads every StatusJob whose plan, reached through the plnInfo property, has the given id.
	 */
	public List<StatusJob> findStatusJobByPlanId(String planId) {
		String hql = "from StatusJob t where t.plnInfo.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		List<StatusJob> job = this.find(hql, paramMap);
		return job;
	}

	/**
	 * The subquery maps the node id to its objId in NodInfo and compares that with the task id, so
	 * the node is resolved to a task before matching. Without a task instance number, every
	 * instance of that task in the plan is returned.
	 */
	public List<StatusJob> findStatusJob(String nodeId, String planId,String taskInstNum) {
		String hql = "select t from StatusJob t where t.plnInfo.planId=:planId and t.taskInfo.taskId ="
				+ "(select o.objId from NodInfo o where o.nodeId=:nodeId)";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		paramMap.put("nodeId", nodeId);
		if (Validate.isNotEmpty(taskInstNum)) {
			hql = hql + " and t.id.taskInstNum =:taskInstNum ";
			paramMap.put("taskInstNum", taskInstNum);
		}
		
		List<StatusJob> job = this.find(hql,paramMap);
		return job;
	}

	/**
	 * Unlike findStatusJob, this matches the node id directly against the plan node in the
	 * StatusJob composite key.
	 */
	public List<StatusJob> findStatusJobByNodeId(String nodeId,String planId) {
		String hql = "select t from StatusJob t where t.plnInfo.planId=:planId and t.id.planNode.nodeId =:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		paramMap.put("nodeId", nodeId);
		List<StatusJob> job = this.find(hql, paramMap);
		return job;

	}

	/**
	 * Returns the status rows for one plan node across all plans and instances.
	 */
	public List<StatusJob> findJobStatus(String nodeId) {
		String hql = "select t from StatusJob t where t.id.planNode.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		List<StatusJob> job = this.find(hql, paramMap);
		return job;
	}

	/**
	 * Lists the job nodes placed on the user's global flow view (fnode.obj_type='4') with their
	 * latest known status, icon position, average cost and processing node. The status, cost and
	 * processing-node tables are left joined, so a job with no status row still appears with null
	 * status fields.
	 */
	public List<CommonMonitor> selectByView(String userId) {
		// The literal '2' fills the oper_type column with a constant for every row. The distinct
		// keeps duplicated join rows from appearing twice.
		String sql = "select distinct node.node_id,node.node_name,node.node_desc,ji.job_id,ji.avb_flag,stat.org_code,'2' oper_type,stat.plan_inst_num,"
				+ "stat.task_inst_num,stat.batch_num,stat.job_stat,stat.detail_stat,"
				+ "stat.job_date,stat.start_time,stat.stat_msg,fnode.obj_x,fnode.obj_y,ji.task_id,"
				+ "cnt.avg_cost_value,stat.deal_pnode,pnode.pnode_name,stat.end_time "
				+ "from t04_flow_global_node fnode join t04_node_info node on fnode.obj_type='4' and fnode.obj_id=node.node_id "
				+ "join t04_job_info ji on ji.job_id=node.obj_id "
				+ "left join t05_job_stat stat on node.node_id=stat.node_id "
				+ "left join t05_cnt_job cnt on cnt.job_id=ji.job_id "
				+ "left join t02_pnode_info pnode on pnode.pnode_id=stat.deal_pnode "
				+ "where fnode.user_id=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		List<CommonMonitor> results = new ArrayList<CommonMonitor>();
		List<?> datas = this.findsql(sql, params);
		// A null result from findsql is returned as an empty list.
		if (datas == null) {
			return results;
		}

		for (Object object : datas) {
			Object[] cols = (Object[]) object;
			CommonMonitor node = new CommonMonitor();
			node.setNodeId(ObjectTools.toStr(cols[0]));
			node.setNodeName(ObjectTools.toStr(cols[1]));
			node.setNodeDesc(ObjectTools.toStr(cols[2]));
			node.setJobId(ObjectTools.toStr(cols[3]));
			node.setAvbFlag(ObjectTools.toStr(cols[4]));
			node.setOrgCode(ObjectTools.toStr(cols[5]));
			// The object type is always set to the "JOB" entry of Constants.NODE_OBJ_TYPE rather
			// than read from a column.
			node.setObjType(Constants.NODE_OBJ_TYPE.get("JOB"));
			node.setOperType(ObjectTools.toStr(cols[6]));
			node.setPlanInstNum(ObjectTools.toStr(cols[7]));
			node.setTaskInstNum(ObjectTools.toStr(cols[8]));
			node.setBatchNum(ObjectTools.toInt(cols[9]));
			node.setObjStat(ObjectTools.toInt(cols[10]));
			node.setObjDetailStat(ObjectTools.toInt(cols[11]));
			node.setObjStatDesc(EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class));
			node.setObjDate(ObjectTools.toStr(cols[12]));
			node.setBeginTime(ObjectTools.toStr(cols[13]));
			// The label of the noStat detail status is passed to toStr as a second argument
			// alongside the raw status message.
			node.setStatMsg(ObjectTools.toStr(cols[14], EnumUtil.getEnumLabel(EnumConstants.MonitorDetailStat.noStat)));
			node.setIconX(ObjectTools.toInt(cols[15]));
			node.setIconY(ObjectTools.toInt(cols[16]));
			node.setTaskId(ObjectTools.toStr(cols[17]));
			node.setAvgScha(ObjectTools.toInt(cols[18]));
			node.setDealPnodeId(ObjectTools.toStr(cols[19]));
			node.setDealPnodeName(ObjectTools.toStr(cols[20]));
			node.setEndTime(ObjectTools.toStr(cols[21]));
			results.add(node);
		}
		return results;
	}

	/**
	 * Looks up a status row by the two parts of its key, node id and task instance number;
	 * selectFirst yields the first match.
	 */
	public StatusJob selectById(String nodeId, String taskInstNum) {
		String hql = "select t from StatusJob t where t.id.planNode.nodeId=:nodeId and t.id.taskInstNum=:taskInstNum";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("taskInstNum", taskInstNum);
		return this.selectFirst(hql, paramMap);
	}

	/**
	 * Finds a node's status for one business date, organisation and batch. The int batch number is
	 * bound directly, while the other three values are bound as strings.
	 */
	public StatusJob selectById(String nodeId, String objDate, String orgCode, int batchNum) {
		String hql = "select t from StatusJob t where t.id.planNode.nodeId=:nodeId and t.jobDate=:objDate and t.orgCode=:orgCode and t.batchNum=:batchNum";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("objDate", objDate);
		paramMap.put("orgCode", orgCode);
		paramMap.put("batchNum", batchNum);
		return this.selectFirst(hql, paramMap);
	}

	/**
	 * Bulk HQL delete of all status rows for the node, run through executeHql.
	 */
	public void deleteByNodeId(String nodeId) {
		String hql = "delete from StatusJob t where t.id.planNode.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		this.executeHql(hql, paramMap);
	}

	/**
	 * Bulk delete of every status row tied to the sequence.
	 */
	public void deleteBySeqId(String seqId) {
		String hql = "delete from StatusJob t where t.seqInfo.seqId=:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		this.executeHql(hql, paramMap);
	}

	/**
	 * Bulk delete of every status row tied to the task.
	 */
	public void deleteByTaskId(String taskId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		String hql = "delete from StatusJob t where t.taskInfo.taskId=:taskId";
		this.executeHql(hql, paramMap);
	}

	/**
	 * Finds the status of one job within one task instance.
	 */
	public StatusJob getJobStatus(String jobId, String taskInstNum) {
		String hql = "from StatusJob t where t.jobInfo.jobId=:jobId and t.id.taskInstNum=:taskInstNum";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("jobId", jobId);
		paramMap.put("taskInstNum", taskInstNum);
		return this.selectFirst(hql, paramMap);
	}

	/**
	 * Counts the current user's job status rows for each of ten status groups and returns them as
	 * a single map inside a one-element list. The map keys are undo, fail, succ, doing, unsucc,
	 * waitScan, waitRes, succWarn, doingRedo and doingWarn.
	 */
	public List<Map<String, Long>> jobStatusCnt() {
		List<Map<String, Long>> list = new ArrayList<Map<String, Long>>();
		Map<String, Long> map = new HashMap<String, Long>();
		String sqlWhere = "";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", ResourceUtil.getCurrentUserId());
		// The joins and user filter follow datagrid, except that the node table is joined by
		// sj.node_id and the task info table is also joined.
		String sql = "select count(*) from t05_job_stat sj" + " join t04_plan_info pi on sj.plan_id=pi.plan_id"
				+ " left join t04_task_info ti on sj.task_id=ti.task_id"
				+ " left join t05_task_stat st on st.task_inst_num=sj.task_inst_num"
				+ " left join t04_seq_info si on sj.seq_id=si.seq_id"
				+ " left join t04_job_info ji on sj.job_id=ji.job_id"
				+ " left join t04_node_info ni on sj.node_id=ni.node_id"
				+ " left join t02_pnode_info pni on sj.deal_pnode=pni.pnode_id"
				+ " join t02_sms_user_plan up on up.plan_id=sj.plan_id and up.user_id=:userId";
		// 未处理
		sqlWhere =" where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.undo) + ")";
		// Each group runs its own count query. The enum value is placed inside "in (...)", so a
		// value may list several status codes separated by commas.
		map.put("undo", this.countSql(sql+sqlWhere, params));

		// 失败
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.fail) + ")";
		map.put("fail", this.countSql(sql+sqlWhere, params));

		// 成功
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.succ) + ")";
		map.put("succ", this.countSql(sql+sqlWhere, params));

		// 执行中
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.doing) + ")";
		map.put("doing", this.countSql(sql+sqlWhere, params));

		// 未成功
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.unsucc) + ")";
		map.put("unsucc", this.countSql(sql+sqlWhere, params));

		// 等待扫描
		sqlWhere =  " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.waitScan) + ")";
		map.put("waitScan", this.countSql(sql+sqlWhere, params));


		// 等待资源
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.waitRes) + ")";
		map.put("waitRes", this.countSql(sql+sqlWhere, params));

		// 成功告警
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.succWarn) + ")";
		map.put("succWarn", this.countSql(sql+sqlWhere, params));

		// 重作执行
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.doingRedo) + ")";
		map.put("doingRedo", this.countSql(sql+sqlWhere, params));

		// 警告执行
		sqlWhere = " where sj.job_stat in (" +  EnumUtil.getEnumValue(EnumConstants.MonitorStateNumber.doingWarn) + ")";
		map.put("doingWarn", this.countSql(sql+sqlWhere, params));	
		
		// The one map holding all ten counts is the only element of the returned list.
		list.add(map);
		return list;
	}

	

	/**
	 * Returns one page of job status rows for the given user without a total count. Visibility is
	 * decided by the user's assigned tasks (t02_sms_user_task on task_id), not by assigned plans
	 * as in datagrid. The select lists 17 columns in the order changeModel2 reads.
	 */
	public List<appStatusJob> appGetJobStatus(JobPO jobPO, String userId) {
		String select = "select sj.node_id,ji.job_name,ji.job_desc,pi.plan_name,ni.node_name taskname,si.seq_name," +
				"sj.task_inst_num,sj.detail_stat,sj.job_date,sj.ret_code,sj.redo_times,pni.pnode_name,sj.org_code,sj.start_time," +
				"sj.end_time,sj.run_time,sj.stat_msg  ";
		String from = " from t05_job_stat sj join t04_plan_info pi on sj.plan_id=pi.plan_id"
				+ " left join t05_task_stat st on st.task_inst_num=sj.task_inst_num"
				+ " left join t04_node_info ni on st.node_id=ni.node_id"
				+ " left join t04_seq_info si on sj.seq_id=si.seq_id"
				+ " left join t04_job_info ji on sj.job_id=ji.job_id"
				+ " left join t02_pnode_info pni on sj.deal_pnode=pni.pnode_id"
				+ " join t02_sms_user_task up on up.task_id=sj.task_id and up.user_id=:userId"
				+ " where 1=1";
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		from = addWhere(jobPO, from,params);
		// The sort handling is the same as in datagrid: ordering is added only for a sort and
		// order accepted by isSafeSort, and a blank sort falls back to job-name ordering.
		if (StringUtils.isNotBlank(jobPO.getOrder()) && StringUtils.isNotBlank(jobPO.getSort())
				&& isSafeSort(jobPO.getSort(), jobPO.getOrder())) {
			if(jobPO.getSort().equals("jobName")){
				from = from + "  order by  ji.job_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("planName")){
				from = from + "  order by  pi.plan_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("taskNodeName")){
				from = from + "  order by  ni.node_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("seqName")){
				from = from + "  order by  si.seq_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("dealPnode")){
				from = from + "  order by  pni.pnode_name "+jobPO.getOrder();
			}else if(jobPO.getSort().equals("detailStatStr")){
				from = from + "  order by  sj.detail_stat "+jobPO.getOrder();
			}else{
				from = from + "  order by  sj." + ChangeHelper.hqltosql(jobPO.getSort()) + " " + jobPO.getOrder();
			}
		}
		if (!StringUtils.isNotBlank(jobPO.getSort())) {
			from = from + " order by ji.job_name ";
		}
		List<StatusJob> l = this.findsql(select+from, params, jobPO.getPage(), jobPO.getRows());
		List<appStatusJob> jobStats = new ArrayList<appStatusJob>();
		changeModel2(l, jobStats);
		return jobStats;	
	}
	
	
	/**
	 * Copies each Object[] row by index into appStatusJob, keeping every value as a string. The
	 * detail status is stored as its raw value, with no label lookup, and no date conversion is
	 * applied.
	 */
	private void changeModel2(List<StatusJob> l, List<appStatusJob> nl) {
		if (l != null && l.size() > 0) {
			for (Object obj : l) {
				final Object[] objs = (Object[]) obj;
				appStatusJob asj = new appStatusJob();
				asj.setNodeId(ObjectTools.toStr(objs[0]));
				asj.setJobName(ObjectTools.toStr(objs[1]));
				asj.setJobDesc(ObjectTools.toStr(objs[2]));
				asj.setPlanName(ObjectTools.toStr(objs[3]));
				asj.setTaskNodeName(ObjectTools.toStr(objs[4]));
				asj.setSeqName(ObjectTools.toStr(objs[5]));
				asj.setInstNum(ObjectTools.toStr(objs[6]));
				asj.setDetailStatStr(ObjectTools.toStr(objs[7]));
				asj.setJobDate(ObjectTools.toStr(objs[8]));
				asj.setRetCode(ObjectTools.toStr(objs[9]));
				asj.setRedoTimes(ObjectTools.toStr(objs[10]));
				asj.setDealPnode(ObjectTools.toStr(objs[11]));
				asj.setOrgCode(ObjectTools.toStr(objs[12]));
				asj.setStartTime(ObjectTools.toStr(objs[13]));
				asj.setEndTime(ObjectTools.toStr(objs[14]));
				asj.setRunTime(ObjectTools.toStr(objs[15]));
				asj.setStatMsg(ObjectTools.toStr(objs[16]));
				nl.add(asj);
			}
		}
	}

	// 查询指定时间段内结束的作业
	public List<appStatusJob> appGetErrJobByPeriod(JobPO jobPO,String userId,Date beginTime,Date endTime) {
		String select = "select sj.node_id,ji.job_name,ji.job_desc,pi.plan_name,ni.node_name taskname,si.seq_name," +
				"sj.task_inst_num,sj.detail_stat,sj.job_date,sj.ret_code,sj.redo_times,pni.pnode_name,sj.org_code,sj.start_time," +
				"sj.end_time,sj.run_time,sj.stat_msg  ";
		String from = " from t05_job_stat sj join t04_plan_info pi on sj.plan_id=pi.plan_id"
				+ " left join t05_task_stat st on st.task_inst_num=sj.task_inst_num"
				+ " left join t04_node_info ni on st.node_id=ni.node_id"
				+ " left join t04_seq_info si on sj.seq_id=si.seq_id"
				+ " left join t04_job_info ji on sj.job_id=ji.job_id"
				+ " left join t02_pnode_info pni on sj.deal_pnode=pni.pnode_id"
				+ " join t02_sms_user_plan up on up.plan_id=sj.plan_id and up.user_id=:userId"
				+ " where sj.end_time>=:beginTime and sj.end_time<:endTime ";
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// Both bounds are bound as strings in the yyyy/MM/dd HH:mm:ss pattern, so the comparison
		// follows the format in which end_time is stored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		params.put("beginTime", sdf.format(beginTime));
		params.put("endTime", sdf.format(endTime));
		from = addWhere(jobPO, from,params);
		// Only detailStatStr has its own column mapping here, and any other accepted sort name
		// goes through hqltosql. When the sort is missing or rejected, rows are ordered by end
		// time ascending.
		if (StringUtils.isNotBlank(jobPO.getOrder()) &&StringUtils.isNotBlank(jobPO.getSort())
				&& isSafeSort(jobPO.getSort(), jobPO.getOrder())) {
			if(jobPO.getSort().equals("detailStatStr")){
				from = from + "  order by  sj.detail_stat "+jobPO.getOrder();
			}else{
				from = from + "  order by  sj." + ChangeHelper.hqltosql(jobPO.getSort()) + " " + jobPO.getOrder();
			}
			
		} else {
			from = from + " order by sj.end_time asc";
		}
		List<StatusJob> l = this.findsql(select+from, params, jobPO.getPage(), jobPO.getRows());
		List<appStatusJob> jobStats = new ArrayList<appStatusJob>();
		changeModel2(l, jobStats);
		return jobStats;	
	}

	/**
	 * Finds the status row for a plan instance whose task id and sequence id are both the string
	 * '0'; selectFirst yields the first match.
	 */
	public StatusJob selectCtrl(String planId, String planInstNum) {
		String hql = "select t from StatusJob t where t.plnInfo.planId=:planId and t.planInstNum=:planInstNum and t.taskInfo.taskId='0' and t.seqInfo.seqId='0' ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		paramMap.put("planInstNum", planInstNum);
		return this.selectFirst(hql, paramMap);
	}

}
