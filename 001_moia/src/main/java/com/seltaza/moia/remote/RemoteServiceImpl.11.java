package com.seltaza.moia.remote;
import com.seltaza.moia.common.ShiftEncrypt;
import com.seltaza.moia.dao.sms.AppSendObjStatDaoImpl;
import com.seltaza.moia.dao.sms.AppSendObjTypeDaoImpl;
import com.seltaza.moia.dao.sms.AppSysDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.RedisDaoImpl;
import com.seltaza.moia.dao.sms.UserRoleDaoImpl;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.all.SysUserRole;
import com.seltaza.moia.model.control.AppRedis;
import com.seltaza.moia.model.control.AppSendObjStat;
import com.seltaza.moia.model.control.AppSendObjType;
import com.seltaza.moia.model.control.AppSys;
import com.seltaza.moia.model.control.EnvVarInfo;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.AppSendObjStates;
import com.seltaza.moia.remote.bean.AppSendObjTypes;
import com.seltaza.moia.remote.bean.AppSendObjs;
import com.seltaza.moia.remote.bean.AppSyses;
import com.seltaza.moia.remote.bean.EnvVar;
import com.seltaza.moia.remote.bean.RedisInfos;
import com.seltaza.moia.remote.bean.UserInfo;
import com.seltaza.moia.service.impl.RoleServiceImpl;
import com.seltaza.moia.service.impl.table.EnvVarServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.bean.EnvVarCheck;
import com.seltaza.moia.validate.bean.UserCheck;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("remoteServiceImpl")
public class RemoteServiceImpl {
	@Autowired
	private UserServiceImpl userService;
	@Autowired
	private PlanDaoImpl planDao;
	@Resource
	private RoleServiceImpl roleService;
	@Resource
	private EnvVarServiceImpl envVarService;
	@Autowired
	private RedisDaoImpl redisDao;
	@Autowired
	private AppSysDaoImpl appSysDao;
	@Autowired
	private AppSendObjStatDaoImpl appSendObjStatDao;
	@Autowired
	private AppSendObjTypeDaoImpl appSendObjTypeDao;
	@Resource
	private UserRoleDaoImpl userRoleDao;

	public UserInfo searchUser(String searchLoginName, SysUser user) {
		UserCheck.throwError(UserCheck.vdLoginName(searchLoginName));

		SysUser dbUser = userService.searchRequiredByName(searchLoginName);
		List<SysRole> roles = roleService.searchByUserId(dbUser.getUserId());
		// A null role list returns UserInfo without calling setRoles. An empty list sets an empty
		// role list.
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
	 * Runs as one transaction, so a validation or lookup failure on a later user also undoes
	 * earlier users in the list.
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
			// If the login name is not found, a new SysUser is created. Its id stays empty until
			// append, which picks insert over modify below.
			dbUser = dbUser == null ? new SysUser() : dbUser;
			dbUser.setUserInfo(userInfo);
			// Every role name is resolved before the user is written. An unknown role throws
			// before anything is stored for this user.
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
			// Role links are always cleared, even when the request has no roles. An update with
			// roles omitted therefore leaves the user with none.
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
	
		// Variables of type "2" are stored encrypted and are returned decrypted.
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
		// A null or empty list is returned as it is, not copied.
		if (list == null || list.size() < 1)
			return list;

		// Keys are the value returned by nameMethod, or the element itself when nameMethod is
		// empty. A later element with an equal key replaces an earlier one, so the last duplicate
		// wins. Input order is not kept, because the result comes from HashMap values.
		Map<Object, T> rs = new HashMap<Object, T>();
		try {
			// The method is looked up once on the first element's class and reused for every
			// element. It must take no arguments. Elements of another class that lack the method
			// make invoke throw, and that error is rethrown as a BiException.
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
			AppRedis appRedis = redisDao.selectRedisByName(redisInfo.getRedisName());
			if (appRedis == null) {
				appRedis = new AppRedis();
				appRedis.setRedisName(redisInfo.getRedisName());
				// An empty description does not clear the stored one. The connection string is
				// always overwritten.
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
			// A redis still referenced by an application system cannot be deleted. Names earlier
			// in the list are already deleted when a later one fails.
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
				// The redis name must resolve to an id, for new and existing systems alike. The
				// lookup runs again below to set the id.
				if (Validate.isEmpty(redisDao.getIdByName(appSys.getRedisName()))) {
					throw (BiException.instance("数据库不存在!获取更多信息查看redis管理"));
				}
				app.setRedisId(redisDao.getIdByName(appSys.getRedisName()));
				app.setQueueName(appSys.getQueName());
				app.setSysStat(RemoteValidate.vdAppStat(appSys.getSysStat()));
				// Only new systems get these columns set to 0. Updates keep the stored values.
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

			// Status rows are deleted and rebuilt for this system on every call. An absent or
			// empty status list leaves the system with none.
			appSendObjStatDao.deleteBySysId(app.getSysId());
			if (Validate.isNotEmpty(appSys.getAppSendObjStates())) {
				for (AppSendObjStates appSendObjStat : appSys.getAppSendObjStates()) {
					if (Validate.isNotEmpty(appSendObjStat.getObjStat())) {
						// A null result means the status text was rejected. Each element becomes
						// one row and must parse as an integer, otherwise parseInt throws.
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
			// Send-object types are also replaced wholesale. Any plan name that is not found
			// throws after earlier rows for this system are already inserted.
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
				// Child rows are deleted before the system row.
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
			// An existing system and plan pair is left unchanged, so repeating a request adds no
			// duplicate. A new pair pushes the plan only.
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
		// Empty plan lists return before the application name is checked. Plan pairs that are not
		// linked are skipped without error.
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
				AppSendObjType appSendPlan = appSendObjTypeDao.selectByIds(app.getSysId(), getplan.getPlanId());
				if (Validate.isNotEmpty(appSendPlan)) {
					appSendObjTypeDao.delete(appSendPlan);
				}
			}
		}

	}

}
