package com.seltaza.moia.remote;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.EvtrlaInfo;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.FlowrlaInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.ParamInfo;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.validate.Validate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remoteServiceImpl")
public class RemoteServiceImpl {
	
	@Autowired
	private IndepInfoDaoImpl indepDao;
	@Autowired
	private CaleClassDaoImpl caleDao;
	@Autowired
	private RetDaoImpl retDao;
	@Autowired
	private ProgramInfoDaoImpl programDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private UserTaskDaoImpl userTaskDao;
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private EvtDaoImpl evtDao;
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
	@Autowired
	private EvtFileSrcDaoImpl evtFileSrcDao;
	@Autowired
	private EvtRelaDaoImpl evtRlaDao;
	@Autowired
	private DomainInfoDaoImpl domainDao;
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private EvtFlowInfoDaoImpl flowDao;
	@Autowired
	private EvtFlowRelaDaoImpl flowRlaDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private JobParamDaoImpl jobParamDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	
	public void appendSeqNode (List<SeqNode> seqs,SysUser user){
		if(seqs == null || seqs.size() ==0){
			return;
		}
		// Items are filtered by their sequence name before processing, and the whole batch stops
		// at the first validation exception.
		seqs=filter(seqs, "getSeqName");
		Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo,List<EvtrlaInfo>>();
		for(SeqNode seq : seqs){
			TskInfo task = RemoteValidate.vdTaskName(taskDao, seq.getTaskName(), true);
			RemoteValidate.vdTaskPower(userTaskDao, task.getTaskId(),user.getUserId(), false, false);
			SeqInfo si = cfgSeqNode(task.getTaskId(),seq.getSeqName(),user);
			si.setSeqDesc(seq.getSeqDesc());//更新描述
			si.setCalendarId(RemoteValidate.vdCaleName(caleDao, seq.getCaleName(), true).getCaleId());
			si.setRelaTime(RemoteValidate.vdRealTime(seq.getRealTime())); 
			si.setOverTime(RemoteValidate.vdOverTime(seq.getOverTime())); 
			si.setCutFlag(RemoteValidate.vdCutFlag(seq.getCutFlag()));
			si.setAvbFlag(RemoteValidate.vdAvbFlag(seq.getAvbFlag()));
			// The sequence is saved a second time so that the caller's description, calendar,
			// times and flags overwrite the defaults that cfgSeqNode gave to a newly created leaf.
			seqDao.insertOrUpdateBatch(si);//再次更新
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", si.getSeqName(), true);
			// Event sources, flow relations and event relations are deleted and then written
			// again, so each call replaces the stored set. A node sent with an empty list ends up
			// with none.
			evtSrcDao.deleteBySrcId(node.getNodeId());
			cfgEvtsrcInfos(node,seq.getEvtSrcs()); //添加事件连接
			// The deletion runs even when no flow relations are sent, so omitting them clears the
			// existing ones.
			flowRlaDao.deleteByDesId(node.getNodeId()); //重新添加
			if(seq.getFlowRlas()!=null && seq.getFlowRlas().size()>0){
				afterEvtFlws.put(node, seq.getFlowRlas());
			}
			evtRlaDao.deleteByDesId(node.getNodeId());
			if(seq.getEvtRlas()!=null && seq.getEvtRlas().size()>0){
				afterEvtRlas.put(node, seq.getEvtRlas());
			}
		}
		// Relations are attached only after every node in the list has been saved, so a relation
		// may point at a node that comes later in the same list. HashMap gives no fixed order, so
		// relations must not depend on each other.
		for(NodInfo node : afterEvtFlws.keySet()){
			cfgFlowrlaInfos(node,afterEvtFlws.get(node));
		}
		for(NodInfo node : afterEvtRlas.keySet()){
			cfgEvtrlaInfos(node,afterEvtRlas.get(node));
		}
	}
	
