/*
 * Handles form login and logout, a second login path that stores session info in EmHolder under an
 * id, and a check on whether the current session exists. Form login first ends any existing
 * session. It then checks the license: on a GM server (as EmHolder reports) it loads the license
 * through the ZooKeeper service, and otherwise it adjusts menus from the stored license and system
 * parameters. Only after that does it check the user. On success it builds a SessionInfo, loads
 * menus for it, stores it under ResourceUtil's session name, writes an operation log and creates a
 * first password-history entry if none exists. Logout and envTest read session info back through
 * ResourceUtil.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.model.control.HisPwd;
import com.seltaza.moia.model.control.SysLicense;
import com.seltaza.moia.model.em.UserMapping;
import com.seltaza.moia.pageModel.EmHolder;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.SessionInfo;
import com.seltaza.moia.pageModel.User;
import com.seltaza.moia.pageModel.sms.Param;
import com.seltaza.moia.service.impl.LicenseServiceImpl;
import com.seltaza.moia.service.impl.MenuServiceImpl;
import com.seltaza.moia.service.impl.ZookeeperServiceImpl;
import com.seltaza.moia.service.impl.sms.HisPwdServiceImpl;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.SysParamServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.util.EncryptAES;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LoginController {
	/*登录控制：包括了登录，登出*/

    @Autowired
    private UserServiceImpl userService;
	@Autowired
	private MenuServiceImpl menuService;
	
	@Autowired
	private LicenseServiceImpl licenseService;
	
	@Autowired
	private ZookeeperServiceImpl zkService;
	
	@Autowired
	private SysParamServiceImpl sysParamService;
	@Autowired
	private OperLogServiceImpl operService;
	
	@Autowired
	private HisPwdServiceImpl hisPwdServiceImpl;
	
	/**
	 * 登录
	 * @param loginName 登录名
	 * @param loginPwd  登录密码
	 * @param model
	 * @return String
	 */
	 @RequestMapping(value="/login.action", method=RequestMethod.POST)  
	    public String login(String loginName,String loginPwd, ModelMap model) {  
	       // A missing loginName returns before the existing session is invalidated, so nothing
	       // about the caller's session changes.
	       if(loginName==null){  
	            return null;  
       	  }  
			HttpServletRequest request = ResourceUtil.getCurrentRequest();  
		    // Every login attempt that carries a name ends the caller's previous session, failed
		    // ones included; later getSession() calls then create a fresh session.
		    request.getSession().invalidate();
	       SysLicense license = null;
		    if(EmHolder.isGmServer()){
		    	try{
			    	license = zkService.searchLicense();
		    	}catch(Exception ee){
		    		ee.printStackTrace();
		    		model.addAttribute("message", "查询License出错！"); 
		    		return "forward:login.jsp";
		    	}
		    	if(license==null){
		    		model.addAttribute("errTyp", "lic");
		    		model.addAttribute("message", "系统License为空,请录入License！"); 
		    		return "forward:login.jsp";
		    	}
		    	// Only license states 0, -2 and -3 pass. Any other value, for example -1, forwards
		    	// back to login.jsp with errTyp "lic".
		    	if(license.getLicStat()!=0&&license.getLicStat()!=-2&&license.getLicStat()!=-3){
		    		model.addAttribute("errTyp", "lic");
		    		model.addAttribute("message", "系统License无效,请录入License！"); 
		    		return "forward:login.jsp";
		    	}
		    }else{
		    	//根据许可授予权限
		    	license = licenseService.searchSysLicense();
				Param sysParam = sysParamService.searchParam();
				// When extColumn1 of the system parameters equals 1, menus are adjusted with the
				// fixed type "O", and the stored license's type is not used.
				if (sysParam.getExtColumn1() == 1)
					menuService.modifyByLicense("O");
				else
					menuService.modifyByLicense(license.getLicType());
		    }
		    
	       // Unknown user and wrong password get the same message, so the response does not show
	       // which check failed.
	       User user = userService.queryByLoginName(loginName); 
	            if(user==null){
	                model.addAttribute("message", "用户名或登录密码不正确");  
	            	return "forward:login.jsp";
	       }else if(!user.getLoginPwd().equals(loginPwd)){
	            model.addAttribute("message", "用户名或登录密码不正确");  
		    	return "forward:login.jsp";
	        }else if(!user.getUserStatus().equals("1")){
	        	model.addAttribute("message", "用户已被注销");  
           		return "forward:login.jsp";
	        }else{  
	        	//登录成功，构建会话信息
	        	SessionInfo sessionInfo = new SessionInfo();
	        	sessionInfo.setUserId(user.getUserId());
	        	sessionInfo.setLoginName(user.getLoginName());
	        	// The session IP comes from the no-argument IpUtil call, while the log entry below
	        	// uses the overload that takes the request.
	        	sessionInfo.setIp(IpUtil.getIpAddr());
	        	sessionInfo.setRoleIds(user.getRoleIds());
	        	sessionInfo.setRoleNames(user.getRoleNames());
	        	sessionInfo.setUserMaps(user.getUserMap());
	        	// 查询用户的权限,存入session
	        	menuService.saveMenuToSessionByUser(sessionInfo, user.getUserId());
	        	/**查询版本号START***/
				Map<String, String> kvs = VersionController.getInfo(request);
				// VersionController.getInfo returns a map, and only its "number" entry is kept in
				// the session.
				request.getSession().setAttribute("version", kvs.get("number"));
	        	/**查询版本号END****/
	        	/*记录日志START*/
				String Ipaddr = IpUtil.getIpAddr(request);
				// The SessionInfo goes into the session only after menus were loaded for it.
				request.getSession().setAttribute(ResourceUtil.getSessionInfoName(), sessionInfo);
				StringBuilder operContent = new StringBuilder();
				operContent = operContent.append("用户").append(user.getLoginName())
						        				  .append("登录成功,登录ID：").append(Ipaddr);
				operService.appendOperLog(EnumConstants.OperLogType.login, operContent.toString());
				List<HisPwd> hidPwdList = hisPwdServiceImpl.getHisPwd(user.getUserId());
				// A user with no password history gets one entry holding the current password,
				// order "1" and today's date as yyyy-MM-dd. Later logins find the list non-empty
				// and skip this step.
				if(hidPwdList.size()==0){
			    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			    	String nowDate = sdf.format(new Date());
			    	HisPwd hisPwd = new HisPwd();
			    	hisPwd.setUserId(user.getUserId());
			    	hisPwd.setHidPwd(user.getLoginPwd());
			    	hisPwd.setHisOrder("1");
			    	hisPwd.setCreateTime(nowDate);
					hisPwdServiceImpl.saveHisPwd(hisPwd);
				}
	        	/*记录日志END*/
	        } 
	    // Only a successful login reaches this redirect; each failure has already returned with a
	    // forward to login.jsp.
	    return "redirect:home.jsp";  
	 }

	/**
	 * 注销
	 * @param session
	 * @return String
	 * @throws IOException 
	 */
	@RequestMapping(value="/login.action", method=RequestMethod.GET)
	public String logout(HttpSession session, HttpServletResponse respose) throws IOException {
		// On a GM server the user's mappings are logged out remotely before any session ends. With
		// no session info, no remote call is made.
		if(EmHolder.isGmServer()){
			SessionInfo info = ResourceUtil.getCurrentSessionInfo();
			if(info != null){
				userService.remoteLogout(info.getUserMaps());
			}
		}
		String sid =  ResourceUtil.getCurrentRequest().getParameter("sid");

		// With a sid parameter the held session for that id is ended and "done" is written
		// straight to the response. Returning null means no view is rendered, and the caller's own
		// session stays valid.
		if(Validate.isNotEmpty(sid)){
			EmHolder.invalidateSession(sid);
			respose.getWriter().write("done");
			return null;
		}else{

			// Without sid the caller's own session is invalidated and the browser is sent back to
			// the login page.
			session.invalidate();
			return "redirect:login.jsp";
		}

	}
	
	@RequestMapping("/emRegister.action")
	@ResponseBody
	public Json emRegister(String emId, String name) {
		try {
			// GM servers refuse this path. An emId that already holds session info is reported as
			// logged in without checking the user again.
			if(EmHolder.isGmServer()){
				return Json.newError("不能登陆EM端");
			}else if(EmHolder.hasSessionInfo(emId)){
				return Json.newSuccess("已登陆");
			}else{
				// The name parameter arrives AES-encrypted and is decrypted with the constant key
				// given here. Only the user's existence and status are checked after that; no
				// password is involved.
				String loginName = EncryptAES.decrypt(name, "AES_KEY_PLACEHOLDER");
				
			    User user = userService.queryByLoginName(loginName); 
			    if(user==null){
			    	 return Json.newError("用户不存在!");
			    }else if(!"1".equals(user.getUserStatus())){
			    	 return Json.newError("用户已被注销!");
			    }else{  
				        	//构建EM端会话信息
				        	SessionInfo sessionInfo = new SessionInfo();
				        	sessionInfo.setUserId(user.getUserId());
				        	sessionInfo.setLoginName(user.getLoginName());
				        	sessionInfo.setIp(IpUtil.getIpAddr());
				        	sessionInfo.setRoleIds(user.getRoleIds());
				        	sessionInfo.setRoleNames(user.getRoleNames());
				        	// 查询用户的权限,存入session
				        	menuService.saveMenuToSessionByUser(sessionInfo, user.getUserId());
				        	
				        // Unlike form login, this SessionInfo carries no user mappings and is held
				        // by EmHolder under emId instead of being put in the HTTP session.
				        EmHolder.holdSessionInfo(emId, sessionInfo);
				        return Json.newSuccess("登陆成功");   
				 }
		    }
		}catch(Exception e){
			// Any failure, decryption errors included, is returned as an error Json carrying the
			// exception message.
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
		 
	}
	
	@RequestMapping("/envTest.action")
	@ResponseBody
	public Json envTest(){
		try{
			// Error "-1" means there is no session info. On a GM server an existing session also
			// triggers a remote login with the user's mappings, and that result is returned as
			// data.
			SessionInfo info = ResourceUtil.getCurrentSessionInfo();
			if(info != null){
				if(EmHolder.isGmServer()){
					List<UserMapping> maps = ResourceUtil.getCurrentSessionInfo().getUserMaps();
					return Json.newSuccess("done", userService.remoteLogin(maps));
				}else{
					return Json.newSuccess("done");
				}
			}else{
				return Json.newError("-1");
			}
		}catch(Exception e){
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	
}
