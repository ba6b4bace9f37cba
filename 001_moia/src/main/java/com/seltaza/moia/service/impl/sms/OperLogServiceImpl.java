package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.OperLogDaoImpl;
import com.seltaza.moia.model.all.SysOperLog;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.OperLog;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operLogService")
public class OperLogServiceImpl {

	@Autowired
	private OperLogDaoImpl operLogDAO;
	@Autowired
	private UserServiceImpl userService;
	
	/**
	 * Filtering and paging are done entirely by the DAO from the fields of the given OperLog.
	 */
	public DataGrid datagrid(OperLog operLog) {
		return operLogDAO.datagrid(operLog);
	}
	
	public void appendOperLog(EnumConstants.OperLogType type,String operContent,String ...loginInfo){
		if(type!=null){
			SysOperLog log = new SysOperLog();
			String userId;
			String logonIp;
			if(loginInfo!=null&&loginInfo.length==2){
				userId = loginInfo[0];
				logonIp = loginInfo[1];
				log.setSysUser(userService.searchById(userId));
			}else{
				try {
					userId = ResourceUtil.getCurrentUserId();
					log.setSysUser(userService.searchById(userId));
				} catch (Exception e) {
					// When the current user cannot be resolved, for instance outside a logged-in
					// request, the entry is attributed to user id "0".
					userId = "0";
					log.setSysUser(userService.searchById(userId));
				}
				try {
					logonIp = IpUtil.getIpAddr();
				} catch (Exception e) {
					// If the IP cannot be read from a request, a fixed marker text is stored
					// instead of an address.
					logonIp = "非httpseesion";
				}
			}
			
			log.setOperTime(DateHelper.getCurDateTimeForDB());	
			log.setOperContent(operContent);
			// The stored type is the string form of the value EnumUtil maps the enum constant to.
			log.setOperType(EnumUtil.getEnumValue(type).toString());
			log.setLoginIp(logonIp);
			operLogDAO.saveBatch(log);
			
		}
	}
	
	public void appendAddLog(String operContent,String ...loginInfo){
		appendOperLog(EnumConstants.OperLogType.insert,operContent,loginInfo);
	}
	
	public void appendDelLog(String operContent,String ...loginInfo){
		appendOperLog(EnumConstants.OperLogType.delete,operContent,loginInfo);
	}
	
	public void appendSetLog(String operContent,String ...loginInfo){
		appendOperLog(EnumConstants.OperLogType.update,operContent,loginInfo);
	}
	
	public void appendManualLog(String operContent,String ...loginInfo){
		appendOperLog(EnumConstants.OperLogType.manual,operContent,loginInfo);
	}
	
	public List<ComboxOptionBean> getUsers(){
		List<SysUser> users = operLogDAO.getAllUsers();
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// A null or empty user list yields an empty list, never null.
		if(users!=null&&users.size()>0){
			for(SysUser user:users){
				ComboxOptionBean bean = new ComboxOptionBean(user.getUserId(),user.getLoginName());
				reList.add(bean);
			}
			return reList;
		}else{
			return reList;
		}
	}
	
}
