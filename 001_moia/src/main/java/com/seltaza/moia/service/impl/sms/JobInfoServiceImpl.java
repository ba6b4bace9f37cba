/*
 * Spring service for jobs, combining many DAOs so that a job, its node and its dependent rows are
 * changed together. modifyJobInfo updates a job only after it checks that the job and its program
 * exist, the parallel limit and the current user's operType. It then renames the linked node and
 * fills display names for the caller. Removal always goes through removeJob, which clears rows
 * keyed by node id before the job rows and deletes the node last. The other methods handle job
 * parameters and their order, import upsert by name, a lifecycle summary map and availability
 * flags, each writing an operation log where shown.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CntJobDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowStatDaoImpl;
import com.seltaza.moia.dao.sms.FlowTaskDaoImpl;
import com.seltaza.moia.dao.sms.FuncInfoDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.JobParamExecDaoImpl;
import com.seltaza.moia.dao.sms.LogJobDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.QueDealDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.control.CntJob;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobInfoTab;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.JobParamExec;
import com.seltaza.moia.model.control.LogJob;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.util.StringMap;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * JOB服务类
 * 
 */
@Service("jobinfoService")
public class JobInfoServiceImpl {
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private JobParamDaoImpl jobParaDao;
	@Autowired
	private StatusJobDaoImpl jobStatDao;
	@Autowired
	private CntJobDaoImpl cntJobDao;
	@Autowired
	private FlowTaskDaoImpl flowTaskDao;
	@Autowired
	private EvtFlowInfoDaoImpl fsrcDao;
	@Autowired
	private EvtFlowRelaDaoImpl frlaDao;
	@Autowired
	private EvtFlowStatDaoImpl flowStatDao;
	@Autowired
	private QueWaitDaoImpl queWaitDao;
	@Autowired
	private QueResDaoImpl queResDao;
	@Autowired
	private QueDealDaoImpl queDealDao;
	@Autowired
	private FuncInfoDaoImpl funcDao;
	@Autowired
	private CaleClassDaoImpl caleDao;
	@Autowired
	private RetDaoImpl retDao;
	@Autowired
	private IndepInfoDaoImpl indepDao;
	@Autowired
	private DomainInfoDaoImpl domainDao;
	@Autowired
	private UserTaskDaoImpl userTaskDao;
	@Autowired
	private EvtServiceImpl evtService;
	@Autowired
	private JobParamExecDaoImpl jobParamExec;
	@Autowired
	private LogJobDaoImpl logJobDao;
	@Autowired
	private OperLogServiceImpl operService;
	/**
	 * 返回刷新后的Job列表
	 * 
	 * @param seqInfo
	 * @param rows
	 * @param page
	 * @return
	 */
	public DataGrid datagrid(SeqInfo seqInfo, String rows, String page) {
		return jobDao.datagrid(seqInfo, rows, page);
	}

	public DataGrid datagrid2(JobInfo jobInfo, String rows, String page) {
		return jobDao.datagrid2(jobInfo, rows, page);
	}

	/**
	 * Takes the first countNum entries in the order cntJobDao.countJobs returns them, and pairs
	 * each job's name with its average cost as text. With 10 entries and countNum 5 it returns 5
	 * rows; with 3 entries it returns 3. A negative countNum gives an empty list.
	 */
	public List<String[]> generJobCount(int countNum) {
		List<CntJob> cntjoblist = cntJobDao.countJobs();
		int num=0;
		if(cntjoblist.size()>countNum){	//只取前countNum条作业
			num=countNum;
		}else{
			num=cntjoblist.size();
		}
		List<String[]> jobRunTimeCount = new ArrayList<String[]>();
		for (int i =0;i<num;i++) {
			CntJob cnt=cntjoblist.get(i);			
			JobInfo job = jobDao.selectById(JobInfo.class, cnt.getJobId());
			jobRunTimeCount.add(new String[]{job.getJobName(),cnt.getAvgCostValue().toString()});		
		}
		return jobRunTimeCount;
	}
	/**
	 * 根据作业条件查询作业信息
	 * 
	 * @param jobInfo
	 * @param rows
	 * @param page
	 * @return
	 */
	public DataGrid queryJobByPager(JobInfo jobInfo, String rows, String page) {
		if (jobInfo == null) {
			jobInfo = new JobInfo();
		}
		// page and rows must be numeric strings; Integer.valueOf throws NumberFormatException
		// otherwise.
		int pageIndex = Integer.valueOf(page);
		int pageRows = Integer.valueOf(rows);
		return jobDao.selectJobByPager(jobInfo, pageIndex, pageRows);
	}

