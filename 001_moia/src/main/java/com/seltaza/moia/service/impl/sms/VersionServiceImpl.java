/*
 * Manages saved versions (snapshots) of a set of business tables: creating, renaming, refreshing,
 * switching and deleting them, and writing an operation-log entry for each change. saveVersion and
 * deleteVersion read the user id and IP from the servlet request, while switchVersion gets them
 * without one; all of them pass the pair to operLogService and then act through versionDao. The
 * private helpers do the table work: saveParamToVersion copies live tables into a version's _VER
 * tables, saveVersionToParam copies a version back into the live tables, and deleteVersionData
 * removes a version's rows from the _VER tables. Failures return null and mark the current Spring
 * transaction rollback-only, so every public change needs an active transaction.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.VersionDaoImpl;
import com.seltaza.moia.model.all.SmsVersion;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Spring bean registered under the name versionService; it holds no state of its own beyond the
 * two injected collaborators.
 */
@Service("versionService")
public class VersionServiceImpl {

	/**
	 * Every read and write of version rows, _VER snapshot tables and live business tables goes
	 * through this DAO.
	 */
	@Autowired
	private VersionDaoImpl versionDao;
	
	/**
	 * Receives one log entry per change, built from an operation type, a text naming the version,
	 * and the {userId, ip} pair.
	 */
	@Autowired
	private OperLogServiceImpl operLogService;
	
	/*
	 * public Map<String, Object> getInitData()：获取版本管理初始界面数据
	 * 
	 */
	public Map<String, Object> getInitData(){
		// Both DAO queries run on every call and nothing is cached between calls.
		Map<String, Object> initDataMap = new HashMap<String, Object>();
		initDataMap.put("versionList", versionDao.getAllVersion());
		initDataMap.put("firstVersion", versionDao.getFirstVersion());
		return initDataMap;
	}
	
	/*
	 * public boolean checkExistVersionName(String versionName,String versionId,
	 * boolean newVersion)：检查版本名称是否重复；若为新增则检查新增名称是否存在；若为编辑则检查编辑后名称是否存在；
	 * 
	 * versionName:版本名称
	 * versionId:版本编号
	 * newVersion:新增还是编辑；新增则为true，编辑则为false；
	 */
	public boolean checkExistVersionName(String versionName,String versionId,boolean newVersion){
		// The flag only chooses which DAO check runs; the boolean comes straight from the DAO, so
		// its meaning (duplicate found or not) is decided there.
		if(newVersion){
			return versionDao.checkNewVersionName(versionName);
		}else {
			return versionDao.checkEditVersionName(versionName, versionId);
		}
	}
	
