package com.seltaza.moia.remote;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.AppSendObjStatDaoImpl;
import com.seltaza.moia.dao.sms.AppSendObjTypeDaoImpl;
import com.seltaza.moia.dao.sms.AppSysDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CaleFmtDaoImpl;
import com.seltaza.moia.dao.sms.CntJobDaoImpl;
import com.seltaza.moia.dao.sms.CntPlanDaoImpl;
import com.seltaza.moia.dao.sms.CntSeqDaoImpl;
import com.seltaza.moia.dao.sms.CntTaskDaoImpl;
import com.seltaza.moia.dao.sms.CtrlParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceStatDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainClientDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainServerDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtTrigDaoImpl;
import com.seltaza.moia.dao.sms.FuncParamDaoImpl;
import com.seltaza.moia.dao.sms.FuncPlugDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.JobStatusDaoImpl;
import com.seltaza.moia.dao.sms.LogJobDaoImpl;
import com.seltaza.moia.dao.sms.LogPlanDaoImpl;
import com.seltaza.moia.dao.sms.LogTaskDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanMonitorDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeParamDaoImpl;
import com.seltaza.moia.dao.sms.PlanParamDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.PlugParamDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.PnodeMonitorDaoImpl;
import com.seltaza.moia.dao.sms.ProgramBagDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.RedisDaoImpl;
import com.seltaza.moia.dao.sms.RetCodeDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.SendCmdDaoImpl;
import com.seltaza.moia.dao.sms.SendMailDaoImpl;
import com.seltaza.moia.dao.sms.SendMsgDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.SeqStatusDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.StatusTaskDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.TaskStatusDaoImpl;
import com.seltaza.moia.dao.sms.TimePlanDaoImpl;
import com.seltaza.moia.dao.sms.TskParaDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserRoleDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.dao.sms.WhiteDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.FuncPlug;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PhjPara;
import com.seltaza.moia.model.control.PlugParam;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.ParamInfo;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.service.impl.LicenseServiceImpl;
import com.seltaza.moia.service.impl.MenuServiceImpl;
import com.seltaza.moia.service.impl.OrgServiceImpl;
import com.seltaza.moia.service.impl.RoleServiceImpl;
import com.seltaza.moia.service.impl.ZookeeperServiceImpl;
import com.seltaza.moia.service.impl.sms.DashBoardServiceImpl;
import com.seltaza.moia.service.impl.sms.EvtServiceImpl;
import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;
import com.seltaza.moia.service.impl.sms.JobInfoServiceImpl;
import com.seltaza.moia.service.impl.sms.LogJobServiceImpl;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.PermissionServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanFlowServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.SeqServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.StatusJobServiceImpl;
import com.seltaza.moia.service.impl.sms.TaskServiceImpl;
import com.seltaza.moia.service.impl.table.EnvVarServiceImpl;
import com.seltaza.moia.service.impl.table.UserPlanServiceImpl;
import com.seltaza.moia.service.impl.table.UserRoleServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.service.impl.table.UserTaskServiceImpl;
import com.seltaza.moia.util.Encrypt;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.ValidateResult;
import com.seltaza.moia.validate.bean.FuncCheck;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.seltaza.moia.common.DateHelper;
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
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.SmsInfo;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.util.TimeGap;
import java.util.HashMap;
import java.util.Map;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.CaleFmt;
import com.seltaza.moia.model.control.DomainInfo;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvDbsParam;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.EtlDomainClient;
import com.seltaza.moia.model.control.EtlDomainServer;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.RetCode;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.CalendarRule;
import com.seltaza.moia.remote.bean.DbsInfo;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.EtlClient;
import com.seltaza.moia.remote.bean.EvtGlobInfos;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.NodeEvtrlaInfo;
import com.seltaza.moia.remote.bean.NodeEvtsrcInfo;
import com.seltaza.moia.remote.bean.NodeFlowrlaInfo;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.RetclassRule;
import org.springframework.beans.BeanUtils;
import com.seltaza.moia.remote.bean.ConfigData;
import com.seltaza.moia.model.control.TimePlan;
import com.seltaza.moia.remote.bean.ClearData;
import com.seltaza.moia.remote.bean.EvtKey;
import com.seltaza.moia.remote.bean.FlowKey;
import com.seltaza.moia.remote.bean.InitData;
import java.util.ArrayList;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.PlanStat;
import com.seltaza.moia.remote.bean.CtrQuery;
import com.seltaza.moia.remote.bean.CtrStat;
import com.seltaza.moia.remote.bean.EvtStat;
import com.seltaza.moia.remote.bean.EvtStatQuery;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.JobStat;
import com.seltaza.moia.remote.bean.SeqQuery;
import com.seltaza.moia.remote.bean.SeqStat;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.remote.bean.TaskStat;
import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.QueWait;
import java.lang.reflect.Method;
import com.seltaza.moia.model.all.SysMenu;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.model.control.EvtFileStat;
import com.seltaza.moia.remote.bean.Permission;
import com.seltaza.moia.remote.bean.RlaStat;
import com.seltaza.moia.remote.bean.RoleInfo;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.validate.bean.MenuCheck;
import com.seltaza.moia.validate.bean.PermissionCheck;
import com.seltaza.moia.validate.bean.RoleCheck;
import com.seltaza.moia.validate.bean.UserCheck;
import java.util.Arrays;
import com.seltaza.moia.common.ShiftEncrypt;
import com.seltaza.moia.model.all.SysUserRole;
import com.seltaza.moia.model.control.AppRedis;
import com.seltaza.moia.model.control.AppSendObjStat;
import com.seltaza.moia.model.control.AppSendObjType;
import com.seltaza.moia.model.control.AppSys;
import com.seltaza.moia.model.control.EnvVarInfo;
import com.seltaza.moia.remote.bean.AppSendObjStates;
import com.seltaza.moia.remote.bean.AppSendObjTypes;
import com.seltaza.moia.remote.bean.AppSendObjs;
import com.seltaza.moia.remote.bean.AppSyses;
import com.seltaza.moia.remote.bean.EnvVar;
import com.seltaza.moia.remote.bean.RedisInfos;
import com.seltaza.moia.remote.bean.UserInfo;
import com.seltaza.moia.validate.bean.EnvVarCheck;
import org.springframework.transaction.annotation.Transactional;
import com.seltaza.moia.model.control.EvtGlobTrig;
import com.seltaza.moia.remote.bean.EvtGlob;
import com.seltaza.moia.remote.bean.EvtGlobRelas;
import com.seltaza.moia.remote.bean.EvtGlobSrcs;
import com.seltaza.moia.remote.bean.FileTriggers;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.ExceptionInfo;
import com.seltaza.moia.pageModel.Menu;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.pageModel.sms.PnodeMonitor;
import com.seltaza.moia.pageModel.sms.SystemNodeDiskSpacePO;
import com.seltaza.moia.pageModel.sms.SystemStatePO;
import com.seltaza.moia.pageModel.sms.sysCheckParam;
import com.seltaza.moia.remote.bean.AppLicense;
import com.seltaza.moia.remote.bean.appJobAttribute;
import com.seltaza.moia.remote.bean.appStatusJob;
import com.seltaza.moia.remote.bean.appStatusPnode;
import com.seltaza.moia.remote.bean.appSystemState;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.seltaza.moia.pageModel.sms.EtlDomain;
import com.seltaza.moia.pageModel.sms.NodePO;
import com.seltaza.moia.pageModel.sms.PlanPO;
import com.seltaza.moia.pageModel.sms.TaskPO;
import com.seltaza.moia.remote.bean.DbsQuery;
import com.seltaza.moia.remote.bean.LogJob;
import com.seltaza.moia.remote.bean.LogJobQuery;
import com.seltaza.moia.remote.bean.LogPlan;
import com.seltaza.moia.remote.bean.LogPlanQuery;
import com.seltaza.moia.remote.bean.LogTask;
import com.seltaza.moia.remote.bean.LogTaskQuery;
import com.seltaza.moia.remote.bean.NodeQuery;
import com.seltaza.moia.remote.bean.TaskLowerNodes;
import java.io.IOException;

@Service("remoteServiceImpl")
public class RemoteServiceImpl
{
	@Autowired
	private UserDaoImpl userDao;
	
	@Autowired
	private UserServiceImpl userService;
	@Autowired
	private IndepInfoDaoImpl indepDao;
	@Autowired
	private CaleClassDaoImpl caleDao;
	@Autowired 
	private CaleFmtDaoImpl caleFmtDao;
	@Autowired
	private RetDaoImpl retDao;
	@Autowired
	private RetCodeDaoImpl retCodeDao;
	@Autowired
	private ProgramBagDaoImpl proBagDao;
	@Autowired
	private ProgramInfoDaoImpl programDao;
	@Autowired
	private FuncPlugDaoImpl funcPlugDao;
	@Autowired
	private DataSourceDaoImpl dbsDao;
	@Autowired
	private DataSourceParamDaoImpl dbsParamDao;
	@Autowired
	private DataSourceStatDaoImpl dbsStatDao;
	@Autowired
	private FuncParamDaoImpl funcParamDao;
	@Autowired
	private PlugParamDaoImpl plugParamDao;
	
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
    private EtlDomainDaoImpl  etlDomainDao;
	@Autowired
    private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private EvtFlowInfoDaoImpl flowDao;
	@Autowired
	private EvtFlowRelaDaoImpl flowRlaDao;
	@Autowired
	private PlanNodeParamDaoImpl planNodeParaDao;
	
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private JobParamDaoImpl   jobParamDao;
	@Autowired
	private CtrlParamDaoImpl  ctrParamDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	
	/**
	 * Supplies the physical node id that each command is addressed to (getPnodeId). It also
	 * provides log download, relation-tree lookup and direct updates of the waiting and resource
	 * queue rows used by the intervention methods.
	 */
	@Autowired
	private SendCmdServiceImpl cmdService;
	/**
	 * Carries one command at a time. getInfo selects the command code and target, setSendBody sets
	 * the argument array, sendCmd sends it and getReceivedMsg returns the reply. Because the reply
	 * is read back from this same object, each intervention method keeps the four calls together
	 * and in that order.
	 */
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
	@Autowired
	private TimePlanDaoImpl timePlanDao;
	@Autowired
	private SendCmdDaoImpl cmdDao;
	
	@Autowired
	private PlanStatusDaoImpl planStatDao;
	@Autowired
	private PndDaoImpl pnodeDao;
	@Autowired
	private TaskStatusDaoImpl taskStatDao;
	@Autowired
	private JobStatusDaoImpl jobStatDao;
	@Autowired
	private SeqStatusDaoImpl seqStatDao;
	@Autowired
	private PlanFlowServiceImpl planFlowService;
	@Autowired
	private PlanServiceImpl planService;
	@Autowired
	private TaskServiceImpl taskService;
	@Autowired
	private QueWaitDaoImpl queWaitDao;
	@Autowired
	private QueResDaoImpl queResDao;
	
	@Autowired
	private EtlDomainServerDaoImpl etlServerDao;
	@Autowired
	private EtlDomainClientDaoImpl etlClientDao;
	@Autowired
	private EvtServiceImpl			evtService;
	@Resource
	private RoleServiceImpl roleService;
	@Resource
	private MenuServiceImpl menuService;
	@Resource
	private UserPlanServiceImpl userPlanService;
	@Resource
	private UserTaskServiceImpl userTaskService;
	@Resource
	private OrgServiceImpl orgService;
	@Resource
	private PermissionServiceImpl permissionService;
	@Resource
	private EnvVarServiceImpl envVarService;
	@Resource
	private UserRoleServiceImpl userRoleService;
	@Resource
	private OperLogServiceImpl logService;
	
	@Autowired
	private RedisDaoImpl		redisDao;
	
	@Autowired
	private  AppSysDaoImpl  appSysDao;
	@Autowired
	private  AppSendObjStatDaoImpl	appSendObjStatDao;
	@Autowired
	private  AppSendObjTypeDaoImpl	appSendObjTypeDao;
	@Autowired
	private 	EvtTrigDaoImpl	evtTrigDao;
	@Autowired
	private EvtSrcStatDaoImpl	evtSrcStatDao;
	@Autowired
	private	PlanMonitorDaoImpl	planMonitorDao;
	@Autowired
	private StatusJobDaoImpl	statusJobDao;
	@Autowired
	private PnodeMonitorDaoImpl	pnodeMonitorDao;
	@Autowired
	private	ExceptionServiceImpl	ecpService;
	@Autowired
	private	StatusTaskDaoImpl		statusTaskDao;
	
	@Autowired
	private	WhiteDaoImpl		whiteDao;
	@Autowired
	private	LicenseServiceImpl licService;
	@Autowired
	private ZookeeperServiceImpl zkService;
	@Autowired
	private DashBoardServiceImpl dashBoardService;
	@Autowired
	private  SeqServiceImpl     seqService;
	@Autowired
	private JobInfoServiceImpl jobinfoService;
	
	@Autowired
	private CntPlanDaoImpl	cntPlanDao;
	@Autowired
	private CntTaskDaoImpl	cntTaskDao;
	@Autowired
	private CntSeqDaoImpl	cntSeqDao;
	@Autowired
	private CntJobDaoImpl	cntJobDao;
	@Autowired
	private LogJobServiceImpl logJobService;
	@Autowired
	private StatusJobServiceImpl statusJobService;
	
	@Autowired
	private	LogPlanDaoImpl	logPlanDaoImpl;
	@Autowired
	private	LogTaskDaoImpl	logTaskDaoImpl;
	@Autowired
	private	LogJobDaoImpl	logJobDaoImpl;
	@Resource
	private	UserRoleDaoImpl	userRoleDao;
	
	/**
	 * Looks up the user by login name and compares the stored password with the result of
	 * Encrypt.md5 on the supplied password. An unknown name and a mismatch raise different
	 * BiException messages. On success the stored SysUser is returned; it is the caller identity
	 * that the other methods use for power checks, creator fields and operation logs.
	 */
	public SysUser validateUser(String loginName, String loginPass)
	{
		SysUser user = userService.searchByName(loginName);
		
		if(user == null)
		{
			throw BiException.instance("用户名不存在!");
		}
		else
		{
			// The comparison is against the digest, so loginPass must be given in clear text;
			// appGetMenuId passes the password held by its user argument through this same check.
			if(!user.getLoginPwd().equals(Encrypt.md5(loginPass)))
			{
				throw BiException.instance("用户名密码不匹配!");
			}
		}
		return user;
	}
	
	/**
	 * Upserts program definitions. Each ProgramInfo is matched by function name, and its bag,
	 * type, local name and data-source link are validated and written. Its parameter list is then
	 * replaced and the program is cached. For plugin programs (type "z") the plugin commands and
	 * their parameter mappings are rebuilt as well. The caller's login name becomes the creator.
	 */
	public void appendProgramInfo(List<ProgramInfo> progs, SysUser user)
	{
		if(Validate.isEmpty(progs))
		{
			return;
		}
		
		if(progs == null || progs.size() == 0)
		{
			return;
		}
		
		// Duplicate function names collapse to one entry, with the later element of the list
		// winning. Processing then follows the HashMap order produced by filter, not the request
		// order.
		progs = filter(progs, "getFuncName");
		
		for (ProgramInfo pro : progs) {
			// With false as the last argument the lookup can return null for an unknown name, and
			// the next lines turn that into a new PhjInfo; a known name updates the stored row in
			// place.
			PhjInfo func = RemoteValidate.vdFuncName(programDao, pro.getFuncName(), false);
			
			if(func==null){
				func = new PhjInfo();
			}
			// The bag is resolved together with the caller's user id before being attached to the
			// program.
			func.setPhjBag(RemoteValidate.vdBagName(proBagDao, pro.getBagName(), user.getUserId(),true));
			func.setFuncName(pro.getFuncName());
			func.setFuncDesc(pro.getFuncDesc());
			func.setFuncType(RemoteValidate.vdFuncType(pro.getFuncType()));
			// Plugin programs run through their plugin commands, so only the other types get a
			// validated local name stored as taskFunc.
			if(!"z".equals(pro.getFuncType())){
				func.setTaskFunc(RemoteValidate.vdLocalName(pro.getLocalName()));
			}
			func.setMultiFlag(RemoteValidate.vdMultiFlag(pro.getMultiFlag()));
			
			// Checks upName against the program type before the type-specific branches below split
			// or interpret it.
			RemoteValidate.vdUpName(pro.getFuncType(),pro.getUpName());
			
			// Type "i" expects upName in the form "project|dataSource". The part before the pipe
			// becomes the project name, and the part after must name a data source whose type is
			// "6". Example: "P1|DS1" stores projName "P1" and the dbsId of DS1.
			if(pro.getFuncType().matches("[i]")){
				String [] upNames=pro.getUpName().split("\\|");
				func.setProjName(upNames[0]);
				if(!"6".equals(RemoteValidate.vdDbsName(dbsDao, upNames[1]).getDbsType())){
					throw BiException.instance("数据源不正确");
				}
				func.setDbsId(RemoteValidate.vdDbsName(dbsDao, upNames[1]).getDbsId());
				}
			else{
				
				// Types "2" and "3" keep upName as the project name. Every other type in this
				// branch stores an empty project name.
				if(pro.getFuncType().matches("[23]")){
					func.setProjName(pro.getUpName());
				}else{
					func.setProjName("");
				}
				// Type "5" accepts a data source only when its type code appears in the list
				// returned by dbsDao.getDbsId(). Type "g" needs data-source type "5". All
				// remaining types clear dbsId to "".
				if(pro.getFuncType().matches("[5]")){
					List<String> arr=dbsDao.getDbsId();
					boolean flag=arr.contains(String.valueOf(RemoteValidate.vdDbsName(dbsDao, pro.getUpName()).getDbsType()));
					if(!flag){
						throw BiException.instance("数据源不正确");
					}
					func.setDbsId(RemoteValidate.vdDbsName(dbsDao,pro.getUpName()).getDbsId());
				}else{
					if(pro.getFuncType().matches("[g]")){
					if(!"5".equals(RemoteValidate.vdDbsName(dbsDao, pro.getUpName()).getDbsType())){
						throw BiException.instance("数据源不正确");
					}
					func.setDbsId(RemoteValidate.vdDbsName(dbsDao, pro.getUpName()).getDbsId());
					}else{
					func.setDbsId("");
					}
				}
			}
			
			func.setCreateUser(user.getLoginName());
			
			// The four extension columns are reset to 0 and "" on every save, so this import
			// overwrites whatever another path stored there.
			func.setExtColumn1(0);
			func.setExtColumn2(0);
			func.setExtColumn3("");
			func.setExtColumn4("");
			
			// Saving first gives a new program its funcId, which the parameter rows and the plugin
			// row below reference.
			programDao.insertOrUpdateBatch(func);
			
			// Collects the names of the parameters saved below; cfgPlugParams only accepts
			// mappings to names in this set.
			Set<String> params = new HashSet<>();
			
			// Stored parameters are deleted before the new ones are written, so the request list
			// fully replaces the old one. An empty or null list leaves the program with no
			// parameters.
			funcParamDao.deleteById(func.getFuncId());
			
			if(pro.getParams() != null && pro.getParams().size() > 0)
			{
				// paramLevel follows the request order starting at 0; three parameters get levels
				// 0, 1 and 2.
				int index = 0;
				for(ParamInfo para : pro.getParams())
				{
					PhjPara fp = new PhjPara();
					
					fp.setPhiInfo(func);
					fp.setParamType(Integer.parseInt(RemoteValidate.vdParaType(para.getParamType())));
					fp.setParamProfix(RemoteValidate.vdProfix(pro.getFuncType(), para.getParamProfix()));
					fp.setParamName(RemoteValidate.vdParaName(para.getParamName()));
					fp.setParamVal(para.getParamVal());
					fp.setParamLevel(index++);
					
					fp.setExtColumn1(0);
					fp.setExtColumn2(0);
					fp.setExtColumn3("");
					fp.setExtColumn4("");
					
					funcParamDao.saveBatch(fp);
					
					params.add(fp.getParamName());
				}
			}
			
			// Keeps the saved program in RemoteCache under its function name, next to the other
			// entities saved in this batch.
			RemoteCache.put(func, func.getFuncName());
			
			if("z".equals(pro.getFuncType()))
			{
				// All five plugin checks are gathered before anything is thrown, so a single error
				// message lists every failing field, joined with ",".
				ValidateResult vr = new ValidateResult();
				vr.addResult(FuncCheck.vdPlugType(pro.getPlugType()));
				vr.addResult(FuncCheck.vdExecCom(pro.getExecCmd()));
				vr.addResult(FuncCheck.vdStatCom(pro.getPlugType(), pro.getStatCmd()));
				vr.addResult(FuncCheck.vdExecCom(pro.getLogCmd()));
				vr.addResult(FuncCheck.vdStopCom(pro.getStopCmd()));
				
				if(!vr.isRight())
				{
					throw BiException.instance(vr.getErrorMessage(","));
				}
				
				// An existing plugin row for this program is updated in place; a new row is
				// created only when none exists.
				FuncPlug fp = funcPlugDao.selectByFuncId(func.getFuncId());
				
				if(fp == null)
				{
					fp = new FuncPlug();
				}
				
				fp.setFuncId(func.getFuncId());
				fp.setPlugType(pro.getPlugType());
				fp.setExecCmd(pro.getExecCmd());
				fp.setStatCmd(pro.getStatCmd());
				fp.setLogCmd(pro.getLogCmd());
				fp.setStopCmd(pro.getStopCmd());
				
				funcPlugDao.insertOrUpdate(fp);
				
				// Mappings are deleted for all four commands and rebuilt only for commands that
				// still have both command text and a map list. A command missing either part ends
				// up with no mappings.
				plugParamDao.deleteByPlugId(fp.getPlugId());
				
				if(Validate.isNotEmpty(pro.getExecCmd()) && pro.getExecMaps() != null)
				{
					// The flag tells cfgPlugParams which command a mapping belongs to: "1"
					// execute, "2" status, "3" log, "4" stop. searchProgram reads the same flags
					// back to rebuild the four map lists.
					cfgPlugParams(fp.getPlugId(), "1", pro.getExecMaps(), params);
				}
				
				if(Validate.isNotEmpty(pro.getStatCmd()) && pro.getStatMaps() != null)
				{
					cfgPlugParams(fp.getPlugId(), "2", pro.getStatMaps(), params);
				}
				
				if(Validate.isNotEmpty(pro.getLogCmd()) && pro.getLogMaps() != null)
				{
					cfgPlugParams(fp.getPlugId(), "3", pro.getLogMaps(), params);
				}
				
				if(Validate.isNotEmpty(pro.getStopCmd()) && pro.getStopMaps() != null)
				{
					cfgPlugParams(fp.getPlugId(), "4", pro.getStopMaps(), params);
				}
			}
		}
	}
	