	/**
	 * 查询单个Job信息
	 * 
	 * @param jobId
	 * @return
	 */
	public JobInfo queryJobInfo(String jobId) {
		return jobDao.selectById(JobInfo.class, jobId);
	}

	/**
	 * 修改Job
	 * 
	 * @param job
	 * @return
	 */
	public JobInfo modifyJobInfo(JobInfo job) throws BiException {
		JobInfo dbJob = jobDao.selectById(JobInfo.class, job.getJobId());
		if (dbJob == null) {
			throw BiException.instance("作业信息不存在，修改失败!");
		}
		PhjInfo func = funcDao.findPhjInfo(dbJob.getFuncId());
		if (func == null) {
			throw BiException.instance("程序信息不存在，修改失败!");
		}
		// 构件作业不限制并行上限
		if (!"2".equals(func.getFuncType()) && job.getJobMaxPid().intValue() != 1) {
			throw BiException.instance("非DSEE作业并行上限只能为1!");
		}
		SysUserTask sut = userTaskDao.selectById(ResourceUtil.getCurrentUserId(), dbJob.getTaskId());
		// The current user needs a user-task link for the job's task whose operType is "2". Any
		// other value, or no link at all, is refused.
		if  (sut==null || !"2".equals(sut.getOperType())) {
			throw BiException.instance("当前用户没有控件权限!");
		}
		// These properties keep their stored values: identity, task, plan, program, creator,
		// states and the ext columns are never taken from the request.
		String[] ignore = { "jobId", "seqId", "taskId", "planId", "chkMsg",
				"funcType", "funcId", "createUser", "jobStates",
				"extColumn1", "extColumn2", "extColumn3", "extColumn4" };
		BeanUtils.copyProperties(job, dbJob, ignore);
		dbJob.setLastModify(DateHelper.getAppDateTime());
		jobDao.update(dbJob);
		// The node found by job id mirrors the job's name and description, so it is updated right
		// after the job.
		NodInfo node = nodeDao.selectByJobId(dbJob.getJobId());
		node.setNodeName(dbJob.getJobName());
		node.setNodeDesc(dbJob.getJobDesc());
		nodeDao.update(node);
		// The fields set from here on are display values filled for the returned object after both
		// updates.
		dbJob.setOperType(sut.getOperType());
		dbJob.setTaskName(taskDao.selectNameById(dbJob.getTaskId()));
		// seqId "0" is treated as no sequence, so no name lookup is made.
		if(!"0".equals(dbJob.getSeqId())){
			dbJob.setSeqName(seqDao.selectNameById(dbJob.getSeqId()));
		}
		dbJob.setFuncName(func.getFuncName());
		dbJob.setCaleName(caleDao.selectNameById(dbJob.getCalenderId()));
		dbJob.setClassName(retDao.selectNameById(dbJob.getClassId()));
		if (Validate.isNotEmpty(dbJob.getIndepId())) {
			dbJob.setIndepName(indepDao.selectNameById(dbJob.getIndepId()));
		}
		if (Validate.isNotEmpty(dbJob.getInitDomain())) {
			dbJob.setDomainName(domainDao.selectNameById(dbJob.getInitDomain()));
		} else {
			// An empty initDomain gets a fixed label in place of a domain name looked up by id.
			dbJob.setDomainName("继承任务节点");
		}
		operService.appendOperLog(EnumConstants.OperLogType.update, "修改作业"+dbJob.getJobName()+"属性");
		return dbJob;
	}

	/**
	 * Each entry is a job id. Jobs with no node are skipped, the log is written before removal,
	 * and the method always returns true.
	 */
	public boolean removeByNodeIds(String[] ids) {
		for(String jobId:ids){
			NodInfo node = nodeDao.selectByJobId(jobId);
			if(node!=null){
				operService.appendOperLog(EnumConstants.OperLogType.delete, "删除作业："+node.getNodeName());
				removeByNodeId(node.getNodeId());
			}
		}
		return true;
	}
	
	public void removeById(String jobId){
		removeJob(nodeDao.selectByJobId(jobId));
	}
	
	public void removeByNodeId(String nodeId) {
		removeJob(nodeDao.selectById(NodInfo.class, nodeId));
	}

