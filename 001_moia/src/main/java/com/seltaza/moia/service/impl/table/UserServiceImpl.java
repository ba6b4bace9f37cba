/*
 * Looks up users and builds the logged-in User with roles and environment mappings, creates,
 * updates and deletes users with operation logs, changes passwords with history, and on the GM
 * server registers or ends the current session on mapped environments over HTTP. Deleting a user
 * removes role, plan, task, mapping and password history records before the user row. remoteLogin
 * and remoteLogout both send the current session id so each environment can tie the call to this
 * session.
 */
package com.seltaza.moia.service.impl.table;

import com.alibaba.fastjson.JSON;
import com.seltaza.moia.dao.RoleDaoImpl;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.HisPwdDaoImpl;
import com.seltaza.moia.dao.sms.UserRoleDaoImpl;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.all.SysUserRole;
import com.seltaza.moia.model.control.HisPwd;
import com.seltaza.moia.model.control.UserTab;
import com.seltaza.moia.model.em.UserMapping;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.EmHolder;
import com.seltaza.moia.pageModel.User;
import com.seltaza.moia.service.impl.UserMappingServiceImpl;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.util.Encrypt;
import com.seltaza.moia.util.EncryptAES;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 用户管理Service实现类
 */
@Service
public class UserServiceImpl {

	@Resource
	private UserDaoImpl userDao;
	@Resource
	private RoleDaoImpl roleDao;
	@Resource
	private UserRoleDaoImpl userRoleDao;
	@Resource
	private HisPwdDaoImpl hisPwdDao;
	@Resource
	private UserPlanServiceImpl userPlanService;
	@Resource
	private UserTaskServiceImpl userTaskService;
	@Resource
	private UserMappingServiceImpl mapService;
	@Resource
	private OperLogServiceImpl operLogService;

	/**
	 * 根据登录名查询登录用户，带角色和（GM端）环境映射
	 * @param loginName
	 * @return 用户不存在时返回null
	 */
	public User queryByLoginName(String loginName) {
		User user = userDao.getUserByLoginName(loginName);
		if (user == null) {
			// An unknown login name gives null, not an exception.
			return null;
		}
		// Ids and names are joined in the same order, so the nth id pairs with the nth name; e.g.
		// roles R1 "Admin" and R2 "Ops" give "R1,R2" and "Admin,Ops"; no roles give empty strings.
		StringBuilder roleIds = new StringBuilder();
		StringBuilder roleNames = new StringBuilder();
		for (SysRole role : roleDao.selectByUserId(user.getUserId())) {
			if (roleIds.length() > 0) {
				roleIds.append(",");
				roleNames.append(",");
			}
			roleIds.append(role.getRoleId());
			roleNames.append(role.getRoleName());
		}
		user.setRoleIds(roleIds.toString());
		user.setRoleNames(roleNames.toString());
		// Mappings are loaded only on the GM server; elsewhere an empty list is set, so callers
		// can iterate without a null check.
		if (EmHolder.isGmServer()) {
			user.setUserMap(mapService.queryByLogin(user.getUserId()));
		} else {
			user.setUserMap(new ArrayList<UserMapping>());
		}
		return user;
	}

	/**
	 * 查询可被映射的用户（开启状态的用户）
	 */
	public List<SysUser> queryByMapping() {
		return userDao.selectOpenUsers();
	}

	public DataGrid datagrid(SysUser sysuser, String rows, String page) throws SQLException {
		return userDao.datagrid(sysuser, rows, page);
	}

	public boolean checkSysusername(SysUser sysuser) {
		return userDao.checkSysusername(sysuser);
	}

	public boolean checkExistSysusername(SysUser sysuser) {
		return userDao.checkExistSysusername(sysuser);
	}

	public SysUser findUserInfo(String userId) {
		return userDao.findUserInfo(userId);
	}

	public SysUser searchById(String userId) {
		return userDao.selectById(userId);
	}

	public SysUser searchByName(String loginName) {
		return userDao.selectByName(loginName);
	}

