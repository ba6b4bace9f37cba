package com.seltaza.moia.remote;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobStatusDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.SeqStatusDaoImpl;
import com.seltaza.moia.dao.sms.TaskStatusDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.CtrQuery;
import com.seltaza.moia.remote.bean.CtrStat;
import com.seltaza.moia.remote.bean.EvtStat;
import com.seltaza.moia.remote.bean.EvtStatQuery;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.JobStat;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.PlanStat;
import com.seltaza.moia.remote.bean.SeqQuery;
import com.seltaza.moia.remote.bean.SeqStat;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.remote.bean.TaskStat;
import com.seltaza.moia.service.impl.sms.EvtServiceImpl;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.validate.Validate;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value="remoteServiceImpl")
public class RemoteServiceImpl {
	
	@Autowired
	private PlanDaoImpl planDao;
	@Autowired
	private UserPlanDaoImpl userPlanDao;
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private EvtDaoImpl evtDao;
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private SendCmdServiceImpl cmdService;
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
	@Autowired
	private PlanStatusDaoImpl planStatDao;
	@Autowired
	private TaskStatusDaoImpl taskStatDao;
	@Autowired
	private JobStatusDaoImpl jobStatDao;
	@Autowired
	private SeqStatusDaoImpl seqStatDao;
	@Autowired
	private EvtServiceImpl evtService;
	@Resource
	private OperLogServiceImpl logService;


	/**
	 * 计划状态查询	查询一组计划实例状态信息和明细
	 * @param planQuery
	 * @return
	 */
	public List<PlanStat> searchPlanStatAndChildren(PlanQuery planQuery,SysUser user){
		// searchPlanStat may return null, and a null result is returned unchanged.
		List<PlanStat> planStats = searchPlanStat(planQuery, user);
		if(planStats == null){
			return planStats;
		}else {
			//循环查询子节点
			for(PlanStat planStat : planStats){
				//查询任务状态   传入计划id 计划实例 
				List<TaskStat> taskStats = taskStatDao.selectTaskStatsByPlan(
						planStat.getPlanId(), planStat.getPlanInstNum());
				//查询控件状态   传入计划id 计划实例，其余参数为空
				List<CtrStat> ctrStats = jobStatDao.selectCtrStatsByPlan(planStat.getPlanId(), planStat.getPlanInstNum(), 
						"","","");
				//插入
				planStat.setTaskStats(taskStats);
				planStat.setCtrStats(ctrStats);
				// Children are attached only after setTaskStats, so the list stored on planStat is
				// the one that fillTaskChild fills in place.
				fillTaskChild(taskStats);
			}
		}
		return planStats;
	}
	
	/**
	 * 任务状态查询
	 * @param taskQuery
	 * @return
	 */
	public List<TaskStat> searchTaskStat(TaskQuery taskQuery,SysUser user){
		String taskNodeId = "";
		String planInstNum = "";
		taskNodeId = RemoteValidate.vdNodeName(nodeDao, "2", taskQuery.getTaskNode(), true).getNodeId();
		PlanNode planNode = planNodeDao.selectById(taskNodeId);
		RemoteValidate.vdPlanPower(userPlanDao, planNode.getPlanId(), user.getUserId(), true, false);
		PlnInfo plan = planDao.selectById(PlnInfo.class, planNode.getPlanId());
		//机构场景且指定了机构、日期或批次号时，取对应计划实例
		if("2".equals(plan.getPlanType()) && (Validate.isNotEmpty(taskQuery.getOrgName())
				|| Validate.isNotEmpty(taskQuery.getPlanDate()) || taskQuery.getBatchNum().intValue() != 0)){
			String orgCode = RemoteValidate.vdOrgName(orgDao, taskQuery.getOrgName(), false, false).getOrgCode();
			String planDate = RemoteValidate.vdDateRule(taskQuery.getPlanDate(), false);
			RemoteValidate.vdBatchRule(taskQuery.getBatchNum(), false);
			// An empty result means no instance matches that org, date and batch, so the query is
			// rejected instead of being widened to every instance.
			planInstNum = planStatDao.selectPlanInstNum(plan.getPlanId(), orgCode, planDate, taskQuery.getBatchNum());
			if(Validate.isEmpty(planInstNum)){
				throw BiException.instance(plan.getPlanName()+"计划实例不存在[planDate="
						+taskQuery.getPlanDate()+",orgName="+taskQuery.getOrgName()+",batchNum="+taskQuery.getBatchNum()+"]");
			}
		}
		return taskStatDao.selectTaskStats(taskNodeId, planInstNum);
	}
	