	/**
	 * @Function @param taskId
	 * @Function @param seqName
	 * @Function @param user
	 * @Function @DESCRIPTION:逐级补全尚未保存的序列节点，返回最末级序列
	 *
	 */
	private SeqInfo cfgSeqNode(String taskId,String seqName,SysUser user){
		// The last entry of the returned chain is treated as the requested sequence. An empty list
		// would fail at get(-1).
		List<SeqInfo> seqs = RemoteValidate.vdSeqName(seqDao, taskId, seqName);
		SeqInfo si = seqs.get(seqs.size()-1);
		String upSeqId = "0";
		int level = 1;
		for(SeqInfo seq : seqs){
			// Only entries without an id are created. Entries that already exist keep their stored
			// fields and only give their id as parent to the next entry.
			if(Validate.isEmpty(seq.getSeqId())){
				seq.setUpSeqId(upSeqId);
				seq.setSeqLevel(level++);
				seq.setTaskId(taskId);
				seq.setSeqDesc(seq.getSeqName());
				// New intermediate sequences get fixed defaults: the everyday calendar, times
				// 000000 to 240000, not cut and enabled.
				seq.setCalendarId(RemoteValidate.vdCaleName(caleDao, "SYS_EVERYDAY_CALENDAR", true).getCaleId());
				seq.setRelaTime("000000"); 
				seq.setOverTime("240000"); 
				seq.setCutFlag("0");
				seq.setAvbFlag("1"); //1-启用
				seq.setCreateUser(user.getLoginName());
				seq.setLastModify(DateHelper.getDateTime());
				seq.setExtColumn1(0);
				seq.setExtColumn2(0);
				seq.setExtColumn3("");
				seq.setExtColumn4("");
				// This relies on the save filling in seqId, because the id is read right after for
				// the node record and as the parent of the next level.
				seqDao.insertOrUpdateBatch(seq);
				cfgNodeInfo("3",seq.getSeqName(),seq.getSeqDesc(),seq.getSeqId(),user.getLoginName());
			}
			upSeqId=seq.getSeqId();
			RemoteCache.put(seq, seqName);
		}
		return si;
	}
	
