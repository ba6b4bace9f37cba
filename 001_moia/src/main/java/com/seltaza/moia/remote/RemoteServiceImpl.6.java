package com.seltaza.moia.remote;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeParamDaoImpl;
import com.seltaza.moia.dao.sms.PlanParamDaoImpl;
import com.seltaza.moia.dao.sms.SendCmdDaoImpl;
import com.seltaza.moia.dao.sms.SendMailDaoImpl;
import com.seltaza.moia.dao.sms.SendMsgDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.TimePlanDaoImpl;
import com.seltaza.moia.dao.sms.TskParaDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.DomainInfo;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.MailSendInfo;
import com.seltaza.moia.model.control.MsgSendInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlanNodeParam;
import com.seltaza.moia.model.control.PlanParam;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.TimePlan;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.model.control.TskPara;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.ClearData;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.EvtKey;
import com.seltaza.moia.remote.bean.EvtrlaInfo;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.FlowKey;
import com.seltaza.moia.remote.bean.FlowrlaInfo;
import com.seltaza.moia.remote.bean.InitData;
import com.seltaza.moia.remote.bean.MailInfo;
import com.seltaza.moia.remote.bean.ParamInfo;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.SmsInfo;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.validate.Validate;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remoteServiceImpl")
public class RemoteServiceImpl 
{	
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
	private PlanNodeParamDaoImpl planNodeParaDao;
	
	@Autowired
	private SendCmdServiceImpl cmdService;
	
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
	
	@Autowired
	private TimePlanDaoImpl timePlanDao;
	
	@Autowired
	private SendCmdDaoImpl cmdDao;
	
	@Resource
	private OperLogServiceImpl logService;
	