	/**
	 * 任务状态查询（包含子节点）
	 * @param taskQuery
	 * @return
	 */
	public List<TaskStat> searchTaskStatAndChildren(TaskQuery taskQuery,SysUser user){
		List<TaskStat> taskStats = searchTaskStat(taskQuery, user);
		fillTaskChild(taskStats);
		return taskStats;
	}
	
	/**
	 * 任务状态填充子节点信息
	 * @param taskStats
	 */
	private void fillTaskChild(List<TaskStat> taskStats){		
		// A null list is skipped. An empty list simply does nothing.
		if(taskStats == null){
			return;
		}
		for(TaskStat taskStat:taskStats){
			//查询子支流状态
			List<SeqStat> seqStats 
			= seqStatDao.selectSeqStatsByUpId("0", taskStat.getTaskNodeId(), taskStat.getPlanInstNum());
			
			//查询子作业状态
			List<JobStat> jobStats 
			= jobStatDao.selectJobStatsByUpId("0", taskStat.getTaskNodeId(), taskStat.getPlanInstNum());
			
			taskStat.setSeqStats(seqStats);
			taskStat.setJobStats(jobStats);
			
			// Each child sequence is filled recursively down to its leaf sequences. The number of
			// queries grows with the size of the tree.
			fillSeqChild(seqStats);
		}
	}
	
	/**
	 * 控件状态查询
	 * @param ctrQuery
	 * @return
	 */
	public List<CtrStat> searchCtrStat(CtrQuery ctrQuery,SysUser user){
		String ctrNodeId = "";
		String planInstNum = "";
		ctrNodeId = RemoteValidate.vdNodeName(nodeDao, "4", ctrQuery.getCtrName(), true).getNodeId();
		PlanNode planNode = planNodeDao.selectById(ctrNodeId);
		RemoteValidate.vdPlanPower(userPlanDao, planNode.getPlanId(), user.getUserId(), true, false);
		PlnInfo plan = planDao.selectById(PlnInfo.class, planNode.getPlanId());
		// The instance is resolved by the same rule as in searchTaskStat. An empty planInstNum
		// means all instances of the control are returned.
		if("2".equals(plan.getPlanType()) && (Validate.isNotEmpty(ctrQuery.getOrgName())
				|| Validate.isNotEmpty(ctrQuery.getPlanDate()) || ctrQuery.getBatchNum().intValue() != 0)){
			String orgCode = RemoteValidate.vdOrgName(orgDao, ctrQuery.getOrgName(), false, false).getOrgCode();
			String planDate = RemoteValidate.vdDateRule(ctrQuery.getPlanDate(), false);
			RemoteValidate.vdBatchRule(ctrQuery.getBatchNum(), false);
			planInstNum = planStatDao.selectPlanInstNum(plan.getPlanId(), orgCode, planDate, ctrQuery.getBatchNum());
			if(Validate.isEmpty(planInstNum)){
				throw BiException.instance(plan.getPlanName()+"计划实例不存在[planDate="
						+ctrQuery.getPlanDate()+",orgName="+ctrQuery.getOrgName()+",batchNum="+ctrQuery.getBatchNum()+"]");
			}
		}
		return jobStatDao.selectCtrStats(ctrNodeId, plan.getPlanId(), planInstNum);
	}
	