	/**
	 * 根据登录名查询用户，不存在时抛出异常
	 */
	public SysUser searchRequiredByName(String loginName) {
		SysUser user = searchByName(loginName);
		if (user == null) {
			throw BiException.instance("用户[" + loginName + "]不存在");
		}
		return user;
	}

	public String searchNameById(String userId) {
		return userDao.selectNameById(userId);
	}

	/**
	 * 根据用户ID查询登录名，不存在时抛出异常
	 */
	public String searchRequiredNameById(String userId) {
		String loginName = searchNameById(userId);
		// isEmpty treats both null and an empty result as missing.
		if (Validate.isEmpty(loginName)) {
			throw BiException.instance("用户[" + userId + "]不存在");
		}
		return loginName;
	}

	/**
	 * 根据登录名查询用户ID，不存在时抛出异常
	 */
	public String searchRequiredIdByName(String loginName) {
		String userId = userDao.selectIdByName(loginName);
		if (Validate.isEmpty(userId)) {
			throw BiException.instance("用户[" + loginName + "]不存在");
		}
		return userId;
	}

	public void append(SysUser sysUser, String... loginInfo) {
		// The operation log is written after the insert; loginInfo is passed through as given.
		userDao.insert(sysUser);
		operLogService.appendAddLog("用户：" + sysUser.getLoginName(), loginInfo);
	}

	public void modify(SysUser sysUser, String... loginInfo) {
		userDao.update(sysUser);
		operLogService.appendSetLog("用户：" + sysUser.getLoginName(), loginInfo);
	}

	/**
	 * 根据登录名增加或者修改用户（导入）
	 */
	public UserTab appendOrModify(UserTab user) {
		UserTab dbUser = userDao.selectTabByLoginName(user.getLoginName());
		if (dbUser == null) {
			dbUser = new UserTab();
		}
		// Matched by login name; userId is not copied, so an existing user keeps its stored id.
		BeanUtils.copyProperties(user, dbUser, new String[] { "userId" });
		userDao.insertOrUpdate(dbUser);
		return dbUser;
	}

	/**
	 * 修改当前用户密码，并记录历史密码
	 */
	public void modifyPwd(String oldPass, String newPass) {
		// Acts on the current session user, never on an id given by the caller.
		SysUser user = userDao.selectById(ResourceUtil.getCurrentUserId());
		if (user == null) {
			throw BiException.instance("用户不存在");
		}
		// The stored value is an MD5 hash, so the old password is hashed before comparing.
		if (!user.getLoginPwd().equals(Encrypt.md5(oldPass))) {
			throw BiException.instance("原密码不正确");
		}
		user.setLoginPwd(Encrypt.md5(newPass));
		userDao.update(user);

		HisPwd hisPwd = new HisPwd();
		hisPwd.setUserId(user.getUserId());
		// The history row stores the new hash, taken after the update.
		hisPwd.setHidPwd(user.getLoginPwd());
		// Order is the existing history count plus one, counted before this insert; e.g. 3 entries
		// give "4".
		hisPwd.setHisOrder(String.valueOf(hisPwdDao.getHisPwd(user.getUserId()).size() + 1));
		// Only the date is kept, in yyyy-MM-dd form.
		hisPwd.setCreateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		hisPwdDao.insert(hisPwd);
		operLogService.appendSetLog("用户：" + user.getLoginName() + "修改密码");
	}

	public void removeByIds(List<String> userIds, String... loginInfo) {
		for (String userId : userIds) {
			// Blank ids are skipped; an id with no user yields null, which remove ignores.
			if (Validate.isEmpty(userId)) continue;
			remove(userDao.selectById(userId), loginInfo);
		}
	}

	public void removeByNames(List<String> loginNames, String... loginInfo) {
		// A null list does nothing; an unknown name throws and stops the loop, leaving earlier
		// names already deleted.
		if (loginNames == null) return;
		for (String loginName : loginNames) {
			remove(searchRequiredByName(loginName), loginInfo);
		}
	}

