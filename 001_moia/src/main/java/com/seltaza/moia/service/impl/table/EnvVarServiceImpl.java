/*
 * Manages environment variables through the DAO, keeping names unique and encrypting the value of
 * type "2" variables with ShiftEncrypt before it is saved. After each add, change or delete it
 * writes an operation-log entry using the caller's loginInfo.
 */
package com.seltaza.moia.service.impl.table;

import com.seltaza.moia.common.ShiftEncrypt;
import com.seltaza.moia.dao.sms.EnvVarInfoDaoImpl;
import com.seltaza.moia.model.control.EnvVarInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("envVarInfoService")
public class EnvVarServiceImpl{

	@Autowired
	private EnvVarInfoDaoImpl envVarDao;
	@Autowired
	private OperLogServiceImpl operService;
	
	public DataGrid datagrid(EnvVarInfo varInfo, int page, int rows) {
		DataGrid dg = envVarDao.datagrid(varInfo, page, rows);
		return dg;
	}


	/**
	 * The name check runs before encryption and insert, so a taken name throws BiException and
	 * nothing is stored or logged.
	 */
	public void append(EnvVarInfo varInfo, String... loginInfo) {
		if (envVarDao.selectExistByName(varInfo.getVarName())) {
			throw BiException.instance("变量名称["+varInfo.getVarName()+"]已被使用");
		}
		if("2".equals(varInfo.getVarType())){
			varInfo.setVarValue(ShiftEncrypt.encrypt(varInfo.getVarValue()));
		}
		envVarDao.insert(varInfo);
		operService.appendAddLog("新增环境变量："+varInfo.getVarName(),loginInfo);
	}

	/**
	 * The variable must exist by id, and its name may be shared only with itself. For type "2" the
	 * given value is encrypted again, so callers must pass the plain value, not the stored one.
	 */
	public void modify(EnvVarInfo varInfo, String... loginInfo) {
		if (!envVarDao.searchExistById(varInfo.getVarId())) {
			throw BiException.instance("变量["+varInfo.getVarName()+"]不存在");
		}
		if (envVarDao.selectOtherExistByName(varInfo.getVarName(), varInfo.getVarId())) {
			throw BiException.instance("变量名称["+varInfo.getVarName()+"]已被使用");
		}
		if("2".equals(varInfo.getVarType())){
			varInfo.setVarValue(ShiftEncrypt.encrypt(varInfo.getVarValue()));
		}
		envVarDao.update(varInfo);
		operService.appendSetLog("修改环境变量："+varInfo.getVarName(),loginInfo);
	}

	public boolean searchExistByName(String varName) {
		return envVarDao.selectExistByName(varName);
	}

	/**
	 * Both bulk removals pass each lookup result to remove, which skips a null, so a lookup that
	 * yields null is ignored rather than failing.
	 */
	public void removeByIds(List<String> varIds, String... loginInfo) {
		for (String varId : varIds) {
			remove(envVarDao.selectById(EnvVarInfo.class, varId), loginInfo);
		}
	}

	public void removeByNames(List<String> varNames, String... loginInfo) {
		for (String varName : varNames) {
			remove(envVarDao.selectByName(varName), loginInfo);
		}
	}

	public void remove(EnvVarInfo envVar, String... loginInfo) {
		if (envVar == null) {
			return;
		}
		envVarDao.delete(envVar);
		operService.appendDelLog("删除环境变量："+envVar.getVarName(),loginInfo);
	}

	public EnvVarInfo searchByName(String varName) {
		return envVarDao.selectByName(varName);
	}

	/**
	 * Unlike searchByName, a missing variable throws BiException instead of returning null.
	 */
	public EnvVarInfo searchRequiredByName(String varName) {
		EnvVarInfo var = searchByName(varName);
		if (var == null) {
			throw BiException.instance("环境变量["+varName+"]不存在");
		}

		return var;
	}
}