	/**
	 * 作业流状态查询
	 * @param seqQuery
	 * @return
	 */
	public List<SeqStat> searchSeqStat(SeqQuery seqQuery,SysUser user){
		String seqNodeId = "";
		String planInstNum = "";
		seqNodeId = RemoteValidate.vdNodeName(nodeDao, "3", seqQuery.getSeqName(), true).getNodeId();
		NodInfo taskNode = RemoteValidate.vdNodeName(nodeDao, "2", seqQuery.getTaskNode(), true);
		SeqInfo seq = seqDao.selectByName(seqQuery.getSeqName());
		//作业流须属于指定任务
		if(!taskNode.getObjId().equals(seq.getTaskId())){
			throw BiException.instance(seqQuery.getTaskNode()+"下"+seq.getSeqName()+"作业流不存在");
		}
		// Permission is checked on the plan that owns the task node, not on the sequence node.
		PlanNode planNode = planNodeDao.selectById(taskNode.getNodeId());
		RemoteValidate.vdPlanPower(userPlanDao, planNode.getPlanId(), user.getUserId(), true, false);
		PlnInfo plan = planDao.selectById(PlnInfo.class, planNode.getPlanId());
		if("2".equals(plan.getPlanType()) && (Validate.isNotEmpty(seqQuery.getOrgName())
				|| Validate.isNotEmpty(seqQuery.getPlanDate()) || seqQuery.getBatchNum().intValue() != 0)){
			String orgCode = RemoteValidate.vdOrgName(orgDao, seqQuery.getOrgName(), false, false).getOrgCode();
			String planDate = RemoteValidate.vdDateRule(seqQuery.getPlanDate(), false);
			RemoteValidate.vdBatchRule(seqQuery.getBatchNum(), false);
			planInstNum = planStatDao.selectPlanInstNum(plan.getPlanId(), orgCode, planDate, seqQuery.getBatchNum());
			if(Validate.isEmpty(planInstNum)){
				throw BiException.instance(plan.getPlanName()+"计划实例不存在[planDate="
						+seqQuery.getPlanDate()+",orgName="+seqQuery.getOrgName()+",batchNum="+seqQuery.getBatchNum()+"]");
			}
		}
		return seqStatDao.selectSeqStats(seqNodeId, taskNode.getNodeId(), planInstNum);
	}
	
	/**
	 * 作业流状态查询（包含子节点）
	 * @param seqQuery
	 * @return
	 */
	public List<SeqStat> searchSeqStatAndChildren(SeqQuery seqQuery,SysUser user){
		List<SeqStat> seqStats = searchSeqStat(seqQuery, user);
		fillSeqChild(seqStats);
		return seqStats;
	}
	
	/**
	 * 作业流状态填充所有子节点信息
	 * @param seqStats
	 */
	private void fillSeqChild(List<SeqStat> seqStats){
		if(seqStats == null){
			return;
		}
		for(SeqStat seqStat : seqStats){				
			//查询子支流状态
			List<SeqStat> seqs = seqStatDao.selectSeqStatsByUpId(seqStat.getSeqId(), seqStat.getTaskNodeId(), seqStat.getPlanInstNum());
			
			//查询子作业状态
			List<JobStat> jobs = jobStatDao.selectJobStatsByUpId(seqStat.getSeqId(), seqStat.getTaskNodeId(), seqStat.getPlanInstNum());
			
			seqStat.setSeqStats(seqs);
			seqStat.setJobStats(jobs);
			
			// The recursion ends when a sequence has no child sequences or the DAO returns null.
			// It relies on the stored hierarchy having no cycles.
			fillSeqChild(seqs);
		}
	}
	