	public void removeDataEvtSrc(List<DataEvtSrc> dataEvtSrcs, SysUser user)
	{
		// A null or empty list is a no-op. The same rule applies to every remove and append method
		// here.
		if (dataEvtSrcs == null || dataEvtSrcs.size() == 0) return; 

		for (DataEvtSrc fileSrc : dataEvtSrcs)
		{
			// Data sources belong to events of type 1. The source is found by event id and data
			// name, then deleted.
			EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 1, fileSrc.getEvtName(), false);
			EvtFileSrc dbFile = RemoteValidate.vdDataName(evtFileSrcDao, evt.getEvtId(), fileSrc.getDataName(), true);
			
			evtFileSrcDao.delete(dbFile);
		}
	}
	
	public void removeEvtsrc(List<EvtKey> evtKeys, SysUser user)
	{
		if (evtKeys == null || evtKeys.size() == 0) return; 

		for (EvtKey key : evtKeys)
		{
			// The node type is validated before it is used for the node lookup.
			RemoteValidate.vdObjType(key.getNodeType());
			
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, key.getNodeType(), key.getNodeName(), true);
			// Events looked up with type 0 are the ones linked to nodes through source and
			// relation rows.
			EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, key.getEvtName(), false);
			
			evtSrcDao.deleteById(evt.getEvtId(), node.getNodeId());
		}
	}
	
	public void removeEvtrla(List<EvtKey> evtKeys, SysUser user)
	{
		if (evtKeys == null || evtKeys.size() == 0) return; 

		for (EvtKey key : evtKeys)
		{
			RemoteValidate.vdObjType(key.getNodeType());
			
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, key.getNodeType(), key.getNodeName(), true);
			EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, key.getEvtName(), false);
			
			evtRlaDao.deleteById(evt.getEvtId(), node.getNodeId());
		}
	}
	
	public void removeFlowrla(List<FlowKey> flowKeys, SysUser user)
	{
		if (flowKeys == null || flowKeys.size() == 0) return; 

		for (FlowKey key : flowKeys)
		{
			NodInfo srcNode;
			NodInfo desNode;
			
			RemoteValidate.vdObjType(key.getSrcType());
			
			srcNode = RemoteValidate.vdNodeName(nodeDao, key.getSrcType(), key.getSrcName(), true);
			// When a source node, flow or destination node is not found, that key is skipped
			// rather than failing the whole batch.
			if (srcNode == null)
			{
				continue;
			}
			// The flow event is looked up by the source node. The relation is then deleted by that
			// flow's event id and the destination node.
			EvtFlowInfo flowEvt = flowDao.selectBySrcId(srcNode.getNodeId());
			if (flowEvt == null)
			{
				continue;
			}
			
			RemoteValidate.vdObjType(key.getDesType());
			desNode = RemoteValidate.vdNodeName(nodeDao, key.getDesType(), key.getDesName(), true);
			if (desNode == null)
			{
				continue;
			}
			
			flowRlaDao.deleteById(flowEvt.getEvtId(), desNode.getNodeId());
		}
	}
	
	/**
	 * 附加计划初始化
     * @param initDatas
     * @param user
     */
    public void appendInitData(List<InitData> initDatas, SysUser user)
    {
    	if (initDatas == null || initDatas.size() == 0) return; 

		for (InitData ind : initDatas)
		{
			PlnInfo plan = RemoteValidate.vdPlanName(planDao, ind.getPlanName(), true);
			
			RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false, false);
			RemoteValidate.vdDateRule(ind.getStartDate(),false);
			RemoteValidate.vdPlanExpRunTime(ind.getExpRunTime());
			// Plan type "2" is initialised by sending a command to a remote node. Every other type
			// writes a TimePlan row directly instead.
			if("2".equals(plan.getPlanType()))
			{
				SmsOrg org = RemoteValidate.vdOrgName(orgDao, ind.getOrgName(), false, false);
				int batNum = RemoteValidate.vdBatchRule(ind.getBatNum(), false);
				StringBuilder paramStr = new StringBuilder();
				String mark=":";
				if (ind.getParams() != null)
				{
					for (ParamInfo para : ind.getParams())
					{
						// The separator is added only after something has already been appended,
						// so the string has no leading ":".
						if (!Validate.isEmpty(paramStr.toString()))
						{
							paramStr.append(mark);
						}
						
						// Parameters are joined as name=value pairs separated by ":". For example,
						// a=1 and b=2 become "a=1:b=2". A name or value that itself contains ":"
						// or "=" cannot be told apart from the separators.
						paramStr.append(para.getParamName() + "=" + para.getParamVal());
					}
				}
				
				String pnodeId = cmdService.getPnodeId();
				// The command setup must come before setSendBody and sendCmd, because all three
				// act on the same simcmdService instance. 1003 is the command code passed to
				// getInfo, with the current pnode id.
				simcmdService.getInfo(1003, pnodeId, null);
				// The body order is fixed: plan id, start date, org code, batch number, joined
				// params, expected run time. Reordering these changes what the receiver reads.
				String[] cmdstr = { plan.getPlanId(), ind.getStartDate(), org.getOrgCode(),
						String.valueOf(batNum), paramStr.toString(), ind.getExpRunTime() };
				simcmdService.setSendBody(cmdstr);
				
				try 
				{
					simcmdService.sendCmd();
				}
				catch (Exception e)
				{
					throw BiException.instance("计划初始化命令发送失败["+ind.getPlanName()+"]!" + e.getMessage());
				}
				
				//应答首字符为0表示失败
				String msg = simcmdService.getReceivedMsg();
				// The reply's first character is a status flag, and "0" means failure. An empty
				// reply throws StringIndexOutOfBoundsException here.
				String isSuccess = msg.substring(0, 1);
				if (isSuccess.equals("0"))
				{
					// The detail text drops the first two characters (the flag and one separator)
					// and the last character. A reply shorter than three characters makes
					// substring throw.
					throw BiException.instance("计划初始化命令发送失败["+ind.getPlanName()+"]!"+msg.substring(2,msg.length() - 1));
				}
				String operContent = "发送计划初始化命令,ID:" + plan.getPlanId();
				// Only the command path writes a manual operation log. The TimePlan path and the
				// remove methods write none.
				logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
			}
			else
			{
				 // An existing TimePlan for this plan and org is reused and overwritten, so
				 // repeating the call updates the row rather than adding a second one.
				 TimePlan tp = timePlanDao.findTimePlan(plan.getPlanId(), plan.getOrgCode());
				 if(tp == null)
				 {
					 tp = new TimePlan();
				 }
				 tp.setPlanId(plan.getPlanId());
				 tp.setPlanDate(ind.getStartDate());
				 tp.setShiftTime(ind.getExpRunTime());
				 tp.setOrgCode(plan.getOrgCode());
				 // On the TimePlan path the batch number is always 1, and ind.getBatNum() is
				 // ignored.
				 tp.setBatchNum(1);

				 tp.setExtClumn1(0);
				 tp.setExtClumn2(0);
				 tp.setExtClumn3("");
				 tp.setExtClumn4("");
				 timePlanDao.insertOrUpdateBatch(tp);
			}
		}
    }
    
    public void removeClearData(List<ClearData> clearDatas, SysUser user)
    {
    	if (clearDatas == null || clearDatas.size() == 0) return; 

		for (ClearData cld : clearDatas)
		{
			PlnInfo plan = RemoteValidate.vdPlanName(planDao, cld.getPlanName(), true);
			
			RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false, false);
			// Deletes the run status of the plan only after the caller's plan permission check has
			// passed.
			cmdDao.deleteStat(plan.getPlanId());
		}
    }

    public PlanInfo searchPlan(String planName, SysUser user)
	{
		PlnInfo plan = RemoteValidate.vdPlanName(planDao, planName, true);
		
		RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), true, false);
		// A plan is also stored as a node of type "1" under the same name. That node id keys its
		// mail, SMS and event lookups.
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "1", planName, true);
		
		PlanInfo result = new PlanInfo();
		BeanUtils.copyProperties(plan, result);
		// copyProperties copies only properties whose names match. relaTime and realTime differ,
		// so this one is copied by hand.
		result.setRealTime(plan.getRelaTime());
		
		// Org code "0" means no specific org, so the org name is left unset.
		if (!plan.getOrgCode().equals("0"))
		{
			SmsOrg org = orgDao.selectByCode(plan.getOrgCode());
			result.setOrgName(org.getOrgName());
		}
		
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		List<PlanParam> dbParams = planParamDao.selectByPlanId(plan.getPlanId());
		for (PlanParam plnPara : dbParams)
		{
			ParamInfo param = new ParamInfo();
			BeanUtils.copyProperties(plnPara, param);
			
			params.add(param);
		}
		result.setParams(params);
		
		List<MailInfo> sendMails = new ArrayList<MailInfo>();
		List<MailSendInfo> dbMails = mailDao.selectByPlanNodeId(node.getNodeId());
		for (MailSendInfo mailSendInfo : dbMails)
		{
			// Recipients whose user record no longer exists are left out of the result.
			SysUser toUser = userDao.selectById(mailSendInfo.getUserId());
			if (toUser != null)
			{
				MailInfo mail = new MailInfo();
				mail.setUserName(toUser.getLoginName());
				BeanUtils.copyProperties(mailSendInfo, mail);
				
				sendMails.add(mail);
			}
		}
		result.setSendMail(sendMails);
		
		List<SmsInfo> sendSms = new ArrayList<SmsInfo>();
		List<MsgSendInfo> dbMsgs = smsDao.selectByPlanNodeId(node.getNodeId());
		for (MsgSendInfo msgSendInfo : dbMsgs)
		{
			SysUser toUser = userDao.selectById(msgSendInfo.getUserId());
			if (toUser != null)
			{
				SmsInfo sms = new SmsInfo();
				sms.setUserName(toUser.getLoginName());
				sms.setSmsContent(msgSendInfo.getMsgContent());
				
				sendSms.add(sms);
			}
		}
		result.setSendSms(sendSms);
		
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		
		return result;
	}
	
	private List<EvtsrcInfo> searchEvtSrc(String nodeId)
	{
		List<EvtsrcInfo> evtSrcs = new ArrayList<EvtsrcInfo>();
		List<EvtGlobSrc> dbEvtSrcs = evtSrcDao.selectBySrcId(nodeId);
		for (EvtGlobSrc evtGlobSrc : dbEvtSrcs)
		{
			EvtGlobInfo evt = evtDao.selectById(evtGlobSrc.getEvtId());
			if (evt == null) continue;
			
			EvtsrcInfo src = new EvtsrcInfo();
			BeanUtils.copyProperties(evtGlobSrc, src);
			src.setTriggerType(evtGlobSrc.getTrigerType());
			src.setEvtName(evt.getEvtName());
			
			// orgRule "0" is passed through as the literal org name "0". Any other value is
			// treated as an org code.
			if ("0".equals(evtGlobSrc.getOrgRule())) 
			{
				src.setOrgName("0");
			}
			else
			{
				SmsOrg org = orgDao.selectByCode(evtGlobSrc.getOrgRule());
				src.setOrgName(org.getOrgName());
			}
			
			evtSrcs.add(src);
		}
		
		return evtSrcs;
	}
	
	private List<EvtrlaInfo> searchEvtRla(String nodeId)
	{
		List<EvtrlaInfo> evtRlas = new ArrayList<EvtrlaInfo>();
		List<EvtGlobRela> dbEvtRlas = evtRlaDao.selectByDesId(nodeId);
		for (EvtGlobRela evtGlobRela : dbEvtRlas)
		{
			EvtGlobInfo evt = evtDao.selectById(evtGlobRela.getEvtId());
			if (evt == null) continue;
			
			EvtrlaInfo rla = new EvtrlaInfo();
			
			// rlaType is set before copyProperties, so a matching rlaType property on the source
			// row would overwrite it.
			rla.setRlaType("0");
			rla.setEvtName(evt.getEvtName());
			BeanUtils.copyProperties(evtGlobRela, rla);
			
			if ("0".equals(evtGlobRela.getOrgRule())) 
			{
				rla.setOrgName("0");
			}
			else
			{
				SmsOrg org = orgDao.selectByCode(evtGlobRela.getOrgRule());
				rla.setOrgName(org.getOrgName());
			}
			
			evtRlas.add(rla);
		}
		
		return evtRlas;
	}
	
	public TaskInfo searchTask(String taskName, SysUser user)
	{
		TaskInfo result = new TaskInfo();
		
		TskInfo task = RemoteValidate.vdTaskName(taskDao, taskName, true);
		
		RemoteValidate.vdTaskPower(userTaskDao, task.getTaskId(), user.getUserId(), true, false);
		
		BeanUtils.copyProperties(task, result);
		
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		List<TskPara> dbParams = taskParamDao.selectByTaskId(task.getTaskId());
		for (TskPara tskPara : dbParams)
		{
			ParamInfo param = new ParamInfo();
			
			param.setParamName(tskPara.getParamName());
			
			params.add(param);
		}
		result.setParams(params);
		
		return result;
	}
	
	public TaskNode searchTaskNode(String taskNodeName, SysUser user)
	{
		// Task nodes are node type "2". Their objId is the task id, and the plan node supplies the
		// owning plan.
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "2", taskNodeName, true);
		PlanNode pnode = planNodeDao.selectById(node.getNodeId());
		PlnInfo plan = planDao.selectById(pnode.getPlanId());
		if(plan==null)throw BiException.instance(node.getObjId()+"计划信息不存在!");
		TskInfo task = taskDao.selectById(node.getObjId());
		if(task==null)throw BiException.instance(node.getObjId()+"任务信息不存在!");
		// Permission is checked against the plan that owns the node, not against the task.
		RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), true, false);
		
		TaskNode result = new TaskNode();
		result.setPlanName(plan.getPlanName());
		result.setTaskName(task.getTaskName());
		BeanUtils.copyProperties(node, result);
		BeanUtils.copyProperties(pnode, result);
		
		result.setRealTime(pnode.getRelaTime());
		
		// orgFlag "0" and dateFlag "0" are reported as "0". Otherwise the concrete org name or
		// date mapping is returned.
		if ("0".equals(pnode.getOrgFlag())) 
		{
			result.setOrgName("0");
		}
		else
		{
			SmsOrg org = RemoteValidate.vdOrgCode(orgDao, pnode.getOrgCode());
			result.setOrgName(org.getOrgName());
		}
		
		if ("0".equals(pnode.getDateFlag())) 
		{
			result.setCurDate("0");
		}
		else
		{
			result.setCurDate(pnode.getDateMapp());
		}
		
		CaleClass cale = caleDao.selectById(pnode.getCaleId());
		if(cale==null)throw BiException.instance(pnode.getCaleId()+"执行日历不存在!");
		result.setCaleName(cale.getCaleName());

		DomainInfo domain = domainDao.selectById(pnode.getDomainId());
		if(domain==null)throw BiException.instance(pnode.getDomainId()+"执行域不存在!");
		result.setDoMain(domain.getDomainName());
		
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		List<PlanNodeParam> dbParams = planNodeParaDao.selectByNodeId(pnode.getNodeId());
		for (PlanNodeParam nodPara : dbParams)
		{
			ParamInfo param = new ParamInfo();
			
			BeanUtils.copyProperties(nodPara, param);
			
			params.add(param);
		}
		result.setParams(params);
		
		result.setFlowRlas(searchFlowRla(node.getNodeId()));
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		
		return result;
	}
	
	private List<FlowrlaInfo> searchFlowRla(String desNodeId)
	{
		List<FlowrlaInfo> rlas = new ArrayList<FlowrlaInfo>();
		List<EvtFlowRela> dbRlas = flowRlaDao.selectByDesId(desNodeId);
		for (EvtFlowRela dbRla : dbRlas)
		{
			FlowrlaInfo rla = new FlowrlaInfo();
			rla.setRlaType(dbRla.getRelaType());
			rla.setRetValue(dbRla.getRelaCode());
			
			// This assumes the flow and its source node both still exist. Either one missing
			// throws NullPointerException.
			EvtFlowInfo flow = flowDao.selectById(dbRla.getEvtId());
			NodInfo node = nodeDao.selectById(flow.getEvtSrcId());
			rla.setObjType(node.getObjType());
			rla.setObjName(node.getNodeName());
			
			rlas.add(rla);
		}
		
		return rlas;
	}
}