	/**
	 * @Function @param jobNodes
	 * @Function @param user
	 * @Function @DESCRIPTION:处理作业节点
	 *
	 */
	public void appendJobNode (List<JobNode> jobNodes,SysUser user){
		if(jobNodes == null || jobNodes.size() ==0){
			return;
		}
		jobNodes=filter(jobNodes, "getJobName");
		Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo,List<EvtrlaInfo>>();
		for(JobNode jn : jobNodes){
			TskInfo task = RemoteValidate.vdTaskName(taskDao, jn.getTaskName(), true);
			RemoteValidate.vdTaskPower(userTaskDao, task.getTaskId(),user.getUserId(), false, false);
			JobInfo ji = RemoteValidate.vdJobName(jobDao, task.getTaskId(), jn.getJobName());
			if(ji == null){
				ji = new JobInfo();
			}
			ji.setPlanId("0");
			ji.setTaskId(task.getTaskId());
			// A sequence name of "0" means no sequence, and the seqId is stored as "0".
			if("0".equals(jn.getSeqName())){//当作业序列名为0时，作业属于任务的首行
				ji.setSeqId("0");
			}else{
				ji.setSeqId(cfgSeqNode(task.getTaskId(), jn.getSeqName(),user).getSeqId());
			}
			ji.setJobName(jn.getJobName());
			ji.setJobDesc(jn.getJobDesc());
			ji.setFuncType("0");
			
			PhjInfo func = RemoteValidate.vdFuncName(programDao, jn.getFuncName(), true);
			ji.setFuncId(func.getFuncId());
			// A domain of "0" selects the sub-domain type "1" and stores no domain id. Any other
			// value must name an existing domain.
			if("0".equals(jn.getDoMain())){//初始域如果为0则为子域
				ji.setInitDmType("1");//子域类型为1，其他为0
			}else{
				ji.setInitDmType("0");
				ji.setInitDomain(RemoteValidate.vdDoMain(domainDao, jn.getDoMain(), true).getDomainId());
			}
			ji.setJobPri(RemoteValidate.vdPriValue(jn.getJobPri()));
			ji.setJobWeight(RemoteValidate.vdJobWeight(jn.getJobWeight()));
			ji.setJobMaxPid(RemoteValidate.vdJobMaxPid(programDao, ji.getFuncId(),jn.getJobMaxPid()));
			ji.setCalenderId(RemoteValidate.vdCaleName(caleDao, jn.getCaleName(), true).getCaleId());
			if(Validate.isEmpty(jn.getRealTime())){
				throw BiException.instance("启动时间不能为空!");
			}
			// A range is split on "-" and each part is checked separately. For example,
			// "080000-090000" gives two parts that are joined again as "080000-090000". "a-b-c" is
			// rejected. Java's split drops trailing empty parts, so "080000-" is treated as a
			// single time.
			String[] realTimes = jn.getRealTime().split("\\-");
			if(realTimes.length==1){
				ji.setRelaTime(RemoteValidate.vdRealTime(realTimes[0])); 
			}else if(realTimes.length==2){
				ji.setRelaTime(RemoteValidate.vdRealTime(realTimes[0])+"-"
						+RemoteValidate.vdRealTime(realTimes[1])); 
			}else{
				throw BiException.instance("启动时间格式不正确!");
			}
			ji.setExpectRunTime(RemoteValidate.vdExpectRunTime(jn.getExpRunTime())); 
			if(Validate.isEmpty(jn.getOverTime())){
				throw BiException.instance("预计结束时间不能为空!");
			}
			// Same single-or-range rule as the start time above.
			String[] overTimes = jn.getOverTime().split("\\-");
			if(overTimes.length==1){
				ji.setOverTime(RemoteValidate.vdOverTime(overTimes[0])); 
			}else if(overTimes.length==2){
				ji.setOverTime(RemoteValidate.vdOverTime(overTimes[0])+"-"
						+RemoteValidate.vdOverTime(overTimes[1])); 
			}else{
				throw BiException.instance("预计结束时间格式不正确!");
			}
			ji.setFatlTrans(RemoteValidate.vdFailTrans(jn.getFailTrans())); 
			ji.setClassId(RemoteValidate.vdRetName(retDao, jn.getRetcName(), true).getClassId());
			ji.setWithOperLog(RemoteValidate.vdOperLog(jn.getOperLog()));
			// The independent entry is optional. When it is empty, the id is stored as "" rather
			// than null.
			if(Validate.isNotEmpty(jn.getIndepName())){
				ji.setIndepId(RemoteValidate.vdIndepName(indepDao, jn.getIndepName(), true).getIndepId());
			}else{//独立作业可以不填写
				ji.setIndepId("");
			}
			ji.setCutFlag(RemoteValidate.vdCutFlag(jn.getCutFlag())); 
			ji.setAvbFlag(RemoteValidate.vdAvbFlag(jn.getAvbFlag()));
			ji.setPreShell(Validate.isEmpty(jn.getPreShell())?"":jn.getPreShell());
			ji.setAftShel(Validate.isEmpty(jn.getAftShell())?"":jn.getAftShell());
			ji.setCreateUser(user.getLoginName());
			ji.setLastModify(DateHelper.getAppDateTime());
			ji.setExtColumn1(0);
			ji.setExtColumn2(0);
			ji.setExtColumn3("");
			ji.setExtColumn4("");
			jobDao.insertOrUpdateBatch(ji);
			// The job is cached under its name after saving, so later lookups in this batch can
			// find it before the data is read again.
			RemoteCache.put(ji, jn.getJobName());
			NodInfo node = cfgNodeInfo("4",ji.getJobName(),ji.getJobDesc(),ji.getJobId(),user.getLoginName());
			// Parameters are replaced as a whole. paramOrder follows list position, starting at 0.
			jobParamDao.deleteByJobId(ji.getJobId());
			if(jn.getParams()!=null && jn.getParams().size()>0){
				int index = 0;
				for(ParamInfo para : jn.getParams()){
					JobParam jp = new JobParam();
					jp.setJobId(ji.getJobId());
					jp.setParamType(RemoteValidate.vdParaType(para.getParamType()));
					// Prefix validation depends on the type of the program resolved above, not on
					// anything in the parameter.
					jp.setParamProfix(RemoteValidate.vdProfix(func.getFuncType(), para.getParamProfix()));
					jp.setParamName(RemoteValidate.vdParaName(para.getParamName()));
					jp.setParamVal(para.getParamVal().trim());//参数值需要去除空格
					jp.setParamOrder(index++);
					jp.setExtColumn1(0);
					jp.setExtColumn2(0);
					jp.setExtColumn3("");
					jp.setExtColumn4("");
					jobParamDao.saveBatch(jp);
				}
			}
			evtSrcDao.deleteBySrcId(node.getNodeId());
			cfgEvtsrcInfos(node,jn.getEvtSrcs()); 
			flowRlaDao.deleteByDesId(node.getNodeId());
			if(jn.getFlowRlas()!=null && jn.getFlowRlas().size()>0){
				afterEvtFlws.put(node, jn.getFlowRlas());
			}
			evtRlaDao.deleteByDesId(node.getNodeId());
			if(jn.getEvtRlas()!=null && jn.getEvtRlas().size()>0){
				afterEvtRlas.put(node, jn.getEvtRlas());
			}
		}
		//先配置所有的事件源，再处理流程依赖
		for(NodInfo node : afterEvtFlws.keySet()){
			cfgFlowrlaInfos(node,afterEvtFlws.get(node)); //配置流事件依赖
		}
		for(NodInfo node : afterEvtRlas.keySet()){
			cfgEvtrlaInfos(node,afterEvtRlas.get(node)); //配置非流程事件触发依赖
		}
	}
	