	/**
	 * 作业状态查询
	 * @param jobQuery
	 * @return
	 */
	public List<JobStat> searchJobStat(JobQuery jobQuery,SysUser user){
		String jobNodeId = "";
		String planInstNum = "";
		jobNodeId = RemoteValidate.vdNodeName(nodeDao, "4", jobQuery.getJobName(), true).getNodeId();
		NodInfo taskNode = RemoteValidate.vdNodeName(nodeDao, "2", jobQuery.getTaskNode(), true);
		JobInfo job = jobDao.selectByName(jobQuery.getJobName());
		if(job == null){
			throw BiException.instance(jobQuery.getJobName()+"作业不存在");
		}
		//作业须属于指定任务
		if(!taskNode.getObjId().equals(job.getTaskId())){
			throw BiException.instance(jobQuery.getTaskNode()+"下"+jobQuery.getJobName()+"作业不存在");
		}
		PlanNode planNode = planNodeDao.selectById(taskNode.getNodeId());
		RemoteValidate.vdPlanPower(userPlanDao, planNode.getPlanId(), user.getUserId(), true, false);
		PlnInfo plan = planDao.selectById(PlnInfo.class, planNode.getPlanId());
		if("2".equals(plan.getPlanType()) && (Validate.isNotEmpty(jobQuery.getOrgName())
				|| Validate.isNotEmpty(jobQuery.getPlanDate()) || jobQuery.getBatchNum().intValue() != 0)){
			String orgCode = RemoteValidate.vdOrgName(orgDao, jobQuery.getOrgName(), false, false).getOrgCode();
			String planDate = RemoteValidate.vdDateRule(jobQuery.getPlanDate(), false);
			RemoteValidate.vdBatchRule(jobQuery.getBatchNum(), false);
			planInstNum = planStatDao.selectPlanInstNum(plan.getPlanId(), orgCode, planDate, jobQuery.getBatchNum());
			if(Validate.isEmpty(planInstNum)){
				throw BiException.instance("计划"+plan.getPlanName()+"实例不存在[planDate="
						+jobQuery.getPlanDate()+",orgName="+jobQuery.getOrgName()+",batchNum="+jobQuery.getBatchNum()+"]");
			}
		}
		return jobStatDao.selectJobStats(jobNodeId, taskNode.getNodeId(), planInstNum);
	}
	