	/*
	 * public SmsVersion saveVersion(SmsVersion version,String createType,
			HttpServletRequest request)：保存modal框数据：新增,编辑,覆盖
	 * 
	 * version:表单数据
	 * createType:操作类型：新建/编辑/覆盖
	 * request：用于获取session
	 */
	public SmsVersion saveVersion(SmsVersion version,String createType,HttpServletRequest request){
		// The session and request are used only to find the acting user and client IP for the log
		// entry.
		HttpSession session = request.getSession();
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		// One timestamp is taken up front, so the create and last-modified times of a new version
		// are identical.
		String appDateTime= DateHelper.getAppDateTime();
		// Order matters: appendOperLog receives the user id first and the IP second.
		String[] userInfo = new String[]{userId,Ipaddr};
		// createType must be non-null, or equals throws a NullPointerException; any value other
		// than "new" or "edit" falls to the last branch, the overwrite.
		if (createType.equals("new")) {
			//修改前版本的目前版本标志为0：非目前版本
			versionDao.updateToNotCurFlag();
			//若为第一个版本则前置版本为：0
			if (versionDao.getVersionCount()==0) {
				// Only the very first version gets "0" as its predecessor; otherwise the
				// preVersion the form supplied is kept unchanged.
				version.setPreVersion("0");
			}
			//设置目前版本标志为：1：目前版本
			version.setVersionFlag("1");
			// The new version is stamped with the current user and time, both as creator and as
			// last modifier.
			version.setLastUser(userId);
			version.setLastTime(appDateTime);
			version.setCreateUser(userId);
			version.setCreateTime(appDateTime);
			StringBuilder operContent = new StringBuilder("新增版本,版本名称:");
			operContent.append(version.getVersionName());
			// Exceptions are caught rather than rethrown, so Spring would not roll back on its
			// own; the catch block therefore marks the transaction rollback-only and returns null
			// to signal failure.
			try {
				operLogService.appendOperLog(EnumConstants.OperLogType.insert, operContent.toString(), userInfo);
				// The snapshot below is keyed by the versionId that version holds after this
				// insert.
				versionDao.insert(version);
				// Snapshots the current live business data under the new version id.
				saveParamToVersion(version.getVersionId());
			} catch (Exception e) {
				// Undoing the earlier updateToNotCurFlag also relies on the rollback, since that
				// call ran before the try.
				e.printStackTrace();
				version = null;
				//执行回滚
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}
		}else if(createType.equals("edit")){
			// Editing reloads the stored row and copies over only the name and description, so any
			// other field in the submitted form is ignored.
			SmsVersion selectedVersion = versionDao.selectById(SmsVersion.class, version.getVersionId());
			selectedVersion.setVersionName(version.getVersionName());
			selectedVersion.setVersionDesc(version.getVersionDesc());
			selectedVersion.setLastUser(userId);
			selectedVersion.setLastTime(appDateTime);
			StringBuilder operContent = new StringBuilder("编辑版本，版本名称：");
			operContent.append(selectedVersion.getVersionName());
			try {
				operLogService.appendOperLog(EnumConstants.OperLogType.update, operContent.toString(), userInfo);
				versionDao.update(selectedVersion);
				// The caller gets the reloaded, updated row rather than the form object it passed
				// in.
				version = selectedVersion;
			} catch (Exception e) {
				e.printStackTrace();
				version = null;
				//执行回滚
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}
		}else{
			// Overwrite: only versionId is taken from the form; the stored row is reloaded, its
			// modifier and time are refreshed, and its snapshot is then rebuilt from the current
			// live data.
			version = versionDao.selectById(SmsVersion.class, version.getVersionId());
			version.setLastUser(userId);
			version.setLastTime(appDateTime);
			StringBuilder operContent = new StringBuilder("覆盖版本，版本名称：");
			operContent.append(version.getVersionName());
			try {
				operLogService.appendOperLog(EnumConstants.OperLogType.update, operContent.toString(), userInfo);
				// The row update comes before the snapshot rebuild, so a failure in the snapshot
				// still rolls both back through the catch block.
				versionDao.update(version);
				// saveParamToVersion clears this version's existing _VER rows first, so
				// overwriting replaces the old snapshot instead of adding to it.
				saveParamToVersion(version.getVersionId());
			} catch (Exception e) {
				e.printStackTrace();
				version = null;
				//执行回滚
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}
		}
		// Null means the chosen branch failed and its transaction was marked for rollback.
		return version;
	}
	