	// plugFlag: 1 exec, 2 status, 3 log, 4 stop command
	private void cfgPlugParams(String plugId, String plugFlag, List<String> params, Set<String> funcParams)
	{
		// order numbers the mappings of one command from 1 in request order, and hasCfgs catches a
		// name repeated within that command. Example: flag "2" with ["a","b"] writes (a,1) and
		// (b,2); ["a","a"] fails on the second "a". A name that is not one of the program's
		// parameters fails at once. A flag outside "1" to "4" is rejected before anything is
		// written.
		int order = 1;
		String cmdName = "";
		Set<String> hasCfgs = new HashSet<>();
		
		if("1".equals(plugFlag))
		{
			cmdName = "执行命令";
		}
		else if("2".equals(plugFlag))
		{
			cmdName = "状态命令";
		}
		else if("3".equals(plugFlag))
		{
			cmdName = "日志命令";
		}
		else if("4".equals(plugFlag))
		{
			cmdName = "中断命令";
		}
		else
		{
			throw BiException.instance(new StringBuilder("未知命令类型[").append(plugFlag).append("]").toString());
		}
		
		// Each mapping is inserted as soon as it passes both checks, so an error part way through
		// comes after the earlier rows of this call were already inserted.
		for (String param : params) {
			if(!funcParams.contains(param)) { throw BiException.instance(new StringBuilder(cmdName).append("映射参数[").append(param).append("]未配置").toString()); }
			if(hasCfgs.contains(param)) { throw BiException.instance(new StringBuilder(cmdName).append("映射参数[").append(param).append("]重复映射").toString()); }
			
			PlugParam pp = new PlugParam();
			
			pp.setParamFlag(plugFlag);
			pp.setPlugId(plugId);
			pp.setParamName(param);
			pp.setParamOrder(order++);
			
			plugParamDao.insert(pp);
			
			hasCfgs.add(param);
		}
	}
	
		
	/**
	 * Upserts tasks by name and replaces each task's parameter list. A task that did not exist is
	 * flagged with addPower, which is passed to vdTaskPower after the save; existing tasks go
	 * through the same power check with addPower false. The login name is stored as creator and
	 * the task is cached under its name.
	 */
	public void appendTaskInfo(List<TaskInfo> tasks,SysUser user){
		
		if((tasks == null)||(tasks.size() == 0)) return;
						
		tasks = filter(tasks,"getTaskName");
		
		for(TaskInfo task:tasks){
			boolean addPower = false;
			// The lookup with false returns null for an unknown name; that case builds a new task
			// and sets addPower.
			TskInfo t = RemoteValidate.vdTaskName(taskDao,task.getTaskName(),false);
			if(t==null){t = new TskInfo(); addPower = true; }
			t.setTaskName(task.getTaskName());
			t.setTaskDesc(task.getTaskDesc());
			
			t.setCreateUser(user.getLoginName());
			t.setExtClumn1(0);
			t.setExtClumn2(0);
			t.setExtClumn3("");
			t.setExtClumn4("");
			
			// The save assigns taskId to a new task, and both the power check and the parameter
			// rows below need that id.
			taskDao.insertOrUpdateBatch(t);
			RemoteCache.put(t, t.getTaskName());
			RemoteValidate.vdTaskPower(userTaskDao, t.getTaskId(), user.getUserId(), false, addPower);
			
			// Deleting first makes the request list the complete parameter list. Task parameters
			// store only a validated name, with no value or type.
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
	 * Upserts plans by name. For each plan it also writes the plan node of type "1", the mail and
	 * SMS receivers, the parameters and the produced event sources. Event dependencies are only
	 * collected inside the loop and are written after every plan of the call has been saved.
	 */
	public void appendPlanInfo(List<PlanInfo> plans,SysUser user){
		
		if((plans == null)||(plans.size() == 0)) return;
		
		plans = filter(plans,"getPlanName");
		
		// Keyed by the saved plan node. The lists are applied after the loop so that event sources
		// configured by later plans in the same list already exist when dependencies are resolved.
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo, List<EvtrlaInfo>>();

		for(PlanInfo plan:plans){
			boolean allowAdd =false;
			// An unknown name yields null and a new plan. allowAdd is true only in that case and
			// is handed to vdPlanPower.
			PlnInfo p = RemoteValidate.vdPlanName(planDao,plan.getPlanName(),false);
			if(p==null){p = new PlnInfo(); allowAdd=true;}
			p.setPlanName(plan.getPlanName());
			p.setPlanType(RemoteValidate.vdPlanType(plan.getPlanType()));
			p.setPlanDesc(plan.getPlanDesc());
			// The organisation is resolved by name, and only its code is stored on the plan.
			p.setOrgCode(RemoteValidate.vdOrgName(orgDao,plan.getOrgName(),false,false).getOrgCode());
			p.setPlanPri(RemoteValidate.vdPriValue(plan.getPlanPri()));
			p.setAvbFlag(RemoteValidate.vdAvbFlag(plan.getAvbFlag()));
			p.setRelaTime(RemoteValidate.vdRealTime(plan.getRealTime()));
			p.setOverTime(RemoteValidate.vdOverTime(plan.getOverTime()));
			// Plans store the caller's user id as creator, whereas the nodes, tasks and jobs saved
			// in this class store the login name.
			p.setCreateUser(user.getUserId());
			p.setExtClumn1(0);
			p.setExtClumn2(0);
			p.setExtClumn3("");
			p.setExtClumn4("");
			planDao.insertOrUpdateBatch(p);
			    RemoteCache.put(plan, plan.getPlanName());
			    TimeGap.start("vdPlanPower");
			    RemoteValidate.vdPlanPower(userPlanDao, p.getPlanId(), user.getUserId(), false, allowAdd);	
			// Each plan also gets a node of object type "1" with the plan's name. Mail, SMS and
			// event rows hang off that node's id, not the plan id.
			NodInfo node = cfgNodeInfo("1",p.getPlanName(),p.getPlanDesc(),p.getPlanId(),user.getLoginName());
				// Mail receivers are replaced: all rows of the node are deleted, then each
				// requested receiver is validated by user name, topic and content and inserted.
				// SMS receivers follow the same pattern below.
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
						// Plan parameter values are trimmed before saving; names pass through
						// vdParaName.
						pp.setParamVal(para.getParamVal().trim());
						pp.setExtColumn1(0);
						pp.setExtColumn2(0);
						pp.setExtColumn3("");
						pp.setExtColumn4("");
						planParamDao.saveBatch(pp);
					}
				}
				// Event sources of the plan node are replaced immediately. Only the dependency
				// rows are deleted here; they are re-added after the loop.
				evtSrcDao.deleteBySrcId(node.getNodeId());
				cfgEvtsrcInfos(node,plan.getEvtSrcs());
				evtRlaDao.deleteByDesId(node.getNodeId());
				if((plan.getEvtRlas()!=null) && (plan.getEvtRlas().size()>0))  afterEvtRlas.put(node, plan.getEvtRlas());
			
		}
				
		// Dependencies are written per node in HashMap order. Nodes that carried no dependencies
		// in the request keep none, because their rows were deleted inside the loop.
		for(NodInfo node:afterEvtRlas.keySet()){
			cfgEvtrlaInfos(node,afterEvtRlas.get(node));
		}	
		
	}
	/**
	 * Finds or creates the node row for one object, matched by type and name. Its description,
	 * type and objId are overwritten, lastModify is set to the application time, and the row is
	 * saved and cached under (type, name). Callers use type "1" for plans, "2" for task nodes, "3"
	 * for sequences and "4" for jobs and controls. The saved node is returned, and its nodeId keys
	 * the event, dependency and plan-node rows.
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
	 * Upserts task nodes, each placing an existing task into an existing plan; the caller needs
	 * power on both. Node settings go to a PlanNode row, and the node's parameters are replaced.
	 * Event sources are written at once, while flow and event dependencies are written after all
	 * nodes of the call are saved.
	 */
	public void appendTaskNode(List<TaskNode> taskNodes,SysUser user){
		
		if((taskNodes == null)||(taskNodes.size() == 0)) return;
		
		taskNodes = filter(taskNodes,"getNodeName");
		
		Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
				
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo, List<EvtrlaInfo>>();

		for(TaskNode tn:taskNodes){
			// True as the last argument requires the plan and task to exist already, so plans and
			// tasks must be imported before their task nodes, as appendConfigData does.
			PlnInfo plan = RemoteValidate.vdPlanName(planDao, tn.getPlanName(), true);
			RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false,false);
			TskInfo task = RemoteValidate.vdTaskName(taskDao, tn.getTaskName(), true);
			RemoteValidate.vdTaskPower(userTaskDao,task.getTaskId(), user.getUserId(),false,false);
			NodInfo taskNode = cfgNodeInfo("2",tn.getNodeName(),tn.getNodeDesc(),task.getTaskId(),user.getLoginName());
			   PlanNode pn = new PlanNode();
			   pn.setPlanId(plan.getPlanId());
			   pn.setNodeId(taskNode.getNodeId());
				// Organisation name "0" means the node carries no organisation (orgFlag "0"). Any
				// other name must exist and sets orgFlag "1" with its code. curDate "0" works the
				// same way for the date mapping.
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
				// The calendar and the domain must exist and are stored by id. Start time, end
				// time, priority and enable flag each pass through their validator.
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
			// Parameters of this node within this plan are replaced. Each value is trimmed, and
			// each type and name is validated.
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
			// Event sources are written now. Flow and event dependencies are deleted here and
			// collected for the passes after the loop.
			evtSrcDao.deleteBySrcId(taskNode.getNodeId());
			cfgEvtsrcInfos(taskNode, tn.getEvtSrcs());
			flowRlaDao.deleteByDesId(taskNode.getNodeId());
			if((tn.getFlowRlas()!=null)&&(tn.getFlowRlas().size()>0)) afterEvtFlws.put(taskNode, tn.getFlowRlas());
			   evtRlaDao.deleteByDesId(taskNode.getNodeId());
			   if((tn.getEvtRlas()!=null)&&(tn.getEvtRlas().size()>0)) afterEvtRlas.put(taskNode, tn.getEvtRlas());
		}
		
