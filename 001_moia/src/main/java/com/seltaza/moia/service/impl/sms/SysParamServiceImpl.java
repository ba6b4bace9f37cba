/*
 * Reads the single stored system-parameter record through the DAO and writes edited settings back
 * to it. Reads return either a page-model copy or just the music flag. An update loads the current
 * record, overwrites selected fields from the submitted Param, saves it, then logs the change.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.SysParamDaoImpl;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.pageModel.sms.Param;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 参数设置服务
 */
@Service
public class SysParamServiceImpl {
	@Autowired
	private SysParamDaoImpl paramDao;
	@Autowired
	private OperLogServiceImpl operLogService;

	/**
	 * 获取系统参数，包装成Param对象
	 * 
	 * @return
	 */
	public Param searchParam() {
		EnvSysParam envParam = searchById();
		if (envParam == null) {
			return null;
		}
		Param param = new Param();
		// Copies only the properties whose names and types match on both classes.
		BeanUtils.copyProperties(envParam, param);
		return param;
	}

	/**
	 * 查询系统参数
	 * 
	 * @return
	 */
	public EnvSysParam searchById() {
		return paramDao.selectById();
	}

	/**
	 * 返回字符串形式的音乐标志
	 * 
	 * @return
	 */
	public String searchMusicFlag() {
		EnvSysParam envParam = searchById();
		if (envParam == null) {
			// With no stored record the flag defaults to "0".
			return "0";
		}
		return envParam.getMusicFlag();
	}

	public void updateParam(Param param) {
		EnumConstants.OperLogType operType = EnumConstants.OperLogType.insert;
		// Only the fields set below change; any other stored values are kept.
		EnvSysParam pm = paramDao.selectById();
		pm.setEnvName(param.getEnvName());
		pm.setPageRecNum(param.getPageRecNum());
		pm.setFileLogDays(param.getFileLogDays());
		pm.setTabLogDays(param.getTabLogDays());
		pm.setMaxResTimes(param.getMaxResTimes());
		pm.setOvertimeRatio(param.getOvertimeRatio());
		pm.setMailFlag(param.getMailFlag());
		pm.setMsgFlag(param.getMsgFlag());
		pm.setMailAddr(param.getMailAddr());
		pm.setMailUser(param.getMailUser());
		pm.setMailPwd(param.getMailPwd());
		pm.setMailServer(param.getMailServer());
		pm.setMailPort(param.getMailPort());
		pm.setValdateFlag(param.getValdateFlag());
		pm.setMusicFlag(param.getMusicFlag());
		pm.setExtColumn2(param.getExtColumn2());
		paramDao.update(pm);
		// The log entry is added only after the update call returns.
		operLogService.appendOperLog(operType, "修改系统参数");
	}
}