	/*
	 * public SmsVersion switchVersion(String versionId)：切换版本
	 * 
	 * versionId：版本编号
	 */
	public SmsVersion switchVersion(String versionId){
		// No request parameter here, so the user id and IP come from the no-argument helpers
		// instead of a session.
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo = new String[]{userId,Ipaddr};
		//修改前一个目前版本的目前版本标志为0：非目前版本
		versionDao.updateToNotCurFlag();
		//将选择的版本设置为：目前版本
		versionDao.updateToCurFlag(versionId);
		// The row is read after the flag updates, so the version returned already carries the
		// current-version flag.
		SmsVersion version = versionDao.selectById(SmsVersion.class, versionId);
		StringBuilder operContent = new StringBuilder("切换版本，版本名称：");
		operContent.append(version.getVersionName());
		// Only the log entry and the data copy are inside the try; a failure in them still rolls
		// back the two flag updates above, because the whole transaction is marked rollback-only.
		try {
			operLogService.appendOperLog(EnumConstants.OperLogType.update, operContent.toString(), userInfo);
			// Replaces the live business tables with this version's snapshot and empties the
			// monitoring tables.
			saveVersionToParam(versionId);
		} catch (Exception e) {
			e.printStackTrace();
			version = null;
			//执行回滚
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		// Returns the switched-to version, or null on failure.
		return version;
	}
	
	/*
	 * public SmsVersion deleteVersion(String versionId,HttpServletRequest request)：删除版本
	 * 
	 * versionId：版本编号
	 * request：用于获取session
	 */
	public SmsVersion deleteVersion(String versionId,HttpServletRequest request){
		// Same user and IP lookup as saveVersion.
		HttpSession session = request.getSession();
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = new String[]{userId,Ipaddr};
		// The row is loaded before anything changes, because its preVersion and versionFlag drive
		// the relinking below.
		SmsVersion version = versionDao.selectById(SmsVersion.class, versionId);
		//修改被删除的版本的下一个版本前置版本
		versionDao.changePreVersion(versionId, version.getPreVersion());
		//若删除当前版本则将被删除版本的前一个版本设为当前版本
		if (version.getVersionFlag().equals("1")) {
			// Because saveVersion gives the first version preVersion "0", deleting a current
			// version that was created first passes "0" here as the id.
			versionDao.updateToCurFlag(version.getPreVersion());
		}
		// The log text uses the name read before deletion.
		StringBuilder operContent = new StringBuilder("删除版本，版本名称：");
		operContent.append(version.getVersionName());
		try {
			operLogService.appendOperLog(EnumConstants.OperLogType.delete, operContent.toString(), userInfo);
			// The version row goes first, then its snapshot rows; both happen inside one try, so a
			// failure in either rolls back the relinking as well.
			versionDao.delete(version);
			// Removes the version's rows from its _VER snapshot tables.
			deleteVersionData(versionId);
		} catch (Exception e) {
			e.printStackTrace();
			version = null;
			//执行回滚
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		// Returns the deleted row's data as loaded, or null on failure.
		return version;
	}
	
	//将业务数据保存到版本表
	private void saveParamToVersion(String versionId){
		// Each live table is handled as a pair: first this version's old rows in the _VER copy are
		// deleted, then the DAO copies in the current live rows. That makes the method usable both
		// for a brand-new version and for overwriting an existing one without leaving duplicates.
		versionDao.deleteVersionTab("T06_INDEP_RES_VER",versionId);
		versionDao.saveIndepRes(versionId);
		versionDao.deleteVersionTab("T06_DBS_INFO_VER",versionId);
		versionDao.saveDbsInfo(versionId);
		versionDao.deleteVersionTab("T06_DBS_PARAM_VER",versionId);
		versionDao.saveDbsParam(versionId);
		versionDao.deleteVersionTab("T06_DOMAIN_INFO_VER",versionId);
		versionDao.saveDomainInfo(versionId);
		versionDao.deleteVersionTab("T06_DOMAIN_SERVER_VER",versionId);
		versionDao.saveDomainServer(versionId);
		versionDao.deleteVersionTab("T06_DOMAIN_CLIENT_VER",versionId);
		versionDao.saveDomainClient(versionId);
		versionDao.deleteVersionTab("T06_CALE_CLASS_VER",versionId);
		versionDao.saveCaleClass(versionId);
		versionDao.deleteVersionTab("T06_CALE_FMT_VER",versionId);
		versionDao.saveCaleFmt(versionId);
		versionDao.deleteVersionTab("T06_RET_CLASS_VER",versionId);
		versionDao.saveRetClass(versionId);
		versionDao.deleteVersionTab("T06_RET_CODE_VER",versionId);
		versionDao.saveRetCode(versionId);
		versionDao.deleteVersionTab("T06_IDX_OBJECT_VER",versionId);
		versionDao.saveIdxObject(versionId);
		versionDao.deleteVersionTab("T06_NODE_INFO_VER",versionId);
		versionDao.saveNodeInfo(versionId);
		versionDao.deleteVersionTab("T06_FUNC_BAG_VER",versionId);
		versionDao.saveFuncBag(versionId);
		versionDao.deleteVersionTab("T06_FUNC_INFO_VER",versionId);
		versionDao.saveFuncInfo(versionId);
		versionDao.deleteVersionTab("T06_FUNC_PARAM_VER",versionId);
		versionDao.saveFuncParam(versionId);
		versionDao.deleteVersionTab("T06_CTRL_INFO_VER",versionId);
		versionDao.saveCtrlInfo(versionId);
		versionDao.deleteVersionTab("T06_CTRL_PARAM_VER",versionId);
		versionDao.saveCtrlParam(versionId);
		versionDao.deleteVersionTab("T06_PLAN_INFO_VER",versionId);
		versionDao.savePlanInfo(versionId);
		versionDao.deleteVersionTab("T06_PLAN_NODE_VER",versionId);
		versionDao.savePlanNode(versionId);
		versionDao.deleteVersionTab("T06_TASK_INFO_VER",versionId);
		versionDao.saveTaskInfo(versionId);
		versionDao.deleteVersionTab("T06_SEQ_INFO_VER",versionId);
		versionDao.saveSeqInfo(versionId);
		versionDao.deleteVersionTab("T06_JOB_INFO_VER",versionId);
		versionDao.saveJobInfo(versionId);
		versionDao.deleteVersionTab("T06_PLAN_PARAM_VER",versionId);
		versionDao.savePlanParam(versionId);
		versionDao.deleteVersionTab("T06_PLAN_NODE_PARAM_VER",versionId);
		versionDao.savePlanNodeParam(versionId);
		versionDao.deleteVersionTab("T06_TASK_PARAM_VER",versionId);
		versionDao.saveTaskParam(versionId);
		versionDao.deleteVersionTab("T06_JOB_PARAM_VER",versionId);
		versionDao.saveJobParam(versionId);
		versionDao.deleteVersionTab("T06_EVT_GLOB_INFO_VER",versionId);
		versionDao.saveEvtGlobInfo(versionId);
		versionDao.deleteVersionTab("T06_EVT_GLOB_SRC_VER",versionId);
		versionDao.saveEvtGlobSrc(versionId);
		versionDao.deleteVersionTab("T06_EVT_GLOB_RELA_VER",versionId);
		versionDao.saveEvtGlobRela(versionId);
		versionDao.deleteVersionTab("T06_EVT_SEND_VER",versionId);
		versionDao.saveEvtSend(versionId);
		versionDao.deleteVersionTab("T06_EVT_FLOW_INFO_VER",versionId);
		versionDao.saveEvtFlowInfo(versionId);
		versionDao.deleteVersionTab("T06_EVT_FLOW_RELA_VER",versionId);
		versionDao.saveEvtFlowRela(versionId);
		versionDao.deleteVersionTab("T06_FLOW_TASK_VER",versionId);
		versionDao.saveFlowTask(versionId);
		versionDao.deleteVersionTab("T06_FLOW_PLAN_VER",versionId);
		versionDao.saveFlowPlan(versionId);
		versionDao.deleteVersionTab("T06_FLOW_GLOBAL_NODE_VER",versionId);
		versionDao.saveFlowGlobalNode(versionId);
		versionDao.deleteVersionTab("T06_FLOW_GLOBAL_RELA_VER",versionId);
		versionDao.saveFlowGlobalRela(versionId);
		versionDao.deleteVersionTab("T06_MAIL_SEND_VER",versionId);
		versionDao.saveMailSend(versionId);
		versionDao.deleteVersionTab("T06_MSG_SEND_VER",versionId);
		versionDao.saveMsgSend(versionId);
		versionDao.deleteVersionTab("T06_EVT_FILE_SRC_VER",versionId);
		versionDao.saveEvtFileSrc(versionId);
		versionDao.deleteVersionTab("T06_EVT_TRANS_VER",versionId);
		versionDao.saveEvtTrans(versionId);
		versionDao.deleteVersionTab("T06_FUNC_PLUG_VER",versionId);
		versionDao.saveFuncPlug(versionId);
		versionDao.deleteVersionTab("T06_PLUG_PARAM_VER",versionId);
		versionDao.savePlugParam(versionId);
		versionDao.deleteVersionTab("T06_CONTACTS_PERSON_VER",versionId);
		versionDao.saveContactsPerson(versionId);
		versionDao.deleteVersionTab("T06_EVT_GLOB_TRIG_VER",versionId);
		versionDao.saveEvtGlobTrig(versionId);
		// These two version tables are written in lower case, unlike the rest; the save call for
		// the first one is named saveGlobPlanInfo.
		versionDao.deleteVersionTab("t06_group_plan_info_ver",versionId);
		versionDao.saveGlobPlanInfo(versionId);
		versionDao.deleteVersionTab("t06_group_plan_list_ver",versionId);
		versionDao.saveGroupPlanList(versionId);
	}
	
	//切换时清除相关业务数据并将版本表数据保存到业务数据
	private void saveVersionToParam(String versionId){
		// Each live table is emptied before the DAO copies in the chosen version's rows, so after
		// the switch the live data holds exactly that version's snapshot and nothing from the
		// previous one.
		versionDao.deleteParamTab("T02_INDEP_RES");
		versionDao.switchIndepRes(versionId);
		versionDao.deleteParamTab("T02_DBS_INFO");
		versionDao.switchDbsInfo(versionId);
		versionDao.deleteParamTab("T02_DBS_PARAM");
		versionDao.switchDbsParam(versionId);
		versionDao.deleteParamTab("T02_DOMAIN_INFO");
		versionDao.switchDomainInfo(versionId);
		versionDao.deleteParamTab("T02_DOMAIN_SERVER");
		versionDao.switchDomainServer(versionId);
		versionDao.deleteParamTab("T02_DOMAIN_CLIENT");
		versionDao.switchDomainClient(versionId);
		versionDao.deleteParamTab("T04_CALE_CLASS");
		versionDao.switchCaleClass(versionId);
		versionDao.deleteParamTab("T04_CALE_FMT");
		versionDao.switchCaleFmt(versionId);
		versionDao.deleteParamTab("T04_RET_CLASS");
		versionDao.switchRetClass(versionId);
		versionDao.deleteParamTab("T04_RET_CODE");
		versionDao.switchRetCode(versionId);
		// The live tables span several prefixes (T01 to T04), while their snapshot copies all sit
		// under T06 with a _VER suffix.
		versionDao.deleteParamTab("T01_IDX_OBJECT");
		versionDao.switchIdxObject(versionId);
		versionDao.deleteParamTab("T04_NODE_INFO");
		versionDao.switchNodeInfo(versionId);
		versionDao.deleteParamTab("T03_FUNC_BAG");
		versionDao.switchFuncBag(versionId);
		versionDao.deleteParamTab("T03_FUNC_INFO");
		versionDao.switchFuncInfo(versionId);
		versionDao.deleteParamTab("T03_FUNC_PARAM");
		versionDao.switchFuncParam(versionId);
		versionDao.deleteParamTab("T03_CTRL_INFO");
		versionDao.switchCtrlInfo(versionId);
		versionDao.deleteParamTab("T03_CTRL_PARAM");
		versionDao.switchCtrlParam(versionId);
		versionDao.deleteParamTab("T04_PLAN_INFO");
		versionDao.switchPlanInfo(versionId);
		versionDao.deleteParamTab("T04_PLAN_NODE");
		versionDao.switchPlanNode(versionId);
		versionDao.deleteParamTab("T04_TASK_INFO");
		versionDao.switchTaskInfo(versionId);
		versionDao.deleteParamTab("T04_SEQ_INFO");
		versionDao.switchSeqInfo(versionId);
		versionDao.deleteParamTab("T04_JOB_INFO");
		versionDao.switchJobInfo(versionId);
		versionDao.deleteParamTab("T04_PLAN_PARAM");
		versionDao.switchPlanParam(versionId);
		versionDao.deleteParamTab("T04_PLAN_NODE_PARAM");
		versionDao.switchPlanNodeParam(versionId);
		versionDao.deleteParamTab("T04_TASK_PARAM");
		versionDao.switchTaskParam(versionId);
		versionDao.deleteParamTab("T04_JOB_PARAM");
		versionDao.switchJobParam(versionId);
		versionDao.deleteParamTab("T04_EVT_GLOB_INFO");
		versionDao.switchEvtGlobInfo(versionId);
		versionDao.deleteParamTab("T04_EVT_GLOB_SRC");
		versionDao.switchEvtGlobSrc(versionId);
		versionDao.deleteParamTab("T04_EVT_GLOB_RELA");
		versionDao.switchEvtGlobRela(versionId);
		versionDao.deleteParamTab("T04_EVT_SEND");
		versionDao.switchEvtSend(versionId);
		versionDao.deleteParamTab("T04_EVT_FLOW_INFO");
		versionDao.switchEvtFlowInfo(versionId);
		versionDao.deleteParamTab("T04_EVT_FLOW_RELA");
		versionDao.switchEvtFlowRela(versionId);
		versionDao.deleteParamTab("T04_FLOW_TASK");
		versionDao.switchFlowTask(versionId);
		versionDao.deleteParamTab("T04_FLOW_PLAN");
		versionDao.switchFlowPlan(versionId);
		versionDao.deleteParamTab("T04_FLOW_GLOBAL_NODE");
		versionDao.switchFlowGlobalNode(versionId);
		versionDao.deleteParamTab("T04_FLOW_GLOBAL_RELA");
		versionDao.switchFlowGlobalRela(versionId);
		versionDao.deleteParamTab("T04_MAIL_SEND");
		versionDao.switchMailSend(versionId);
		versionDao.deleteParamTab("T04_MSG_SEND");
		versionDao.switchMsgSend(versionId);
		versionDao.deleteParamTab("T04_EVT_FILE_SRC");
		versionDao.switchEvtFileSrc(versionId);
		versionDao.deleteParamTab("T04_EVT_TRANS");
		versionDao.switchEvtTrans(versionId);
		versionDao.deleteParamTab("T03_FUNC_PLUG");
		versionDao.switchFuncPlug(versionId);
		versionDao.deleteParamTab("T03_PLUG_PARAM");
		versionDao.switchPlugParam(versionId);
		versionDao.deleteParamTab("T02_CONTACTS_PERSON");
		versionDao.switchContactsPerson(versionId);
		versionDao.deleteParamTab("T04_EVT_GLOB_TRIG");
		versionDao.switchEvtGlobTrig(versionId);
		//通用计划表切换
		versionDao.deleteParamTab("T04_GROUP_PLAN_INFO");
		// The method named switchGlobPlanInfo fills T04_GROUP_PLAN_INFO.
		versionDao.switchGlobPlanInfo(versionId);
		versionDao.deleteParamTab("T04_GROUP_PLAN_LIST");
		versionDao.switchGroupPlanList(versionId);
		//清空相关的监控业务表
		versionDao.deleteParamTab("T04_TIME_PLAN");
		// The tables from here on are only emptied and never refilled, so any runtime or
		// monitoring state left over from the previous version is discarded on a switch.
		versionDao.deleteParamTab("T05_PLAN_STAT");
		versionDao.deleteParamTab("T05_TASK_STAT");
		versionDao.deleteParamTab("T05_SEQ_STAT");
		versionDao.deleteParamTab("T05_JOB_STAT");
		versionDao.deleteParamTab("T04_EVT_SRC_STAT");
		versionDao.deleteParamTab("T04_EVT_RELA_STAT");
		versionDao.deleteParamTab("T04_EVT_FLOW_STAT");
		versionDao.deleteParamTab("T05_QUE_WAIT");
		versionDao.deleteParamTab("T05_QUE_RES");
		versionDao.deleteParamTab("T05_QUE_DEAL");
		versionDao.deleteParamTab("T05_QUE_FREE");
		versionDao.deleteParamTab("T05_QUE_COMP");
	}
	
	//删除版本中的数据
	private void deleteVersionData(String versionId){
		// Deletes only this version's rows (selected by versionId) from each _VER table; other
		// versions' snapshots in the same tables stay untouched.
		versionDao.deleteVersionTab("T06_INDEP_RES_VER",versionId);
		versionDao.deleteVersionTab("T06_DBS_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_DBS_PARAM_VER",versionId);
		versionDao.deleteVersionTab("T06_DOMAIN_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_DOMAIN_SERVER_VER",versionId);
		versionDao.deleteVersionTab("T06_DOMAIN_CLIENT_VER",versionId);
		versionDao.deleteVersionTab("T06_CALE_CLASS_VER",versionId);
		versionDao.deleteVersionTab("T06_CALE_FMT_VER",versionId);
		versionDao.deleteVersionTab("T06_RET_CLASS_VER",versionId);
		versionDao.deleteVersionTab("T06_RET_CODE_VER",versionId);
		versionDao.deleteVersionTab("T06_IDX_OBJECT_VER",versionId);
		versionDao.deleteVersionTab("T06_NODE_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_FUNC_BAG_VER",versionId);
		versionDao.deleteVersionTab("T06_FUNC_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_FUNC_PARAM_VER",versionId);
		versionDao.deleteVersionTab("T06_CTRL_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_CTRL_PARAM_VER",versionId);
		versionDao.deleteVersionTab("T06_PLAN_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_PLAN_NODE_VER",versionId);
		versionDao.deleteVersionTab("T06_TASK_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_SEQ_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_JOB_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_PLAN_PARAM_VER",versionId);
		versionDao.deleteVersionTab("T06_PLAN_NODE_PARAM_VER",versionId);
		versionDao.deleteVersionTab("T06_TASK_PARAM_VER",versionId);
		versionDao.deleteVersionTab("T06_JOB_PARAM_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_GLOB_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_GLOB_SRC_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_GLOB_RELA_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_SEND_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_FLOW_INFO_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_FLOW_RELA_VER",versionId);
		versionDao.deleteVersionTab("T06_FLOW_TASK_VER",versionId);
		versionDao.deleteVersionTab("T06_FLOW_PLAN_VER",versionId);
		versionDao.deleteVersionTab("T06_FLOW_GLOBAL_NODE_VER",versionId);
		versionDao.deleteVersionTab("T06_FLOW_GLOBAL_RELA_VER",versionId);
		versionDao.deleteVersionTab("T06_MAIL_SEND_VER",versionId);
		versionDao.deleteVersionTab("T06_MSG_SEND_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_FILE_SRC_VER",versionId);
		versionDao.deleteVersionTab("T06_EVT_TRANS_VER",versionId);
		// The lower-case table names match those used in saveParamToVersion.
		versionDao.deleteVersionTab("t06_group_plan_info_ver",versionId);
		versionDao.deleteVersionTab("t06_group_plan_list_ver",versionId);
	}
}