	/**
	 * 删除用户及其角色、计划任务权限、环境映射和历史密码
	 */
	private void remove(SysUser user, String... loginInfo) {
		if (user == null) return;
		// Dependents are removed before the user row, mappings only on the GM server, and the log
		// is written last.
		userRoleDao.deleteByUserId(user.getUserId());
		userPlanService.removeByUserId(user.getUserId());
		userTaskService.removeByUserId(user.getUserId());
		if (EmHolder.isGmServer()) {
			mapService.removeByUser(user.getUserId());
		}
		hisPwdDao.deleteByUserId(user.getUserId());
		userDao.deleteById(user.getUserId());
		operLogService.appendDelLog("用户：" + user.getLoginName(), loginInfo);
	}

	public void saveUserRole(SysUserRole userRole) {
		// Inserts as given, with no check for an existing pair.
		userRoleDao.insert(userRole);
	}

	/**
	 * 查询用户未拥有的角色
	 */
	@SuppressWarnings("rawtypes")
	public List getAllRole(String userId) {
		return userDao.getAllRole(userId);
	}

	/**
	 * 查询用户的角色（角色ID,角色名）
	 */
	@SuppressWarnings("rawtypes")
	public List getUserRoleNameByUserid(String userId) {
		return userRoleDao.selectRoleNameByUserid(userId);
	}

	@SuppressWarnings("rawtypes")
	public List combobox(String planNodeId) {
		return userDao.combobox(planNodeId);
	}

	@SuppressWarnings("rawtypes")
	public List comboboxMsg(String planNodeId) {
		return userDao.comboboxMsg(planNodeId);
	}

	@SuppressWarnings("rawtypes")
	public List comboboxUpdate() {
		return userDao.comboboxUpdate();
	}

	/**
	 * GM端登录各可用环境：向环境的/emRegister.action注册当前会话（emId为本会话ID，name为AES加密的映射用户名）
	 * @return 环境名 -> 环境返回的信息
	 */
	public Map<String, String> remoteLogin(List<UserMapping> maps) {
		// LinkedHashMap keeps results in the order of the mappings passed in.
		Map<String, String> result = new LinkedHashMap<String, String>();
		if (maps == null) {
			return result;
		}
		String emId = ResourceUtil.getCurrentSession().getId();
		for (UserMapping map : maps) {
			// Only environments with status 1 are contacted; the rest are left out of the result.
			if (map.getEnvStatus() != 1) continue;
			try {
				HttpPost post = new HttpPost(map.getEnvUrl() + "/emRegister.action");
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("emId", emId));
				// The mapped login name is sent AES-encrypted; the result for the environment is
				// the "msg" field of its JSON reply.
				params.add(new BasicNameValuePair("name", EncryptAES.encrypt(map.getLoginName(), "AES_KEY_PLACEHOLDER")));
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				result.put(map.getEnvName(), JSON.parseObject(httpCall(post)).getString("msg"));
			} catch (Exception e) {
				e.printStackTrace();
				// A failing environment gets its exception message as the result and the loop goes
				// on.
				result.put(map.getEnvName(), e.getMessage());
			}
		}
		return result;
	}

	/**
	 * GM端注销各可用环境上的本会话：调用环境的/login.action?sid=
	 */
	public void remoteLogout(List<UserMapping> maps) {
		if (maps == null) {
			return;
		}
		// A null list does nothing; the same status filter applies, the session id goes in the sid
		// parameter, and failures are only printed.
		String emId = ResourceUtil.getCurrentSession().getId();
		for (UserMapping map : maps) {
			if (map.getEnvStatus() != 1) continue;
			try {
				httpCall(new HttpGet(map.getEnvUrl() + "/login.action?sid=" + emId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike httpGet in EnvServiceImpl there is no status check, so the body of any reply is
	 * returned; one client per call, closed with the response.
	 */
	private String httpCall(HttpUriRequest request) throws IOException {
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = client.execute(request);
			try {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} finally {
				response.close();
			}
		} finally {
			client.close();
		}
	}

}
