package com.seltaza.moia.remote;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.model.all.SysMenu;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.EvtFileStat;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.Permission;
import com.seltaza.moia.remote.bean.RlaStat;
import com.seltaza.moia.remote.bean.RoleInfo;
import com.seltaza.moia.service.impl.MenuServiceImpl;
import com.seltaza.moia.service.impl.RoleServiceImpl;
import com.seltaza.moia.service.impl.sms.EvtServiceImpl;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.PermissionServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.TaskServiceImpl;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.bean.MenuCheck;
import com.seltaza.moia.validate.bean.PermissionCheck;
import com.seltaza.moia.validate.bean.RoleCheck;
import com.seltaza.moia.validate.bean.UserCheck;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remoteServiceImpl")
public class RemoteServiceImpl {
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private EvtDaoImpl evtDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private SendCmdServiceImpl cmdService;
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
	@Autowired
	private TaskServiceImpl taskService;
	@Autowired
	private QueWaitDaoImpl queWaitDao;
	@Autowired
	private EvtServiceImpl evtService;
	@Resource
	private RoleServiceImpl roleService;
	@Resource
	private MenuServiceImpl menuService;
	@Resource
	private PermissionServiceImpl permissionService;
	@Resource
	private OperLogServiceImpl logService;

	/**
	 * 发送忽略命令
	 *
	 * @param ignoreType 忽略类型：0：忽略所有；1：忽略全局事件标志；2：忽略流程事件标志；3：忽略时间条件
	 */
	public void doIgnore(String ignoreType, Interpose interpose, SysUser user) {
		RemoteValidate.vdIgnoreType(ignoreType);
		if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
			throw BiException.instance("节点类型不正确"+interpose.getNodeType());
		}
		// Node type 5 shares node-table type "4" with jobs, so every lookup below uses objType,
		// not the raw node type.
		String objType = (interpose.getNodeType() == 5) ? "4" : String.valueOf(interpose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);
		String insNum = getInterposeInstNum(interpose, user);
		// A status below 1 means the node has no run in this instance, so there is no wait entry
		// to change.
		int objStat = searchNodeStatNum(objType, node.getNodeId(), insNum);
		if (objStat < 1) {
			throw BiException.instance("节点[" + node.getNodeName() + "]未被执行!");
		}
		try {
			QueWait que = queWaitDao.findQueWait(node.getNodeId(), insNum);
			// When no wait entry exists for this node and instance, nothing is updated and no log
			// is written.
			if (que != null) {
				que.setNodeId(node.getNodeId());
				que.setInstNum(insNum);
				// ignoreType was validated on entry; "0" matches all three patterns, so it sets
				// the global flag, the flow flag and the start time together, while "1", "2" and
				// "3" each set only their own one.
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

	public void doPreParam(Map<String, String> params, Interpose interpose, SysUser user) {
		if (params == null || params.size() == 0) {
			throw BiException.instance("参数列表不能为空!");
		}
		if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
			throw BiException.instance("节点类型不正确"+interpose.getNodeType());
		}
		// Preset parameters apply only to plans (1), tasks (2) and jobs (4); job flows (3) and
		// controls (5) are rejected.
		if ((interpose.getNodeType() == 3) || (interpose.getNodeType() == 5)) {
			throw BiException.instance("不能为作业流和控件执行预设参数操作!");
		}
		String objType = (interpose.getNodeType() == 5) ? "4" : String.valueOf(interpose.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true);
		String insNum = getInterposeInstNum(interpose, user, true);
		int objStat = searchNodeStatNum(objType, node.getNodeId(), insNum);
		// For plans the status must lie in 1..1003; other types only need to be no higher than
		// 1003, so a node never run (status below 1) is still accepted for them.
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
			// Builds "k1=v1:k2=v2"; the order follows the map's key order, and a colon inside a
			// key or value is not escaped.
			for (String key : keys) {
				if (Validate.isNotEmpty(paras)) {
					paras += ":";
				}
				paras += key + "=" + params.get(key);
			}
			simcmdService.getInfo(2011, pnodeId, null);
			// A node that has a status sends mode "1" without a task node; a node not yet run
			// sends mode "0" and needs the task node named in the interpose, which must exist.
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
			// The reply's first character is the status; "0" is failure, and the message is taken
			// from index 2 up to the last character, excluding it. A reply shorter than two
			// characters goes to the generic failure below.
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
		// The instance number is not used; the call is kept for whatever checks it makes on the
		// interpose and user. The cut flag is stored on the definition, not per instance.
		getInterposeInstNum(interpose, user);
		try {
			// Type "3" keeps its cut flag on the sequence record; types 4 and 5 keep it on the job
			// record.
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
		// As in doSetCut, the instance number is fetched only for its checks; clearing writes "0"
		// to the same flag.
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
			// The status object's class depends on objType, so its getters are called by
			// reflection; a missing getter ends as the generic failure message.
			Object stat = searchNodeStat(objType, node.getNodeId(), instNum);
			int ds = Integer.valueOf(stat.getClass().getMethod("getDetailStat").invoke(stat).toString());
			if (ds < 1) {
				throw BiException.instance("对象未被执行,不能执行[查看事件依赖]操作");
			}
			// Jobs and controls read the date from getJobDate; plans, tasks and flows use their
			// own date getter.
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
			List<EvtSrcStat> evtStats = taskService.searchRleEvtStat(node.getNodeId(), od, oc, bn);
			if (evtStats == null || evtStats.size() == 0) {
				return rlaStats;
			}
			for (EvtSrcStat evtStat : evtStats) {
				RlaStat rlaStat = new RlaStat();
				// Fields with matching names are copied first; the rla fields are then set from
				// the event fields.
				BeanUtils.copyProperties(evtStat, rlaStat);
				rlaStat.setRlaType(evtStat.getExtClumn1());
				rlaStat.setRlaName(evtStat.getEvtName());
				rlaStat.setRlaDate(evtStat.getEvtDate());
				// Event status 8001 counts as satisfied (1); every other status is reported as 0.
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
		// Only events whose ExtClumn1 is 0 may be triggered here.
		if (evt.getExtClumn1() != 0) {
			throw BiException.instance("事件[" + evtSrc.getEvtName() + "]不是调度事件!");
		}
		EvtSrcStat es = new EvtSrcStat();
		es.setEvtId(evt.getEvtId());
		es.setOrgCode(RemoteValidate.vdOrgName(orgDao, evtSrc.getOrgName(), false, false).getOrgCode());
		es.setEvtDate(RemoteValidate.vdDateRule(evtSrc.getDateRule(), false));
		es.setBatchNum(RemoteValidate.vdBatchRule(evtSrc.getBatchRule(), false));
		// The new record is written with status 8001, the same value doRlaView reports as
		// satisfied.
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
		// The size is stored as decimal text, for example 2048 becomes "2048"; the date is stored
		// as given.
		es.setFileSize(String.valueOf(size));
		es.setFileTime(date);
		es.setCreateDate(DateUtil.formatCurrentDate("yyyyMMdd"));
		evtService.appendFileStat(es);
	}

	public RoleInfo searchRole(String roleName, SysUser user) {
		RoleCheck.throwError(RoleCheck.vdName(roleName));
		SysRole dbRole = roleService.searchRequiredByName(roleName);
		RoleInfo role = new RoleInfo();
		BeanUtils.copyProperties(dbRole, role);
		List<SysMenu> sysMenus = menuService.searchByRoleId(dbRole.getRoleId());
		// A role with no menus keeps whatever menu list the bean copy left.
		if (sysMenus == null) {
			return role;
		}
		// Menu names are put through a set to drop duplicates, so the returned order is not
		// defined.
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
				// Duplicate menu names are collapsed before each one is checked and resolved to an
				// id.
				Set<String> menuNames = new HashSet<String>(role.getMenus());
				for (String menuName : menuNames) {
					MenuCheck.throwError(MenuCheck.vdName(menuName));
					menuIds.add(menuService.searchRequiredIdByName(menuName));
				}
			}
			// Upsert by name: a role that is not found is created, an existing one is modified and
			// its menus replaced with menuIds.
			SysRole dbRole = roleService.searchByName(role.getName());
			if (dbRole == null) {
				dbRole = new SysRole();
			}
			dbRole.copy(role);
			// A role that has no id after copy() is new, so it is appended.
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
		// A null list does nothing; duplicate names are removed before deletion.
		roleService.removeByNames(new HashSet<String>(roleNames), user.getUserId(), user.getLoginIp());
	}

	public List<Permission> searchPermission(Permission permission, SysUser user) {
		if (Validate.isEmpty(permission.getLoginName()) && Validate.isEmpty(permission.getObjName())) {
			throw BiException.instance("用户名称和对象名称不能同时为空");
		}
		// A login name alone lists that user's permissions; an object alone lists everyone's on
		// that object; both together return one entry with its operation type filled in.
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
			// Only object types "1" (plan) and "2" (task) are stored; any other type is rejected,
			// and entries earlier in the list stay applied.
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

	public void removePermission(Permission permission, SysUser uesr) {
		if (Validate.isEmpty(permission.getLoginName()) && Validate.isEmpty(permission.getObjName())) {
			throw BiException.instance("用户名称和对象名称不能同时为空");
		}
		// Same three cases as searchPermission: by user, by object, or by the single key.
		if (Validate.isEmpty(permission.getObjName())) {
			permissionService.removeByLoginName(permission.getLoginName());
		} else if (Validate.isEmpty(permission.getLoginName())) {
			permissionService.removeByObject(permission.getObjType(), permission.getObjName());
		} else {
			permissionService.removeByKey(permission.getLoginName(), permission.getObjType(), permission.getObjName());
		}
	}

}