	/**
	 * Rows keyed by node id go first: status, the three queues, flow relations, flow stats, flow
	 * info, flow tasks and events. The node's objId is then used as the job id for the count, job
	 * and parameter rows, and the node itself is deleted last.
	 */
	private void removeJob(NodInfo node) {
		jobStatDao.deleteByNodeId(node.getNodeId());
		queWaitDao.deleteById(node.getNodeId());
		queResDao.deleteById(node.getNodeId());
		queDealDao.deleteById(node.getNodeId());
		frlaDao.deleteAllByDesId(node.getNodeId());
		flowStatDao.deleteBySrcId(node.getNodeId());
		fsrcDao.deleteById(node.getNodeId());
		flowTaskDao.deleteByNodeId(node.getNodeId());
		evtService.removeByNodeId(node.getNodeId());
		cntJobDao.deleteById(node.getObjId());
		jobDao.deleteById(node.getObjId());
		jobParaDao.deleteByJobId(node.getObjId());
		nodeDao.deleteById(node.getNodeId());
	}

	/**
	 * 查询作业参数
	 * @param jobId
	 * @return
	 */
	public List<JobParam> queryJobPara(String jobId) {
		return jobParaDao.selectByJobId(jobId);
	}

	/**
	 * 添加作业参数
	 * @param jobPara
	 * @return
	 * @throws Exception 
	 */
	public JobParam appendJobPara(JobParam jobPara) throws Exception {
		
		// Parameter names must be unique within one job.
		if(jobParaDao.checkJobParaName(jobPara.getJobId(),jobPara.getParamName())){
			throw BiException.instance("参数名称已存在!");
		}
		// A new parameter goes after the existing ones; if the current maximum order is 3, it gets
		// 4.
		jobPara.setParamOrder(jobParaDao.selectMaxOrderByJobId(jobPara.getJobId()) + 1);
		jobParaDao.insert(jobPara);
		operService.appendOperLog(EnumConstants.OperLogType.insert, "作业"+jobDao.selectById(jobPara.getJobId()).getJobName()+"新增参数："+jobPara.getParamName());
		return jobPara;
	}

	/**
	 * 修改作业参数
	 * @param jobPara
	 * @return
	 * @throws Exception 
	 */
	public JobParam modifyJobPara(JobParam jobPara) throws Exception {
		JobParam dbPara = jobParaDao.selectById(JobParam.class, jobPara.getParamId());
		if (dbPara == null) {
			throw BiException.instance("参数不存在，修改失败!");
		}
		String[] ignore = { "jobId", "paramId", "extColumn1", "extColumn2",
				"extColumn3", "extColumn4" };
		BeanUtils.copyProperties(jobPara, dbPara, ignore);
		jobParaDao.update(dbPara);
		operService.appendOperLog(EnumConstants.OperLogType.update, "作业"+jobDao.selectById(dbPara.getJobId()).getJobName()+"修改参数："+dbPara.getParamName());
		return dbPara;
	}

	/**
	 * 作业参数删除
	 * @param jobId
	 * @param ids
	 * @throws Exception 
	 */
	public void removeJobPara(String jobId, String[] ids) throws Exception {
		for (String paraId : ids) {
			JobParam jobPara = jobParaDao.selectById(JobParam.class, paraId);
			// A parameter is deleted only if it belongs to jobId; ids of other jobs, and unknown
			// ids, are skipped silently.
			if (jobPara != null && jobPara.getJobId().equals(jobId)) {
				jobParaDao.delete(jobPara);
				operService.appendOperLog(EnumConstants.OperLogType.delete, "作业删除"+jobDao.selectById(jobPara.getJobId()).getJobName()+"参数："+jobPara.getParamName());
			}
		}
	}

	/**
	 * 修改作业参数顺序
	 * @param curId
	 * @param excId
	 */
	public void modifyParaOrderExchange(String curId, String excId) {
		if (Validate.isEmpty(curId)) {
			throw BiException.instance("交换顺序参数ID不能为空");
		}
		if (Validate.isEmpty(excId)) {
			throw BiException.instance("被交换顺序参数ID不能为空");
		}
		JobParam curPara = jobParaDao.selectById(JobParam.class, curId);
		JobParam excPara = jobParaDao.selectById(JobParam.class, excId);
		// Swaps the two order values; for example, orders 2 and 5 become 5 and 2, and both rows
		// are written.
		int curOrder = curPara.getParamOrder();
		curPara.setParamOrder(excPara.getParamOrder());
		excPara.setParamOrder(curOrder);
		jobParaDao.update(curPara);
		jobParaDao.update(excPara);
	}