		// Flow dependencies are applied before event dependencies. Both passes see all task nodes
		// of this call already saved, so a node may depend on one listed after it.
		for(NodInfo node:afterEvtFlws.keySet()){
			cfgFlowrlaInfos(node,afterEvtFlws.get(node));
		}
		for(NodInfo node:afterEvtRlas.keySet()){
			cfgEvtrlaInfos(node,afterEvtRlas.get(node));
		}
			
	}
	
	/**
	 * Upserts control nodes. A control is stored as a JobInfo bound to a plan, with taskId and
	 * seqId "0" and funcType "1". It also gets a type "4" node and a PlanNode holding the
	 * organisation, date and enable settings. Its parameters come from the template of the control
	 * type, with request values overriding the defaults.
	 */
	public void appendCtrNode(List<CtrNode> ctrNodes,SysUser user){
		  
		  if((ctrNodes == null)||(ctrNodes.size() == 0)) return;
		  
		  ctrNodes = filter(ctrNodes,"getCtrName");
		  
			Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
					
			Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo, List<EvtrlaInfo>>();	
		  
		  for(CtrNode cn:ctrNodes){
			  PlnInfo plan = RemoteValidate.vdPlanName(planDao, cn.getPlanName(), true);
			  RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false, false);
			  // Controls are matched by plan and name; null means a new control is built.
			  JobInfo ji = RemoteValidate.vdCtrName(jobDao, plan.getPlanId(), cn.getCtrName());
			  if(ji==null) {ji = new JobInfo();}
			  ji.setPlanId(plan.getPlanId());
			  ji.setTaskId("0");
			  ji.setSeqId("0");
			  ji.setJobName(cn.getCtrName());
			  ji.setJobDesc(cn.getCtrDesc());
			  ji.setFuncType("1");
			  // funcId is derived from the control type by vdCtrType. searchCtrNode reads the type
			  // back from funcId with its first three characters removed.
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
					// Request values are keyed by name. plan_id, org_code and curr_date are
					// skipped, and searchCtrNode hides the same three names.
					Map<String,String> pvs = new HashMap<String,String>();
					if((cn.getParams()!=null)&&(cn.getParams().size()>0)){
						for(ParamInfo para:cn.getParams()){
							if(Validate.isIn(para.getParamName(),"plan_id","org_code","curr_date")){continue;}
							pvs.put(para.getParamName(), para.getParamVal());
						}
					}
					
					jobParamDao.deleteByJobId(ji.getJobId());
					// Parameter rows come from the control parameter template for funcId, not from
					// the request. A template entry takes the request value when it is non-empty,
					// otherwise the template default. Example: template "wait" with default "30"
					// stores "30" for wait="" and "90" for wait="90". Request names that are not
					// in the template are ignored.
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
				 	// As for task nodes, event sources are replaced here and dependencies are
				 	// deferred to the loops after this one.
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
	
	/**
	 * Upserts sequences inside existing tasks. cfgSeqNode first creates any missing level of the
	 * dotted sequence path. The deepest level then gets the requested description, calendar, times
	 * and flags and is saved again. Its type "3" node receives event sources at once and
	 * dependencies after the loop.
	 */
	public void appendSeqNode (List<SeqNode> seqs,SysUser user){
		if(seqs == null || seqs.size() ==0){
			return;
		}
		seqs=filter(seqs, "getSeqName");
		Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo,List<EvtrlaInfo>>();
		for(SeqNode seq : seqs){
			TskInfo task = RemoteValidate.vdTaskName(taskDao, seq.getTaskName(), true);
			RemoteValidate.vdTaskPower(userTaskDao, task.getTaskId(),user.getUserId(), false, false);
			// Returns the deepest sequence of the path. Its node already exists afterwards,
			// because cfgSeqNode creates a node for every sequence it creates.
			SeqInfo si = cfgSeqNode(task.getTaskId(),seq.getSeqName(),user);
			si.setSeqDesc(seq.getSeqDesc());//更新描述
			si.setCalendarId(RemoteValidate.vdCaleName(caleDao, seq.getCaleName(), true).getCaleId());
			si.setRelaTime(RemoteValidate.vdRealTime(seq.getRealTime())); 
			si.setOverTime(RemoteValidate.vdOverTime(seq.getOverTime())); 
			si.setCutFlag(RemoteValidate.vdCutFlag(seq.getCutFlag()));
			si.setAvbFlag(RemoteValidate.vdAvbFlag(seq.getAvbFlag()));
			seqDao.insertOrUpdateBatch(si);//再次更新
			// getEvtAndFlow looks up these same type "3" nodes by the last dot-separated segment
			// of the request name.
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", si.getSeqName(), true);
			evtSrcDao.deleteBySrcId(node.getNodeId());
			cfgEvtsrcInfos(node,seq.getEvtSrcs()); //添加事件连接
			flowRlaDao.deleteByDesId(node.getNodeId()); //重新添加
			if(seq.getFlowRlas()!=null && seq.getFlowRlas().size()>0){
				afterEvtFlws.put(node, seq.getFlowRlas());
			}
			evtRlaDao.deleteByDesId(node.getNodeId());
			if(seq.getEvtRlas()!=null && seq.getEvtRlas().size()>0){
				afterEvtRlas.put(node, seq.getEvtRlas());
			}
		}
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
		// vdSeqName yields one SeqInfo per level of seqName, outermost first, and entries with an
		// empty seqId do not exist yet. Example: for "S1.S2" with S1 stored and S2 missing, S1 is
		// kept and S2 is created under S1's id.
		List<SeqInfo> seqs = RemoteValidate.vdSeqName(seqDao, taskId, seqName);
		SeqInfo si = seqs.get(seqs.size()-1);
		// upSeqId starts at "0" for the top level and takes each entry's id once it is handled, so
		// every created level hangs under the entry before it.
		String upSeqId = "0";
		int level = 1;
		for(SeqInfo seq : seqs){
			if(Validate.isEmpty(seq.getSeqId())){
				seq.setUpSeqId(upSeqId);
				seq.setSeqLevel(level++);
				seq.setTaskId(taskId);
				seq.setSeqDesc(seq.getSeqName());
				// New levels get fixed defaults: calendar SYS_EVERYDAY_CALENDAR (which must
				// exist), window 000000 to 240000, no breakpoint, enabled, and the name as
				// description. appendSeqNode overwrites these only for the last level.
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
				seqDao.insertOrUpdateBatch(seq);
				// Only newly created sequences get a node here; existing levels keep theirs.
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
		// Upserts jobs per task. Each job must name an existing program, calendar and return-value
		// class, and may name a domain, a sequence path and an exclusive resource. Every job gets
		// a type "4" node. Empty input returns without any work.
		if(jobNodes == null || jobNodes.size() ==0){
			return;
		}
		jobNodes=filter(jobNodes, "getJobName");
		Map<NodInfo,List<FlowrlaInfo>> afterEvtFlws = new HashMap<NodInfo,List<FlowrlaInfo>>();
		Map<NodInfo,List<EvtrlaInfo>> afterEvtRlas = new HashMap<NodInfo,List<EvtrlaInfo>>();
		for(JobNode jn : jobNodes){
			TskInfo task = RemoteValidate.vdTaskName(taskDao, jn.getTaskName(), true);
			RemoteValidate.vdTaskPower(userTaskDao, task.getTaskId(),user.getUserId(), false, false);
			// Jobs are matched by task and name; null means a new job is built.
			JobInfo ji = RemoteValidate.vdJobName(jobDao, task.getTaskId(), jn.getJobName());
			if(ji == null){
				ji = new JobInfo();
			}
			// Jobs carry planId "0" and funcType "0", while controls carry taskId "0" and funcType
			// "1". That is how the two kinds sharing JobInfo are told apart, for example by
			// removeJob.
			ji.setPlanId("0");
			ji.setTaskId(task.getTaskId());
			if("0".equals(jn.getSeqName())){//当作业序列名为0时，作业属于任务的首行
				ji.setSeqId("0");
			}else{
				// Any seqName other than "0" is resolved through cfgSeqNode, which also creates
				// missing sequence levels, and the job is attached to the deepest one.
				ji.setSeqId(cfgSeqNode(task.getTaskId(), jn.getSeqName(),user).getSeqId());
			}
			ji.setJobName(jn.getJobName());
			ji.setJobDesc(jn.getJobDesc());
			ji.setFuncType("0");
			
			// The program must exist. Its type also decides which parameter prefixes vdProfix
			// accepts further down.
			PhjInfo func = RemoteValidate.vdFuncName(programDao, jn.getFuncName(), true);
			ji.setFuncId(func.getFuncId());
			if("0".equals(jn.getDoMain())){//初始域如果为0则为子域
				ji.setInitDmType("1");//子域类型为1，其他为0
			}else{
				ji.setInitDmType("0");
				ji.setInitDomain(RemoteValidate.vdDoMain(domainDao, jn.getDoMain(), true).getDomainId());
			}
			ji.setJobPri(RemoteValidate.vdPriValue(jn.getJobPri()));
			ji.setJobWeight(RemoteValidate.vdJobWeight(jn.getJobWeight()));
			// The maximum process count is validated against the chosen program.
			ji.setJobMaxPid(RemoteValidate.vdJobMaxPid(programDao, ji.getFuncId(),jn.getJobMaxPid()));
			ji.setCalenderId(RemoteValidate.vdCaleName(caleDao, jn.getCaleName(), true).getCaleId());
			if(Validate.isEmpty(jn.getRealTime())){
				throw BiException.instance("启动时间不能为空!");
			}
			// The start time is either one time or a range "a-b". Each part is validated, and a
			// range is stored joined by "-". Example: "080000-120000" stores both validated parts;
			// "01-02-03" splits into three parts and is rejected.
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
			// The expected end time follows the same one-or-two-part rule.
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
			// The exclusive resource is optional; an empty name stores "" instead of an id.
			if(Validate.isNotEmpty(jn.getIndepName())){
				ji.setIndepId(RemoteValidate.vdIndepName(indepDao, jn.getIndepName(), true).getIndepId());
			}else{//独立作业可以不填写
				ji.setIndepId("");
			}
			ji.setCutFlag(RemoteValidate.vdCutFlag(jn.getCutFlag())); 
			ji.setAvbFlag(RemoteValidate.vdAvbFlag(jn.getAvbFlag()));
			// Pre-shell and post-shell text default to "" when empty.
			ji.setPreShell(Validate.isEmpty(jn.getPreShell())?"":jn.getPreShell());
			ji.setAftShel(Validate.isEmpty(jn.getAftShell())?"":jn.getAftShell());
			ji.setCreateUser(user.getLoginName());
			ji.setLastModify(DateHelper.getAppDateTime());
			ji.setExtColumn1(0);
			ji.setExtColumn2(0);
			ji.setExtColumn3("");
			ji.setExtColumn4("");
			jobDao.insertOrUpdateBatch(ji);
			RemoteCache.put(ji, jn.getJobName());
			NodInfo node = cfgNodeInfo("4",ji.getJobName(),ji.getJobDesc(),ji.getJobId(),user.getLoginName());
			// Job parameters are replaced. Order numbers start at 0 in request order, and each
			// value is trimmed.
			jobParamDao.deleteByJobId(ji.getJobId());
			if(jn.getParams()!=null && jn.getParams().size()>0){
				int index = 0;
				for(ParamInfo para : jn.getParams()){
					JobParam jp = new JobParam();
					jp.setJobId(ji.getJobId());
					jp.setParamType(RemoteValidate.vdParaType(para.getParamType()));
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
		// Writes one flow dependency from a named source node to desNode. The source type is
		// validated, and the source node must exist. vdFlowRlaLevel then checks the pair as the
		// note beside the lookup describes.
		String objType = RemoteValidate.vdObjType(fri.getObjType());
		NodInfo srcNode = RemoteValidate.vdNodeName(nodeDao, objType, fri.getObjName(), true);//允许跨任务依赖,但不允许层级倒挂的情况
		RemoteValidate.vdFlowRlaLevel(planNodeDao,seqDao,jobDao,srcNode,desNode);
		// Every source node has one flow event row. It is found in RemoteCache, then in the table,
		// and created only when both miss, so all dependencies on that source point to the same
		// evtId. The cache entry is keyed by the source node id.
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
			RemoteCache.put(srcFlowEvt,srcNode.getNodeId());
		}
		EvtFlowRela efr = new EvtFlowRela();
		efr.setEvtId(srcFlowEvt.getEvtId());
		efr.setEvtDesId(desNode.getNodeId());
		efr.setRelaType(RemoteValidate.vdFlowRlaType(fri.getRlaType()));
		// A return-value code is stored only for relation type "1"; other types leave relaCode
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
		// The event must already exist and be of type 0. extClumn1 holds the event type, written
		// by appendEvtGlobInfo: 0 marks a scheduling event and 1 a data-file event. Any other
		// value is rejected.
		EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, src.getEvtName(), true);
		if(evt.getExtClumn1() != 0){
			throw BiException.instance(new StringBuilder("事件[").append(src.getEvtName()).append("]已存在但类型不匹配!").toString());
		}
		EvtGlobSrc es = new EvtGlobSrc();
		es.setEvtSrcId(srcNode.getNodeId());
		es.setEvtId(evt.getEvtId());
		// The trigger type and the date and batch rules are validated; the organisation is stored
		// by code.
		es.setTrigerType(RemoteValidate.vdTriggerType(src.getTriggerType()));
		es.setOrgRule(RemoteValidate.vdOrgName(orgDao, src.getOrgName(), true, false).getOrgCode());
		es.setDateRule(RemoteValidate.vdDateRule(src.getDateRule(), true));
		es.setBatchRule(RemoteValidate.vdBatchRule(src.getBatchRule(), true));
		es.setExtClumn1(0);
		es.setExtClumn2(0);
		es.setExtClumn3("");
		es.setExtClumn4("");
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
			// Data event sources attach to events of type 1 and are matched by event and data
			// name. An existing match is updated, and an unknown one is created.
			EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 1, de.getEvtName(), true);
			src = RemoteValidate.vdDataName(evtFileSrcDao, evt.getEvtId(), de.getDataName(),false);
			if(src == null){
				src = new EvtFileSrc();
			}
			src.setEvtId(evt.getEvtId());
			src.setDataName(de.getDataName());
			src.setDataType(RemoteValidate.vdDataType(de.getDataType()));
			// The database data field is validated together with the data type it belongs to.
			src.setDbData(RemoteValidate.vdDbData(de.getDataType(), de.getDbData()));
			src.setOrgCode(RemoteValidate.vdOrgName(orgDao, de.getOrgName(), true, false).getOrgCode());
			src.setDataDate(RemoteValidate.vdDateRule(de.getDateRule(), true));
			src.setBatchNum(RemoteValidate.vdBatchRule(de.getBatchRule(), true));
			// The creation date is reset to the application time on every import, including
			// updates.
			src.setCreateDate(DateHelper.getAppDateTime());
			src.setExtColumn1(0);
			src.setExtColumn2(0);
			src.setExtColumn3("");
			src.setExtColumn4("");
			evtFileSrcDao.insertOrUpdateBatch(src);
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
		// Relation type "0" depends on a named global event. Other types depend on the success
		// event of a named node, which vdObjSuccEvt resolves from the node's type and name.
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
	/**
	 * Upserts organisations, with the name as key and the code fixed once stored. Each entry is
	 * found by name in RemoteCache or the table. A new name needs an unused code, and an existing
	 * name must keep its code. Example: stored "HQ" with code "001" and a request of "HQ"/"002"
	 * fails, and a new "BR" with code "001" fails because "001" is taken.
	 */
	public void appendOrgInfo(List<OrgInfo> orgs, SysUser user){
		if(orgs == null || orgs.size() == 0)
			return;
		// Duplicates are removed by code, yet matching below is done by name; the code only serves
		// the clash checks.
		List<OrgInfo> filterOrgs = filter(orgs, "getOrgCode");
		for (OrgInfo org : filterOrgs) {
			if(RemoteValidate.isEmpty(org.getOrgName()))
				throw BiException.instance("机构名称不能为空!");
			SmsOrg dbOrg = RemoteCache.get(SmsOrg.class, org.getOrgName());
			if(dbOrg == null)
				dbOrg = orgDao.selectByName(org.getOrgName());
			if(dbOrg == null){	//全新插入
				//校验 org code
				dbOrg = orgDao.selectByCode(org.getOrgCode());
				if(dbOrg != null)
					throw BiException.instance("机构号["+org.getOrgCode()+"]已存在!");
				dbOrg = new SmsOrg();
			}else{
				//校验 org code
				if(!dbOrg.getOrgCode().equals(org.getOrgCode()))
					throw BiException.instance("机构号(当前："+org.getOrgCode()+"|原："+dbOrg.getOrgCode()+")不能修改！");
			}
			// BeanUtils.copyProperties copies every readable request property onto the writable
			// property of the same name. Request fields left null therefore overwrite the stored
			// values with null.
			BeanUtils.copyProperties(org, dbOrg);
			orgDao.insertOrUpdate(dbOrg);
			//缓存
			RemoteCache.put(dbOrg, dbOrg.getOrgName());
		}
	}
	/**
	 * Upserts execution domains by name, copying the request bean onto the stored row and
	 * resetting the extension columns. The domain's server and client relations are then refreshed
	 * from the request lists.
	 */
	public void appendDomainInfo(List<Domain> domains, SysUser user){
		if(domains == null || domains.size() == 0)
			return;
		List<Domain> filterDomains = filter(domains, "getDomainName");
		for (Domain domain : filterDomains) {
			if(RemoteValidate.isEmpty(domain.getDomainName()))
				throw BiException.instance("执行域名称不能为空!");
			DomainInfo dbDomain = RemoteCache.get(DomainInfo.class, domain.getDomainName());
			if(dbDomain == null)
				dbDomain = domainDao.selectByName(domain.getDomainName());
			if(dbDomain == null)
				dbDomain = new DomainInfo();
			BeanUtils.copyProperties(domain, dbDomain);
			dbDomain.setExtClumn1(0);
			dbDomain.setExtClumn2(0);
			dbDomain.setExtClumn3("");
			dbDomain.setExtClumn4("");
			domainDao.insertOrUpdate(dbDomain);
			//缓存
			RemoteCache.put(dbDomain, dbDomain.getDomainName());
			//刷新Server/Client关系
			cfgEtlServer(dbDomain.getDomainId(), domain.getEtlServers());
			cfgEtlClient(dbDomain.getDomainId(), domain.getEtlClients());
		}
	}
	/**
	 * An empty or null list keeps the stored servers. Otherwise all servers of the domain are
	 * deleted and re-inserted. Each name must be an existing physical node whose role is not "1".
	 */
	private void cfgEtlServer(String domainId, List<String> serverNames) {
		if(serverNames == null || serverNames.size() == 0)
			return;
		etlServerDao.deleteByDomainId(domainId);
		for (String serverName : serverNames) {
			PnodeInfo node  = RemoteValidate.vdPnode(pnodeDao, serverName, true);
			if("1".equals(node.getPnodeRole())){
				throw BiException.instance("物理节点["+serverName+"]不是执行节点！");
			}
			EtlDomainServer server = new EtlDomainServer();
			server.setDomainId(domainId);
			server.setsPnodeId(node.getPnodeId());
			etlServerDao.insertOrUpdate(server);
		}
	}
	/**
	 * Same replace rule as for servers. Each client pair needs an existing server and client node,
	 * neither of role "1", and the server must already be linked to this domain.
	 */
	private void cfgEtlClient(String domainId, List<EtlClient> clients) {
		if(clients == null || clients.size() == 0)
			return;
		etlClientDao.deleteByDomainId(domainId);
		for (EtlClient client : clients) {
			//Server端
			PnodeInfo snode  = RemoteValidate.vdPnode(pnodeDao, client.getServerName(), true);
			if("1".equals(snode.getPnodeRole())){
				throw BiException.instance("物理节点["+client.getServerName()+"]不是执行节点！");
			}
			//Server 需要已经存在
			if(etlServerDao.selectById(domainId, snode.getPnodeId()) == null)
				throw BiException.instance("Server节点["+client.getServerName()+"]不存在！");
			//Client端
			PnodeInfo cnode  = RemoteValidate.vdPnode(pnodeDao, client.getClientName(), true);
			if("1".equals(cnode.getPnodeRole())){
				throw BiException.instance("物理节点["+client.getClientName()+"]不是执行节点！");
			}
			//保存
			EtlDomainClient dbClient = new EtlDomainClient();
			dbClient.setDomainId(domainId);
			dbClient.setsPnodeId(snode.getPnodeId());
			dbClient.setcPnodeId(cnode.getPnodeId());
			etlClientDao.insertOrUpdate(dbClient);
		}
	}
	public void appendDbsInfo(List<DbsInfo> dbInfos, SysUser user){
		if(dbInfos == null || dbInfos.size() == 0)
			return;
		// Duplicates are removed by data-source name, the later element winning.
		List<DbsInfo> filterDbsInfos = filter(dbInfos, "getDbsName");
		for (DbsInfo dbInfo : filterDbsInfos) {
			if(RemoteValidate.isEmpty(dbInfo.getDbsName()))
				throw BiException.instance("数据库名称不能为空!");
			EnvDbsInfo dbs = RemoteCache.get(EnvDbsInfo.class, dbInfo.getDbsName());
			if(dbs == null)
				dbs = dbsDao.selectByName(dbInfo.getDbsName());
			if(dbs == null)
				dbs = new EnvDbsInfo();
			//基本信息
			BeanUtils.copyProperties(dbInfo, dbs);
			//参数表
			EnvDbsParam param = dbsParamDao.selectByDbsId(dbs.getDbsId());
			if(param == null)
				param = new EnvDbsParam();
			// The request bean is copied onto both the data-source row and its parameter row, so
			// each picks up the properties whose names it shares with DbsInfo.
			BeanUtils.copyProperties(dbInfo, param);
			//保存数据库
			dbsDao.insertOrUpdate(dbs);
			// The parameter row is read by the id that dbs has before insertOrUpdate; a new row
			// takes the id the save assigned.
			param.setParamId(dbs.getDbsId());
			dbsParamDao.insert(param);
			//缓存
			RemoteCache.put(dbs, dbs.getDbsName());
		}
	}
	public void appendIndepInfo(List<IndepInfo> indeps, SysUser user){
		if(indeps == null || indeps.size() == 0)
			return;
		List<IndepInfo> filterIndeps = filter(indeps, "getIndepName");
		for (IndepInfo indep : filterIndeps) {
			// With false, an unknown resource name returns null and a new resource is built; a
			// known one is updated in place.
			EnvIndepInfo dbIndep = RemoteValidate.vdIndepName(indepDao, indep.getIndepName(), false);
			if(dbIndep == null)
				dbIndep = new EnvIndepInfo();
			dbIndep.setIndepName(indep.getIndepName());
			dbIndep.setIndepDesc(indep.getIndepDesc());
			//获取物理节点限制
			dbIndep.setPnodeLimit(indep.getPnodeLimit());
			//获取全局限制
			dbIndep.setGlobalLimit(indep.getGlobalLimit());
			//预留字段
			dbIndep.setExtColumn1(0);
			dbIndep.setExtColumn2(0);
			dbIndep.setExtColumn3("");
			dbIndep.setExtColumn4("");
			indepDao.insertOrUpdateBatch(dbIndep);
			RemoteCache.put(dbIndep, indep.getIndepName());
		}
	}
	/**
	 * Upserts calendars by name. A calendar's date rules are replaced only when the request
	 * carries at least one rule; an empty or null rule list leaves the stored rules untouched.
	 */
	public void appendCalendarInfo(List<CalendarInfo> cales, SysUser user){
		if(cales == null || cales.size() == 0)
			return;
		List<CalendarInfo> filterCales = filter(cales, "getCaleName");
		for (CalendarInfo cale : filterCales) {
			CaleClass dbCale = RemoteValidate.vdCaleName(caleDao, cale.getCaleName(), false);
			if(dbCale == null)
				dbCale = new CaleClass();
			dbCale.setCaleName(cale.getCaleName());
			dbCale.setCaleDesc(cale.getCaleDesc());
			dbCale.setExtColumn1(0);
			dbCale.setExtColumn1(0);
			dbCale.setExtColumn3("");
			dbCale.setExtColumn4("");
			caleDao.insertOrUpdateBatch(dbCale);
			RemoteCache.put(dbCale, cale.getCaleName());
			//子表
			if(cale.getCaleRules() == null || cale.getCaleRules().size() == 0)
				continue;
			caleFmtDao.deleteByCaleId(dbCale.getCaleId());
            for(CalendarRule caleRule : cale.getCaleRules()) {
            	CaleFmt cf = new CaleFmt();
            	cf.setCaleId(dbCale.getCaleId());
            	// caleType is an int in the request and is turned into a String before validation.
            	// The date format is validated against that type.
            	cf.setDateType(RemoteValidate.vdCaleType(String.valueOf(caleRule.getCaleType())));
            	cf.setDateFmt(RemoteValidate.vdDateFmt(String.valueOf(caleRule.getCaleType()), caleRule.getDateFmt()));
            	cf.setExtClumn1(0);
            	cf.setExtClumn2(0);
            	cf.setExtClumn3("");
            	cf.setExtClumn4("");
            	caleFmtDao.saveBatch(cf);
            }
		}
	}
	/**
	 * Upserts return-value classes by name with their retry interval and count. As with calendars,
	 * the code rows are replaced only when the request carries rules.
	 */
	public void appendRetclassInfo(List<RetclassInfo> retcs, SysUser user){
		if(retcs == null || retcs.size() == 0)
			return;
		List<RetclassInfo> filterRetcs = filter(retcs, "getClassName");
		for (RetclassInfo retc : filterRetcs) {
			RetClass rc = RemoteValidate.vdRetName(retDao, retc.getClassName(), false);
			if(rc == null)
				rc = new RetClass();
			rc.setClassName(retc.getClassName());
			rc.setClassDesc(retc.getClassDesc());
			rc.setTimeInte(retc.getTimeInte());
			rc.setRedoTimes(retc.getRedoTimes());
			rc.setExtClumn1(0);
			rc.setExtClumn2(0);
			rc.setExtClumn3("");
			rc.setExtClumn4("");
			retDao.insertOrUpdateBatch(rc);
			RemoteCache.put(rc, retc.getClassName());
			//子表
			if(retc.getRetRules() == null || retc.getRetRules().size() == 0)
				continue;
			retCodeDao.deleteByClassId(rc.getClassId());
            for (RetclassRule retr : retc.getRetRules()) {
            	RetCode dbrc = new RetCode();
            	dbrc.setClassId(rc.getClassId());
            	dbrc.setRetCode(retr.getRetCode());
            	dbrc.setRetFlag(retr.getRetFlag());
            	dbrc.setCodeDesc(retr.getCodeDesc());
            	// Unlike the other extension columns, extClumn1 of a return code is taken from the
            	// request rule.
            	dbrc.setExtClumn1(retr.getExtClumn1());
            	dbrc.setExtClumn2(0);
            	dbrc.setExtClumn3("");
            	dbrc.setExtClumn4("");
            	retCodeDao.saveBatch(dbrc);
            }
		}
	}
	/**
	 * Adds event sources to named nodes without deleting the node's existing sources.
	 * NodeEvtsrcInfo is handed straight to cfgEvtsrcInfo, so each entry carries both the node key
	 * and the source fields.
	 */
	public void appendEvtsrcInfo(List<NodeEvtsrcInfo> evtSrcs, SysUser user){
		if(evtSrcs == null || evtSrcs.size() == 0)
			return;
		for (NodeEvtsrcInfo evtSrc : evtSrcs) {
			RemoteValidate.vdObjType(evtSrc.getNodeType());
			NodInfo srcNode = RemoteValidate.vdNodeName(nodeDao, evtSrc.getNodeType(), evtSrc.getNodeName(), true);
			cfgEvtsrcInfo(srcNode, evtSrc);
		}
	}
	/**
	 * Upserts global events by name. The validated type is parsed into extClumn1, which
	 * cfgEvtsrcInfo, appendDataEvtSrc and getEvtGlobInfo read as the event type. The description
	 * changes only when the request has a non-empty one, and extension columns 2 to 4 are reset
	 * only for new events.
	 */
	public void appendEvtGlobInfo(List<EvtGlobInfos> evtGlobInfos ,SysUser user){
		if(evtGlobInfos == null || evtGlobInfos.size() == 0)
			return;
		for (EvtGlobInfos evtGlobInfo : evtGlobInfos) {
			RemoteValidate.vdEvtType(evtGlobInfo.getEvtType());
			EvtGlobInfo evt = evtDao.selectEvtByName(evtGlobInfo.getEvtName());
			if(evt == null){//新插入
				evt = new EvtGlobInfo();
				evt.setEvtName(evtGlobInfo.getEvtName());
				if(Validate.isNotEmpty(evtGlobInfo.getEvtDesc()))
					evt.setEvtDesc(evtGlobInfo.getEvtDesc());
				evt.setExtClumn1(Integer.parseInt(evtGlobInfo.getEvtType()));	//全局事件表的事件类型录入到预留字段里
				evt.setExtClumn2(0);
				evt.setExtClumn3("");
				evt.setExtClumn4("");
			}else{
				if(Validate.isNotEmpty(evtGlobInfo.getEvtDesc()))
					evt.setEvtDesc(evtGlobInfo.getEvtDesc());
				evt.setExtClumn1(Integer.parseInt(evtGlobInfo.getEvtType()));	//全局事件表的事件类型录入到预留字段里
			}
			evtDao.insertOrUpdateBatch(evt);
		}
	}
	/**
	 * Deletes global events by name; an unknown name fails. With forceFlag, the event's
	 * dependencies and the sources of its type are deleted along with it. Without it, existing
	 * sources or dependencies block the delete and the event's source-state row is removed.
	 * Example: a type 1 event with one data source fails unless forceFlag is true.
	 */
	public void delEvtGlobInfo(List<String> evtNames, boolean forceFlag,SysUser user){
		if(evtNames == null || evtNames.size() == 0)
			return;
		for (String evtName : evtNames) {
			EvtGlobInfo evt = evtDao.selectEvtByName(evtName);
			if(evt == null)
				throw BiException.instance("全局事件"+evtName+"不存在!");
			if(forceFlag){
				//删除依赖
				evtRlaDao.deleteByEvtId(evt.getEvtId());
				if(evt.getExtClumn1() == 0){
					//删除事件源
					evtSrcDao.deleteByEvtId(evt.getEvtId());
				}
				if(evt.getExtClumn1() == 1){
					evtFileSrcDao.deleteByEvtId(evt.getEvtId());
				}
			}else{
				if(evt.getExtClumn1() == 0){	//判断是否存在事件源
					if(evtSrcDao.checkByEvtId(evt.getEvtId()))
						throw BiException.instance("全局事件"+evtName+"存在事件源，无法删除!请先删除事件源");
				}
				if(evt.getExtClumn1() == 1){
					List<EvtFileSrc> list_fileEvt = evtFileSrcDao.selectSrcByEvtId(evt.getEvtId());
					if(!list_fileEvt.isEmpty()){
						throw BiException.instance("数据事件"+evtName+"存在事件源，无法删除!");
					}
				}
				if(evtRlaDao.checkByEvtId(evt.getEvtId()))	//判断是否存在事件依赖
					throw BiException.instance("全局事件"+evtName+"存在事件依赖，无法删除!");
				//删除事件源状态数据
				EvtSrcStat evtstat = evtSrcStatDao.findEvtSrcStatByEvtId(evt.getEvtId());
				if(evtstat != null){
					evtSrcStatDao.delete(evtstat);
				}
			}
			evtDao.delete(evt);
		}
	}
	/**
	 * Adds event dependencies to existing named nodes, one entry at a time, without clearing the
	 * node's other dependencies.
	 */
	public void appendEvtrlaInfo(List<NodeEvtrlaInfo> evtRlas, SysUser user){
		if(evtRlas == null || evtRlas.size() == 0)
			return;
		for (NodeEvtrlaInfo evtRla : evtRlas) {
			//校验obj_type
			RemoteValidate.vdObjType(evtRla.getDesType());
			//校验obj_name 一定存在
			NodInfo desNode = RemoteValidate.vdNodeName(nodeDao, evtRla.getDesType(), evtRla.getDesName(), true);
			//关系录入
			cfgEvtrlaInfo(desNode, evtRla);
		}
	}
	/**
	 * Adds flow dependencies to existing named nodes. Each entry is passed to cfgFlowrlaInfo,
	 * which also validates the source and the hierarchy levels.
	 */
	public void appendFlowrlaInfo(List<NodeFlowrlaInfo> flowRlas, SysUser user){
		if(flowRlas == null || flowRlas.size() == 0)
			return;
		for (NodeFlowrlaInfo flowRla : flowRlas) {
			//校验obj_type
			RemoteValidate.vdObjType(flowRla.getDesType());
			//校验obj_name 一定存在
			NodInfo desNode = RemoteValidate.vdNodeName(nodeDao, flowRla.getDesType(), flowRla.getDesName(), true);
			//关系录入
			cfgFlowrlaInfo(desNode, flowRla);
		}
	}

	/**
	 * 批量配置
	 * 
	 * @param cfd
	 * @param user
	 */
	public void appendConfigData(ConfigData cfd, SysUser user) {
		// getEvtAndFlow runs before any append call. It moves every flow and event dependency out
		// of the beans by setting their lists to null, so the per-type appenders skip them. The
		// loops at the end can then link nodes of different kinds, for example a job depending on
		// a control, after all of them are saved.
		Object[] rs = getEvtAndFlow(cfd);

		// Order matters. Shared resources (exclusive resources, calendars, return classes, data
		// event sources, programs) are saved first, then tasks and plans, then the nodes,
		// sequences and jobs whose validators require those names to exist.
		appendIndepInfo(cfd.getIndepInfoList(), user);
		appendCalendarInfo(cfd.getCaleInfoList(), user);
		appendRetclassInfo(cfd.getRetcInfoList(), user);
		appendDataEvtSrc(cfd.getDataEvtSrcList(), user);
		appendProgramInfo(cfd.getProgInfoList(), user);
		appendTaskInfo(cfd.getTaskInfoList(), user);
		appendPlanInfo(cfd.getPlanInfoList(), user);
		appendTaskNode(cfd.getTaskNodeList(), user);
		appendCtrNode(cfd.getCtrNodeList(), user);
		appendSeqNode(cfd.getSeqNodeList(), user);
		appendJobNode(cfd.getJobNodeList(), user);
		@SuppressWarnings("unchecked")
		Map<String, List<FlowrlaInfo>> flowRlas = (Map<String, List<FlowrlaInfo>>) rs[0];
		@SuppressWarnings("unchecked")
		Map<String, List<EvtrlaInfo>> evtRlas = (Map<String, List<EvtrlaInfo>>) rs[1];
		// 配置流程依赖
		for (String key : flowRlas.keySet()) {
			// Keys have the form "type|name"; "4|LOAD" splits into type "4" and name "LOAD". The
			// node must exist by this point.
			String[] ds = key.split("\\|");
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, ds[0], ds[1], true);
			cfgFlowrlaInfos(node, flowRlas.get(key));
		}
		// 配置事件依赖
		for (String key : evtRlas.keySet()) {
			String[] ds = key.split("\\|");
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, ds[0], ds[1], true);
			cfgEvtrlaInfos(node, evtRlas.get(key));
		}
	}

	/**
	 * 取得事件及流程依赖
	 * 
	 * @param cfd
	 */
	private Object[] getEvtAndFlow(ConfigData cfd) {
		// Both maps are keyed "type|name", matching the node type and node name that
		// appendConfigData uses to find each node again.
		Map<String, List<FlowrlaInfo>> flowRlas = new HashMap<String, List<FlowrlaInfo>>();
		Map<String, List<EvtrlaInfo>> evtRlas = new HashMap<String, List<EvtrlaInfo>>();
		// 计划
		if (cfd.getPlanInfoList() != null) {
			for (PlanInfo pn : cfd.getPlanInfoList()) {
				if (Validate.isEmpty(pn.getPlanName())) {
					continue;
				}
				if (pn.getEvtRlas() != null && pn.getEvtRlas().size() > 0) {
					// Plans only contribute event dependencies, matching appendPlanInfo, which
					// handles no flow dependencies.
					evtRlas.put("1|" + pn.getPlanName(), pn.getEvtRlas());
					pn.setEvtRlas(null);
				}
			}
		}
		// 任务
		if (cfd.getTaskNodeList() != null) {
			for (TaskNode tn : cfd.getTaskNodeList()) {
				if (Validate.isEmpty(tn.getNodeName())) {
					continue;
				}
				String key = "2|" + tn.getNodeName();
				// 流程
				if (tn.getFlowRlas() != null && tn.getFlowRlas().size() > 0) {
					flowRlas.put(key, tn.getFlowRlas());
					tn.setFlowRlas(null);
				}
				// 事件
				if (tn.getEvtRlas() != null && tn.getEvtRlas().size() > 0) {
					evtRlas.put(key, tn.getEvtRlas());
					tn.setEvtRlas(null);
				}
			}
		}
		// 控件
		if (cfd.getCtrNodeList() != null) {
			for (CtrNode cn : cfd.getCtrNodeList()) {
				if (Validate.isEmpty(cn.getCtrName())) {
					continue;
				}
				// Controls and jobs both use prefix "4" because both are type "4" nodes. A control
				// and a job with the same name share one key, and the job, read later, replaces
				// the control's lists.
				String key = "4|" + cn.getCtrName();
				// 流程
				if (cn.getFlowRlas() != null && cn.getFlowRlas().size() > 0) {
					flowRlas.put(key, cn.getFlowRlas());
					cn.setFlowRlas(null);
				}
				// 事件
				if (cn.getEvtRlas() != null && cn.getEvtRlas().size() > 0) {
					evtRlas.put(key, cn.getEvtRlas());
					cn.setEvtRlas(null);
				}
			}
		}
		// 序列
		if (cfd.getSeqNodeList() != null) {
			for (SeqNode seq : cfd.getSeqNodeList()) {
				if (Validate.isEmpty(seq.getSeqName())) {
					continue;
				}
				// Only the last dot-separated segment names the node: "S1.S2" gives the key
				// "3|S2".
				String[] names = seq.getSeqName().split("\\.");
				String name = names[names.length - 1];
				if (Validate.isEmpty(name)) {
					continue;
				}
				String key = "3|" + names[names.length - 1];
				// 流程
				if (seq.getFlowRlas() != null && seq.getFlowRlas().size() > 0) {
					flowRlas.put(key, seq.getFlowRlas());
					seq.setFlowRlas(null);
				}
				// 事件
				if (seq.getEvtRlas() != null && seq.getEvtRlas().size() > 0) {
					evtRlas.put(key, seq.getEvtRlas());
					seq.setEvtRlas(null);
				}
			}
		}
		// 作业
		if (cfd.getJobNodeList() != null) {
			for (JobNode jn : cfd.getJobNodeList()) {
				if (Validate.isEmpty(jn.getJobName())) {
					continue;
				}
				String key = "4|" + jn.getJobName();
				// 流程
				if (jn.getFlowRlas() != null && jn.getFlowRlas().size() > 0) {
					flowRlas.put(key, jn.getFlowRlas());
					jn.setFlowRlas(null);
				}
				// 事件
				if (jn.getEvtRlas() != null && jn.getEvtRlas().size() > 0) {
					evtRlas.put(key, jn.getEvtRlas());
					jn.setEvtRlas(null);
				}
			}
		}
		// Index 0 holds the flow dependencies and index 1 the event dependencies; appendConfigData
		// casts them back in that order.
		return new Object[] { flowRlas, evtRlas };
	}

	/**
	 * 删除计划
	 */
	public void removePlan(List<String> planNames, SysUser user) {
		if (planNames == null || planNames.size() == 0) {
			return;
		}
		// Each plan must exist and the caller needs power on it. planService.delPlanInfo then
		// performs the delete, receiving the caller's id and login address.
		for (String planName : planNames) {
			// 名称校验
			PlnInfo plan = RemoteValidate.vdPlanName(planDao, planName, true);
			RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false, false);
			planService.delPlanInfo(plan.getPlanId(), user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除任务
	 */
	public void removeTaskInfo(List<String> taskNames, SysUser user) {
		if (taskNames == null || taskNames.size() == 0) {
			return;
		}
		for (String taskName : taskNames) {
			// 名称校验
			TskInfo task = RemoteValidate.vdTaskName(taskDao, taskName, true);
			RemoteValidate.vdTaskPower(userTaskDao, task.getTaskId(), user.getUserId(), false, false);
			// A task still placed in any plan is refused, so its task nodes must be removed first.
			if (taskService.checkTaskInPlan(task.getTaskId())) {
				throw BiException.instance("任务[" + taskName + "]已进入计划,删除失败");
			}
			taskService.delTaskInfo(task.getTaskId(), user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除任务节点
	 */
	public void removeTaskNode(List<String> taskNodeNames, SysUser user) {
		if (taskNodeNames == null || taskNodeNames.size() == 0) {
			return;
		}
		for (String nodeName : taskNodeNames) {
			// 名称校验
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "2", nodeName, true);
			String nodeId = node.getNodeId();
			// The plan node is fetched by node id alone. It gives the plan whose power is checked
			// and from which planFlowService removes the node.
			PlanNode pnode = planNodeDao.selectById(nodeId);
			if (pnode == null) {
				throw BiException.instance("任务[" + nodeName + "]节点不存在");
			}
			RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), false, false);
			planFlowService.deleteNode(nodeId, pnode.getPlanId());
		}

	}

	/**
	 * 删除控件
	 */
	public void removeCtr(List<String> ctrNames, SysUser user) {
		if (ctrNames == null || ctrNames.size() == 0) {
			return;
		}
		for (String ctrName : ctrNames) {
			// 名称校验
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", ctrName, true);
			String nodeId = node.getNodeId();
			PlanNode pnode = planNodeDao.selectById(nodeId);
			if (pnode == null) {
				throw BiException.instance("控件[" + ctrName + "]节点不存在");
			}
			RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), false, false);
			planFlowService.deleteNode(nodeId, pnode.getPlanId());
		}
	}

	/**
	 * 删除序列
	 */
	public void removeSeq(List<String> seqNames, SysUser user) {
		if (seqNames == null || seqNames.size() == 0) {
			return;
		}
		// One map is reused; only the "nodeId" entry is set, and it is overwritten for every name
		// before removeNodeInfo is called.
		Map<String, String> map = new HashMap<String, String>();
		for (String seqName : seqNames) {
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", seqName, true);
			SeqInfo seq = seqDao.selectById(SeqInfo.class, node.getObjId());
			RemoteValidate.vdTaskPower(userTaskDao, seq.getTaskId(), user.getUserId(), false, false);
			map.put("nodeId", node.getNodeId());
			taskService.removeNodeInfo(map, user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除作业
	 */
	public void removeJob(List<String> jobNames, SysUser user) {
		if (jobNames == null || jobNames.size() == 0) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (String jobName : jobNames) {
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", jobName, true);
			JobInfo job = jobDao.selectById(JobInfo.class, node.getObjId());
			// funcType "1" marks a control, so control names are refused here and must go through
			// removeCtr.
			if ("1".equals(job.getFuncType())) {
				throw BiException.instance("作业[" + jobName + "]不存在");
			}
			RemoteValidate.vdTaskPower(userTaskDao, job.getTaskId(), user.getUserId(), false, false);
			map.put("nodeId", node.getNodeId());
			taskService.removeNodeInfo(map, user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除程序
	 */
	public void removeProgram(List<String> programs, SysUser user) {
		if (programs == null || programs.size() == 0) {
			return;
		}
		for (String program : programs) {
			PhjInfo func = RemoteValidate.vdFuncName(programDao, program, true);
			// A program referenced by any job cannot be deleted.
			if (programDao.isJobPro(func.getFuncId())) {
				throw BiException.instance(program + "程序已被作业引用，不能删除！");
			}
			programDao.delete(func);
		}
	}

	/**
	 * 删除资源
	 */
	public void removeIndep(List<String> indeps, SysUser user) {
		if (indeps == null || indeps.size() == 0) {
			return;
		}
		for (String indep : indeps) {
			EnvIndepInfo dbIndep = RemoteValidate.vdIndepName(indepDao, indep, true);
			// Exclusive resources still used by a job node are kept; the delete fails with the
			// resource name.
			if (jobDao.checkIndepExist(dbIndep.getIndepId())) {
				throw BiException.instance(indep + "独立资源已被作业节点占用，无法删除！");
			}
			indepDao.delete(dbIndep);
		}
	}

	/**
	 * 删除返回值类
	 */
	public void removeRetclass(List<String> retClass, SysUser user) {
		if (retClass == null || retClass.size() == 0) {
			return;
		}
		for (String ret : retClass) {
			RetClass rc = RemoteValidate.vdRetName(retDao, ret, true);
			// A class referenced by any job is kept. Otherwise its code rows are deleted before
			// the class itself.
			if (jobDao.checkByClassId(rc.getClassId())) {
				throw BiException.instance("返回值类[" + ret + "]已经被作业配置，无法删除！");
			}
			retCodeDao.deleteByClassId(rc.getClassId());
			retDao.delete(rc);
		}
	}

	/**
	 * 删除执行日历
	 */
	public void removeCaleClass(List<String> caleClass, SysUser user) {
		if (caleClass == null || caleClass.size() == 0) {
			return;
		}
		for (String caleName : caleClass) {
			CaleClass cale = RemoteValidate.vdCaleName(caleDao, caleName, true);
			// Calendars still referenced are kept. Otherwise the format rows go before the
			// calendar row.
			if (caleDao.checkExistJobInfo(cale)) {
				throw BiException.instance("执行日历[" + caleName + "]已经被作业配置，无法删除！");
			}
			caleFmtDao.deleteByCaleId(cale.getCaleId());
			caleDao.delete(cale);
		}
	}

	/**
	 * 删除机构
	 */
	public void removeOrg(List<String> orgs, SysUser user) {
		if (orgs == null || orgs.size() == 0) {
			return;
		}
		for (String orgName : orgs) {
			// 校验
			if ("SYS_DEFAULT_ORG".equals(orgName)) {
				throw BiException.instance(orgName + "默认机构[SYS_DEFAULT_ORG]无法删除，删除失败！");
			}
			SmsOrg org = RemoteValidate.vdOrgName(orgDao, orgName, false, false);
			if (planDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已被计划配置，无法删除");
			}
			if (planNodeDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已经被计划节点配置，无法删除！");
			}
			if (evtSrcDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已被产生事件配置，无法删除");
			}
			if (evtRlaDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已被依赖事件配置，无法删除");
			}
			orgDao.delete(org);
		}
	}

	/**
	 * 删除域
	 */
	public void removeDomain(List<String> domains, SysUser user) {
		if (domains == null || domains.size() == 0) {
			return;
		}
		for (String domainName : domains) {
			// 名称校验
			DomainInfo domain = RemoteValidate.vdDoMain(domainDao, domainName, true);
			// 校验
			if (planNodeDao.checkByDomain(domain.getDomainId())) {
				throw BiException.instance("执行域[" + domainName + "]已经被计划节点业配置，无法删除！");
			}
			if (jobDao.checkByDomainId(domain.getDomainId())) {
				throw BiException.instance("执行域[" + domainName + "]已经被作业配置，无法删除！");
			}
			// 删除
			domainDao.delete(domain);
		}
	}

	/**
	 * 删除数据库
	 */
	public void removeDbs(List<String> dbs, SysUser user) {
		if (dbs == null || dbs.size() == 0) {
			return;
		}
		for (String dbName : dbs) {
			EnvDbsInfo db = RemoteValidate.vdDbsName(dbsDao, dbName);
			// 校验
			if (programDao.checkByDbsId(db.getDbsId())) {
				throw BiException.instance("数据库[" + dbName + "]被程序引用，无法删除！");
			}
			// 删除参数
			dbsParamDao.deleteByDbsId(db.getDbsId());
			// 删除状态
			dbsStatDao.deleteStatByDbsId(db.getDbsId());
			// 删除数据库
			dbsDao.delete(db);
		}
	}
	
	public void removeDataEvtSrc(List<DataEvtSrc> dataEvtSrcs, SysUser user)
	{
		if (dataEvtSrcs == null || dataEvtSrcs.size() == 0) return; 

		for (DataEvtSrc fileSrc : dataEvtSrcs)
		{
			// The event must be of type 1, and the data source must exist under it; only that
			// source row is deleted.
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
			RemoteValidate.vdObjType(key.getNodeType());
			
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, key.getNodeType(), key.getNodeName(), true);
			EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, key.getEvtName(), false);
			
			// Removes the single source row for this event and node pair; other sources of the
			// node stay.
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
			// A source with no flow event row has no flow dependencies, so the key is skipped
			// without error.
			if (srcNode == null)
			{
				continue;
			}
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
			
			// Deletes the one dependency between the source's flow event and the target node; the
			// flow event row itself stays.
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

		// Each entry names a plan the caller has power on. Its start date and expected run time
		// are validated before either branch.
		for (InitData ind : initDatas)
		{
			PlnInfo plan = RemoteValidate.vdPlanName(planDao, ind.getPlanName(), true);
			
			RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false, false);
			RemoteValidate.vdDateRule(ind.getStartDate(),false);
			RemoteValidate.vdPlanExpRunTime(ind.getExpRunTime());
			// Plans of type "2" are initialised by sending a command; every other plan instead
			// gets its TimePlan row upserted.
			if("2".equals(plan.getPlanType()))
			{
				SmsOrg org = RemoteValidate.vdOrgName(orgDao, ind.getOrgName(), false, false);
				int batNum = RemoteValidate.vdBatchRule(ind.getBatNum(), false);
				// Parameters are joined as name=value pairs separated by ":"; [a=1, b=2] gives
				// "a=1:b=2".
				StringBuilder paramStr = new StringBuilder();
				String mark=":";
				if (ind.getParams() != null)
				{
					for (ParamInfo para : ind.getParams())
					{
						if (!Validate.isEmpty(paramStr.toString()))
						{
							paramStr.append(mark);
						}
						
						paramStr.append(para.getParamName() + "=" + para.getParamVal());
					}
				}
				
				String pnodeId = cmdService.getPnodeId();
				simcmdService.getInfo(Constants.CMD_PLAN_INIT, pnodeId, null);
				// Argument order expected with CMD_PLAN_INIT: plan id, start date, organisation
				// code, batch number, parameter string, expected run time.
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
				// The same reply rule holds for every command in this class. A first character "0"
				// means refusal, and the reason is the text from index 2 up to, but not including,
				// the last character. A 12-character reply yields characters 2 to 10.
				String isSuccess = msg.substring(0, 1);
				if (isSuccess.equals("0"))
				{
					throw BiException.instance("计划初始化命令发送失败["+ind.getPlanName()+"]!"+msg.substring(2,msg.length() - 1));
				}
				String operContent = "发送计划初始化命令,ID:" + plan.getPlanId();
				logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
			}
			else
			{
				 // The TimePlan row is keyed by plan and the plan's own organisation; the batch
				 // number is always 1.
				 TimePlan tp = timePlanDao.findTimePlan(plan.getPlanId(), plan.getOrgCode());
				 if(tp == null)
				 {
					 tp = new TimePlan();
				 }
				 tp.setPlanId(plan.getPlanId());
				 tp.setPlanDate(ind.getStartDate());
				 tp.setShiftTime(ind.getExpRunTime());
				 tp.setOrgCode(plan.getOrgCode());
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
			// The caller needs power on the plan; cmdDao.deleteStat then removes the plan's state
			// data.
			cmdDao.deleteStat(plan.getPlanId());
		}
    }

    /**
     * Rebuilds a PlanInfo from the stored plan, its type "1" node, parameters, mail and SMS
     * receivers, event sources and event dependencies. The plan and its node must exist, and the
     * caller needs power. Lookup methods pass true as the fourth power argument, where the
     * modifying methods pass false.
     */
    public PlanInfo searchPlan(String planName, SysUser user)
	{
		PlnInfo plan = RemoteValidate.vdPlanName(planDao, planName, true);
		
		RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), true, false);
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "1", planName, true);
		
		PlanInfo result = new PlanInfo();
		BeanUtils.copyProperties(plan, result);
		result.setRealTime(plan.getRelaTime());
		
		// Organisation code "0" leaves orgName unset; any other code is turned back into the
		// organisation's name.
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
		// Receivers whose user no longer exists are left out of the result rather than failing the
		// lookup.
		for (MailSendInfo mailSendInfo : dbMails)
		{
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
	
	/**
	 * Turns the event-source rows of a node back into request beans. Rows whose event is gone are
	 * skipped. Organisation rule "0" stays "0", and any other code becomes the organisation name.
	 */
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
	
	/**
	 * Turns the event-dependency rows of a node back into request beans, with the same skip and
	 * organisation rules as searchEvtSrc. rlaType is set to "0" before the bean copy.
	 */
	private List<EvtrlaInfo> searchEvtRla(String nodeId)
	{
		List<EvtrlaInfo> evtRlas = new ArrayList<EvtrlaInfo>();
		List<EvtGlobRela> dbEvtRlas = evtRlaDao.selectByDesId(nodeId);
		for (EvtGlobRela evtGlobRela : dbEvtRlas)
		{
			EvtGlobInfo evt = evtDao.selectById(evtGlobRela.getEvtId());
			if (evt == null) continue;
			
			EvtrlaInfo rla = new EvtrlaInfo();
			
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
	
	/**
	 * Returns the task with its parameter names; values and types are not kept for task
	 * parameters.
	 */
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
	
	/**
	 * Rebuilds a TaskNode from its node, plan node, plan, task, calendar, domain, parameters and
	 * dependencies. The plan, task, calendar and domain must all still exist, or the lookup fails
	 * with the missing id.
	 */
	public TaskNode searchTaskNode(String taskNodeName, SysUser user)
	{
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "2", taskNodeName, true);
		PlanNode pnode = planNodeDao.selectById(node.getNodeId());
		PlnInfo plan = planDao.selectById(pnode.getPlanId());
		if(plan==null)throw BiException.instance(node.getObjId()+"计划信息不存在!");
		TskInfo task = taskDao.selectById(node.getObjId());
		if(task==null)throw BiException.instance(node.getObjId()+"任务信息不存在!");
		RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), true, false);
		
		TaskNode result = new TaskNode();
		result.setPlanName(plan.getPlanName());
		result.setTaskName(task.getTaskName());
		// The node is copied first and the plan node second, so a property present on both takes
		// the plan node's value.
		BeanUtils.copyProperties(node, result);
		BeanUtils.copyProperties(pnode, result);
		
		result.setRealTime(pnode.getRelaTime());
		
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
	
	/**
	 * Each flow dependency points to a flow event. That event's evtSrcId names the source node,
	 * whose type and name are returned.
	 */
	private List<FlowrlaInfo> searchFlowRla(String desNodeId)
	{
		List<FlowrlaInfo> rlas = new ArrayList<FlowrlaInfo>();
		List<EvtFlowRela> dbRlas = flowRlaDao.selectByDesId(desNodeId);
		for (EvtFlowRela dbRla : dbRlas)
		{
			FlowrlaInfo rla = new FlowrlaInfo();
			rla.setRlaType(dbRla.getRelaType());
			rla.setRetValue(dbRla.getRelaCode());
			
			EvtFlowInfo flow = flowDao.selectById(dbRla.getEvtId());
			NodInfo node = nodeDao.selectById(flow.getEvtSrcId());
			rla.setObjType(node.getObjType());
			rla.setObjName(node.getNodeName());
			
			rlas.add(rla);
		}
		
		return rlas;
	}
	/**
	 * @Title: searchCtrNode 
	 * @Description: TODO(根据控件节点名称查询控件信息) 
	 * @param @param ctrNodeName
	 * @param @param user
	 * @param @return
	 * @return CtrNode
	 * @throws
	 */
	public CtrNode searchCtrNode(String ctrNodeName, SysUser user) {
//		验证节点
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", ctrNodeName, true);
//		验证节点关联计划
		PlanNode pnode = planNodeDao.selectById(node.getNodeId());
		PlnInfo plan = planDao.selectById(pnode.getPlanId());
		if (plan == null) {
			throw BiException.instance(node.getObjId() + "计划信息不存在!");
		}
//		验证控件
		JobInfo ctr = jobDao.selectById(node.getObjId());
		if (ctr == null) {
			throw BiException.instance(node.getObjId() + "控件信息不存在!");
		}
//		验证查询计划权限
		RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), true, false);
		
		CtrNode result = new CtrNode();
		result.setPlanName(plan.getPlanName());
		// The control type is funcId without its first three characters, the form appendCtrNode
		// stored through vdCtrType.
		result.setCtrType(ctr.getFuncId().substring(3));
		result.setCtrName(ctr.getJobName());
		result.setCtrDesc(ctr.getJobDesc());
		result.setAvbFlag(pnode.getAvbFlag());
		if ("0".equals(pnode.getOrgFlag())) {
			result.setOrgName("0");
		} else {
			SmsOrg org = RemoteValidate.vdOrgCode(orgDao, pnode.getOrgCode());
			result.setOrgName(org.getOrgName());
		}
		if ("0".equals(pnode.getDateFlag())) {
			result.setCurDate("0");
		} else {
			result.setCurDate(pnode.getDateMapp());
		}
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		// Parameters are read by node id. plan_id, org_code and curr_date are hidden, mirroring
		// what appendCtrNode skips.
		List<JobParam> dbParams = jobParamDao.selectByNodeId(pnode.getNodeId());
		for (JobParam nodPara : dbParams) {
			if (Validate.isIn(nodPara.getParamName(), "plan_id", "org_code", "curr_date")) {
				continue;
			}
			ParamInfo param = new ParamInfo();
			BeanUtils.copyProperties(nodPara, param);
			params.add(param);
		}
		result.setParams(params);
//		流依赖
		result.setFlowRlas(searchFlowRla(node.getNodeId()));
//		事件源
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
//		事件依赖
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		return result;
	}

	/**
	 * @Title: searchSeqNode 
	 * @Description: TODO(根据作业流信息名称查询作业流) 
	 * @param @param seqNodeName
	 * @param @param user
	 * @param @return
	 * @return SeqNode
	 * @throws
	 */
	public SeqNode searchSeqNode(String seqNodeName, SysUser user) {
//		节点
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", seqNodeName, true);
//		作业流
		SeqInfo seq = seqDao.selectById(node.getObjId());
		if (seq == null) {
			throw BiException.instance(node.getObjId() + "作业流信息不存在!");
		}
//		任务
		TskInfo task = taskDao.selectById(seq.getTaskId());
		if (task == null) {
			throw BiException.instance(seq.getTaskId() + "任务信息不存在!");
		}
//		权限
		RemoteValidate.vdTaskPower(userTaskDao, seq.getTaskId(), user.getUserId(), true, false);
		SeqNode result = new SeqNode();
		// Fields with differing names (task name, realTime, calendar name) are set explicitly
		// after the bean copy.
		BeanUtils.copyProperties(seq, result);
		result.setTaskName(task.getTaskName());
		result.setRealTime(seq.getRelaTime());
		CaleClass cale = caleDao.selectById(seq.getCalendarId());
		if (cale == null) {
			throw BiException.instance(seq.getCalendarId() + "执行日历不存在!");
		}
		result.setCaleName(cale.getCaleName());
//		流依赖
		result.setFlowRlas(searchFlowRla(node.getNodeId()));
//		事件源
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
//		事件依赖
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		return result;
	}

	/**
	 * @Title: searchJobNode 
	 * @Description: TODO(根据作业节点名称查询作业信息) 
	 * @param @param jobNodeName
	 * @param @param user
	 * @param @return
	 * @return JobNode
	 * @throws
	 */
	public JobNode searchJobNode(String jobNodeName, SysUser user) {
//		节点
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", jobNodeName, true);
//		作业信息
		JobInfo job = jobDao.selectById(node.getObjId());
		if (job == null) {
			throw BiException.instance(node.getObjId() + "作业信息不存在!");
		}
//		任务
		TskInfo task = taskDao.selectById(job.getTaskId());
		if (task == null) {
			throw BiException.instance(job.getTaskId() + "任务信息不存在!");
		}
//		验证用户
		RemoteValidate.vdTaskPower(userTaskDao, job.getTaskId(), user.getUserId(), true, false);
//		返回
		JobNode result = new JobNode();
		// The copy handles same-named fields. The renamed ones (realTime, operLog, failTrans,
		// expRunTime, aftShell) are mapped one by one below.
		BeanUtils.copyProperties(job, result);
		result.setTaskName(task.getTaskName());
		result.setSeqName(seqDao.selectNameById(job.getSeqId()));
		result.setRealTime(job.getRelaTime());
		result.setOperLog(job.getWithOperLog());
		result.setFailTrans(job.getFatlTrans());
		result.setExpRunTime(job.getExpectRunTime());
		result.setAftShell(job.getAftShel());
//		程序
		PhjInfo func = programDao.selectById(job.getFuncId());
		if (func == null) {
			throw BiException.instance(job.getFuncId() + "程序信息不存在!");
		}
		result.setFuncName(func.getFuncName());
		// initDmType "1" is reported as domain "0", the value appendJobNode accepts for that case.
		if ("1".equals(job.getInitDmType())) {
			result.setDoMain("0");
		} else {
			DomainInfo domain = domainDao.selectById(job.getInitDomain());
			if (domain == null) {
				throw BiException.instance(job.getInitDomain() + "执行域不存在!");
			}
			result.setDoMain(domain.getDomainName());
		}
		CaleClass cale = caleDao.selectById(job.getCalenderId());
		if (cale == null) {
			throw BiException.instance(job.getCalenderId() + "执行日历不存在!");
		}
		result.setCaleName(cale.getCaleName());
		RetClass ret = retDao.selectById(job.getClassId());
		if (ret == null) {
			throw BiException.instance(job.getClassId() + "返回值类不存在!");
		}
		result.setRetcName(ret.getClassName());
		if (Validate.isNotEmpty(job.getIndepId())) {
			EnvIndepInfo indep = indepDao.selectById(job.getIndepId());
			if (indep == null) {
				throw BiException.instance(job.getIndepId() + "独立资源信息不存在!");
			}
			result.setIndepName(indep.getIndepName());
		}
//		作业参数
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		List<JobParam> dbParams = jobParamDao.selectByJobId(job.getJobId());
		for (JobParam nodPara : dbParams) {
			ParamInfo param = new ParamInfo();
			BeanUtils.copyProperties(nodPara, param);
			params.add(param);
		}
		result.setParams(params);
//		流依赖
		result.setFlowRlas(searchFlowRla(node.getNodeId()));
//		事件源
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
//		事件依赖
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		return result;
	}

	/**
	 * @Title: searchProgram 
	 * @Description: TODO(根据程序名称，查询程序信息) 
	 * @param @param programName
	 * @param @param user
	 * @param @return
	 * @return ProgramInfo
	 * @throws
	 */
	public ProgramInfo searchProgram(String programName, SysUser user) {
//		程序
		PhjInfo program = RemoteValidate.vdFuncName(programDao, programName, true);
//		返回
		ProgramInfo result = new ProgramInfo();
		BeanUtils.copyProperties(program, result);
//		本地名
		result.setLocalName(program.getTaskFunc());
//		上级名
		if (Validate.isIn(program.getFuncType(), "2", "3")) {
			result.setUpName(program.getProjName());
		} else if ("5".equals(program.getFuncType())) {
			EnvDbsInfo dbs = dbsDao.selectById(EnvDbsInfo.class, program.getDbsId());
			result.setUpName(dbs.getDbsName());
		}
//		程序包
		result.setBagName(program.getPhjBag().getBagName());
//		参数
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		List<PhjPara> dbParams = funcParamDao.selectByFuncId(program.getFuncId());
		for (PhjPara funcPara : dbParams) {
			ParamInfo param = new ParamInfo();
			BeanUtils.copyProperties(funcPara, param);
			params.add(param);
		}
		result.setParams(params);
		if ("z".equals(program.getFuncType())) {
			FuncPlug fp = funcPlugDao.selectByFuncId(program.getFuncId());
			result.setPlugType(fp.getPlugType());
			result.setExecCmd(fp.getExecCmd());
			result.setStatCmd(fp.getStatCmd());
			result.setLogCmd(fp.getLogCmd());
			result.setStopCmd(fp.getStopCmd());
			List<PlugParam> pps = plugParamDao.selectByPlugId(fp.getPlugId());
			List<String> ecs = new ArrayList<String>();
			List<String> scs = new ArrayList<String>();
			List<String> lcs = new ArrayList<String>();
			List<String> ics = new ArrayList<String>();
			// Plugin mappings are split back into the four lists by the flags cfgPlugParams wrote,
			// keeping the stored row order.
			for (PlugParam pp : pps) {
				if ("1".equals(pp.getParamFlag())) {
					ecs.add(pp.getParamName());
				} else if ("2".equals(pp.getParamFlag())) {
					scs.add(pp.getParamName());
				} else if ("3".equals(pp.getParamFlag())) {
					lcs.add(pp.getParamName());
				} else if ("4".equals(pp.getParamFlag())) {
					ics.add(pp.getParamName());
				}
			}
			result.setExecMaps(ecs);
			result.setStatMaps(scs);
			result.setLogMaps(lcs);
			result.setStopMaps(ics);
			return result;
		}
		return result;
	}

	/**
	 * @Title: searchOrg
	 * @Description: TODO(根据机构名称查询机构信息)
	 * @param @param orgName
	 * @param @param user
	 * @param @return
	 * @return OrgInfo
	 * @throws
	 */
	public OrgInfo searchOrg(String orgName, SysUser user) {
//		机构
		SmsOrg org = RemoteValidate.vdOrgName(orgDao, orgName, false, false);
		// Copies the stored organisation onto the transfer bean by matching property names.
		OrgInfo result = new OrgInfo();
		BeanUtils.copyProperties(org, result);
		return result;
	}

	/**
	 * @Title: searchDomain 
	 * @Description: TODO(根据域名称查询域信息) 
	 * @param @param domainName
	 * @param @param user
	 * @param @return
	 * @return Domain
	 * @throws
	 */
	public Domain searchDomain(String domainName, SysUser user) {
//		域
		DomainInfo domain = RemoteValidate.vdDoMain(domainDao, domainName, true);
		Domain result = new Domain();
		BeanUtils.copyProperties(domain, result);
//		Domain Server域
		List<String> etlServers = new ArrayList<String>();
		// Server and client entries are stored as physical node ids and reported by node name.
		List<EtlDomainServer> dbServers = etlServerDao.selectByDomainId(domain.getDomainId());
		for (EtlDomainServer server : dbServers) {
			PnodeInfo node = pnodeDao.selectById(server.getsPnodeId());
			etlServers.add(node.getPnodeName());
		}
		result.setEtlServers(etlServers);
//		Domain client域
		List<EtlClient> etlClients = new ArrayList<EtlClient>();
		List<EtlDomainClient> dbClients = etlClientDao.selectByDomainId(domain.getDomainId());
		for (EtlDomainClient dbClient : dbClients) {
			EtlClient client = new EtlClient();
			PnodeInfo snode = pnodeDao.selectById(dbClient.getsPnodeId());
			client.setServerName(snode.getPnodeName());
			PnodeInfo cnode = pnodeDao.selectById(dbClient.getcPnodeId());
			client.setClientName(cnode.getPnodeName());
			etlClients.add(client);
		}
		result.setEtlClients(etlClients);
		return result;
	}
	
	/**
	 * @Title: searchDbs 
	 * @Description: TODO(根据名称查询数据库信息) 
	 * @param @param dbName
	 * @param @param user
	 * @param @return
	 * @return DbsInfo
	 * @throws
	 */
	public DbsInfo searchDbs(String dbName, SysUser user) {
//		数据库
		EnvDbsInfo dbs = RemoteValidate.vdDbsName(dbsDao, dbName);
		DbsInfo result = new DbsInfo();
		BeanUtils.copyProperties(dbs, result);
//		数据库参数
		EnvDbsParam dbsParam = dbsParamDao.selectByDbsId(dbs.getDbsId());
		BeanUtils.copyProperties(dbsParam, result);
		return result;
	}

	/**
	 * @Title: searchIndep 
	 * @Description: TODO(根据独立资源名称查询) 
	 * @param @param indepName
	 * @param @param user
	 * @param @return
	 * @return IndepInfo
	 * @throws
	 */
	public IndepInfo searchIndep(String indepName, SysUser user) {
//		资源
		EnvIndepInfo indep = RemoteValidate.vdIndepName(indepDao, indepName, true);
		IndepInfo result = new IndepInfo();
		BeanUtils.copyProperties(indep, result);
		return result;
	}

	/**
	 * @Title: searchCalendar 
	 * @Description: TODO(根据日历名称查询) 
	 * @param @param caleName
	 * @param @param user
	 * @param @return
	 * @return CalendarInfo
	 * @throws
	 */
	public CalendarInfo searchCalendar(String caleName, SysUser user) {
//		日历
		CaleClass cale = RemoteValidate.vdCaleName(caleDao, caleName, true);
		CalendarInfo result = new CalendarInfo();
		BeanUtils.copyProperties(cale, result);
//		日历规则
		List<CalendarRule> caleRules = new ArrayList<CalendarRule>();
		List<CaleFmt> caleFmts = caleFmtDao.selectByCaleId(cale.getCaleId());
		for (CaleFmt fmt : caleFmts) {
			CalendarRule rule = new CalendarRule();
			// dateType is stored as text and parsed back to the int caleType.
			rule.setCaleType(Integer.valueOf(fmt.getDateType()));
			rule.setDateFmt(fmt.getDateFmt());
			caleRules.add(rule);
		}
		result.setCaleRules(caleRules);
		return result;
	}

	/**
	 * @Title: searchRetClass
	 * @Description: TODO(根据返回值类名称查询)
	 * @param @param retName
	 * @param @param user
	 * @param @return
	 * @return RetclassInfo
	 * @throws
	 */
	public RetclassInfo searchRetClass(String retName, SysUser user) {
//		返回值类
		RetClass ret = RemoteValidate.vdRetName(retDao, retName, true);
		RetclassInfo result = new RetclassInfo();
		BeanUtils.copyProperties(ret, result);
//		返回值类规则
		List<RetclassRule> retRules = new ArrayList<RetclassRule>();
		List<RetCode> retCodes = retCodeDao.selectByClassId(ret.getClassId());
		for (RetCode code : retCodes) {
			RetclassRule rule = new RetclassRule();
			// Each code row becomes a rule by matching property names.
			BeanUtils.copyProperties(code, rule);
			retRules.add(rule);
		}
		result.setRetRules(retRules);
		return result;
	}
	
	/**
	 * @Title: searchPlanStat 
	 * @Description: TODO(查询计划或计划实例的状态) 
	 * @param @param planQuery	计划查询参数，为null表查询用户的所有计划的状态
	 * @param @param user
	 * @param @return
	 * @return List<PlanStat>
	 * @throws
	 */
	public List<PlanStat> searchPlanStat(PlanQuery planQuery, SysUser user) {
//		用户的所有计划的状态
		if (planQuery == null) {
			// No query returns the state of every plan the user can see.
			return planStatDao.selectPlanStats(user.getUserId());
		}
//		某计划或某计划实例的状态
		PlnInfo plan = RemoteValidate.vdPlanName(planDao, planQuery.getPlanName(), true);
//		计划权限
		RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), true, false);
//		计划实例号
		String planInstNum = "";
//		计划类型为2时，按机构、日期、批次号查询计划实例
		if ("2".equals(plan.getPlanType())) {
			// For type "2" plans with no organisation, date or batch given, all instances of the
			// plan are returned, with the empty instance number as filter.
			if (Validate.isEmpty(planQuery.getOrgName()) && Validate.isEmpty(planQuery.getPlanDate()) && planQuery.getBatchNum() == 0) {
				return planStatDao.selectPlanStats(plan.getPlanId(), planInstNum);
			}
			//机构号
			String orgCode = RemoteValidate.vdOrgName(orgDao, planQuery.getOrgName(), false, false).getOrgCode();
			//日期
			String planDate = RemoteValidate.vdDateRule(planQuery.getPlanDate(), false);
			// 批次号
			RemoteValidate.vdBatchRule(planQuery.getBatchNum(), false);
//			计划实例号
			planInstNum = planStatDao.selectPlanInstNum(plan.getPlanId(), orgCode, planDate, planQuery.getBatchNum());
			// An organisation, date or batch that matches no instance is reported with all three
			// values in the message.
			if (Validate.isEmpty(planInstNum)) {
				throw BiException.instance(planQuery.getPlanName() + 
						"计划实例不存在[planDate=" + planQuery.getPlanDate() + 
						",orgName=" + planQuery.getOrgName() + 
						",batchNum=" + planQuery.getBatchNum() + "]" );
			}
		}
		return planStatDao.selectPlanStats(plan.getPlanId(), planInstNum);
	}


	/**
	 * 计划状态查询	查询一组计划实例状态信息和明细
	 * @param planQuery
	 * @return
	 */
	public List<PlanStat> searchPlanStatAndChildren(PlanQuery planQuery,SysUser user){
		// Fills each plan state with its task and control states. Each task is then filled
		// recursively with its sequences and jobs, so the whole tree comes back in one call.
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
		// The task node must exist; the caller needs read power on the plan that holds it.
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
			planInstNum = planStatDao.selectPlanInstNum(plan.getPlanId(), orgCode, planDate, taskQuery.getBatchNum());
			if(Validate.isEmpty(planInstNum)){
				throw BiException.instance(plan.getPlanName()+"计划实例不存在[planDate="
						+taskQuery.getPlanDate()+",orgName="+taskQuery.getOrgName()+",batchNum="+taskQuery.getBatchNum()+"]");
			}
		}
		// An empty planInstNum, used when the plan is not type "2" or no filter was given, asks
		// for every instance of the task node.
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
		// Controls are type "4" nodes; the control's plan comes from its plan node.
		ctrNodeId = RemoteValidate.vdNodeName(nodeDao, "4", ctrQuery.getCtrName(), true).getNodeId();
		PlanNode planNode = planNodeDao.selectById(ctrNodeId);
		RemoteValidate.vdPlanPower(userPlanDao, planNode.getPlanId(), user.getUserId(), true, false);
		PlnInfo plan = planDao.selectById(PlnInfo.class, planNode.getPlanId());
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
		EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, eq.getEvtName(), false);
		String evtDate = RemoteValidate.vdDateRule(eq.getDate(), false);
		SmsOrg org1 = RemoteValidate.vdOrgName(orgDao, eq.getOrgName(), false, false);
		int batchNum = RemoteValidate.vdBatchRule(eq.getBatchNum(), false);
		EvtStat evtStatus = new EvtStat();
		BeanUtils.copyProperties(eq, evtStatus);
		// The event type from extClumn1 tells evtService which state table to read.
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

		// No state, or several instances, stops the download; the caller must narrow the query to
		// one instance.
		if(ctrStats == null || ctrStats.isEmpty()){
			throw BiException.instance("没有查询到控件"+ ctrQuery.getCtrName()+  "状态信息");
		}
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
			// Jobs are addressed by task instance number, whereas searchCtrLog uses the plan
			// instance number.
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

		// Resolves exactly one instance for the node. Several instances stop the request before
		// any command is sent.
		String insNum = getInterposeInstNum(interpose, user);
		//4、发送命令
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId, null);
			// Arguments for CMD_JOB_STOP: node id, instance number, stop flag "0" or "1".
			String[] cmdstr = {node.getNodeId(), insNum, stopFlag};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			//返回结果校验，首位为0表示失败
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0, 1);
			if(isSuccess.equals("0"))
			{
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
		// Short form used by most interventions: for sequences and jobs the task instance number
		// is returned even when empty.
		return getInterposeInstNum(pose, user, false);
	}

	/**
	 * 干预，获取实例号
	 * @param pose
	 * @param user
	 * @param isGetUp 作业/控件无任务实例号时是否取计划实例号
	 * @return
	 */
	private String getInterposeInstNum(Interpose pose, SysUser user, boolean isGetUp){
		// Node types 1 to 4 are plan, task, sequence and job, and any other value is treated as a
		// control. Each goes to its own status query built from the interpose fields, and the
		// results differ in class.
		List<?> stats = null;
		if(pose.getNodeType() == 1){
			stats = searchPlanStat(new PlanQuery(pose.getNodeName(), 
					pose.getPlanDate(), pose.getOrgName(), pose.getBatchNum()), user);
		}else if(pose.getNodeType() == 2){
			stats = searchTaskStat(new TaskQuery(pose.getNodeName(), 
					pose.getPlanDate(), pose.getOrgName(), pose.getBatchNum()), user);
		}else if(pose.getNodeType() == 3){
			stats = searchSeqStat(new SeqQuery(pose.getNodeName(), pose.getTaskNode(),
					pose.getPlanDate(), pose.getOrgName(), pose.getBatchNum()), user);
		}else if(pose.getNodeType() == 4){
			stats = searchJobStat(new JobQuery(pose.getNodeName(), pose.getTaskNode(),
					pose.getPlanDate(), pose.getOrgName(), pose.getBatchNum()), user);
		}else{
			stats = searchCtrStat(new CtrQuery(pose.getNodeName(), pose.getPlanDate(), 
					pose.getOrgName(), pose.getBatchNum()), user);
		}
		// An empty result list makes get(0) throw, which the generic catch turns into the
		// status-error BiException.
		if(stats == null)
			return null;
		try{
			Class<?> c = stats.get(0).getClass();
			//多个实例号，需要详细指定日期、机构、批次号
			if(stats.size() > 1){
				Method gpd = c.getMethod("getPlanDate");
				Method gon = c.getMethod("getOrgName");
				Method gbn = c.getMethod("getBatchNum");
				String insts = "[";
				for(Object obj : stats)
					insts = insts + "{planDate="+gpd.invoke(obj)+",orgName="+gon.invoke(obj)+",batchNum="+gbn.invoke(obj)+"}";
				insts = insts + "]";
				throw BiException.instance("节点所属计划多实例"+insts+",请指定计划机构、日期、批次号");
			}else{
				Object stat= stats.get(0);
				// Plans, tasks and controls return the plan instance number. Sequences and jobs
				// return the task instance number, falling back to the plan instance number only
				// when isGetUp is true and the task number is empty.
				if(pose.getNodeType() <3 || pose.getNodeType() == 5){
					Method gpin = c.getMethod("getPlanInstNum");
					return gpin.invoke(stat)==null ? "" : gpin.invoke(stat).toString();
				}else{
					Method gtin = c.getMethod("getTaskInstNum");
					String instNum = gtin.invoke(stat)==null ? "" : gtin.invoke(stat).toString();
					if(Validate.isEmpty(instNum) && isGetUp){
						gtin = c.getMethod("getPlanInstNum");
						return gtin.invoke(stat)==null ? "" : gtin.invoke(stat).toString();
					}else{
						return instNum;
					}
				}
			}
		}catch(BiException e){
			throw e;
		}catch(Exception e){
			throw BiException.instance("查询节点状态错误["+e.getMessage()+"]");
		}
	}
	/**
	 * 作业/控件断点续作请求
	 * @param pose
	 * @param user
	 */
	public void doContinue(Interpose pose, SysUser user){
		// Continuation is allowed only from detail state 4004 or 5001 to 5005, read from the
		// node's state row for the resolved instance.
		if(pose.getNodeType()<1 || pose.getNodeType()>5)
			throw BiException.instance("节点类型不正确"+pose.getNodeType());
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true);
		String insNum = getInterposeInstNum(pose, user);
		//处理后状态
		int objStat = this.searchNodeStatNum(objType, node.getNodeId(), insNum);
		if(objStat == 4004 || (objStat > 5000 && objStat < 5006)){
			//允许断点续作
		}else{
			throw BiException.instance("对象未处于处理中(失败)或失败状态！");
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_FAIL_REDO,pnodeId,null);
			String[] cmdstr = {node.getNodeId(),insNum};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0, 1);
			if (isSuccess.equals("0")) {
				throw BiException.instance(msg.substring(2,msg.length()-1));
			}
			String operContent = "向节点"+node.getNodeName()+"发送断点续作命令";
			this.logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
		}catch(Exception e){
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}
	
	/**
	 * 查询节点明细状态值，无状态记录时返回0
	 * @param objType
	 * @param nodeId
	 * @param instNum
	 * @return
	 */
	private int searchNodeStatNum(String objType, String nodeId, String instNum){
		// Reads getDetailStat by reflection on whichever state row searchNodeStat returns. A
		// missing row counts as 0, which later checks treat as not executed.
		try{
			Object obj = searchNodeStat(objType, nodeId, instNum);
			if(obj == null)
				return 0;
			Method gds = obj.getClass().getMethod("getDetailStat");
			return Integer.valueOf(gds.invoke(obj).toString());
		}catch(Exception e){
			e.printStackTrace();
			throw BiException.instance(e.getMessage());
		}
	}
	
	/**
	 * 按对象类型查询节点状态
	 * @param objType 1:计划 2:任务 3:序列 其他:作业
	 * @param nodeId
	 * @param instNum
	 * @return
	 */
	private Object searchNodeStat(String objType, String nodeId, String instNum){
		// objType "1", "2" and "3" select the plan, task and sequence state tables; anything else,
		// including "4", reads the job table.
		if("1".equals(objType))
			return planStatDao.selectById(nodeId, instNum);
		if("2".equals(objType))
			return taskStatDao.selectById(nodeId, instNum);
		if("3".equals(objType))
			return seqStatDao.selectById(nodeId, instNum);
		return jobStatDao.selectById(nodeId, instNum);
	}
	
	/**
	 * 强制完成
	 * @param pose
	 * @param evtFlag 0:不产生，1：产生
	 * @param user 
	 */
	public void doSetDone(Interpose pose, String evtFlag, SysUser user){
		// Only jobs and controls (types 4 and 5) can be forced to success. evtFlag "1" asks for
		// the success event to be produced and "0" for none.
		if(pose.getNodeType()<1 || pose.getNodeType()>5)
			throw BiException.instance("节点类型不正确"+pose.getNodeType());
		if(pose.getNodeType() < 4)
			throw BiException.instance("请选择作业/控件进行操作");
		if(Validate.isEmpty(evtFlag) || !evtFlag.matches("[01]"))
			throw BiException.instance("是否产生强制成功事件标志不正确"+evtFlag);
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true);
		String insNum = getInterposeInstNum(pose, user);
		String pnodeId = cmdService.getPnodeId();
		simcmdService.getInfo(Constants.CMD_JOB_SUCC,pnodeId,null);
		String[] cmdstr = {node.getNodeId(),insNum,evtFlag};
		simcmdService.setSendBody(cmdstr);
		// Unlike the other interventions, send errors here propagate as thrown instead of being
		// replaced with the generic message.
		simcmdService.sendCmd();
		String msg = simcmdService.getReceivedMsg();
		String isSuccess = msg.substring(0, 1);
		if (isSuccess.equals("0")) {
			throw BiException.instance(msg.substring(2,msg.length()-1));
		}
		String operContent = "向节点"+node.getNodeName()+"发送强制成功命令";
		this.logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
	}
	
	/**
	 * 作业/控件调整优先级
	 * @param pose
	 * @param priValue
	 * @param jumpPri 是否为插队优先级
	 * @param user
	 */
	public void doSetPri(Interpose pose, int priValue, boolean jumpPri, SysUser user){
		if(pose.getNodeType()<1 || pose.getNodeType()>5)
			throw BiException.instance("节点类型不正确"+pose.getNodeType());
		if(pose.getNodeType() < 4)
			throw BiException.instance("请选择作业/控件进行操作");
		// Priority is validated before the node is looked up. Only states 1001 and 1002 allow a
		// change.
		RemoteValidate.vdPriValue(priValue);
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		String nodeId = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true).getNodeId();
		String insNum = getInterposeInstNum(pose, user);
		//处理后状态
		int objStat = this.searchNodeStatNum(objType, nodeId, insNum);
		if(objStat < 1001 || objStat >1002)
			throw BiException.instance("只有待处理或者待分配状态下才能调整优先级");
		EnumConstants.MonitorDetailStat stat = EnumUtil
				.findEnumByValue(objStat, EnumConstants.MonitorDetailStat.class);
		// The state enum picks the queue: waitScan updates the waiting-queue row, and the other
		// allowed state updates the resource-queue row. A missing queue row changes nothing, yet
		// the operation is still logged.
		if(stat == EnumConstants.MonitorDetailStat.waitScan){
			QueWait que = queWaitDao.findQueWait(nodeId, insNum);
			if(que != null){
				que.setNodeId(nodeId);
				que.setInstNum(insNum);
				que.setDealPri(priValue);
				que.setJumpPri(jumpPri ? "1" : "0");
				cmdService.updateQueWait(que);
			}
		}else{
			QueRes que = queResDao.findQueResByInstNum(nodeId, insNum);
			if(que != null){
				que.setNodeId(nodeId);
				que.setInstNum(insNum);
				que.setDealPri(priValue);
				que.setJumpPri(jumpPri ? "1" : "0");
				cmdService.updateQueRes(que);
			}
		}
		String operContent = "向节点"+pose.getNodeName()+"发送优先级调整命令";
		this.logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
	}
	
	/**
	 * 重做:支持当日重做、依赖链重做、自定义重做
	 * @param pose			干预对象
	 * @param redoType		重做类型(1：当日重做 2：依赖链重做 3：自定义重做)
	 * @param redoDate		重做日期::业务日期
	 * @param runType		运行类型/选择类型
	 * @param pnode			模块运行参数
	 * @param params		自定义参数
	 * @param user			用户
	 */
	public void doRedo(Interpose pose, String redoType, String redoDate, String runType, 
				String pnode, Map<String, String> params, SysUser user){
		// Redo type "1" redoes the current day, "2" redoes the dependency chain and "3" redoes
		// with chosen settings.
		if(pose.getNodeType()<1 || pose.getNodeType()>5)
			throw BiException.instance("节点类型不正确"+pose.getNodeType());
		if(Validate.isEmpty(redoType) || !redoType.matches("[123]"))
			throw BiException.instance("重做类型不正确"+redoType);
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true);
		String insNum = getInterposeInstNum(pose, user);
		int objStat = this.searchNodeStatNum(objType, node.getNodeId(), insNum);
		String[] userInfo = {user.getUserId(), user.getLoginIp()};
		if("1".equals(redoType)){
			this.objRedo(node, objStat, insNum, redoDate, userInfo);
		}else if("2".equals(redoType)){
			// Dependency-chain redo is refused for plans, tasks and controls, so only sequences
			// and jobs reach rlaReset.
			switch(pose.getNodeType()){
			case 1: case 2: case 5:
				throw BiException.instance(pose.getNodeTypeName()+"对象不支持依赖链重做！");
			default:
				this.rlaReset(node, objStat, insNum, userInfo, redoDate, runType);
			}
		}else if("3".equals(redoType)){
			// Custom redo is refused only for controls.
			switch(pose.getNodeType()){
			case 5:
				throw BiException.instance(pose.getNodeTypeName()+"对象不支持自定义重做！");
			default:
			this.objChoseRedo(node, objStat, insNum, redoDate, runType, pnode, params, userInfo);
			}
		}else{
			throw BiException.instance("重做类型不正确"+redoType);
		}
	}
	
	/**
	 * 当日重做
	 * @param node	对象节点
	 * @param objStat 对象状态
	 * @param insNum	实例名称
	 * @param planRedoDate 重做日期::业务日期日期
	 * @param userInfo 用户信息
	 */
	private void objRedo(NodInfo node, int objStat, String insNum, String planRedoDate, String[] userInfo){
		//当对象为计划时需进行校验，其余类型置"null"
		if("1".equals(node.getObjType())){
			RemoteValidate.vdDateRule(planRedoDate, false);
		}else{
			planRedoDate = "null";
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_OBJ_RESET,pnodeId,null);
			String[] cmdstr = {node.getNodeId(),insNum,planRedoDate};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0, 1);
			if (isSuccess.equals("0")) {
				throw BiException.instance(msg.substring(2,msg.length()-1));
			}
			String operContent = "向节点"+node.getNodeName()+"发送当日重做命令:";
			this.logService.appendManualLog(operContent, userInfo);
		}catch(Exception e){
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}
	
	/**
	 * 自定义重做
	 * @param node	重做对象
	 * @param objStat	对象状态
	 * @param insNum	实例名称
	 * @param redoDate	重做日期::业务日期日期
	 * @param runType	运行类型/选择类型
	 * @param pnode		模块运行参数
	 * @param params	自定义参数
	 * @param userInfo	用户信息
	 */
	private void objChoseRedo(NodInfo node, int objStat, String insNum, String redoDate, 
						String runType, String pnode, Map<String, String> params, String[] userInfo){
		RemoteValidate.vdDateRule(redoDate, false);
		// Positions: 0 node id, 1 instance, 2 redo date, 3 run type, 4 physical node id, 5
		// parameter string.
		String[] cmdstr = {node.getNodeId(), insNum, redoDate, "", "", ""};
		if("4".equals(node.getObjType())){
			// Only type "4" objects carry a run type. Run type "1" also requires an existing
			// physical node, whose id fills position 4.
			cmdstr[3] = RemoteValidate.vdRunType(runType);//运行类型
			if("1".equals(cmdstr[3])){
				PnodeInfo pnd = RemoteValidate.vdPnode(pnodeDao,pnode,true);
				cmdstr[4] = pnd.getPnodeId();
			}
		}
		//自定义参数拼接为 key=value，以 : 分隔
		if(!"3".equals(node.getObjType()) && params!=null && params.size()>0){
			Set<String>  keys = params.keySet();
			for(String key : keys){
				if(Validate.isNotEmpty(cmdstr[5]))
					cmdstr[5] += ":";
				cmdstr[5] += (key + "=" + params.get(key));
			}
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_OBJ_CHOSERESET,pnodeId,null);
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0, 1);
			if (isSuccess.equals("0")) {
				throw BiException.instance(msg.substring(2,msg.length()-1));
			}
			String operContent = "向节点"+node.getNodeName()+"发送自定义重做命令";
			this.logService.appendManualLog(operContent, userInfo);
		}catch(Exception e){
			e.printStackTrace();
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}
	
	/**
	 * 依赖链重做
	 * @param node
	 * @param objStat 对象状态
	 * @param insNum
	 * @param userInfo 用户信息
	 * @param redoDate 重做日期
	 * @param runType 选择类型
	 */
	private void rlaReset(NodInfo node, int objStat, String insNum, String[] userInfo, String redoDate, String runType){
		// When the validated date is "0" or empty, runType is forced to "0".
		redoDate = RemoteValidate.vdDateRule(redoDate, false); //校验日期
		runType = RemoteValidate.vdSelectType(runType);	//校验
		if("0".endsWith(redoDate)){
			runType = "0";
		}
		// The chain can be redone only from states 8001 to 8005 or 5001 to 5006.
		if(objStat >= 8001 && objStat <= 8005 || objStat >= 5001 && objStat <= 5006){
			//允许依赖链重做
		}else{
			throw BiException.instance("对象未处于成功或失败状态");
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_OBJ_RELRESET,pnodeId,null);
			String[] cmdstr = {node.getNodeId(),insNum, redoDate, runType};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0, 1);
			if (isSuccess.equals("0")) {
				throw BiException.instance(msg.substring(2,msg.length()-1));
			}
			String operContent = "向节点"+node.getNodeName()+"发送依赖链重做命令";
			this.logService.appendManualLog(operContent, userInfo);
		}catch(Exception e){
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}

	/**
	 * 发送忽略命令
	 *
	 * @param ignoreType 忽略类型：0：忽略所有；1：忽略全局事件标志；2：忽略流程事件标志；3：忽略时间条件
	 */
	public void doIgnore(String ignoreType, Interpose interpose, SysUser user) {
		// Ignore types: "0" all conditions, "1" the global event flag, "2" the flow event flag,
		// "3" the start time.
		RemoteValidate.vdIgnoreType(ignoreType);
		if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
			throw BiException.instance("节点类型不正确"+interpose.getNodeType());
		}
		String objType = (interpose.getNodeType() == 5) ? "4" : String.valueOf(interpose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);
		String insNum = getInterposeInstNum(interpose, user);
		int objStat = searchNodeStatNum(objType, node.getNodeId(), insNum);
		// State 0 means no state row, so an object that never ran cannot have conditions ignored.
		if (objStat < 1) {
			throw BiException.instance("节点[" + node.getNodeName() + "]未被执行!");
		}
		try {
			QueWait que = queWaitDao.findQueWait(node.getNodeId(), insNum);
			if (que != null) {
				que.setNodeId(node.getNodeId());
				que.setInstNum(insNum);
				// Each pattern contains "0", so type "0" sets all three fields. Type "2", for
				// example, sets only evtFlowFlag. Without a waiting-queue row nothing is updated
				// or logged.
				if (ignoreType.matches("[01]")) {
					que.setEvtGlobFlag("1");
				}
				if (ignoreType.matches("[02]")) {
					que.setEvtFlowFlag("1");
				}
				if (ignoreType.matches("[03]")) {
					que.setStartTime("000000");
				}
				cmdService.updateQueWait(que);
				String operContent = "向节点" + node.getNodeName() + "发送忽略所有命令";
				logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
			}
		} catch (Exception e) {
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}

	/**
	 * Presets parameters for a plan, task or job instance; sequences and controls are refused. The
	 * instance lookup falls back to the plan instance for jobs and tasks not yet running.
	 */
	public void doPreParam(Map<String, String> params, Interpose interpose, SysUser user) {
		if (params == null || params.size() == 0) {
			throw BiException.instance("参数列表不能为空!");
		}
		if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
			throw BiException.instance("节点类型不正确"+interpose.getNodeType());
		}
		if ((interpose.getNodeType() == 3) || (interpose.getNodeType() == 5)) {
			throw BiException.instance("不能为作业流和控件执行预设参数操作!");
		}
		String objType = (interpose.getNodeType() == 5) ? "4" : String.valueOf(interpose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);
		String insNum = getInterposeInstNum(interpose, user, true);
		int objStat = searchNodeStatNum(objType, node.getNodeId(), insNum);
		// Plans need a state between 1 and 1003. For any type, a state above 1003 is rejected.
		if ("1".equals(objType) && (objStat < 1 || objStat > 1003)) {
			throw BiException.instance("只能对待处理/待分配/待执行状态的计划预设参数.");
		}
		if (objStat > 1003) {
			throw BiException.instance("节点对象不是未运行或待处理状态.");
		}
		try {
			String pnodeId = cmdService.getPnodeId();
			String paras = "";
			Set<String> keys = params.keySet();
			for (String key : keys) {
				if (Validate.isNotEmpty(paras)) {
					paras += ":";
				}
				paras += key + "=" + params.get(key);
			}
			simcmdService.getInfo(Constants.CMD_OBJ_PRESETPARAM, pnodeId, null);
			// A running instance (state above 0) is addressed by mode "1" with its instance
			// number. An object without a state row uses mode "0" and names its task node, which
			// then must be given.
			if (objStat > 0) {
				String[] cmdstr = { "1", node.getNodeId(), "", insNum, paras };
				simcmdService.setSendBody(cmdstr);
			} else {
				String taskNodeId = RemoteValidate.vdNodeName(nodeDao, "2", interpose.getTaskNode(), true).getNodeId();
				String[] cmdstr = { "0", node.getNodeId(), taskNodeId, insNum, paras };
				simcmdService.setSendBody(cmdstr);
			}
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0, 1);
			if (isSuccess.equals("0")) {
				throw BiException.instance(msg.substring(2, msg.length() - 1));
			}
		} catch (BiException e) {
			throw e;
		} catch (Exception e) {
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}

	public void doSetCut(Interpose interpose, SysUser user) {
		if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
			throw BiException.instance("节点类型不正确"+interpose.getNodeType());
		}
		if ((interpose.getNodeType() == 1) || (interpose.getNodeType() == 2)) {
			throw BiException.instance("不能为计划和任务执行设置断点操作!");
		}
		String objType = (interpose.getNodeType() == 5) ? "4" : String.valueOf(interpose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);
		// Called only for its checks: it fails when the node has no instance or several. The
		// breakpoint itself is set on the stored sequence or job definition, not on the instance.
		getInterposeInstNum(interpose, user);
		try {
			if ("3".equals(objType)) {
				SeqInfo seq = seqDao.selectById(node.getObjId());
				seq.setCutFlag("1");
				seqDao.update(seq);
			} else {
				JobInfo job = jobDao.selectById(node.getObjId());
				job.setCutFlag("1");
				jobDao.update(job);
			}
		} catch (Exception e) {
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}

	public void doDelCut(Interpose interpose, SysUser user) {
		if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
			throw BiException.instance("节点类型不正确"+interpose.getNodeType());
		}
		if ((interpose.getNodeType() == 1) || (interpose.getNodeType() == 2)) {
			throw BiException.instance("不能为计划和任务执行取消断点操作!");
		}
		String objType = (interpose.getNodeType() == 5) ? "4" : String.valueOf(interpose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);
		// Same checks as doSetCut; the stored definition's cutFlag returns to "0".
		getInterposeInstNum(interpose, user);
		try {
			if ("3".equals(objType)) {
				SeqInfo seq = seqDao.selectById(node.getObjId());
				seq.setCutFlag("0");
				seqDao.update(seq);
			} else {
				JobInfo job = jobDao.selectById(node.getObjId());
				job.setCutFlag("0");
				jobDao.update(job);
			}
		} catch (Exception e) {
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}

	public List<RlaStat> doRlaView(Interpose interpose, SysUser user) {
		if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
			throw BiException.instance("节点类型不正确"+interpose.getNodeType());
		}
		String objType = (interpose.getNodeType() == 5) ? "4" : String.valueOf(interpose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);
		String instNum = getInterposeInstNum(interpose, user);
		try {
			Object stat = searchNodeStat(objType, node.getNodeId(), instNum);
			int ds = Integer.valueOf(stat.getClass().getMethod("getDetailStat").invoke(stat).toString());
			if (ds < 1) {
				throw BiException.instance("对象未被执行,不能执行[查看事件依赖]操作");
			}
			// The date getter depends on the object type: plan, task, sequence, or job for
			// everything else.
			String od, odMethod = "getJobDate";
			if ("1".equals(objType)) {
				odMethod = "getPlanDate";
			} else if ("2".equals(objType)) {
				odMethod = "getTaskDate";
			} else if ("3".equals(objType)) {
				odMethod = "getSeqDate";
			}
			od = String.valueOf(stat.getClass().getMethod(odMethod).invoke(stat));
			String oc = String.valueOf(stat.getClass().getMethod("getOrgCode").invoke(stat));
			int bn = Integer.valueOf(stat.getClass().getMethod("getBatchNum").invoke(stat).toString());
			List<RlaStat> rlaStats = new ArrayList<RlaStat>();
			// Event states are read with the instance's date, organisation code and batch number.
			// A state of 8001 is reported as satisfied (1) and any other as 0.
			List<EvtSrcStat> evtStats = taskService.searchRleEvtStat(node.getNodeId(), od, oc, bn);
			if (evtStats == null || evtStats.size() == 0) {
				return rlaStats;
			}
			for (EvtSrcStat evtStat : evtStats) {
				RlaStat rlaStat = new RlaStat();
				BeanUtils.copyProperties(evtStat, rlaStat);
				rlaStat.setRlaType(evtStat.getExtClumn1());
				rlaStat.setRlaName(evtStat.getEvtName());
				rlaStat.setRlaDate(evtStat.getEvtDate());
				rlaStat.setRlaStat(evtStat.getEvtStat() == 8001 ? 1 : 0);
				rlaStats.add(rlaStat);
			}
			return rlaStats;
		} catch (BiException e) {
			throw e;
		} catch (Exception e) {
			throw BiException.instance("发送命令失败，请联系管理员！");
		}
	}

	public void doNodeEvtTrigger(EvtsrcInfo evtSrc, SysUser user) {
		EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 0, evtSrc.getEvtName(), false);
		if (evt.getExtClumn1() != 0) {
			throw BiException.instance("事件[" + evtSrc.getEvtName() + "]不是调度事件!");
		}
		EvtSrcStat es = new EvtSrcStat();
		es.setEvtId(evt.getEvtId());
		es.setOrgCode(RemoteValidate.vdOrgName(orgDao, evtSrc.getOrgName(), false, false).getOrgCode());
		es.setEvtDate(RemoteValidate.vdDateRule(evtSrc.getDateRule(), false));
		es.setBatchNum(RemoteValidate.vdBatchRule(evtSrc.getBatchRule(), false));
		// Writes a satisfied state (8001) for the scheduling event at the given organisation, date
		// and batch. extClumn3 records the short date of the trigger.
		es.setEvtStat(8001);
		es.setExtClumn1(0);
		es.setExtClumn2(0);
		es.setExtClumn3(DateHelper.getShortDate());
		es.setExtClumn4("");
		evtService.appendEvtStat(es);
	}

	public void doFileEvtTrigger(String filePath, long size, String date, SysUser user) {
		if (Validate.isEmpty(filePath)) {
			throw BiException.instance("文件路径不能为空!");
		}
		EvtFileStat es = new EvtFileStat();
		es.setFilePath(filePath);
		es.setFileSize(String.valueOf(size));
		es.setFileTime(date);
		// Records that a file arrived: path, size, file time and today's date as yyyyMMdd go to
		// evtService.appendFileStat.
		es.setCreateDate(DateUtil.formatCurrentDate("yyyyMMdd"));
		evtService.appendFileStat(es);
	}

	public RoleInfo searchRole(String roleName, SysUser user) {
		RoleCheck.throwError(RoleCheck.vdName(roleName));
		SysRole dbRole = roleService.searchRequiredByName(roleName);
		RoleInfo role = new RoleInfo();
		BeanUtils.copyProperties(dbRole, role);
		role.setName(dbRole.getRoleName());
		role.setDesc(dbRole.getRoleDesc());
		List<SysMenu> sysMenus = menuService.searchByRoleId(dbRole.getRoleId());
		if (sysMenus == null) {
			return role;
		}
		// Menu names are collected in a set, so a menu linked twice appears once.
		Set<String> menus = new HashSet<String>();
		for (SysMenu sysMenu : sysMenus) {
			menus.add(sysMenu.getMenuName());
		}
		role.setMenus(new ArrayList<String>(menus));
		return role;
	}

	public void appendRole(List<RoleInfo> roles, SysUser user) {
		if (roles == null) {
			return;
		}
		for (RoleInfo role : roles) {
			RoleCheck.throwError(RoleCheck.vdName(role.getName()));
			RoleCheck.throwError(RoleCheck.vdDesc(role.getDesc()));
			Set<String> menuIds = new HashSet<String>();
			if (role.getMenus() != null) {
				// Duplicate menu names are dropped before each is checked and turned into its
				// required id.
				Set<String> menuNames = new HashSet<String>(role.getMenus());
				for (String menuName : menuNames) {
					MenuCheck.throwError(MenuCheck.vdName(menuName));
					menuIds.add(menuService.searchRequiredIdByName(menuName));
				}
			}
			SysRole dbRole = roleService.searchByName(role.getName());
			if (dbRole == null) {
				dbRole = new SysRole();
			}
			dbRole.copy(role);
			// An empty roleId means the role is new and is appended; otherwise the stored role and
			// its menu set are modified.
			if (Validate.isEmpty(dbRole.getRoleId())) {
				roleService.append(dbRole, menuIds, user.getUserId(), user.getLoginIp());
			} else {
				roleService.modify(dbRole, menuIds, user.getUserId(), user.getLoginIp());
			}
		}
	}

	public void removeRole(List<String> roleNames, SysUser user) {
		if (roleNames == null) {
			return;
		}
		roleService.removeByNames(new HashSet<String>(roleNames), user.getUserId(), user.getLoginIp());
	}

	public List<Permission> searchPermission(Permission permission, SysUser user) {
		if (Validate.isEmpty(permission.getLoginName()) && Validate.isEmpty(permission.getObjName())) {
			throw BiException.instance("用户名称和对象名称不能同时为空");
		}
		// An empty object name selects by login name, and an empty login name selects by object.
		// With both given, the single operation type for that user and object is returned.
		if (Validate.isEmpty(permission.getObjName())) {
			return permissionService.searchByLoginName(permission.getLoginName());
		} else if (Validate.isEmpty(permission.getLoginName())) {
			return permissionService.searchByObject(permission.getObjType(), permission.getObjName());
		} else {
			permission.setOperType(
					permissionService.searchOperByKey(permission.getLoginName(), permission.getObjType(), permission.getObjName()));
			return Arrays.asList(permission);
		}
	}

	public void appendPermission(List<Permission> permissions, SysUser user) {
		if (permissions == null) {
			return;
		}
		for (Permission permission : permissions) {
			UserCheck.throwError(UserCheck.vdLoginName(permission.getLoginName()));
			UserCheck.throwError(PermissionCheck.vdObjType(permission.getObjType()));
			UserCheck.throwError(PermissionCheck.vdObjName(permission.getObjName()));
			UserCheck.throwError(PermissionCheck.vdOperType(permission.getOperType()));
			// Object type "1" grants on a plan and "2" on a task; other types are rejected after
			// the field checks.
			if ("1".equals(permission.getObjType())) {
				permissionService.appendOrModifyPlanByName(permission.getLoginName(), permission.getObjName(),
						permission.getOperType());
			} else if ("2".equals(permission.getObjType())) {
				permissionService.appendOrModifyTaskByName(permission.getLoginName(), permission.getObjName(),
						permission.getOperType());
			} else {
				throw BiException.instance("对象类型[" + permission.getObjType() + "]无效");
			}
		}
	}

	public void removePermission(Permission permission, SysUser user) {
		if (Validate.isEmpty(permission.getLoginName()) && Validate.isEmpty(permission.getObjName())) {
			throw BiException.instance("用户名称和对象名称不能同时为空");
		}
		// Removal uses the same three modes as searchPermission.
		if (Validate.isEmpty(permission.getObjName())) {
			permissionService.removeByLoginName(permission.getLoginName());
		} else if (Validate.isEmpty(permission.getLoginName())) {
			permissionService.removeByObject(permission.getObjType(), permission.getObjName());
		} else {
			permissionService.removeByKey(permission.getLoginName(), permission.getObjType(), permission.getObjName());
		}
	}

	public UserInfo searchUser(String searchLoginName, SysUser user) {
		UserCheck.throwError(UserCheck.vdLoginName(searchLoginName));

		SysUser dbUser = userService.searchRequiredByName(searchLoginName);
		// With no roles found, the user is returned without a role list.
		List<SysRole> roles = roleService.searchByUserId(dbUser.getUserId());
		if (roles == null) {
			return dbUser.toUserInfo();
		}
		List<String> roleNames = new ArrayList<String>();
		for (SysRole role : roles) {
			roleNames.add(role.getRoleName());
		}
		UserInfo searchUser = dbUser.toUserInfo();
		searchUser.setRoles(roleNames);
		return searchUser;
	}

	/**
	 * All field checks run before any write. Each role name must exist, so an unknown role stops
	 * the save of that user.
	 */
	@Transactional
	public void appendUser(List<UserInfo> users, SysUser user) {
		if (users == null)
			return;
		
		for (UserInfo userInfo : users) {
			UserCheck.throwError(UserCheck.vdLoginName(userInfo.getLoginName()));
			UserCheck.throwError(UserCheck.vdLoginPwd(userInfo.getLoginPwd()));
			UserCheck.throwError(UserCheck.vdStatus(userInfo.getStatus()));
			UserCheck.throwError(UserCheck.vdName(userInfo.getName()));
			UserCheck.throwError(UserCheck.vdDesc(userInfo.getDesc()));
			UserCheck.throwError(UserCheck.vdEmail(userInfo.getEmail()));
			UserCheck.throwError(UserCheck.vdTel(userInfo.getTel()));
			UserCheck.throwError(UserCheck.vdMobile(userInfo.getMobile()));
			
			SysUser dbUser = userService.searchByName(userInfo.getLoginName());
			dbUser = dbUser == null ? new SysUser() : dbUser;
			dbUser.setUserInfo(userInfo);
			List<String> roleIdSet = new ArrayList<String>();
			// 角色校验
			if (userInfo.getRoles() != null) {
				for (String roleName : userInfo.getRoles()) {
					roleIdSet.add(roleService.searchRequiredIdByName(roleName)); // 判断角色是否存在
				}
			}

			// 数据库插入
			if (Validate.isEmpty(dbUser.getUserId())) {
				userService.append(dbUser, user.getUserId(), user.getLoginIp());
			} else {
				userService.modify(dbUser, user.getUserId(), user.getLoginIp());
			}
			// Role links are replaced: every link of the user is deleted and the resolved roles
			// are inserted again.
			userRoleDao.deleteByUserId(dbUser.getUserId()); // 清除用户角色关系
			for (String roleId : roleIdSet) {
				SysUserRole userrole = new SysUserRole();
				userrole.setRoleId(roleId);
				userrole.setUserId(dbUser.getUserId());
				userService.saveUserRole(userrole);
			}
		}
	}

	public void removeUser(List<String> loginNames, SysUser user) {
		userService.removeByNames(loginNames, user.getUserId(), user.getLoginIp());
	}

	public EnvVar searchEnvVar(String envVarName, SysUser user) {

		EnvVarCheck.throwError(EnvVarCheck.vdName(envVarName));

		EnvVarInfo dbVar = envVarService.searchRequiredByName(envVarName);
	
		// Type "2" values are stored encrypted and are decrypted with ShiftEncrypt on the loaded
		// object before the result is built.
		if("2".equals(dbVar.getVarType())) //加密字符串 需要解密
			dbVar.setVarValue(ShiftEncrypt.decrypt(dbVar.getVarValue()));
		
		
		return dbVar.toEnvVar();
	}

	public void appendEnvVar(List<EnvVar> envVars, SysUser user) {
		if (envVars == null)
			return;

		for (EnvVar envVar : envVars) {
			// 校验数据合法性
			EnvVarCheck.throwError(EnvVarCheck.vdName(envVar.getName()));
			EnvVarCheck.throwError(EnvVarCheck.vdType(envVar.getType()));
			EnvVarCheck.throwError(EnvVarCheck.vdVal(envVar.getValue()));
			EnvVarCheck.throwError(EnvVarCheck.vdDesc(envVar.getDesc()));
			
			// 保存数据
			
			EnvVarInfo dbVar = envVarService.searchByName(envVar.getName());
			// A new name is appended and the loop continues; an existing variable is updated from
			// the request.
			if(dbVar == null) {
				envVarService.append(new EnvVarInfo(envVar), user.getUserId(), user.getLoginIp());
				continue;
			}
			
			dbVar.setEnvVar(envVar);
			envVarService.modify(dbVar, user.getUserId(), user.getLoginIp());
		}
	}

	public void removeEnvVar(List<String> varNames, SysUser user) {
		if (varNames == null)
			return;
		envVarService.removeByNames(varNames, user.getUserId(), user.getLoginIp());
	}

	// 去除list中的重复项 nameMethod 判断元素是否相同的 相同项只保留一个
