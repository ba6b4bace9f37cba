/*
 * Spring MVC controller for user administration: it returns admin view names and exposes JSON
 * endpoints that list, add, edit and delete users, assign and remove roles, change passwords,
 * store per-environment login mappings and build combobox options. Each endpoint turns request
 * parameters into model objects and hands persistence to the injected user, user-role and mapping
 * services. Most endpoints that return Json catch exceptions and report the exception message as a
 * Json error instead of propagating it. Mapping changes for the logged-in user also refresh the
 * remote logins and the mapping list held in the current session.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.all.SysUserRole;
import com.seltaza.moia.model.em.UserMapping;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.UserMappingServiceImpl;
import com.seltaza.moia.service.impl.sms.PermissionServiceImpl;
import com.seltaza.moia.service.impl.table.UserPlanServiceImpl;
import com.seltaza.moia.service.impl.table.UserRoleServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.service.impl.table.UserTaskServiceImpl;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.util.Encrypt;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/userController")
public class UserController {
	/**
	 * Services are injected by Spring, some by type through Autowired and others through Resource,
	 * and are shared by every request this singleton controller handles.
	 */
	@Autowired
	private UserServiceImpl userService;
	@Resource
	private UserTaskServiceImpl userTaskService;
	@Resource
	private UserPlanServiceImpl userPlanService;
	@Autowired
	private UserMappingServiceImpl mapService; 
	@Resource
	private PermissionServiceImpl permissionService;
	@Resource
	private UserRoleServiceImpl userRoleService;
	
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(SysUser sysuser,String rows,String page) throws SQLException {
		// Login and user name filters are upper-cased and trimmed before querying, so " admin " is
		// searched as "ADMIN"; a null filter is left null.
		if(sysuser.getLoginName()!=null) {
			sysuser.setLoginName(sysuser.getLoginName().toUpperCase().trim());
		}
		if(sysuser.getUserName()!=null) {
			sysuser.setUserName(sysuser.getUserName().toUpperCase().trim());
		}
		// rows and page arrive as raw strings and are passed unparsed to the service, which
		// applies the paging.
		return userService.datagrid(sysuser, rows, page);
	}
	
	/**
	 * 获取映射用户名
	 */
	@RequestMapping("get4Mapping")
	@ResponseBody
	public Json get4Mapping() {
		try{
			
			List<SysUser> users = userService.queryByMapping();
			// The array is sized from the query result and filled in the same order, so an empty
			// result yields an empty array inside a success response.
			String[] userNames = new String[users.size()];
			int i = 0;
			for(SysUser user : users) {
				userNames[i] = user.getLoginName();
				i++;
			}
			return Json.newSuccess("done!", userNames);
		}catch(Exception e){
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 修改用户映射信息
	 * @param userId
	 * @param envIds
	 * @param mapUsers
	 */
	@RequestMapping("setMapping")
	@ResponseBody
	public Json setMapping(String userId,String envIds,String mapUsers) {
		try{
			List<UserMapping> mapList = new ArrayList<UserMapping>();
			//如果输入映射信息，则保存
			if(Validate.isNotEmpty(envIds) && Validate.isNotEmpty(mapUsers)) {
				String[] envs = envIds.split(BaseConstants.STR_SPLIT);
				String[] maps = mapUsers.split(BaseConstants.STR_SPLIT);
				
				// Environment IDs and mapped login names are paired by position, so the counts
				// must match; two IDs with three names are rejected before anything is saved.
				if(envs.length!=maps.length){
					return Json.newError("参数有误，域环境ID与映射用户名个数不匹配！");
				}
				 
				for(int i=0;i<maps.length;i++){
					UserMapping map = new UserMapping();
					map.setUserId(userId);
					map.setEnvId(envs[i]);
					map.setLoginName(maps[i]);
					mapList.add(map);
				}
			}
			// The mapping list is stored before the session refresh, so a failure in the remote
			// logout or login is reported as an error after the mappings are already saved.
			mapService.modifyByUser(userId, mapList);
			//若为当前用户修改映射，刷新缓存中信息
			if(userId.equals(ResourceUtil.getCurrentUserId())) {
				userService.remoteLogout(ResourceUtil.getCurrentSessionInfo().getUserMaps());
				userService.remoteLogin(mapList);
				ResourceUtil.getCurrentSessionInfo().setUserMaps(mapList);
			}
			return Json.newSuccess("保存成功!");
		}catch(Exception e){
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	/**
	 * Description:删除用户
	 * @param ids:id"xx,xx,xx"格式字符串
	 * @return
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids) {
		try {
			if (Validate.isEmpty(ids)) {
				return Json.newError("删除失败：参数错误");
			}
			// ids is a comma-separated string, so "u1,u2" removes two users in one service call.
			String[] userIds = ids.split(",");
			userService.removeByIds(Arrays.asList(userIds));
			return Json.newSuccess("删除成功");
		}catch (Exception e){
			e.printStackTrace();
			return Json.newError("删除失败："+e.getMessage());
		}
	}

	@RequestMapping("/useradd")
	public String useradd(){
		return "admin/userAdd";
	}
	
	//修改密码
	@RequestMapping("/pwdmodify")
	public String pwdmodify() {
		
		return "admin/pwdModify";
	}
	
	//通过菜单栏跳转到用户角色
	@RequestMapping("/userrole")
	public String userrole(){
		return "admin/userRole";
	}
	
	//用户和角色维护的新增
	@RequestMapping("/userroleadd")
	public String userroleadd() {
		return "admin/adduserrole";
	}
	
	//监控计划用户规则的添加跳转的路径
	@RequestMapping("/newuserplanadd")
	public String newuserplanadd() {
		return "admin/userplanAdd";
	}
	
	//监控任务用户规则新增
	@RequestMapping("/newusertaskadd")
	public String newusertaskadd() {
		return "admin/usertaskAdd";
	}
	//短任务发送信息配置用户跳转模板
	@RequestMapping("/newtaskuseradd")
	public String newtaskuseradd() {
		return "sms/task/taskuserAdd";
	}
	//计划发送信息配置用户跳转模板
	@RequestMapping("/newplanuseradd")
	public String newplanuseradd() {
		return "sms/plan/planuserAdd";
	}
			
	@RequestMapping("/userRoleDialog")
	public String openRoleDialog() {
		return "admin/userRoleDialog";
	}
	
	@RequestMapping("userRoleList")
	@ResponseBody
		public List getAllRole(String userId) {
		List list=userService.getAllRole(userId);
		return list;
	}
	
	@RequestMapping("/usertask")
	public String usertask() {
		return "admin/userTask";
		
	}
	
	@RequestMapping("/userplan")
	public String userplan() {
		return "admin/userPlan";
		
	}
	
	@RequestMapping("/add")
	@ResponseBody
	public Json add(SysUser sysuser) {
		try {
			
			sysuser.setOrgCode("00000");
			// The password is hashed with MD5 before the duplicate-name check, and the returned
			// user object carries the hashed value, not the plain text.
			sysuser.setLoginPwd(Encrypt.md5(sysuser.getLoginPwd()));
			// A true result means the login name is already taken, and the user is not appended.
			boolean isexits=userService.checkSysusername(sysuser);	
			if(isexits) {
				
				return Json.newError("添加失败:用户名已存在");
			}
			userService.append(sysuser);
			return Json.newSuccess("添加成功",sysuser);
		}catch (Exception e) {
			e.printStackTrace();
			return Json.newError("添加失败:"+ e.getMessage());
		}
		

	}
	
	@RequestMapping("/edituser")
	public String edituser() {
		return "admin/userModify";
	}
	
	//用户开通线路tab
	@RequestMapping("/usertab")
	public String usertab() {
		return "admin/userTab";
	}

	/**
	 * 功能描述:更新用户
	 */
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(SysUser sysuser) {
		try {
			
			// A true result means another user already has this login name, so nothing is updated.
			boolean isexits=userService.checkExistSysusername(sysuser);
			if(isexits) {
				
				return Json.newError("更新失败！用户名已存在！");
			}
			SysUser user= userService.findUserInfo(sysuser.getUserId());
			//当利用findUserInfo查询出的用户的密码后和写入的密码Md5加密后比较，不相等还是查看是否其为MD5加密串		
			if(!user.getLoginPwd().equals(sysuser.getLoginPwd())) {
				sysuser.setLoginPwd(Encrypt.md5(sysuser.getLoginPwd()));
			}			
			// Spring's copyProperties copies every other property from the submitted user onto the
			// loaded one, null values included; the operation-log and role collections are
			// excluded so the loaded associations are kept.
			BeanUtils.copyProperties(sysuser,user,new String[]{"sysOperLogs","sysRoles"});
			//user对象持久化更新 
			userService.modify(user);
			return Json.newSuccess("更新成功!",user);
				
		}catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}

	}
	
	/**
	 * userId用户
	 * roleids角色的ID组
	 * 
	 */
	@RequestMapping("/userrolesave")
	@ResponseBody
	public Json userrolesave(String roleids,String userId) throws Exception {
		Json j = new Json();           
        try{              
        	//角色添加多个            
            String[] roleIds=roleids.split(",");            
            Boolean res = false;           
            for (int i=0 ;i<roleIds.length ;i++) {           
                String roleId = roleIds[i].toString();
            	SysUserRole userrole=new SysUserRole();
            	userrole.setRoleId(roleId);
            	userrole.setUserId(userId);
            	userService.saveUserRole(userrole);      
                res = true;      
            }              
                         
            // Success is set only after at least one save has run; on an exception the error is
            // rethrown instead of being returned as Json.
            if(res){           
                j.setSuccess(true);
                j.setMsg("保存成功！");           
            }           
                 
        }catch(Exception e){           
            j.setMsg("保存失败！未知错误！");           
            throw e;           
        }           
         return j;      
	}

	
	
	//在用户和角色列表，对对应关系进行删除
	/**
	 * roleids 角色的id数组
	 * userId 用户的id
	 * 
	 */
	@RequestMapping("/userroleremove")
	@ResponseBody
	public Json delUserRoles(String userId,String roleids) {
		
		// The split runs outside the try block, so an exception from it is not turned into a Json
		// error.
		String[] roleIds=roleids.split(",");
		try {
		//根据用户的id 角色的id进行删除此对应关系
		for (int i=0 ;i<roleIds.length ;i++) {          
            String roleId = roleIds[i].toString();  
            //根据信息，去删除对应的数据
			
			userRoleService.removeById(userId, roleId);
		}
		return Json.newSuccess("删除成功");
		}catch(Exception e){
			e.getStackTrace();
			return Json.newError("删除失败:"+e.getMessage());
		}		
	}

	@RequestMapping("/modifyPwd")
	@ResponseBody
	public Json modifyPwd(String oldPass,String newPass) {
	    try{
	        userService.modifyPwd(oldPass, newPass);;
	        return  Json.newSuccess("密码修改成功,请重新登陆！");
	    }catch (Exception e){
	        e.printStackTrace();
	        return Json.newError(e.getMessage());
	    }
	}
	//查询角色列表
	/**
	 * 功能描述:  查询角色列表
	 * 	 参数：
	 *     userId 用户ID
	 *  @return 返回类型  list
	 */
	@RequestMapping("/getUserRoleList")
	@ResponseBody
	public List<SysRole> getUserRoleList(String userId) {
		
		
		List reList = new ArrayList();//用于接收最初查询返回的数组链表
		
		List list = new ArrayList();//将sysRole对象加入的数组链表，通过easyui的datagrid输出
		
		// A null or empty userId returns an empty list without querying, which the datagrid shows
		// as no rows.
		if(userId==null||userId.equals("")) {
			return list;
		}
		reList = userService.getUserRoleNameByUserid(userId);
		for(int i = 0;i<reList.size();i++) {
			// Each row is an Object array with the role ID at index 0 and the role name at index
			// 1, copied into a SysRole for display.
			Object[] object = (Object[]) reList.get(i);
			SysRole sysRole = new SysRole();			
			sysRole.setRoleName(object[1].toString());
			sysRole.setRoleId(object[0].toString());
			list.add(sysRole);		
		}
		return list;
		
	}
	@RequestMapping("/taskrule")
	public String taskrule() {
		return "sms/task/taskRule";
		
	}
	@RequestMapping("/planrule")
	public String planrule() {
		return "sms/plan/planRule";
		
	}
	/**
	 * 更改用户的角色关联关系
	 */
	@RequestMapping("/addUserRole")
	@ResponseBody
	public Json addUserRole(String userId,String roleIds) {
		try {
			if(Validate.isEmpty(userId)) {
				// The BiException is caught by the same method's catch block, so a missing userId
				// comes back as "保存失败:参数错误".
				throw BiException.instance("参数错误"); 
			}
			// Null or empty roleIds is turned into "" so the service receives a string rather than
			// null.
			roleIds=Validate.isEmpty(roleIds)?"":roleIds;
			userRoleService.modifyUserRoles(userId, roleIds);
			return  Json.newSuccess("保存成功");
		}catch (Exception e){
			e.printStackTrace();
			return Json.newError("保存失败:"+e.getMessage());
		}
	}
	
	/**
	 * 获取信息点处理用户Id和LoginName用于显示在combobox中的处理人
	 */
	@RequestMapping("/combobox")
	@ResponseBody
	public List<ComboxOptionBean> combobox(String planNodeId) {
		
		List<ComboxOptionBean> reList=new ArrayList<ComboxOptionBean>();
		List list=userService.combobox(planNodeId);
		if(list==null || list.size()<=0) {
			return reList;
		}
			for(int i=0;i<list.size();i++) {
				// Each row holds the user ID at index 0, the login name at index 1 and the email
				// at index 2; a null email keeps the user in the list but adds a warning to the
				// label.
				Object[] objects=(Object[]) list.get(i);
				String userId =objects[0].toString();
				String loginName="";
				if(objects[2]==null) {
					loginName =objects[1].toString()+"（注意：邮箱为空，不可用！）";
				}else {
					loginName =objects[1].toString();
				}
				reList.add(new ComboxOptionBean(userId, loginName));		
			}
			return reList;
		}
	
	/**
	 * 获取信息点处理用户Id和LoginName用于显示在combobox中的处理人
	 */
	@RequestMapping("/comboboxMsg")
	@ResponseBody
	public List<ComboxOptionBean> comboboxMsg(String planNodeId) {
		
		List<ComboxOptionBean> reList=new ArrayList<ComboxOptionBean>();
		List list=userService.comboboxMsg(planNodeId);
		if(list==null || list.size()<=0) {
			return reList;
		}
			for(int i=0;i<list.size();i++) {
				Object[] objects=(Object[]) list.get(i);
				String userId =objects[0].toString();
				String loginName="";
				// Index 2 holds the phone number here; a null value adds a warning to the label
				// instead of dropping the user.
				if(objects[2]==null) {
					loginName =objects[1].toString()+"（注意：电话号码为空，不可用！）";
				}else {
					loginName =objects[1].toString();
				}
				reList.add(new ComboxOptionBean(userId, loginName));		
			}
			return reList;
		}
	
	/**
	 * 获取信息点处理用户Id和LoginName用于显示在combobox中的处理人
	 */
	@RequestMapping("/comboboxUpdate")
	@ResponseBody
	public List<ComboxOptionBean> comboboxUpdate() {
		
		List<ComboxOptionBean> reList=new ArrayList<ComboxOptionBean>();
		List list=userService.comboboxUpdate();
		if(list==null || list.size()<=0) {
			return reList;
		}
			for(int i=0;i<list.size();i++) {
				// Only the ID and login name at indexes 0 and 1 are read, with no warning for
				// missing contact data.
				Object[] objects=(Object[]) list.get(i);
				String userId =objects[0].toString();
				String loginName="";
				loginName =objects[1].toString();
				reList.add(new ComboxOptionBean(userId, loginName));		
			}
			return reList;
		}
	
}
