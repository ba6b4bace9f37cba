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
	
	@Autowired
	private SendCmdServiceImpl cmdService;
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
	
	public SysUser validateUser(String loginName, String loginPass)
	{
		SysUser user = userService.searchByName(loginName);
		
		if(user == null)
		{
			throw BiException.instance("用户名不存在!");
		}
		else
		{
			if(!user.getLoginPwd().equals(Encrypt.md5(loginPass)))
			{
				throw BiException.instance("用户名密码不匹配!");
			}
		}
		return user;
	}
	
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
		
		progs = filter(progs, "getFuncName");
		
		for (ProgramInfo pro : progs) {
			PhjInfo func = RemoteValidate.vdFuncName(programDao, pro.getFuncName(), false);
			
			if(func==null){
				func = new PhjInfo();
			}
			func.setPhjBag(RemoteValidate.vdBagName(proBagDao, pro.getBagName(), user.getUserId(),true));
			func.setFuncName(pro.getFuncName());
			func.setFuncDesc(pro.getFuncDesc());
			func.setFuncType(RemoteValidate.vdFuncType(pro.getFuncType()));
			if(!"z".equals(pro.getFuncType())){
				func.setTaskFunc(RemoteValidate.vdLocalName(pro.getLocalName()));
			}
			func.setMultiFlag(RemoteValidate.vdMultiFlag(pro.getMultiFlag()));
			
			RemoteValidate.vdUpName(pro.getFuncType(),pro.getUpName());
			
			if(pro.getFuncType().matches("[i]")){
				String [] upNames=pro.getUpName().split("\\|");
				func.setProjName(upNames[0]);
				if(!"6".equals(RemoteValidate.vdDbsName(dbsDao, upNames[1]).getDbsType())){
					throw BiException.instance("数据源不正确");
				}
				func.setDbsId(RemoteValidate.vdDbsName(dbsDao, upNames[1]).getDbsId());
				}
			else{
				
				if(pro.getFuncType().matches("[23]")){
					func.setProjName(pro.getUpName());
				}else{
					func.setProjName("");
				}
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
			
			func.setExtColumn1(0);
			func.setExtColumn2(0);
			func.setExtColumn3("");
			func.setExtColumn4("");
			
			programDao.insertOrUpdateBatch(func);
			
			Set<String> params = new HashSet<>();
			
			funcParamDao.deleteById(func.getFuncId());
			
			if(pro.getParams() != null && pro.getParams().size() > 0)
			{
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
			
			RemoteCache.put(func, func.getFuncName());
			
			if("z".equals(pro.getFuncType()))
			{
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
				
				plugParamDao.deleteByPlugId(fp.getPlugId());
				
				if(Validate.isNotEmpty(pro.getExecCmd()) && pro.getExecMaps() != null)
				{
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
	
	
}
