package com.seltaza.moia.remote;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CtrlParamDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeParamDaoImpl;
import com.seltaza.moia.dao.sms.PlanParamDaoImpl;
import com.seltaza.moia.dao.sms.SendMailDaoImpl;
import com.seltaza.moia.dao.sms.SendMsgDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.TskParaDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CtrlParam;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.MailSendInfo;
import com.seltaza.moia.model.control.MsgSendInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlanNodeParam;
import com.seltaza.moia.model.control.PlanParam;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.model.control.TskPara;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.EvtrlaInfo;
import com.seltaza.moia.remote.bean.FlowrlaInfo;
import com.seltaza.moia.remote.bean.MailInfo;
import com.seltaza.moia.remote.bean.ParamInfo;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.SmsInfo;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.util.TimeGap;
import com.seltaza.moia.validate.Validate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remoteServiceImpl")
public class RemoteServiceImpl{

	@Autowired
	private UserDaoImpl userDao;
	@Autowired
	private CaleClassDaoImpl caleDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private UserTaskDaoImpl userTaskDao;
	@Autowired
	private TskParaDaoImpl taskParamDao;
	@Autowired
	private PlanDaoImpl planDao;
	@Autowired
	private UserPlanDaoImpl userPlanDao;
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private SendMailDaoImpl mailDao;
	@Autowired
	private SendMsgDaoImpl smsDao;
	@Autowired
	private PlanParamDaoImpl planParamDao;
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
	@Autowired
	private EvtRelaDaoImpl evtRlaDao;
	@Autowired
	private DomainInfoDaoImpl domainDao;
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private EvtFlowRelaDaoImpl flowRlaDao;
	@Autowired
	private PlanNodeParamDaoImpl planNodeParaDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private JobParamDaoImpl jobParamDao;
	@Autowired
	private CtrlParamDaoImpl ctrParamDao;
	
		
	/**
	 * Upserts each task by name, reusing the stored row when one exists. Empty or null input is a
	 * no-op.
	 */
	public void appendTaskInfo(List<TaskInfo> tasks,SysUser user){
		
		if((tasks == null)||(tasks.size() == 0)) return;
						
		// Reassigns the list to the result of filter keyed on getTaskName, so the loop below works
		// on that result and not on the caller's list.
		tasks = (List<TaskInfo>) filter(tasks,"getTaskName");
		
		for(TaskInfo task:tasks){
			boolean addPower = false;
			TskInfo t = RemoteValidate.vdTaskName(taskDao,task.getTaskName(),false);
			// Only a newly created task has addPower set, so vdTaskPower may grant the calling
			// user rights on it; an existing task is only checked.
			if(t==null){t = new TskInfo(); addPower = true; }
			t.setTaskName(task.getTaskName());
			t.setTaskDesc(task.getTaskDesc());
			
			t.setCreateUser(user.getLoginName());
			t.setExtClumn1(0);
			t.setExtClumn2(0);
			t.setExtClumn3("");
			t.setExtClumn4("");
			
			// The task must be saved before its id is read below; caching, the power check and
			// parameter rows all depend on t.getTaskId().
			taskDao.insertOrUpdateBatch(t);
			RemoteCache.put(t, t.getTaskName());
			RemoteValidate.vdTaskPower(userTaskDao, t.getTaskId(), user.getUserId(), false, addPower);
			
			// Parameters are replaced, not merged: every stored row for the task is removed first,
			// so a task sent with no params ends up with none.
			taskParamDao.deleteByTaskId(t.getTaskId());
			if((task.getParams()!=null)&&(task.getParams().size()>0)){
				for(ParamInfo para:task.getParams()){
					TskPara tp = new TskPara();
					tp.setTaskId(t.getTaskId());
					tp.setParamName(RemoteValidate.vdParaName(para.getParamName()));
					tp.setExtClumn1(0);
					tp.setExtClumn2(0);
					tp.setExtClumn3("");
					tp.setExtClumn4("");
					taskParamDao.saveBatch(tp);
				}			
			}
		}
	}	
	