	/**
	 * @Function @param desNode
	 * @Function @param flows
	 * @Function @DESCRIPTION:配置流程依赖信息
	 *	
	 */
	private void cfgFlowrlaInfos(NodInfo desNode,List<FlowrlaInfo> flows){
		if(flows == null || flows.size() ==0){
			return;
		}
		for(FlowrlaInfo fri : flows){
			cfgFlowrlaInfo(desNode,fri);
		}
	}
	
	/**
	 * @Function @param desNode
	 * @Function @param fri
	 * @Function @DESCRIPTION:配置单个依赖关系   
	 *
	 */
	private void cfgFlowrlaInfo(NodInfo desNode,FlowrlaInfo fri){
		String objType = RemoteValidate.vdObjType(fri.getObjType());
		NodInfo srcNode = RemoteValidate.vdNodeName(nodeDao, objType, fri.getObjName(), true);//允许跨任务依赖,但不允许层级倒挂的情况
		// The level check runs before anything is written, so a rejected relation leaves no flow
		// event behind.
		RemoteValidate.vdFlowRlaLevel(planNodeDao,seqDao,jobDao,srcNode,desNode);
		// Each source node has one flow event that all relations from it share. The cache is
		// checked first, then the database, and only if both are empty is a new event created and
		// saved.
		EvtFlowInfo srcFlowEvt = RemoteCache.get(EvtFlowInfo.class, srcNode.getNodeId());
		if(srcFlowEvt==null){
			srcFlowEvt = flowDao.getEvtByNodId(srcNode.getNodeId());
			if(srcFlowEvt==null){
				srcFlowEvt = new EvtFlowInfo();
				srcFlowEvt.setEvtSrcId(srcNode.getNodeId());
				srcFlowEvt.setExtClumn1(0);
				srcFlowEvt.setExtClumn2(0);
				srcFlowEvt.setExtClumn3("");
				srcFlowEvt.setExtClumn4("");
				flowDao.insertOrUpdateBatch(srcFlowEvt);
			}
			// The event is cached even when it came from the database, so later relations to the
			// same source do not query again.
			RemoteCache.put(srcFlowEvt,srcNode.getNodeId());
		}
		EvtFlowRela efr = new EvtFlowRela();
		efr.setEvtId(srcFlowEvt.getEvtId());
		efr.setEvtDesId(desNode.getNodeId());
		efr.setRelaType(RemoteValidate.vdFlowRlaType(fri.getRlaType()));
		// A return code is stored only for relation type "1". For other types relaCode stays
		// unset.
		if("1".equals(fri.getRlaType())){
			efr.setRelaCode(fri.getRetValue());
		}
		efr.setExtClumn1(0);
		efr.setExtClumn2(0);
		efr.setExtClumn3("");
		efr.setExtClumn4("");
		flowRlaDao.insertOrUpdateBatch(efr);
	}
	
	/**
	 * @Function @param srcNode
	 * @Function @param srcs
	 * @Function @DESCRIPTION: 配置事件源
	 *
	 */
	private void cfgEvtsrcInfos(NodInfo srcNode,List<EvtsrcInfo> srcs){
		if(srcs == null || srcs.size() ==0){
			return;
		}
		for(EvtsrcInfo src : srcs){
			cfgEvtsrcInfo(srcNode,src);
		}
	}
	