	/**
	 * 事件状态查询
	 * @param eq
	 * @return
	 */
	public EvtStat searchEvtStat(EvtStatQuery eq,SysUser user){
		// Event type 0 is passed to the name check, and a missing event name is allowed by the
		// false flag.
		EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, eq.getEvtName(), false);
		String evtDate = RemoteValidate.vdDateRule(eq.getDate(), false);
		SmsOrg org1 = RemoteValidate.vdOrgName(orgDao, eq.getOrgName(), false, false);
		// A validated batch number is passed on, not the raw query value.
		int batchNum = RemoteValidate.vdBatchRule(eq.getBatchNum(), false);
		EvtStat evtStatus = new EvtStat();
		// The caller's query fields are copied onto the result first, and the computed status is
		// then set on top of them.
		BeanUtils.copyProperties(eq, evtStatus);
		int stat = evtService.searchEvtSrcStat(evt.getExtClumn1(), evt.getEvtId(), evtDate, org1.getOrgCode(), batchNum);
		evtStatus.setStatus(stat);
		return evtStatus;
	}
	
	/**
	 * 控件运行日志下载
	 * @param ctrQuery
	 * @return
	 */
	public String searchCtrLog(CtrQuery ctrQuery,SysUser user){
		//查询控件状态(已经验证)
		List<CtrStat> ctrStats = searchCtrStat(ctrQuery, user);

		if(ctrStats == null || ctrStats.isEmpty()){
			throw BiException.instance("没有查询到控件"+ ctrQuery.getCtrName()+  "状态信息");
		}
		// A single instance is required before a log is fetched. With several matches, the error
		// lists each instance's date, org and batch so the caller can narrow the query.
		if(ctrStats.size()>1){
			String insts = "[";
			for(CtrStat ctrStat : ctrStats){
				insts += "{planDate=" + ctrStat.getPlanDate() + ",orgName=" + ctrStat.getOrgName() + ",batchNum=" + ctrStat.getBatchNum() + "}";
			}
			insts += "]";
			throw BiException.instance("控件所属计划多实例"+insts+",请指定计划机构、日期、批次号");
		}
		//下载
		CtrStat ctrStat = ctrStats.get(0);
		try {
			return cmdService.searchLog(ctrStat.getCtrNodeId(),ctrStat.getPlanInstNum(),"","","","");
		} catch (Exception e) {
			// Any send failure is rewrapped with the control name and the cause's message.
			throw BiException.instance("控件"+ctrStat.getCtrName()+"发送日志下载命令失败："+e.getMessage());
		}
	};
	
	/**
	 * 作业运行日志下载
	 * @param jobQuery
	 * @return
	 */
	public String searchJobLog(JobQuery jobQuery,SysUser user){
		//查询作业状态(验证)
		List<JobStat> jobStats = searchJobStat(jobQuery, user);
		
		if(jobStats == null || jobStats.isEmpty()){
			throw BiException.instance("没有查询到作业"+jobQuery.getJobName()+"状态信息");
		}
		// The same single-instance rule applies as for control logs.
		if(jobStats.size()>1){
			String insts = "[";
			for(JobStat jobStat : jobStats){
				insts += "{planDate=" + jobStat.getPlanDate() + ",orgName=" + jobStat.getOrgName() + ",batchNum=" + jobStat.getBatchNum() + "}";
			}
			insts += "]";
			throw BiException.instance("作业所属计划多实例"+insts+",请指定计划机构、日期、批次号");
		}
		//下载
		JobStat jobStat = jobStats.get(0);
		try {
			// A job log is addressed by the task instance number, while a control log is addressed
			// by the plan instance number.
			return cmdService.searchLog(jobStat.getJobNodeId(),jobStat.getTaskInstNum(),"","","","");
		} catch (Exception e) {
			throw BiException.instance("作业"+jobQuery.getJobName()+"发送日志下载命令失败："+e.getMessage());
		}
	};
	
	/**
	 * 请求中断控制
	 * @param interpose
	 * @param stopFlag
	 * @param user
	 */
	public void doInterrupt(Interpose interpose,String stopFlag,SysUser user) {

		//参数校验：
		//1、节点类型正确
		if(interpose.getNodeType() < 1 || interpose.getNodeType() > 5 ){
			throw BiException.instance("节点类型不正确" + interpose.getNodeType());
		}
		//2、stopFlag为0或1
		if(Validate.isEmpty(stopFlag) || !stopFlag.matches("[01]")){
			throw BiException.instance("中断标志不正确" + stopFlag);
		}
		
		//转control包下结构；控件节点为4
		String objType = interpose.getNodeType()==5 ? "4" : String.valueOf(interpose.getNodeType());
		//3、节点名称校验
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);

		// The instance number is worked out after the node name check, so an unknown node fails
		// before any instance lookup happens.
		String insNum = getInterposeInstNum(interpose, user);
		//4、发送命令
		try{
			String pnodeId = cmdService.getPnodeId();
			// Command 2003 is prepared on the node returned by getPnodeId. The body must be set
			// after getInfo and before sendCmd, and the order of the body fields is node id,
			// instance number, then stop flag.
			simcmdService.getInfo(2003, pnodeId, null);
			String[] cmdstr = {node.getNodeId(), insNum, stopFlag};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			//返回结果校验，首位为0表示失败
			String msg = simcmdService.getReceivedMsg();
			// The reply's first character is the status flag, and "0" means failure; a null reply
			// would throw here and be reported as a generic send failure.
			String isSuccess = msg.substring(0, 1);
			if(isSuccess.equals("0"))
			{
				// The error text is taken from the fourth character onward, with the last
				// character dropped. So a reply shorter than three characters throws
				// StringIndexOutOfBoundsException instead of giving its own message.
				throw BiException.instance(msg.substring(2, msg.length()-1));
			}
			//日志记录
			String operContent = "向节点" + node.getNodeName() + "发送中断命令";

			logService.appendManualLog(operContent,user.getUserId(),user.getLoginIp());
			
		}catch(Exception e){
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
		 
	}
	
	/**
	 * 请求中断控制时，获取计划实例号
	 * @param pose
	 * @param user
	 * @return
	 */
	private String getInterposeInstNum(Interpose pose, SysUser user){
		return getInterposeInstNum(pose, user, false);
	}
}