// nameMethod 为空时,用元素自身来判断
	public <T> List<T> filter(List<T> list, String nameMethod) {
		if (list == null || list.size() < 1)
			return list;

		// Elements are keyed by the value of the named getter, so a later element overwrites an
		// earlier one with the same key. The result follows HashMap order, not input order.
		// Example: [x1, y, x2] keyed by name gives y and x2. Null keys collapse into one element.
		Map<Object, T> rs = new HashMap<Object, T>();
		try {
			// The getter is looked up on the first element's class and invoked on every element.
			// An empty nameMethod keys by the elements themselves.
			Method m = Validate.isEmpty(nameMethod) ? null
					: list.get(0).getClass().getMethod(nameMethod);
			for (T o : list) {
				rs.put(m == null ? o : m.invoke(o), o);
			}
		} catch (Exception e) {
			throw BiException.instance(new StringBuilder("列表去重错误").append(e.getMessage()).toString());
		}
		return new ArrayList<T>(rs.values());
	}

	public void appendRedisInfo(List<RedisInfos> redisInfos, SysUser user) {
		if (redisInfos == null || redisInfos.size() == 0)
			return;
		for (RedisInfos redisInfo : redisInfos) {
			if (Validate.isEmpty(redisInfo.getRedisName())) {
				throw (BiException.instance("Redis名不能为空!"));
			}
			if (Validate.isEmpty(redisInfo.getRedisStr())) {
				throw (BiException.instance("Redis连接串不能为空!"));
			}
			// Matches by Redis name. The description changes only when given, and the connection
			// string is always replaced.
			AppRedis appRedis = redisDao.selectRedisByName(redisInfo.getRedisName());
			if (appRedis == null) {
				appRedis = new AppRedis();
				appRedis.setRedisName(redisInfo.getRedisName());
				if (Validate.isNotEmpty(redisInfo.getRedisDesc())) {
					appRedis.setRedisDesc(redisInfo.getRedisDesc());
				}
				appRedis.setConnStr(redisInfo.getRedisStr());
			} else {
				if (Validate.isNotEmpty(redisInfo.getRedisDesc())) {
					appRedis.setRedisDesc(redisInfo.getRedisDesc());
				}
				appRedis.setConnStr(redisInfo.getRedisStr());
			}
			redisDao.insertOrUpdateBatch(appRedis);
		}

	}

	public void removeRedis(List<String> redises, SysUser user) {
		if (redises == null || redises.size() == 0)
			return;
		for (String redis : redises) {
			AppRedis appRedis = redisDao.selectRedisByName(redis);
			if (Validate.isEmpty(appRedis)) {
				throw (BiException.instance(new StringBuilder("未找到Redis：").append(redis).toString()));
			}
			// A Redis entry still used by an application system is kept.
			if (appSysDao.checkUsed(appRedis.getRedisId())) {
				throw (BiException.instance(new StringBuilder("Redis：").append(redis).append("已被使用，不能删除").toString()));
			}
			redisDao.delete(appRedis);
		}

	}

	public void appendAppSyses(List<AppSyses> appSyses, SysUser user) {
		if (appSyses == null || appSyses.size() == 0)
			return;
		for (AppSyses appSys : appSyses) {
			if (Validate.isEmpty(appSys.getAppName())) {
				throw (BiException.instance("系统名不能为空!"));
			}
			if (Validate.isEmpty(appSys.getRedisName())) {
				throw (BiException.instance("数据库名不能为空!"));
			}
			if (Validate.isEmpty(appSys.getQueName())) {
				throw (BiException.instance("队列名不能为空!"));
			}
			AppSys app = appSysDao.selectAppSysByName(appSys.getAppName());
			if (app == null) {
				app = new AppSys();
				app.setSysName(appSys.getAppName());
				app.setSysDesc(appSys.getAppDesc());
				if (Validate.isEmpty(redisDao.getIdByName(appSys.getRedisName()))) {
					throw (BiException.instance("数据库不存在!获取更多信息查看redis管理"));
				}
				app.setRedisId(redisDao.getIdByName(appSys.getRedisName()));
				app.setQueueName(appSys.getQueName());
				app.setSysStat(RemoteValidate.vdAppStat(appSys.getSysStat()));
				app.setExtClumn1(0);
				app.setExtClumn2(0);
				app.setExtClumn3(appSys.getQueJson());
			} else {
				app.setSysDesc(appSys.getAppDesc());
				if (Validate.isEmpty(redisDao.getIdByName(appSys.getRedisName()))) {
					throw (BiException.instance("数据库不存在!获取更多信息查看redis管理"));
				}
				app.setRedisId(redisDao.getIdByName(appSys.getRedisName()));
				app.setQueueName(appSys.getQueName());
				app.setSysStat(RemoteValidate.vdAppStat(appSys.getSysStat()));
				app.setExtClumn3(appSys.getQueJson());
			}
			appSysDao.insertOrUpdateBatch(app);

			// Send-state rows are replaced. Each entry's state text is validated into an array,
			// and every element becomes one row.
			appSendObjStatDao.deleteBySysId(app.getSysId());
			if (Validate.isNotEmpty(appSys.getAppSendObjStates())) {
				for (AppSendObjStates appSendObjStat : appSys.getAppSendObjStates()) {
					if (Validate.isNotEmpty(appSendObjStat.getObjStat())) {
						String[] send_status = RemoteValidate.vdSendStatus(appSendObjStat.getObjStat());
						if (send_status == null) {
							throw (BiException.instance("发送状态配置不正确!"));
						}
						for (int i = 0; i < send_status.length; i++) {
							AppSendObjStat sendObjStat = new AppSendObjStat();
							sendObjStat.setSysId(app.getSysId());
							sendObjStat.setObjStat(Integer.parseInt(send_status[i]));
							sendObjStat.setExtClumn1(0);
							sendObjStat.setExtClumn2(0);
							appSendObjStatDao.insert(sendObjStat);
						}
					}
				}
			}
			// Send-object rows are replaced with one row per named plan, pushing the plan only. An
			// unknown plan name fails.
			appSendObjTypeDao.deleteBySysId(app.getSysId());
			if (Validate.isNotEmpty(appSys.getAppSendObjTypes())) {
				for (AppSendObjTypes appSendObjType : appSys.getAppSendObjTypes()) {
					if (Validate.isNotEmpty(appSendObjType.getPlanName())) {
						PlnInfo plan = planDao.selectByName(appSendObjType.getPlanName());
						if (plan != null) {
							AppSendObjType sendObj = new AppSendObjType();
							sendObj.setSysId(app.getSysId());
							sendObj.setPlanId(plan.getPlanId());
							sendObj.setPushPlan("1");
							sendObj.setPushTask("0");
							sendObj.setPushSeq("0");
							sendObj.setPushJob("0");
							sendObj.setExtClumn1(0);
							sendObj.setExtClumn2(0);
							appSendObjTypeDao.insert(sendObj);
						} else {
							throw (BiException.instance(new StringBuilder("计划[").append(appSendObjType.getPlanName())
									.append("]不存在!").toString()));
						}
					}
				}
			}

		}

	}

	public void removeApps(List<String> apps, SysUser user) {
		if (apps == null || apps.size() == 0)
			return;
		for (String app : apps) {
			AppSys getapp = appSysDao.selectAppSysByName(app);
			if (Validate.isEmpty(getapp)) {
				throw (BiException.instance(new StringBuilder("未找到应用系统：").append(app).toString()));
			} else {
				// Child rows go before the application system row.
				appSendObjTypeDao.deleteBySysId(getapp.getSysId());
				appSendObjStatDao.deleteBySysId(getapp.getSysId());
				appSysDao.delete(getapp);
			}
		}
	}

	public void appendAppSendObjs(List<AppSendObjs> appSendObjs, SysUser user) {
		if (appSendObjs == null || appSendObjs.size() == 0)
			return;
		for (AppSendObjs appSendObj : appSendObjs) {
			if (Validate.isEmpty(appSendObj.getAppName())) {
				throw (BiException.instance("应用系统名不能为空!"));
			}
			if (Validate.isEmpty(appSendObj.getPlanName())) {
				throw (BiException.instance("应用系统发送对象不能为空!"));
			}
			AppSys app = appSysDao.selectAppSysByName(appSendObj.getAppName());
			if (app == null) {
				throw (BiException.instance("应用系统不存在"));
			}
			PlnInfo plan = planDao.selectByName(appSendObj.getPlanName());
			if (plan == null) {
				throw (BiException.instance("计划不存在"));
			}
			// Adds a plan to an application's send list only when it is missing; an existing link
			// is left unchanged.
			AppSendObjType appSendPlan = appSendObjTypeDao.selectByIds(app.getSysId(), plan.getPlanId());
			if (appSendPlan == null) {
				AppSendObjType sendObj = new AppSendObjType();
				sendObj.setSysId(app.getSysId());
				sendObj.setPlanId(plan.getPlanId());
				sendObj.setPushPlan("1");
				sendObj.setPushTask("0");
				sendObj.setPushSeq("0");
				sendObj.setPushJob("0");
				sendObj.setExtClumn1(0);
				sendObj.setExtClumn2(0);
				appSendObjTypeDao.insert(sendObj);
			}
		}

	}

	public void removeAppSendObjs(String appName, List<String> planNames, SysUser user) {
		if (planNames == null || planNames.size() == 0)
			return;
		AppSys app = appSysDao.selectAppSysByName(appName);
		if (Validate.isEmpty(app)) {
			throw (BiException.instance("应用系统不存在"));
		}

		for (String plan : planNames) {
			PlnInfo getplan = planDao.selectByName(plan);
			if (Validate.isEmpty(getplan)) {
				throw (BiException.instance(new StringBuilder("计划").append(plan).append("不存在").toString()));
			} else {
				// Plans that are not linked to the application are passed over without error.
				AppSendObjType appSendPlan = appSendObjTypeDao.selectByIds(app.getSysId(), getplan.getPlanId());
				if (Validate.isNotEmpty(appSendPlan)) {
					appSendObjTypeDao.delete(appSendPlan);
				}
			}
		}

	}

    /**
     * 插队执行作业，runType：1-不指定运行节点 2-指定运行节点
     *
     * @param interpose
     * @param priValue
     * @param jumpPri
     * @param forceFlag
     * @param user
     * @param runType
     * @param runNode
     */
    public void doForceRun(Interpose interpose, int priValue, boolean jumpPri, boolean forceFlag, SysUser user, String runType,String runNode) {
        if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
            throw BiException.instance("节点类型不正确" + interpose.getNodeType());
        }
        if (interpose.getNodeType() < 4) {
            throw BiException.instance("请选择作业进行操作");
        }

        // 1 校验优先级
        RemoteValidate.vdPriValue2(priValue);
        // 2 校验状态是否正确
        String objType = interpose.getNodeType() == 5 ? "4" : String.valueOf(interpose.getNodeType());
        String nodeId = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true).getNodeId();

        // 实例号
        String insNum = getInterposeInstNum(interpose, user);
        int objStat = searchNodeStatNum(objType, nodeId, insNum);

        // Only a job waiting for resources (state 1002, enum waitRes) with a resource-queue row
        // can jump the queue.
        if ((objStat != 1002)) {// 待分配
            throw BiException.instance("只有待分配状态下作业才能插队执行");
        }
        EnumConstants.MonitorDetailStat stat = EnumUtil.findEnumByValue(objStat, EnumConstants.MonitorDetailStat.class);
        if (stat != EnumConstants.MonitorDetailStat.waitRes) {
            throw BiException.instance("作业状态不是待分配，无法进行插队操作！");
        }

        QueRes que = queResDao.findQueResByInstNum(nodeId, insNum);
        if (que == null) {
            throw BiException.instance("待分配队列表未找到实例号为【" + insNum + "】的作业【" + interpose.getNodeName() + "】的相关信息");
        }
        // 发送指定服务器
        simcmdService.getInfo(Constants.CMD_JOB_RUN_FORCE, cmdService.getPnodeId(), null);
        // Run type "1" leaves the target node empty. Run type "2" requires the named physical node
        // to exist.
        if(runType.equals("1")){
            runNode="";
        }
        if(runType.equals("2")){
            RemoteValidate.vdPnode(pnodeDao,runNode, true);
        }
        // 命令行参数[0:nodeId, 1:instNum, 2:priValue, 3:jumpPri, 4:force, 5:runNode]
        String[] cmdstr = {nodeId, insNum, Integer.toString(priValue), jumpPri ? "1" : "0",
                forceFlag ? "1" : "0", runNode};
        try {
            simcmdService.setSendBody(cmdstr);
            simcmdService.sendCmd();
            String msg = simcmdService.getReceivedMsg();
            String isSuccess = msg.substring(0, 1);
            if (isSuccess.equals("0")) {
                // 命令执行失败信息反馈
                throw BiException.instance("插队执行失败：" + msg.substring(2, msg.length() - 1));
            }
            String operContent = "向作业" + interpose.getNodeName() + "发送插队执行命令";
            logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
        } catch (Exception e) {
            throw BiException.instance("插队操作失败" + e.getMessage());
        }
    }

    /**
     * 增加文件触发事件
     *
     * @param fileTriggers
     * @param user
     */
    public void appendFileTrigger(List<FileTriggers> fileTriggers, SysUser user) {
        if ((fileTriggers == null) || (fileTriggers.size() == 0)) {
            return;
        }

        for (FileTriggers fileTrigger : fileTriggers) {
            PlnInfo p = RemoteValidate.vdPlanName(planDao, fileTrigger.getPlanName(), true);
            // Daily plans (type "1") are refused. The trigger links a data event to the plan with
            // fixed rules "0" for date and organisation and 0 for batch.
            if (p.getPlanType().equals("1")) {
                throw BiException.instance("日常计划" + fileTrigger.getPlanName() + "不能进行此操作!");
            }
            EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 1, fileTrigger.getEvtName(), false);

            EvtGlobTrig trig = new EvtGlobTrig();
            trig.setEvtId(evt.getEvtId());
            trig.setPlanId(p.getPlanId());
            trig.setBatchRule(0);
            trig.setDateRule("0");
            trig.setOrgRule("0");
            evtTrigDao.insertOrUpdate(trig);
        }
    }

    /**
     * 清除文件触发事件
     *
     * @param fileTriggers
     * @param user
     */
    public void removeFileTrigger(List<FileTriggers> fileTriggers, SysUser user) {
        if ((fileTriggers == null) || (fileTriggers.size() == 0)) {
            return;
        }

        for (FileTriggers fileTrigger : fileTriggers) {
            PlnInfo p = RemoteValidate.vdPlanName(planDao, fileTrigger.getPlanName(), true);
            if (p.getPlanType().equals("1")) {
                throw BiException.instance("只有不定期计划才能进行此操作!");
            }
            EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 1, fileTrigger.getEvtName(), false);

            // 是否存在
            EvtGlobTrig evtTig = evtTrigDao.selectById(evt.getEvtId(), p.getPlanId());
            // A missing trigger fails with the plan and event names instead of being ignored.
            if (Validate.isEmpty(evtTig)) {
                throw BiException.instance("计划【" + fileTrigger.getPlanName() + "】文件触发【" + fileTrigger.getEvtName() + "】不存在！");
            }
            evtTrigDao.delete(evtTig);
        }
    }

    public EvtGlob getEvtGlobInfo(String evtName, SysUser user) {
        if ((evtName == null) || ("".equals(evtName))) {
            throw BiException.instance("事件名称不能为空!");
        }
        EvtGlob result = new EvtGlob();
        EvtGlobInfo evt = evtDao.selectEvtByName(evtName);
        if (evt == null) {
            throw BiException.instance("事件" + evtName + "不存在!");
        }
        result.setEvtName(evt.getEvtName());
        result.setEvtDesc(evt.getEvtDesc());
        result.setEvtType(String.valueOf(evt.getExtClumn1()));

        // Event sources are listed for type 0 events and data sources for type 1 events.
        // Dependencies are listed for every type.
        if (evt.getExtClumn1() == 0) {
            result.setEvtSrcs(searchEvtSrcByEvtId(evt.getEvtId()));
        }
        // 数据文件触发
        if (evt.getExtClumn1() == 1) {
            result.setDataEvtSrc(searchDataEvtSrcByEvtId(evt.getEvtId()));
        }
        result.setEvtRlas((searchEvtRlaByEvtId(evt.getEvtId())));
        return result;
    }

    /**
     * 查看定时或者运行事件源
     *
     * @param evtId
     * @return
     */
    private List<EvtGlobSrcs> searchEvtSrcByEvtId(String evtId) {
        List<EvtGlobSrcs> evtSrcs = new ArrayList<EvtGlobSrcs>();
        List<EvtGlobSrc> dbEvtSrcs = evtSrcDao.selectByEvtId(evtId);
        for (EvtGlobSrc evtGlobSrc : dbEvtSrcs) {

            EvtGlobInfo evt = evtDao.selectById(evtGlobSrc.getEvtId());
            NodInfo node = nodeDao.selectById(evtGlobSrc.getEvtSrcId());
            // Rows whose event or node is gone are skipped. The organisation rule is reported as
            // "0" or as a name.
            if (evt == null || node == null) {
                continue;
            }
            EvtGlobSrcs src = new EvtGlobSrcs();
            BeanUtils.copyProperties(evtGlobSrc, src);
            src.setTriggerType(evtGlobSrc.getTrigerType());
            src.setEvtName(evt.getEvtName());
            src.setObjName(node.getNodeName());
            src.setObjType(node.getObjType());
            if ("0".equals(evtGlobSrc.getOrgRule())) {
                src.setOrgName("0");
            } else {
                SmsOrg org = orgDao.selectByCode(evtGlobSrc.getOrgRule());
                src.setOrgName(org.getOrgName());
            }
            evtSrcs.add(src);
        }

        return evtSrcs;
    }

    /**
     * 获取数据文件触发事件源
     *
     * @param evtId
     * @return
     */
    private List<DataEvtSrc> searchDataEvtSrcByEvtId(String evtId) {
        List<DataEvtSrc> dataEvtSrc = new ArrayList<DataEvtSrc>();
        List<EvtFileSrc> evtFileSrcs = evtFileSrcDao.selectSrcByEvtId(evtId);

        for (EvtFileSrc evtFileSrc : evtFileSrcs) {
            // Only the event and data names are reported for each data source.
            EvtGlobInfo evt = evtDao.selectById(evtFileSrc.getEvtId());
            if (evt == null) {
                continue;
            }
            DataEvtSrc dataSrc = new DataEvtSrc();
            dataSrc.setEvtName(evt.getEvtName());
            dataSrc.setDataName(evtFileSrc.getDataName());
            dataEvtSrc.add(dataSrc);
        }
        return dataEvtSrc;
    }

    /**
     * 查看事件响应关系
     *
     * @param evtId
     * @return
     */
    private List<EvtGlobRelas> searchEvtRlaByEvtId(String evtId) {

        List<EvtGlobRelas> evtRlas = new ArrayList<EvtGlobRelas>();
        List<EvtGlobRela> dbEvtRlas = evtRlaDao.selectByEvtId(evtId);
        for (EvtGlobRela evtGlobRela : dbEvtRlas) {
            EvtGlobInfo evt = evtDao.selectById(evtGlobRela.getEvtId());
            NodInfo node = nodeDao.selectById(evtGlobRela.getEvtDesId());
            // Dependency rows whose event or target node is missing are skipped.
            if (evt == null || node == null) {
                continue;
            }
            EvtGlobRelas rla = new EvtGlobRelas();
            BeanUtils.copyProperties(evtGlobRela, rla);
            rla.setEvtName(evt.getEvtName());
            rla.setObjName(node.getNodeName());
            rla.setObjType(node.getObjType());
            if ("0".equals(evtGlobRela.getOrgRule())) {
                rla.setOrgName("0");
            } else {
                SmsOrg org = orgDao.selectByCode(evtGlobRela.getOrgRule());
                rla.setOrgName(org.getOrgName());
            }
            evtRlas.add(rla);
        }
        return evtRlas;
    }

    public List<appStatusPlan> appGetNodeStatus(String objName, String getType, String instNum, int nowPage, int pageRow, SysUser user) {
        if (Validate.isEmpty(objName)) {
            throw BiException.instance("必须objName。 0-所有计划监控；填写对象名表示获取下一级所有对象");
        }
        // 必须指定页号和行数
        if (Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)) {
            throw BiException.instance("必须指定页和行数");
        }
        List<appStatusPlan> nodeStats = new ArrayList<appStatusPlan>();
        // objName "0" lists all plans visible to the user. getType "1" lists a plan's tasks plus
        // its controls as type "5" entries, "2" a task's children and "3" a sequence's children.
        if ("0".endsWith(objName)) {
            nodeStats = planStatDao.appGetNodeStats("", "", "", "", "", "", user.getUserId());
        } else if (Validate.isNotEmpty(objName) && "1".endsWith(getType)) {
            // 计划控制和计划都内容
            String planId = RemoteValidate.vdNodeName(nodeDao, "1", objName, true).getObjId();
            if (Validate.isNotEmpty(planId)) {
                nodeStats = taskStatDao.appGetNodeStats(planId, instNum, "", "", "", "", "", user.getUserId());
                // 查看作业控制信息
                List<CtrStat> ctrStats = jobStatDao.selectCtrStatsByPlan(planId, instNum, "", "", "");
                // Controls are mapped by hand into the plan-status bean, with the organisation
                // name turned back into its code.
                for (CtrStat cs : ctrStats) {
                    appStatusPlan ctrNode = new appStatusPlan();
                    ctrNode.setNodeId(cs.getCtrNodeId());
                    ctrNode.setNodeName(cs.getCtrName());
                    ctrNode.setNodeType("5");
                    ctrNode.setStateDate(cs.getCtrDate());
                    ctrNode.setOrgCode(RemoteValidate.vdOrgName(orgDao, cs.getOrgName(), true, false).getOrgCode());
                    ctrNode.setBatchNum(ObjectTools.toStr(cs.getBatchNum()));
                    ctrNode.setDetailStat(cs.getDetailStat());
                    ctrNode.setStartTime(cs.getStartTime());
                    ctrNode.setEndTime(cs.getEndTime());
                    ctrNode.setRunTime(cs.getRunTime());
                    ctrNode.setPlanInstNum(cs.getPlanInstNum());
                    ctrNode.setRunNodeName(cs.getRunNodeName());
                    ctrNode.setStateMsg(cs.getStateMsg());
                    nodeStats.add(ctrNode);
                }
            } else {
                throw BiException.instance("未找到计划！");
            }
        } else if (Validate.isNotEmpty(objName) && "2".endsWith(getType)) {
            // 获取任务和控制节点
            String taskId = RemoteValidate.vdNodeName(nodeDao, "2", objName, true).getObjId();
            if (Validate.isNotEmpty(taskId)) {
                nodeStats = planMonitorDao.getChildByIdAndInst(taskId, "", instNum, user.getUserId(), "2", "", "", "", "", "", "");
            }
        } else if (Validate.isNotEmpty(objName) && "3".endsWith(getType)) {
            // 获取链
            String taskId = seqDao.selectByName(objName).getTaskId();
            String seqId = RemoteValidate.vdNodeName(nodeDao, "3", objName, true).getObjId();
            if (Validate.isNotEmpty(seqId)) {
                nodeStats = planMonitorDao.getChildByIdAndInst(taskId, seqId, instNum, user.getUserId(), "3", "", "", "", "", "", "");
            }
        } else {
            throw BiException.instance("objName,objType参数组合有问题，请重新指定参数");
        }
        return nodeStats;
    }

    public List<appStatusPlan> appPlanStatsSearch(String fatherName, String fatherType,
                                                  String fatherInstNum, String planType, String nodeName, String stateDate, String detailStat, String sort,
                                                  String order, int nowPage, int pageRow, SysUser user) {

        // 必须指定页和行数
        if (Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)) {
            throw BiException.instance("必须指定页和行数");
        }
        List<appStatusPlan> nodeStats = new ArrayList<appStatusPlan>();
        if (Validate.isEmpty(fatherName)) {
            nodeStats = planStatDao.appGetNodeStats(planType, nodeName, stateDate, detailStat, sort, order, user.getUserId());
        } else {
            // 获取任务、控制、链条、作业
            fatherType = RemoteValidate.vdAppSearchType(fatherType);
            // The parent must exist as a node of the validated type. Each type then reads its
            // children with the extra filters and sort passed through.
            NodInfo fatherNode = nodeDao.selectByObjName(fatherType, fatherName);
            if (Validate.isEmpty(fatherNode)) {
                throw BiException.instance("父对象不存在");
            }
            if (fatherType.equals("1")) {
                // 计划控制和计划
                String planId = RemoteValidate.vdNodeName(nodeDao, "1", fatherName, true).getObjId();
                if (Validate.isNotEmpty(planId)) {
                    nodeStats = taskStatDao.appGetNodeStats(planId, fatherInstNum, nodeName, stateDate, detailStat, sort, order, user.getUserId());
                    // 查看作业控制信息
                    List<CtrStat> ctrStats = jobStatDao.selectCtrStatsByPlan(planId, fatherInstNum, nodeName, stateDate, detailStat);
                    for (CtrStat cs : ctrStats) {
                        appStatusPlan ctrNode = new appStatusPlan();
                        ctrNode.setNodeId(cs.getCtrNodeId());
                        ctrNode.setNodeName(cs.getCtrName());
                        ctrNode.setNodeType("5");
                        ctrNode.setStateDate(cs.getCtrDate());
                        ctrNode.setOrgCode(RemoteValidate.vdOrgName(orgDao, cs.getOrgName(), true, false).getOrgCode());
                        ctrNode.setBatchNum(ObjectTools.toStr(cs.getBatchNum()));
                        ctrNode.setDetailStat(cs.getDetailStat());
                        ctrNode.setStartTime(cs.getStartTime());
                        ctrNode.setEndTime(cs.getEndTime());
                        ctrNode.setRunTime(cs.getRunTime());
                        ctrNode.setPlanInstNum(cs.getPlanInstNum());
                        ctrNode.setRunNodeName(cs.getRunNodeName());
                        ctrNode.setStateMsg(cs.getStateMsg());
                        nodeStats.add(ctrNode);
                    }
                } else {
                    throw BiException.instance("未找到计划！");
                }
            }
            if (fatherType.equals("2")) {
                // 获取任务和控制节点
                String taskId = RemoteValidate.vdNodeName(nodeDao, "2", fatherName, true).getObjId();
                if (Validate.isNotEmpty(taskId)) {
                    nodeStats = planMonitorDao.getChildByIdAndInst(taskId, "", fatherInstNum, user.getUserId(), "2", nodeName, stateDate, detailStat, sort, order, planType);
                }
            }
            if (fatherType.equals("3")) {
                // 获取链
                String taskId = seqDao.selectByName(fatherName).getTaskId();
                String seqId = RemoteValidate.vdNodeName(nodeDao, "3", fatherName, true).getObjId();
                if (Validate.isNotEmpty(seqId)) {
                    nodeStats = planMonitorDao.getChildByIdAndInst(taskId, seqId, fatherInstNum, user.getUserId(), "3", nodeName, stateDate, detailStat, sort, order, planType);
                }
            }

        }
        return nodeStats;
    }
	
	/**********************************应用接口区**********************************/
	/**
	 * @description: 获取作业状态
	 * @param jobName
	 * @param planName
	 * @param taskNodeName
	 * @param seqName
	 * @param orgCode
	 * @param jobDate
	 * @param detailStat
	 * @param sort
	 * @param order
	 * @param user
	 * @return
	 */
	public List<appStatusJob> appJobStatsSearch(String jobName, String planName, String taskNodeName, String seqName, String orgCode, String jobDate, String detailStat, String sort, String order, SysUser user) {
		/**作业数据库声明类*/
		JobPO jobPo = new JobPO();
		// Job, plan and sequence names are upper-cased before filtering, while the task node name
		// is used as given. Sorting applies only when both sort and order are present.
		if(Validate.isNotEmpty(jobName)){
			jobPo.setJobName(jobName.toUpperCase());
		} 
		if(Validate.isNotEmpty(planName)){
			jobPo.setPlanName(planName.toUpperCase());
		}
		if(Validate.isNotEmpty(taskNodeName)){
			jobPo.setTaskNodeName(taskNodeName);
		}
		if(Validate.isNotEmpty(seqName)){
			jobPo.setSeqName(seqName.toUpperCase());
		}
		if(Validate.isNotEmpty(orgCode)){
			jobPo.setOrgCode(orgCode);
		}
		if(Validate.isNotEmpty(jobDate)){
			jobPo.setJobDate(jobDate);
		}
		if(Validate.isNotEmpty(detailStat)){
			jobPo.setDetailStatStr(detailStat);
		}
		if(Validate.isNotEmpty(sort) && Validate.isNotEmpty(order)){
			jobPo.setSort(sort);
			jobPo.setOrder(order);
		}
		
		return this.statusJobDao.appGetJobStatus(jobPo, user.getUserId());
	}

	/**
	 * @description: 获取作业信息
	 * @param jobNodeName
	 * @param user
	 * @return
	 */
	public appJobAttribute appJobAttributeSearch(String jobNodeName, SysUser user) {
		//节点校验
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", jobNodeName, true);
		//作业信息
		JobInfo job = jobDao.selectById(node.getObjId());
		// The job must exist, and the caller needs read power on its task.
		if(job == null){
			throw BiException.instance(node.getObjId() + "作业信息不存在!");
		}
		//判断是否有当前任务的属主权限
		RemoteValidate.vdTaskPower(userTaskDao, job.getTaskId(), user.getUserId(), true, false);
		
		appJobAttribute res = new appJobAttribute();
		//复制属性到作业信息返回值类中
		BeanUtils.copyProperties(job, res);
		//返回值类
		RetClass ret = retDao.selectById(job.getClassId());
		if(ret == null){
			throw BiException.instance(job.getClassId() + "返回值类不存在!");
		}
		res.setRetcName(ret.getClassName());
		//程序
		PhjInfo func = programDao.selectById(job.getFuncId());
		if(func == null){
			throw BiException.instance(job.getFuncId() + "程序信息不存在!");
		}
		// Program type, function name and project are copied from the program. The data-source
		// name is added only when the program has a known data source.
		res.setFuncType(func.getFuncType());
		res.setTaskFunc(func.getTaskFunc());

		if(Validate.isNotEmpty(func.getProjName())){
			res.setProjName(func.getProjName());
		}
		
		//数据源ID
		if(Validate.isNotEmpty(func.getDbsId())){
			EnvDbsInfo dbs = dbsDao.selectById(EnvDbsInfo.class, func.getDbsId());
			if(Validate.isNotEmpty(dbs)){
				res.setDbsName(dbs.getDbsName());
			}
		}
		//执行日历
		CaleClass cale = caleDao.selectById(job.getCalenderId());
		if(cale == null){
			throw BiException.instance(job.getCalenderId() + "执行日历不存在!");
		}
		res.setCaleName(cale.getCaleName());
		//独立资源信息
		if(Validate.isNotEmpty(job.getIndepId())){
			EnvIndepInfo indep = indepDao.selectById(job.getIndepId());
			if(indep == null){
				throw BiException.instance(job.getIndepId() + "独立资源信息不存在!");
			}
			res.setIndepName(indep.getIndepName());
		}
		//执行域
		if("1".equals(job.getInitDmType())){
			//默认域走NO的自动分配
			res.setDomainName("0");
		}else{
			DomainInfo domain = domainDao.selectById(job.getInitDomain());
			if(domain == null){
				throw BiException.instance(job.getInitDomain() + "执行域不存在!");
			}
			res.setDomainName(domain.getDomainName());
		}
		
		return res;
	}

	/**
	 * @description: 获取执行节点状态
	 * @param pnodeName
	 * @param ipAddr
	 * @param pnodeStat
	 * @param nowPage
	 * @param pageRow
	 * @param user
	 * @return
	 */
	public List<appStatusPnode> appGetPnodeStat(String pnodeName, String ipAddr,String pnodeStat, int nowPage,int pageRow, SysUser user) {
		
		if(Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)){
			throw BiException.instance("必须指定页和行数");
		}
		List<PnodeMonitor> pnodeM = new ArrayList<PnodeMonitor>();
		List<appStatusPnode> appSp = new ArrayList<appStatusPnode>();
		PnodeMonitor PM = new PnodeMonitor();
		// Node names are upper-cased, and the state text is parsed as an int filter.
		if(Validate.isNotEmpty(pnodeName)){
			PM.setPnodeName(pnodeName.toUpperCase());
		}
		if(Validate.isNotEmpty(ipAddr)){
			PM.setIpAddr(ipAddr);
		}
		if(Validate.isNotEmpty(pnodeStat)){
			PM.setPnodeStat(Integer.parseInt(pnodeStat));
		}
		
		pnodeM = pnodeMonitorDao.appGetPnodeStat(PM);
		if(Validate.isNotEmpty(pnodeM)){
			for (int i = 0; i < pnodeM.size(); i++) {
				
				appStatusPnode pnodeStats = new appStatusPnode();
				
				BeanUtils.copyProperties(pnodeM.get(i), pnodeStats);

				appSp.add(pnodeStats);
			}
			return appSp;
		}
		return appSp;
	}

	/**
	 * @description: 获取异常信息
	 * @param objName
	 * @param objType
	 * @param ecpType
	 * @param hasWhite
	 * @param nowPage
	 * @param pageRow
	 * @param user
	 * @return
	 */
	public List<ExceptionInfo> appGetEcpStat(String objName, String objType,String ecpType, String hasWhite, int nowPage, int pageRow, SysUser user) {
		if(Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)){
			throw BiException.instance("必须指定页和行数");
		}
		List<ExceptionInfo> exInfo = new ArrayList<ExceptionInfo>();
		
		// Passes type, name, exception type and whitelist flag to ecpService unchanged.
		exInfo = ecpService.appGetEcpList(objType, objName, ecpType, hasWhite);
		return exInfo;
	}
	
	

	/**
	 * @description: 获取所有的功能菜单
	 * @param user
	 * @return
	 */
	public List<String> appGetMenuId(SysUser user) {
		SysUser newUser = new SysUser();
		
		newUser = this.validateUser(user.getLoginName(),user.getLoginPwd());
		
		if(Validate.isEmpty(newUser.getUserId())){
			throw BiException.instance("表T02_SMS_USER数据异常，未能获取USER_ID");
		}
		// Credentials are checked again through validateUser. A user id ending in "0" gets the
		// single entry "all"; other users get the ids of their menus.
		List<String> menuList = new ArrayList<String>();
		//用户ID以0结尾的拥有全部菜单
		if(newUser.getUserId().endsWith("0")){
			
			menuList.add("all");
		}else{
			List<Menu> menus = menuService.getMenuByCurUser(newUser.getUserId());
			if(Validate.isNotEmpty(menus)){
				for(Menu menu : menus){
					menuList.add(menu.getId());
				}
				return menuList;
			}
		}
		return menuList;
	}

	/**
	 * @description: 获取任务状态
	 * @param taskNodeName
	 * @param user
	 * @return
	 */
	public List<appStatusPlan> appGetTaskNodeStat(String taskNodeName, SysUser user) {
		List<appStatusPlan> appTaskNodes = new ArrayList<appStatusPlan>(); 
		List<StatusTask> sts = statusTaskDao.selectListByTaskName(taskNodeName, user.getUserId());
		
		for( StatusTask st : sts){
			appStatusPlan tasknode = new appStatusPlan();
			// Each task node is checked by name before its state row is mapped into the bean.
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "2", st.getId().getPlanNode().getNodeName(), true);
			if(node == null){
				throw BiException.instance("任务节点[" + st.getId().getPlanNode().getNodeName() + "]不存在");
			}
			tasknode.setNodeId(st.getId().getPlanNode().getNodeId());
			tasknode.setNodeName(st.getId().getPlanNode().getNodeName());
			tasknode.setNodeType("2");
			tasknode.setStateDate(st.getTaskDate());
			tasknode.setOrgCode(st.getOrgCode());
			tasknode.setBatchNum(ObjectTools.toStr(st.getBatchNum()));
			tasknode.setDetailStat(st.getDetailStat());
			tasknode.setStartTime(st.getStartTime());
			tasknode.setEndTime(st.getEndTime());
			tasknode.setRunTime(st.getRunTime());
			tasknode.setTaskInstNum(st.getTaskInstNum());
			tasknode.setStateMsg(st.getStatMsg());
			
			appTaskNodes.add(tasknode);
		}
		return appTaskNodes;
	}

	/**
	 * @description: 获取系统状态
	 * @param dbUser
	 * @param dbPassWd
	 * @return
	 */
	public appSystemState appGetSystemStat(String dbUser,String dbPassWd) {
		appSystemState sysState = new appSystemState();
		SystemStatePO systemState = new SystemStatePO();
		

		DataGrid dg = new DataGrid();
		dg = whiteDao.systemExamination(systemState,dbUser,dbPassWd);
		List<?> resultList = new ArrayList<Object>();
		resultList = dg.getRows();

		if(resultList.size() != 0){
			
			for(Object object : resultList){
				SystemStatePO nSys = new SystemStatePO();
				nSys = (SystemStatePO) object;
				// Only the first row whose tablespace text contains "当前用户" is used; with none, an
				// empty bean is returned.
				if(nSys.getTablespace().contains("当前用户")){
					sysState.setTablespace(nSys.getTablespace());
					sysState.setTotal(nSys.getTotal());
					sysState.setFree(nSys.getFree());
					sysState.setUsed(nSys.getUsed());
					sysState.setPer(nSys.getPer());
					break;
				}
			}
		}
		
		return sysState;
	}

	/**
	 * @description: 获取节点磁盘空间
	 * @param pnodeName
	 * @return
	 */
	public List<SystemNodeDiskSpacePO> appGetSystemNodeDiskSpace(String pnodeName){ 
																		
		List<SystemNodeDiskSpacePO> sndSpace = new ArrayList<SystemNodeDiskSpacePO>();
		SystemNodeDiskSpacePO snds = new SystemNodeDiskSpacePO();
		
		if(Validate.isNotEmpty(pnodeName)){
			snds.setPnodeName(pnodeName);
		}
		
		DataGrid dg = new DataGrid();
		// Rows from the disk-space query are returned as they are, filtered by node name when one
		// is given.
		dg = this.whiteDao.systemNodeDiskSpace(snds);
		List<?> results = new ArrayList<Object>();
		results = dg.getRows();
		
		if(results.size() != 0){
			
			for (Object object : results) {
				SystemNodeDiskSpacePO new_snds = new SystemNodeDiskSpacePO();
				new_snds = (SystemNodeDiskSpacePO) object;
				sndSpace.add(new_snds);
			}
			
		}
		return sndSpace;

	}
	
	/**
	 * @description: 系统检查
	 * @return
	 */
	public sysCheckParam appSysCheck() {
		return whiteDao.sysEx();
	}
	
	/**
	 * @description: 获取license
	 * @return
	 */
	public AppLicense getLicense(){
		AppLicense appL = new AppLicense();
		BeanUtils.copyProperties(licService.searchSysLicense(), appL);
		return appL;
	}
	/**
	 * @description: 根据对象类型获取看板数据
	 * @return
	 */
	public Map<String, Integer>  getDashBorderPlanJobData(String objType,String userId){
		try{
			// "plan" selects plan counts, and any other type selects job counts. A failure prints
			// the stack trace and returns null.
			if(objType.equals("plan")){
				return dashBoardService.generPlanCount(userId);
			}else{
				return dashBoardService.generJobCount(userId);
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * @description: 获取所有的节点信息
	 */
	public List<Map<String,String>> getDashBorderAllNodeData(){
		try{
			return dashBoardService.getDashBorderAllNodeData();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * @description: 获取作业返回值统计信息
	 */
	public Map<String,String>getJobStatus(){
		try{
			return dashBoardService.getJobErrMessge();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * @title: getObjRunTimesOrder 获取对象染色次数
	 * @param objType 参数
	 * @param row 参数
	 * @return List<Map<String,String>>
	 */
	public List<Map<String,String>> getObjRunTimesOrder(String objType,int row){
		// Type "1" to "4" picks the plan, task, sequence or job run-count list.
		RemoteValidate.vdObjType(objType);
		
		if(row <=0){
			throw BiException.instance("行数必须是大于零的正数！");
		}
		
		List<?> reList = new ArrayList<Object>();
		// 链路
		if("1".equals(objType)){
			
			reList = cntPlanDao.planRunTimeList();
			
		}// 任务
		else if("2".equals(objType)){

			reList = cntTaskDao.taskRunTimeList();
			
		} // 序列
		else if("3".equals(objType)){
			reList = cntSeqDao.seqRunTimeList();
			
		}
		// 作业
		else if("4".equals(objType)){
			reList = cntJobDao.jobRunTimeList();
	
		}else{
			throw BiException.instance("类型不正确！");
		}
		
		List<Map<String,String>> retList = new ArrayList<Map<String,String>>();
		Object[] cols;
		
		// At most row entries are returned; a limit of 5 with 3 rows yields 3.
		int num = 0;
		if(reList.size() > row){
			num = row;
		}else{
			num = reList.size();
		}
		
		for(int i = 0; i < num; i++){
			cols = (Object[])reList.get(i);
			
			Map<String, String> map = new HashMap<String,String>();
			
			// Columns are name, run count, average cost and description; an empty count or cost is
			// reported as "0".
			map.put("objName", ObjectTools.toStr(cols[0]));
			
			if(Validate.isNotEmpty(ObjectTools.toStr(cols[1]))){
				map.put("run_time", ObjectTools.toStr(cols[1]));
			}else{
				map.put("run_time", "0");
			}
			
			if(Validate.isNotEmpty(ObjectTools.toStr(cols[2]))){
				map.put("avg_cost_time", ObjectTools.toStr(cols[2]));
			}else{
				map.put("avg_cost_time", "0");
			}
			
			map.put("node_desc", ObjectTools.toStr(cols[3]));
			retList.add(map);
		}
		return retList;
	}
	/**
	 * @description: 查询指定日期 指定时间间隔的作业列表
	 * @param countDay
	 * @param times 分钟
	 * @return
	 */
	public Map<String,List<?>> getJobStartEndCountByDay(String countDay,int times){
		// The interval must lie between 0 and 720 minutes. The day must have 8 characters and is
		// parsed as yyyyMMdd at 00:00:00.
		if(!(times >=0 && times <=12*60) ){
			throw BiException.instance("时间间隔不正确，不能大于12*60分钟！");
		}
		
		if(countDay.length() != 8){
			throw BiException.instance("日期格式不正确！");
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		Map<String,List<?>> result =  new HashMap<String,List<?>>();
		
		try {
			Date date = sdf.parse(countDay+" 00:00:00");
			result = logJobService.countStartEndJobs(date, times);
			
		} catch (ParseException e) {
			e.printStackTrace();
			throw BiException.instance("日期格式不正确！");
		}
		
		return result;
	}
	/**
	 * 
	 *<li>功能描述：查询节点血缘关系，树状依赖列表</1i><br>
	 *<li>输入参数：{@linkplain NodeQuery}</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain Map}</1i><br>
	 */
	public  Map<String, Object> getBloodRelationship(NodeQuery nodeQuery,SysUser user){
		if(Validate.isEmpty(nodeQuery.getNodeName())){
			throw BiException.instance("节点名不能为空！");
		}
		if(Validate.isEmpty(nodeQuery.getNodeType())){
			throw BiException.instance("节点类型不能为空");
		}
		RemoteValidate.vdObjType(nodeQuery.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, nodeQuery.getNodeType(), nodeQuery.getNodeName(), true);
		if(node == null){
			throw BiException.instance("节点不存在！");
		}
		String instNum = "";
		String org = "";
		String date = "";
		// The instance key defaults to empty organisation and date with batch 1. It is replaced
		// only when the organisation, plan date and batch number are all given.
		int batch = 1;
		if(Validate.isNotEmpty(nodeQuery.getOrgName())&&Validate.isNotEmpty(nodeQuery.getPlanDate())&&Validate.isNotEmpty(nodeQuery.getBatchNum())){
			String getOrg = orgDao.selectCodeByName(nodeQuery.getOrgName());
			if(Validate.isEmpty(getOrg)){
				throw BiException.instance(new StringBuilder("机构:").append(nodeQuery.getOrgName()).append("不存在！").toString());
			}
			org = getOrg;
			date = nodeQuery.getPlanDate();
			batch = nodeQuery.getBatchNum();
		}
		// Plans use the plan instance and tasks the plan instance of their task state. A type "4"
		// node without a task node name is looked up as a control. Sequences and jobs use the task
		// instance of the named task node.
		if("1".equals(nodeQuery.getNodeType())){
			instNum = planStatDao.selectPlanInstNum(node.getObjId(), org, date, batch);
		}else if("2".equals(nodeQuery.getNodeType())){
			StatusTask st = taskStatDao.getStatusTask(node.getNodeId(), org, date, batch);
			if(st!=null){
				instNum = st.getId().getPlanInstNum();
			}
		}else if("4".equals(nodeQuery.getNodeType())&&Validate.isEmpty(nodeQuery.getTaskNodeName())){
			instNum = jobStatDao.getCtrlInstNum(node.getNodeId());
		}else{
			NodInfo nodeTask = RemoteValidate.vdNodeName(nodeDao, "2", nodeQuery.getTaskNodeName(), true);
			if(nodeTask==null){
				throw BiException.instance("任务节点不存在！");
			}
			StatusTask st = taskStatDao.getStatusTask(nodeTask.getNodeId(), org, date, batch);
			if(st!=null){
				instNum = st.getTaskInstNum();
			}
		}
		Map<String,Object> result = new HashMap<String,Object>();
		result = cmdService.searchRelationshipObjByNode(node.getNodeId(), instNum, nodeQuery.getLevel());
		return result;
	}
	/**
	 * 
	 * 当日错误作业数统计
	 * @return
	 */
	public Map<String,String> errJobCount(){
		try {
			return dashBoardService.errJobCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public Map<String,List<?>> getJobErrForMsg(String beginTime,int timeGap, String userId){
		Map<String,List<?>> result = new HashMap<String,List<?>>();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			// Defaults: the current time, formatted as yyyy/MM/dd HH:mm:ss, and a 30-minute window
			// when Validate.isEmpty reports timeGap empty.
			if(Validate.isEmpty(beginTime)){
				beginTime = sdf.format(new Date());
			}
			if(Validate.isEmpty(timeGap)){
				timeGap = 30;
			}
			result=statusJobService.getErrJobsMsg(sdf.parse(beginTime), timeGap, userId);
			return result;
		} catch (ParseException e) {
			e.printStackTrace();
			throw BiException.instance("日期格式不正确！");
		}
		
	}
	public int getpage(int total,int row,int page){
		// Ceiling division that depends only on total and row: total 25 with row 10 gives 2 and
		// then 3. row must be non-zero.
		page=total/row;
		if(total%row !=0){
			page++;
		}
		return page;
	}
	
	/**
	 * 查询计划表历史信息
	 */
	public List<LogPlan> getLogPlan(LogPlanQuery logPlanQuery,SysUser user){
		List<LogPlan> logPlanList=new ArrayList<LogPlan>();
		PlanPO param=new PlanPO();
		BeanUtils.copyProperties(logPlanQuery, param);
		// The organisation name is swapped for its code before the history query, which filters by
		// the caller's user id.
		if(Validate.isNotEmpty(param.getOrgName())){
			SmsOrg org1=RemoteValidate.vdOrgName(orgDao, param.getOrgName(), false, false);
			param.setOrgName(org1.getOrgCode());
		}
		List<?> results = logPlanDaoImpl.datagrid(param,user.getUserId()).getRows();
		if(0==results.size()){
			return logPlanList;
		}else{
		for(Object object:results){
			LogPlan logPlan=new LogPlan();
			PlanPO dbPlan=(PlanPO) object;
			BeanUtils.copyProperties(dbPlan, logPlan);
			logPlanList.add(logPlan);
		}
		
		}
		return logPlanList;
	}
	
	/**
	 * 查询任务表历史信息
	 */
	public List<LogTask> getLogTask(LogTaskQuery logTaskQuery,SysUser user){
		List<LogTask> logTaskList=new ArrayList<LogTask>();
		TaskPO taskPO=new TaskPO();
		BeanUtils.copyProperties(logTaskQuery, taskPO);
		// Same organisation-name-to-code swap as getLogPlan before the task history query.
		if(Validate.isNotEmpty(taskPO.getOrgName())){
			SmsOrg org1=RemoteValidate.vdOrgName(orgDao, taskPO.getOrgName(), false, false);
			taskPO.setOrgName(org1.getOrgCode());
		}
		List<?> results = logTaskDaoImpl.datagrid(taskPO,user.getUserId()).getRows();
		if(0==results.size()){
			return logTaskList;
		}else{
		for(Object object:results){
			LogTask logTask=new LogTask();
			TaskPO dbLogTask=(TaskPO) object;;
			BeanUtils.copyProperties(dbLogTask, logTask);
			logTaskList.add(logTask);
		}
		}
		return logTaskList;
	}
	
	/**
	 * 查询作业表历史信息
	 */
	public List<LogJob> getLogJob(LogJobQuery logJobQuery,SysUser user){
		List<LogJob> logJobList=new ArrayList<LogJob>();
		JobPO jobPO=new JobPO();
		BeanUtils.copyProperties(logJobQuery, jobPO);
		if(Validate.isNotEmpty(jobPO.getOrgName())){
			SmsOrg org1=RemoteValidate.vdOrgName(orgDao, jobPO.getOrgName(), false, false);
			jobPO.setOrgName(org1.getOrgCode());
		}
		// A physical node name is turned into its id for the dealPnode filter.
		if(Validate.isNotEmpty(logJobQuery.getPnode())){
			PnodeInfo pnode = RemoteValidate.vdPnode(pnodeDao, logJobQuery.getPnode(), true);
			jobPO.setDealPnode(pnode.getPnodeId());
		}
		List<?> results = logJobDaoImpl.datagrid(jobPO,user.getUserId()).getRows();
		if(0==results.size()){
			return logJobList;
		}else{
		for(Object object:results){
			LogJob logJob=new LogJob();
			JobPO dbLogJob=(JobPO) object;
			BeanUtils.copyProperties(dbLogJob, logJob);
			logJobList.add(logJob);
		}
		}
		return logJobList;
	}
	/**
	 * 
	 *<li>功能描述：查询域信息</1i><br>
	 *<li>输入参数：domainName</1i><br>
	 * @return{@linkplain List<Domain>}</1i><br>
	 */
	public List<Domain> getDomain(String domainName){
		EtlDomain param = new EtlDomain();
		if(Validate.isNotEmpty(domainName)){
			param.setDomainName(domainName);
		}
		List<?> etlDomainList = etlDomainDao.datagrid(param).getRows();
		List<Domain> result = new ArrayList<Domain>();
		for(Object object:etlDomainList){
			EtlDomain etlDomain = new EtlDomain();
			etlDomain = (EtlDomain) object;
			Domain domain = new Domain();
			BeanUtils.copyProperties(etlDomain, domain);
			List<String> etlServers = new ArrayList<String>();
			// Servers and clients are added per domain, by node name, as in searchDomain.
			List<EtlDomainServer> dbServers = etlServerDao.selectByDomainId(etlDomain.getDomainId());
			for(EtlDomainServer server:dbServers){
				PnodeInfo node = pnodeDao.selectById(server.getsPnodeId());
				etlServers.add(node.getPnodeName());
			}
			domain.setEtlServers(etlServers);
			List<EtlClient> etlClients =  new ArrayList<EtlClient>();
			List<EtlDomainClient> dbClients =  etlClientDao.selectByDomainId(etlDomain.getDomainId());
			for(EtlDomainClient dbClient:dbClients){
				EtlClient client = new EtlClient();
				PnodeInfo snode = pnodeDao.selectById(dbClient.getsPnodeId());
				client.setServerName(snode.getPnodeName());
				PnodeInfo cnode = pnodeDao.selectById(dbClient.getcPnodeId());
				client.setClientName(cnode.getPnodeName());
				etlClients.add(client);
			}
			domain.setEtlClients(etlClients);
			result.add(domain);
		}
		return result;
	}
	/**
	 * 
	 *<li>功能描述：查询独占资源信息</1i><br>
	 *<li>输入参数：indName</1i><br>
	 * @return{@linkplain List<IndepInfo>}</1i><br>
	 */
	public List<IndepInfo> getIndRes(String indName){
		List<IndepInfo> result = new ArrayList<IndepInfo>();
		com.seltaza.moia.pageModel.sms.IndepInfo param = new com.seltaza.moia.pageModel.sms.IndepInfo();
		if(Validate.isNotEmpty(indName)){
			param.setIndepName(indName.toUpperCase());
		}
		// The name filter is upper-cased, and each row keeps only the fields that are non-empty.
		indepDao.datagrid(param);
		List<?> indepList = indepDao.datagrid(param).getRows();
		for(Object object:indepList){
			IndepInfo indepInfo = new IndepInfo();
			com.seltaza.moia.pageModel.sms.IndepInfo dbInde = new com.seltaza.moia.pageModel.sms.IndepInfo();
			dbInde = (com.seltaza.moia.pageModel.sms.IndepInfo) object;
			indepInfo.setIndepName(dbInde.getIndepName());
			if(Validate.isNotEmpty(dbInde.getIndepDesc())){
				indepInfo.setIndepDesc(dbInde.getIndepDesc());
			}
			if(Validate.isNotEmpty(dbInde.getPnodeLimit())){
				indepInfo.setPnodeLimit(dbInde.getPnodeLimit());;
			}
			if(Validate.isNotEmpty(dbInde.getGlobalLimit())){
				indepInfo.setGlobalLimit(dbInde.getGlobalLimit());;
			}
			result.add(indepInfo);
		}
		return result;
	}
    /**
     * 
     * 
     *<li>功能描述：按条件查询计划信息</1i><br>
     *<li>输入参数：userName</1i><br>
     * @return{@linkplain List<PlanInfo>}</1i><br>
     */
    public List<PlanInfo> getPlans(String userName){
    	//1.校验查询条件是否填写正确
    	SysUser user =RemoteValidate.vdUserName(userDao, userName);
    	List<PlanInfo> result = new ArrayList<PlanInfo>();
    	//2.查询计划
    	List<PlnInfo> plnInfoList = planDao.getPlanList(user.getUserId());
    	
    	// Each plan goes through searchPlan, so the given user's power and all lookup checks apply
    	// to every plan.
    	for(PlnInfo pagePlan:plnInfoList){
			PlanInfo planInfo = new PlanInfo();
			planInfo = searchPlan(pagePlan.getPlanName(),user);
			result.add(planInfo);
		}
    	return result;
    }
    /**
	 * 
	 *<li>功能描述：查询计划下所有任务(按计划名)</1i><br>
	 *<li>输入参数：planName</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain List<TaskNode>}</1i><br>
	 */
	public List<TaskNode> getTaskNodesByPlan(String planName,SysUser user){
		List<TaskNode> rest = new ArrayList<TaskNode>();
		//1.校验计划是否存在，权限是否满足
		PlnInfo plan = RemoteValidate.vdPlanName(planDao, planName, true);
		RemoteValidate.vdPlanPower(userPlanDao,plan.getPlanId(), user.getUserId(),false,false);
		//2.查询计划下面所有节点是任务的节点
		List<NodePO> nodePOL = nodeDao.getNodeListByPlan(plan.getPlanId()); 
		if(nodePOL.size()!=0){
			for(NodePO nodePO : nodePOL){
				// Only object type "2" nodes of the plan are returned, each rebuilt through
				// searchTaskNode.
				if(nodePO.getObjType().equals("2")){
					TaskNode taskNode = new TaskNode();
					taskNode = searchTaskNode(nodePO.getNodeName(),user);
					rest.add(taskNode);
				}
			}
		}
		return rest;
	}
	
	/**
	 * 
	 *<li>功能描述：查询任务下满足节点</1i><br>
	 *<li>输入参数：taskName</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain TaskLowerNodes}</1i><br>
	 */
	public TaskLowerNodes getTaskLowerNodes(String taskName,SysUser user){
		TaskLowerNodes res = new TaskLowerNodes();
		//1.校验任务是否正确，权限是否满足
		TskInfo task = RemoteValidate.vdTaskName(taskDao, taskName, true);
		RemoteValidate.vdTaskPower(userTaskDao,task.getTaskId(), user.getUserId(),false,false);
		List<SeqNode> seqNodeList = new ArrayList<SeqNode>();
		//2.查询节点下的所有流
		try {
			// An IOException from either list query is printed, and that list is left empty
			// instead of failing the call.
			List<String> seqNamesList = seqDao.getLowerSeqNamesByTaskId(task.getTaskId());
			for(String seqName:seqNamesList){
				SeqNode seqNode = searchSeqNode(seqName,user);
				seqNodeList.add(seqNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		//3.查询节点下的所有作业
		List<JobNode> jobNodeList = new ArrayList<JobNode>();
		try {
			List<String>jobNamesList = jobDao.getLowerJobNamesByTaskId(task.getTaskId());
			for(String jobName:jobNamesList){
				JobNode jobNode = searchJobNode(jobName,user);
				jobNodeList.add(jobNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(seqNodeList.size()>0){
			res.setSeqNode(seqNodeList);
		}
		if(jobNodeList.size()>0){
			res.setJobNode(jobNodeList);
		}
		return res;
	}
	
	/**
	 * 
	 *<li>功能描述：查询流下所有节点(节点名)</1i><br>
	 *<li>输入参数：seqName</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain TaskLowerNodes}</1i><br>
	 */
	public TaskLowerNodes getSeqLowerNodes(String seqName,SysUser user){
		TaskLowerNodes res = new TaskLowerNodes();
		//1.校验流名
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", seqName,true);
		SeqInfo seq = seqDao.selectById(node.getObjId());
		// The sequence must exist. Its direct child sequences and jobs are then rebuilt through
		// the search methods.
		if(seq==null||Validate.isEmpty(seq.getSeqId())){
			throw BiException.instance(new StringBuilder().append(node.getObjId()).append("作业流信息不存在!").toString());
		}
		
		List<SeqNode> seqNodeList = new ArrayList<SeqNode>();
		//2.查询节点下的所有流
		try {
			List<String> seqNamesList = seqDao.getLowerSeqNamesBySeqId(seq.getSeqId());
			for(String newSeqName:seqNamesList){
				SeqNode seqNode = searchSeqNode(newSeqName,user);
				seqNodeList.add(seqNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		//3.查询节点下的所有作业
		List<JobNode> jobNodeList = new ArrayList<JobNode>();
		try {
			List<String>jobNamesList = jobDao.getLowerJobNamesBySeqId(seq.getSeqId());
			for(String jobName:jobNamesList){
				JobNode jobNode = searchJobNode(jobName,user);
				jobNodeList.add(jobNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(seqNodeList.size()>0){
			res.setSeqNode(seqNodeList);
		}
		if(jobNodeList.size()>0){
			res.setJobNode(jobNodeList);
		}
		return res;
	}
	
	/**
	 * 
	 *<li>功能描述：禁用作业</1i><br>
	 *<li>输入参数：jobNames</1i><br>
	 *<li>输入参数：user</1i><br>
	 */
	@Transactional
	public void disableJobs(List<String> jobNames,SysUser user){
		if(jobNames==null||jobNames.size()==0){
			return;
		}
		
		for(String jobName:jobNames){
			JobInfo dbJob =  jobDao.selectById(JobInfo.class, RemoteValidate.vdNodeName(nodeDao, "4", jobName,true).getObjId());
			if("1".equals(dbJob.getFuncType())){
				throw BiException.instance(new StringBuilder().append("作业[").append(jobName).append("]不存在").toString());
			}
			RemoteValidate.vdTaskPower(userTaskDao, dbJob.getTaskId(), user.getUserId(), false, false);
			if(!Validate.isNotEmpty(dbJob)){
				throw BiException.instance(new StringBuilder().append("禁用作业").append(jobName).append("失败").toString());
			}
			dbJob.setLastModify(DateHelper.getAppDateTime());
			// Controls (funcType "1") are refused. Disabling sets avbFlag "9" and the modify time;
			// under @Transactional through the Spring proxy, a failure rolls back the earlier jobs
			// of the list.
			dbJob.setAvbFlag("9");
			jobDao.update(dbJob);
		}
		
	}
	
	/**
	 * 
	 *<li>功能描述：查询数据源</1i><br>
	 *<li>输入参数：query</1i><br>
	 * @return{@linkplain List<DbsQuery>}</1i><br>
	 */
	public List<DbsQuery> getDbs(DbsQuery query){
		List<DbsQuery> result = new ArrayList<DbsQuery>();
		DbsQuery param = new DbsQuery();
		BeanUtils.copyProperties(query, param);
		List<?> dbDataList = dbsDao.getDbsList(param);
		for(Object obj:dbDataList){
			// Each row is an Object array of name, type and description, in that order.
			Object[] cols = (Object[]) obj;
			DbsQuery dbs = new DbsQuery();
			dbs.setDbsName(ObjectTools.toStr(cols[0]));
			dbs.setDbsType(ObjectTools.toStr(cols[1]));
			dbs.setDbsDesc(ObjectTools.toStr(cols[2]));
			result.add(dbs);
		}
		return result;
	}
	
	
}
