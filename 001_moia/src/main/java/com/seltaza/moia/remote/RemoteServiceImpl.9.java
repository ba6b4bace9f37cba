package com.seltaza.moia.remote;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.JobStatusDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.SeqStatusDaoImpl;
import com.seltaza.moia.dao.sms.TaskStatusDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.CtrQuery;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.SeqQuery;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.validate.Validate;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remoteServiceImpl")
public class RemoteServiceImpl {
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private SendCmdServiceImpl cmdService;
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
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
	private QueWaitDaoImpl queWaitDao;
	@Autowired
	private QueResDaoImpl queResDao;
	@Resource
	private OperLogServiceImpl logService;

	/**
	 * 干预，获取实例号
	 * @param pose
	 * @param user
	 * @param isGetUp 作业/控件无任务实例号时是否取计划实例号
	 * @return
	 */
	private String getInterposeInstNum(Interpose pose, SysUser user, boolean isGetUp){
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
		// A null result ends here with a null instance number.
		if(stats == null)
			return null;
		try{
			// The status rows are read by reflection, so every status type returned by the search
			// methods must expose getPlanDate, getOrgName, getBatchNum and getPlanInstNum, and
			// job/control rows must also expose getTaskInstNum.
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
				// Plans (1), tasks (2) and type 5 take the plan instance number; sequences (3) and
				// jobs (4) take the task instance number.
				if(pose.getNodeType() <3 || pose.getNodeType() == 5){
					Method gpin = c.getMethod("getPlanInstNum");
					return gpin.invoke(stat)==null ? "" : gpin.invoke(stat).toString();
				}else{
					Method gtin = c.getMethod("getTaskInstNum");
					String instNum = gtin.invoke(stat)==null ? "" : gtin.invoke(stat).toString();
					// When the task instance number is empty and isGetUp is set, the plan instance
					// number of the same row is returned instead.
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
		if(pose.getNodeType()<1 || pose.getNodeType()>5)
			throw BiException.instance("节点类型不正确"+pose.getNodeType());
		// Type 5 has no status table of its own and is looked up and commanded as object type "4".
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true);
		String insNum = getInterposeInstNum(pose, user);
		//处理后状态
		int objStat = this.searchNodeStatNum(objType, node.getNodeId(), insNum);
		// Only detail status 4004 or 5001..5005 may be resumed; 0, which means no status row, is
		// rejected as well.
		if(objStat == 4004 || (objStat > 5000 && objStat < 5006)){
			//允许断点续作
		}else{
			throw BiException.instance("对象未处于处理中(失败)或失败状态！");
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			// Each command follows the same sequence: load the command definition by code and
			// pnode id, set the body, send, then read the reply. The order matters because the
			// body and reply are held in the shared command service.
			simcmdService.getInfo(2002,pnodeId,null);
			String[] cmdstr = {node.getNodeId(),insNum};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			// The reply's first character is the result flag, and "0" means refusal. The reason
			// text is taken from index 2 up to, but not including, the last character, so "0|bad!"
			// yields "bad".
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
		try{
			Object obj = searchNodeStat(objType, nodeId, instNum);
			if(obj == null)
				return 0;
			Method gds = obj.getClass().getMethod("getDetailStat");
			// The detail status is parsed from its string form, so a non-numeric value ends in the
			// BiException below.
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
		// Object types other than "1", "2" and "3" fall through to the job status table.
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
		if(pose.getNodeType()<1 || pose.getNodeType()>5)
			throw BiException.instance("节点类型不正确"+pose.getNodeType());
		// Only jobs (4) and type 5 pass this check; plans, tasks and sequences are refused.
		if(pose.getNodeType() < 4)
			throw BiException.instance("请选择作业/控件进行操作");
		// The event flag must be exactly one character, either "0" or "1".
		if(Validate.isEmpty(evtFlag) || !evtFlag.matches("[01]"))
			throw BiException.instance("是否产生强制成功事件标志不正确"+evtFlag);
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true);
		String insNum = getInterposeInstNum(pose, user);
		String pnodeId = cmdService.getPnodeId();
		simcmdService.getInfo(2005,pnodeId,null);
		String[] cmdstr = {node.getNodeId(),insNum,evtFlag};
		simcmdService.setSendBody(cmdstr);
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
		RemoteValidate.vdPriValue(priValue);
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		String nodeId = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true).getNodeId();
		String insNum = getInterposeInstNum(pose, user);
		//处理后状态
		int objStat = this.searchNodeStatNum(objType, nodeId, insNum);
		// Priority can only change in status 1001 or 1002. The enum lookup then decides which
		// queue row holds the priority.
		if(objStat < 1001 || objStat >1002)
			throw BiException.instance("只有待处理或者待分配状态下才能调整优先级");
		EnumConstants.MonitorDetailStat stat = EnumUtil
				.findEnumByValue(objStat, EnumConstants.MonitorDetailStat.class);
		// In the waitScan state the priority lives in the wait queue; otherwise it lives in the
		// resource queue.
		if(stat == EnumConstants.MonitorDetailStat.waitScan){
			QueWait que = queWaitDao.findQueWait(nodeId, insNum);
			// If no queue row is found, nothing is updated, but the operation is still logged.
			if(que != null){
				que.setNodeId(nodeId);
				que.setInstNum(insNum);
				que.setDealPri(priValue);
				// The jump-queue flag is stored as "1" or "0".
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
		if(pose.getNodeType()<1 || pose.getNodeType()>5)
			throw BiException.instance("节点类型不正确"+pose.getNodeType());
		if(Validate.isEmpty(redoType) || !redoType.matches("[123]"))
			throw BiException.instance("重做类型不正确"+redoType);
		String objType = pose.getNodeType()==5 ? "4" : String.valueOf(pose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, pose.getNodeName(), true);
		String insNum = getInterposeInstNum(pose, user);
		// The status is read once here and handed to the chosen redo path, which does its own
		// checks on it.
		int objStat = this.searchNodeStatNum(objType, node.getNodeId(), insNum);
		String[] userInfo = {user.getUserId(), user.getLoginIp()};
		if("1".equals(redoType)){
			this.objRedo(node, objStat, insNum, redoDate, userInfo);
		}else if("2".equals(redoType)){
			// Dependency-chain redo is open only to sequences (3) and jobs (4).
			switch(pose.getNodeType()){
			case 1: case 2: case 5:
				throw BiException.instance(pose.getNodeTypeName()+"对象不支持依赖链重做！");
			default:
				this.rlaReset(node, objStat, insNum, userInfo, redoDate, runType);
			}
		}else if("3".equals(redoType)){
			// Type 5 is the only type refused custom redo.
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
			// Only plans carry a redo date; every other type sends the literal string "null" in
			// that slot of the command.
			planRedoDate = "null";
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(2001,pnodeId,null);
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
		// The command has six fields: node id, instance number, redo date, run type, pnode id and
		// custom parameters. Fields that are not set stay "".
		String[] cmdstr = {node.getNodeId(), insNum, redoDate, "", "", ""};
		// Run type and pnode apply only to jobs. The pnode id is filled in only when the validated
		// run type is "1".
		if("4".equals(node.getObjType())){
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
				// The separator is added only once the field already holds a pair, so no leading
				// ":" appears.
				if(Validate.isNotEmpty(cmdstr[5]))
					cmdstr[5] += ":";
				cmdstr[5] += (key + "=" + params.get(key));
			}
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(2007,pnodeId,null);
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
		// Both the date and the selection type are replaced by the values the validators return.
		redoDate = RemoteValidate.vdDateRule(redoDate, false); //校验日期
		runType = RemoteValidate.vdSelectType(runType);	//校验
		if("0".endsWith(redoDate)){
			runType = "0";
		}
		// Dependency-chain redo needs a success status (8001..8005) or a failure status
		// (5001..5006).
		if(objStat >= 8001 && objStat <= 8005 || objStat >= 5001 && objStat <= 5006){
			//允许依赖链重做
		}else{
			throw BiException.instance("对象未处于成功或失败状态");
		}
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(2008,pnodeId,null);
			// The command carries node id, instance number, redo date and run type, in that order.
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
}
