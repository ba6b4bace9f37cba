/*
 * Wraps PubcodeDaoImpl for public code records and writes an operation-log entry carrying the code
 * id for each insert, update and delete. Only delete is marked @Transactional. It loads the stored
 * record first and does nothing when none matches.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.PubcodeDaoImpl;
import com.seltaza.moia.model.control.SmsPubcode;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Pubcode;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公共代码信息Service实现类
 * 
 */
@Service("pubcodeService")
public class PubcodeServiceImpl{

	@Autowired
	private PubcodeDaoImpl pubcodeDAO;
	@Autowired
	private OperLogServiceImpl operLogService;
	
	public DataGrid datagrid(Pubcode sysPubcode) {
		return pubcodeDAO.datagrid(sysPubcode);
	}
	
	public void addPubcode(Pubcode sysPubcode) {
		EnumConstants.OperLogType operType=EnumConstants.OperLogType.insert;
		// The log entry comes after save, so a save that throws records no insert entry.
		pubcodeDAO.save(sysPubcode);
		operLogService.appendOperLog(operType,"公共代码id："+sysPubcode.getCodeId());
	}
	
	/**
	 * 添加公共代码时候查询数据库中是否有改公共代码存在
	 * @return 
	 */
	public SmsPubcode findPubcodeByName(Pubcode sysPubcode){
		return pubcodeDAO.findPubcodeByName(sysPubcode);
	}
	
	/**
	 * 更新公共代码时候查询数据库中id是否存在
	 * @return 
	 */
	public SmsPubcode findPubcodeById(Pubcode sysPubcode){
		return pubcodeDAO.findPubcodeById(sysPubcode);
	}
	
	@Transactional(readOnly=false)
	public void delSysPubcode(Pubcode pubcode) {
		EnumConstants.OperLogType operType=EnumConstants.OperLogType.delete;
		// The looked-up record, not the argument, is logged and deleted. A null lookup skips both
		// steps.
		SmsPubcode sysPubCodes=pubcodeDAO.findPubcode(pubcode);
		if(sysPubCodes!=null){
			operLogService.appendOperLog(operType,"公共代码id："+sysPubCodes.getCodeId());
			pubcodeDAO.delete(sysPubCodes);
		}
	}
	public void updateSysPubcode(Pubcode sysPubcode) {
		EnumConstants.OperLogType operType=EnumConstants.OperLogType.update;
		pubcodeDAO.update(sysPubcode);
		operLogService.appendOperLog(operType,"公共代码id："+sysPubcode.getCodeId());
	}
}