	/**
	 * Upserts plans by name together with their plan node, mail and SMS recipients, parameters and
	 * event sources. Event relations are deferred until every plan in the batch exists.
	 */
	public void appendPlanInfo(List<PlanInfo> plans,SysUser user){
		
		if((plans == null)||(plans.size() == 0)) return;
		
		plans = (List<PlanInfo>) filter(plans,"getPlanName");
		
		// Collects each plan node's event relations so they are written after the loop, when a
		// relation may point at a plan that appears later in the same batch.
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo, List<EvtrlaInfo>>();

		for(PlanInfo plan:plans){
			boolean allowAdd =false;
			PlnInfo p = RemoteValidate.vdPlanName(planDao,plan.getPlanName(),false);
			// allowAdd is true only for a new plan, which lets vdPlanPower add the user's right
			// instead of only checking it.
			if(p==null){p = new PlnInfo(); allowAdd=true;}
			p.setPlanName(plan.getPlanName());
			p.setPlanType(RemoteValidate.vdPlanType(plan.getPlanType()));
			p.setPlanDesc(plan.getPlanDesc());
			// vdOrgName is called with false and its result dereferenced at once, so an unknown
			// org name fails here unless that call throws first.
			p.setOrgCode(RemoteValidate.vdOrgName(orgDao,plan.getOrgName(),false,false).getOrgCode());
			p.setPlanPri(RemoteValidate.vdPriValue(plan.getPlanPri()));
			p.setAvbFlag(RemoteValidate.vdAvbFlag(plan.getAvbFlag()));
			p.setRelaTime(RemoteValidate.vdRealTime(plan.getRealTime()));
			p.setOverTime(RemoteValidate.vdOverTime(plan.getOverTime()));
			p.setCreateUser(user.getUserId());
			p.setExtClumn1(0);
			p.setExtClumn2(0);
			p.setExtClumn3("");
			p.setExtClumn4("");
			planDao.insertOrUpdateBatch(p);
			    RemoteCache.put(plan, plan.getPlanName());
			    TimeGap.start("vdPlanPower");
			    RemoteValidate.vdPlanPower(userPlanDao, p.getPlanId(), user.getUserId(), false, allowAdd);	
			// Each plan gets a node of type "1" whose objId is the plan id; mail, SMS and event
			// rows below hang off this node's id.
			NodInfo node = cfgNodeInfo("1",p.getPlanName(),p.getPlanDesc(),p.getPlanId(),user.getLoginName());
				// Mail, SMS, plan params, event sources and incoming event relations are each
				// cleared before rewriting, so the request fully replaces them for this node.
				mailDao.deleteById(node.getNodeId());
				if(plan.getSendMail() !=null){
					for(MailInfo mail:plan.getSendMail()){
						MailSendInfo m = new MailSendInfo();
						m.setPlanNodeId(node.getNodeId());
						m.setUserId(RemoteValidate.vdUserName(userDao, mail.getUserName()).getUserId());
						m.setMailTopic(RemoteValidate.vdMailTopic(mail.getMailTopic()));
						m.setMailContent(RemoteValidate.vdMailContent(mail.getMailContent()));
						
						mailDao.insertOrUpdateBatch(m);
					}
				}
					
				smsDao.deleteById(node.getNodeId());
				if(plan.getSendSms()!=null){
					for(SmsInfo sms:plan.getSendSms()){
						MsgSendInfo m = new MsgSendInfo();
						m.setPlanNodeId(node.getNodeId());
						m.setUserId(RemoteValidate.vdUserName(userDao,sms.getUserName()).getUserId());
						m.setMsgContent(RemoteValidate.vdSmsContent(sms.getSmsContent()));
						
						smsDao.insertOrUpdateBatch(m);
					}
				}
				planParamDao.deleteByPlanId(p.getPlanId());
				if(plan.getParams()!=null){
					for(ParamInfo para:plan.getParams()){
						PlanParam pp = new PlanParam();
						pp.setPlanId(p.getPlanId());
						pp.setParamName(RemoteValidate.vdParaName(para.getParamName()));
						// A param value of null would throw here; the value is trimmed before
						// storage.
						pp.setParamVal(para.getParamVal().trim());
						pp.setExtColumn1(0);
						pp.setExtColumn2(0);
						pp.setExtColumn3("");
						pp.setExtColumn4("");
						planParamDao.saveBatch(pp);
					}
				}
				evtSrcDao.deleteBySrcId(node.getNodeId());
				cfgEvtsrcInfos(node,plan.getEvtSrcs());
				evtRlaDao.deleteByDesId(node.getNodeId());
				// Only nodes with a non-empty relation list are queued, yet their old relations
				// were already deleted above, so sending none clears them.
				if((plan.getEvtRlas()!=null) && (plan.getEvtRlas().size()>0))  afterEvtRlas.put(node, plan.getEvtRlas());
			
		}
				
		for(NodInfo node:afterEvtRlas.keySet()){
			cfgEvtrlaInfos(node,afterEvtRlas.get(node));
		}	
		
	}
	/**
	 * Upserts a node by type and name, stamps it with the app time, saves it and caches it under
	 * the (type, name) pair. Callers rely on the returned node carrying an id after the save.
	 */
	private NodInfo cfgNodeInfo(String nodeType,String nodeName,String nodeDesc,String  objId,String user){
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, nodeType, nodeName, false);
		if(node==null) {node = new NodInfo();}
		node.setNodeName(nodeName);
		node.setNodeDesc(nodeDesc);
		node.setObjType(nodeType);
		node.setObjId(objId);
	    node.setCreateUser(user);
		node.setLastModify(DateHelper.getAppDateTime());
		node.setExtColumn1(0);
		node.setExtColumn2(0);
		node.setExtColumn3("");
		node.setExtColumn4("");
		nodeDao.insertOrUpdateBatch(node);
		RemoteCache.put(node, nodeType,nodeName);
		return node;
	}
	
	/**
	 * Binds existing tasks into existing plans as type "2" nodes. Both plan and task must already
	 * exist (the true flags) and the user's rights are only checked, never added.
	 */
	public void appendTaskNode(List<TaskNode> taskNodes,SysUser user){
		
		if((taskNodes == null)||(taskNodes.size() == 0)) return;
		
		taskNodes = (List<TaskNode>) filter(taskNodes,"getNodeName");
		
		Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
				
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo, List<EvtrlaInfo>>();

		for(TaskNode tn:taskNodes){
			PlnInfo plan = RemoteValidate.vdPlanName(planDao, tn.getPlanName(), true);
			RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false,false);
			TskInfo task = RemoteValidate.vdTaskName(taskDao, tn.getTaskName(), true);
			RemoteValidate.vdTaskPower(userTaskDao,task.getTaskId(), user.getUserId(),false,false);
			NodInfo taskNode = cfgNodeInfo("2",tn.getNodeName(),tn.getNodeDesc(),task.getTaskId(),user.getLoginName());
			   PlanNode pn = new PlanNode();
			   pn.setPlanId(plan.getPlanId());
			   pn.setNodeId(taskNode.getNodeId());
				// An org name or date of exactly "0" sets the flag to "0" and leaves the code or
				// date mapping unset; any other value is validated and stored with flag "1".
				if("0".equals(tn.getOrgName())){
					pn.setOrgFlag("0");
				}else{
					pn.setOrgFlag("1");
					pn.setOrgCode(RemoteValidate.vdOrgName(orgDao,tn.getOrgName(),true,false).getOrgCode());
				}
				if("0".equals(tn.getCurDate())){
					pn.setDateFlag("0");
				}else{
					pn.setDateFlag("1");
					pn.setDateMapp(RemoteValidate.vdDateRule(tn.getCurDate(),false));
				}
				pn.setCaleId(RemoteValidate.vdCaleName(caleDao, tn.getCaleName(), true).getCaleId());
				pn.setRelaTime(RemoteValidate.vdRealTime(tn.getRealTime()));
				pn.setOverTime(RemoteValidate.vdOverTime(tn.getOverTime()));
				pn.setDomainId(RemoteValidate.vdDoMain(domainDao, tn.getDoMain(), true).getDomainId());
				pn.setTaskPri(RemoteValidate.vdPriValue(tn.getTaskPri()));
				pn.setAvbFlag(RemoteValidate.vdAvbFlag(tn.getAvbFlag()));
				pn.setExtColumn1(0);
				pn.setExtColumn2(0);
				pn.setExtColumn3("");
				pn.setExtColumn4("");
			planNodeDao.insertOrUpdateBatch(pn);
			RemoteCache.put(pn, pn.getNodeId());
			// Node parameters are keyed by plan and node, so only this plan's copy is cleared and
			// rewritten.
			planNodeParaDao.deleteById(pn.getPlanId(),taskNode.getNodeId());
			if((tn.getParams()!=null)&&(tn.getParams().size()>0)){
				for(ParamInfo para:tn.getParams()){
					PlanNodeParam np= new PlanNodeParam();
					np.setNodeId(taskNode.getNodeId());
					np.setPlanId(pn.getPlanId());
					np.setParamType(RemoteValidate.vdParaType(para.getParamType()));
					np.setParamName(RemoteValidate.vdParaName(para.getParamName()));
					np.setParamVal(para.getParamVal().trim());
					np.setExtColumn1(0);
					np.setExtColumn2(0);
					np.setExtColumn3("");
					np.setExtColumn4("");
					planNodeParaDao.saveBatch(np);
				}
			}
			evtSrcDao.deleteBySrcId(taskNode.getNodeId());
			cfgEvtsrcInfos(taskNode, tn.getEvtSrcs());
			flowRlaDao.deleteByDesId(taskNode.getNodeId());
			// Flow relations and event relations are both deferred to after the loop so that they
			// can target nodes created later in the same batch.
			if((tn.getFlowRlas()!=null)&&(tn.getFlowRlas().size()>0)) afterEvtFlws.put(taskNode, tn.getFlowRlas());
			   evtRlaDao.deleteByDesId(taskNode.getNodeId());
			   if((tn.getEvtRlas()!=null)&&(tn.getEvtRlas().size()>0)) afterEvtRlas.put(taskNode, tn.getEvtRlas());
		}
		
		// Flow relations are applied before event relations for every node in the batch.
		for(NodInfo node:afterEvtFlws.keySet()){
			cfgFlowrlaInfos(node,afterEvtFlws.get(node));
		}
		for(NodInfo node:afterEvtRlas.keySet()){
			cfgEvtrlaInfos(node,afterEvtRlas.get(node));
		}
			
	}
	
	/**
	 * Upserts control jobs inside a plan as type "4" nodes. A job is matched by plan id and
	 * control name, so the same name may exist in different plans.
	 */
	public void appendCtrNode(List<CtrNode> ctrNodes,SysUser user){
		  
		  if((ctrNodes == null)||(ctrNodes.size() == 0)) return;
		  
		  ctrNodes = (List<CtrNode>) filter(ctrNodes,"getCtrName");
		  
			Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
					
			Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo, List<EvtrlaInfo>>();	
		  
		  for(CtrNode cn:ctrNodes){
			  PlnInfo plan = RemoteValidate.vdPlanName(planDao, cn.getPlanName(), true);
			  RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false, false);
			  JobInfo ji = RemoteValidate.vdCtrName(jobDao, plan.getPlanId(), cn.getCtrName());
			  if(ji==null) {ji = new JobInfo();}
			  ji.setPlanId(plan.getPlanId());
			  // Control jobs have no backing task: task and sequence ids are fixed to "0" and
			  // funcType "1" marks them as control functions.
			  ji.setTaskId("0");
			  ji.setSeqId("0");
			  ji.setJobName(cn.getCtrName());
			  ji.setJobDesc(cn.getCtrDesc());
			  ji.setFuncType("1");
			  ji.setFuncId(RemoteValidate.vdCtrType(cn.getCtrType()));
			  ji.setAvbFlag(RemoteValidate.vdAvbFlag(cn.getAvbFlag()));
			  ji.setCreateUser(user.getLoginName());
			  ji.setLastModify(DateHelper.getAppDateTime());
			  ji.setExtColumn1(0);
			  ji.setExtColumn2(0);
			  ji.setExtColumn3("");
			  ji.setExtColumn4("");
				jobDao.insertOrUpdateBatch(ji);
					RemoteCache.put(ji, ji.getJobName());
				NodInfo node = cfgNodeInfo("4",cn.getCtrName(),cn.getCtrDesc(),ji.getJobId(),user.getLoginName());
				PlanNode pn = new PlanNode();
				   pn.setPlanId(plan.getPlanId());
				   pn.setNodeId(node.getNodeId());
					if("0".equals(cn.getOrgName())){
						pn.setOrgFlag("0");
					}else{
						pn.setOrgFlag("1");
						pn.setOrgCode(RemoteValidate.vdOrgName(orgDao,cn.getOrgName(),true,false).getOrgCode());
					}
					if("0".equals(cn.getCurDate())){
						pn.setDateFlag("0");
					}else{
						pn.setDateFlag("1");
						pn.setDateMapp(RemoteValidate.vdDateRule(cn.getCurDate(),false));
					}
					pn.setAvbFlag(RemoteValidate.vdAvbFlag(cn.getAvbFlag()));
					pn.setExtColumn1(0);
					pn.setExtColumn2(0);
					pn.setExtColumn3("");
					pn.setExtColumn4("");
					planNodeDao.insertOrUpdateBatch(pn);
					RemoteCache.put(pn, node.getNodeId());
					// Caller-supplied parameter values keyed by name; plan_id, org_code and
					// curr_date are dropped so callers cannot override them.
					Map<String,String> pvs = new HashMap<String,String>();
					if((cn.getParams()!=null)&&(cn.getParams().size()>0)){
						for(ParamInfo para:cn.getParams()){
							if(Validate.isIn(para.getParamName(),"plan_id","org_code","curr_date")){continue;}
							pvs.put(para.getParamName(), para.getParamVal());
						}
					}
					
					jobParamDao.deleteByJobId(ji.getJobId());
					// The parameter set comes from the control type's definition, not from the
					// request: names the definition lacks are ignored and missing ones keep the
					// defaults.
					List<CtrlParam> clist = ctrParamDao.findParam(ji.getFuncId());

					if(clist.size()>0){
						for(CtrlParam c:clist){
							JobParam jp = new JobParam();
							jp.setJobId(ji.getJobId());
							jp.setParamName(c.getParamName());
							jp.setParamOrder(c.getParamOrder());
							jp.setParamProfix(c.getParamProfix());
							jp.setParamType(c.getParamType());
							String val =pvs.get(c.getParamName());
							// An empty or absent caller value falls back to the definition's
							// default, so a parameter cannot be set to an empty string this way.
							if(Validate.isEmpty(val)) val = c.getParamVal();
							jp.setParamVal(val);
							jp.setProfixDesc(c.getProfixDesc());
							jp.setExtColumn1(0);
							jp.setExtColumn2(0);
							jp.setExtColumn3("");
							jp.setExtColumn4("");
							jobParamDao.saveBatch(jp);
						}
					}
				 	evtSrcDao.deleteBySrcId(node.getNodeId());
					cfgEvtsrcInfos(node, cn.getEvtSrcs());
					flowRlaDao.deleteByDesId(node.getNodeId());
					if((cn.getFlowRlas()!=null)&&(cn.getFlowRlas().size()>0)) afterEvtFlws.put(node, cn.getFlowRlas());
					evtRlaDao.deleteByDesId(node.getNodeId());
					if((cn.getEvtRlas()!=null)&&(cn.getEvtRlas().size()>0)) afterEvtRlas.put(node, cn.getEvtRlas());
		  }
			
			for(NodInfo node:afterEvtFlws.keySet()){
				cfgFlowrlaInfos(node,afterEvtFlws.get(node));
			}
			for(NodInfo node:afterEvtRlas.keySet()){
				cfgEvtrlaInfos(node,afterEvtRlas.get(node));
			}
	}

}