	/**
	 * 导入作业
	 * @param job
	 * @param tasks
	 * @return
	 */
	public JobInfoTab appendOrModify(JobInfoTab job, StringMap tasks) {
		// Import upsert keyed by job name. An existing job of funcType "0" may be overwritten only
		// if its task id is among the values of tasks. Any other funcType needs the same planId.
		// The empty branches are the allowed cases, and the other cases throw.
		JobInfoTab dbJob = jobDao.selectTabByName(job.getJobName());
		if (dbJob == null) {
			dbJob = new JobInfoTab();
		}else{
			if("0".equals(dbJob.getFuncType())){
				if(tasks.containsValue(dbJob.getTaskId())){
					
				}else{
					throw BiException.instance("作业名称[" + job.getJobName() + "]"
							+ "已在其它任务下存在,更新失败!");
				}
			}else{
				if(job.getPlanId().equals(dbJob.getPlanId())){
					
				}else{
					throw BiException.instance("控件作业名称[" + job.getJobName() + "]"
							+ "已在其它计划下存在,更新失败!");
				}
			}
		}
		// jobId is left out of the copy, so an existing row keeps its id through
		// insertOrUpdateBatch.
		BeanUtils.copyProperties(job, dbJob, new String[] { "jobId" });
		jobDao.insertOrUpdateBatch(dbJob);

		return dbJob;
	}

	/**
	 * 作业生命周期管理
	 * @param nodeId
	 * @param instNum
	 * @param jobId
	 * @param taskInstNum
	 * @return
	 * @throws Exception
	 */
	public Map<String, Object> getJobLifeCycle(String nodeId, String instNum,
			String jobId, String taskInstNum) throws Exception {
		// The map holds jobParamList, statusCnt and logJobList. statusCnt is a one-element list
		// whose time fields are "-1" when no status row exists for jobId and taskInstNum, and
		// whose avgCostValue is 0 when no count row exists.
		Map<String, Object> map = new HashMap<String, Object>();
		//长参数录入值
		List<JobParamExec> jobParamList = jobParamExec.selectJobParamExec(
				nodeId, instNum);
		//状态次数统计
		StatusJob statusJob = this.jobStatDao.getJobStatus(jobId,taskInstNum);
		CntJob cntJob = this.cntJobDao.selectById(jobId);
		List<Map<String, Object>> cntList = new ArrayList<Map<String, Object>>();
		Map<String, Object> cntMap = new HashMap<String, Object>();
		cntMap.put("initTime", statusJob==null?"-1":statusJob.getInitTime());
		cntMap.put("eventTime", statusJob==null?"-1":statusJob.getEventTime());
		cntMap.put("resTime", statusJob==null?"-1":statusJob.getResTime());
		cntMap.put("startTime", statusJob==null?"-1":statusJob.getStartTime());
		cntMap.put("endTime", statusJob==null?"-1":statusJob.getEndTime());
		if (cntJob!=null) {
			cntMap.put("avgCostValue", cntJob.getAvgCostValue());
		}else{
			cntMap.put("avgCostValue", 0);
		}
		cntList.add(cntMap);
		map.put("jobParamList", jobParamList);
		map.put("statusCnt", cntList);
		//运行日志
		List<LogJob> logJobList = logJobDao.findLogJobByJobId(jobId);
		map.put("logJobList", logJobList);
		return map;
	}

	/**
	 * 作业上下状态修改
	 * @param jobIds
	 * @param status
	 */
	public void modifyJobStatus(String jobIds, String status){
		// jobIds is comma-separated, and status is written to avbFlag with a new lastModify time.
		// The first missing id throws after the earlier ids in the list have already been updated
		// in this loop.
		String[] ids = jobIds.split(",");
		for (String jobid : ids) {
			JobInfo dbJob = jobDao.selectById(JobInfo.class, jobid);
			if (Validate.isNotEmpty(dbJob)) {
				dbJob.setLastModify(DateHelper.getAppDateTime());
				dbJob.setAvbFlag(status);
				jobDao.update(dbJob);
			} else {
				throw BiException.instance("作业不存在，刷新页面后重试！");
			}
		}
	}
	
}