	/**
	 * @Function @param srcNode
	 * @Function @param src
	 * @Function @DESCRIPTION:配置单个事件源
	 *
	 */
	private void cfgEvtsrcInfo(NodInfo srcNode,EvtsrcInfo src){
		// Event sources accept only events whose extClumn1 is 0. A name that matches an event of
		// another type is rejected rather than reused.
		EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, src.getEvtName(), true);
		if(evt.getExtClumn1() != 0){
			throw BiException.instance(new StringBuilder("事件[").append(src.getEvtName()).append("]已存在但类型不匹配!").toString());
		}
		EvtGlobSrc es = new EvtGlobSrc();
		es.setEvtSrcId(srcNode.getNodeId());
		es.setEvtId(evt.getEvtId());
		es.setTrigerType(RemoteValidate.vdTriggerType(src.getTriggerType()));
		es.setOrgRule(RemoteValidate.vdOrgName(orgDao, src.getOrgName(), true, false).getOrgCode());
		es.setDateRule(RemoteValidate.vdDateRule(src.getDateRule(), true));
		es.setBatchRule(RemoteValidate.vdBatchRule(src.getBatchRule(), true));
		es.setExtClumn1(0);
		es.setExtClumn2(0);
		es.setExtClumn3("");
		es.setExtClumn4("");
		// insertOrUpdateBatch is used so that sending the same source twice does not create a
		// duplicate row.
		evtSrcDao.insertOrUpdateBatch(es);//防止重复
	}
	
	/**
	 * @Function @param dataEvts
	 * @Function @DESCRIPTION:添加数据源驱动器对应关系
	 *
	 */
	public void appendDataEvtSrc(List<DataEvtSrc> dataEvts,SysUser user){
		if(dataEvts == null || dataEvts.size() ==0){
			return;
		}
		EvtFileSrc src;
		for(DataEvtSrc de : dataEvts){
			// Data sources look up events with type 1, the counterpart of the type 0 used for node
			// event sources.
			EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 1, de.getEvtName(), true);
			// An existing data source with the same event and data name is updated in place.
			// Otherwise a new one is created.
			src = RemoteValidate.vdDataName(evtFileSrcDao, evt.getEvtId(), de.getDataName(),false);
			if(src == null){
				src = new EvtFileSrc();
			}
			src.setEvtId(evt.getEvtId());
			src.setDataName(de.getDataName());
			src.setDataType(RemoteValidate.vdDataType(de.getDataType()));
			src.setDbData(RemoteValidate.vdDbData(de.getDataType(), de.getDbData()));
			src.setOrgCode(RemoteValidate.vdOrgName(orgDao, de.getOrgName(), true, false).getOrgCode());
			src.setDataDate(RemoteValidate.vdDateRule(de.getDateRule(), true));
			src.setBatchNum(RemoteValidate.vdBatchRule(de.getBatchRule(), true));
			src.setCreateDate(DateHelper.getAppDateTime());
			src.setExtColumn1(0);
			src.setExtColumn2(0);
			src.setExtColumn3("");
			src.setExtColumn4("");
			evtFileSrcDao.insertOrUpdateBatch(src);
			// The cache key is the event id plus the data name, matching the lookup above.
			RemoteCache.put(src, evt.getEvtId(),de.getDataName());
		}
	}
	/**
	 * @Function @param desNode
	 * @Function @param rlas
	 * @Function @DESCRIPTION:配置非流程事件关系
	 *
	 */
	private void cfgEvtrlaInfos(NodInfo desNode,List<EvtrlaInfo> rlas){
		if(rlas == null || rlas.size() ==0){
			return;
		}
		for(EvtrlaInfo rla : rlas){
			cfgEvtrlaInfo(desNode,rla);
		}
	}
	
	/**
	 * @Function @param desNode
	 * @Function @param rla
	 * @Function @DESCRIPTION:配置非流程事件
	 *
	 */
	private void cfgEvtrlaInfo(NodInfo desNode,EvtrlaInfo rla){
		EvtGlobRela er = new EvtGlobRela();
		er.setEvtDesId(desNode.getNodeId());
		RemoteValidate.vdEvtRlaType(rla.getRlaType());
		// Type "0" links a named event directly. Any other type takes the success event of the
		// named node object.
		if("0".equals(rla.getRlaType())){
			er.setEvtId(RemoteValidate.vdEvtName(evtDao, 0, rla.getEvtName(), false).getEvtId());
		}else{
			RemoteValidate.vdObjType(rla.getObjType());
			er.setEvtId(RemoteValidate.vdObjSuccEvt(evtDao, nodeDao, evtSrcDao, rla.getObjType(), rla.getObjName()));
		}
		er.setOrgRule(RemoteValidate.vdOrgName(orgDao, rla.getOrgName(), true, false).getOrgCode());
		er.setDateRule(RemoteValidate.vdDateRule(rla.getDateRule(), true));
		er.setBatchRule(RemoteValidate.vdBatchRule(rla.getBatchRule(), true));
		er.setExtClumn1(0);
		er.setExtClumn2(0);
		er.setExtClumn3("");
		er.setExtClumn4("");
		evtRlaDao.insertOrUpdateBatch(er);//防止重复
	}
}
