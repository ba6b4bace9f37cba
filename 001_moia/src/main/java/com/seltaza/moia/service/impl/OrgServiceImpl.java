/*
 * Manages organisation records keyed by organisation code, passing storage to orgDao. Adding
 * rejects a code that already exists, and modifying requires the code to resolve to the same id as
 * the argument. Deleting first checks the plan, plan node, event source and event dependency DAOs
 * for references to the code. The name and code lookups come in plain forms and "required" forms
 * that throw a BiException on an empty result, and appendOrModify upserts by code.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构Service实现类
 * 
 */
@Service("orgService")
public class OrgServiceImpl {
	@Autowired
	private OrgDaoImpl orgDao;
	
	@Autowired
	private PlanDaoImpl planDao;
	
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
	
	@Autowired
	private EvtRelaDaoImpl evtRlaDao;
	
	public DataGrid datagrid(SmsOrg sysOrg,int page,int rows){
		return orgDao.datagrid(sysOrg,page,rows);
	}
	public void append(SmsOrg sysOrg){
		// Uniqueness is checked on the code only, so two organisations may share a name.
		if(orgDao.selectByCode(sysOrg.getOrgCode()) != null)  {
			throw BiException.instance("机构编号已存在，添加失败！");
		}
		orgDao.insert(sysOrg);
	}
	public void modify(SmsOrg sysOrg){
		// The stored record is found by the code in the argument, so a code that matches no record
		// fails as "not found". Changing an organisation to an unused code therefore always fails
		// here.
		String orgId=orgDao.selectIdByCode(sysOrg.getOrgCode());
		if(orgId==null){
			throw BiException.instance("机构不存在，修改失败！");
		}
		else if(!orgId.equals(sysOrg.getOrgId())){
			throw BiException.instance("机构号重复，修改失败！");
		}
		orgDao.update(sysOrg);
	}
	
	/**
	 * 根据机构号删除机构，多个以逗号隔开
	 * 
	 * @param orgCodes
	 */
	public void removeByCodes(String orgCodes){
		if(Validate.isEmpty(orgCodes)) return;
		
		// Parts are not trimmed: "a, b" yields " b", and "a,,b" passes an empty code on. The loop
		// stops at the first code that throws, so later codes are not tried.
		String[] splits=orgCodes.split(",");
		for(String code:splits){
			removeByCode(code);
		}
	}
	/**
	 * 根据机构号删除机构，只能删除一个
	 * 
	 * @param orgCode
	 */
	public void removeByCode(String orgCode){
		// Checks run in this order and the first match decides the message. Code "00000" is
		// refused before any DAO is queried.
		if("00000".equals(orgCode)){
			throw BiException.instance("默认机构[00000]无法删除，删除失败！");
		}
		else if(planDao.checkByOrgCode(orgCode)){
			throw BiException.instance("机构已被计划配置，无法删除");
		}
		else if(planNodeDao.checkByOrgCode(orgCode)){
			throw BiException.instance("机构已被计划节点配置，无法删除");
		}
		else if(evtSrcDao.checkByOrgCode(orgCode)){
			throw BiException.instance("机构已被产生事件配置，无法删除");
		}
		else if(evtRlaDao.checkByOrgCode(orgCode)){
			throw BiException.instance("机构已被依赖事件配置，无法删除");
		}
		// Reached only when none of the four reference checks found the code in use.
		orgDao.deleteByCode(orgCode);
	}

	public List combobox() {
		return orgDao.combobox();
	}
	
	/**
	 * 根据机构号查询机构名
	 * 
	 * @param orgCode
	 * @return
	 */
	public String searchNameByCode(String orgCode){
		return orgDao.selectNameByCode(orgCode);
	}
	/**
	 * 根据机构号查询机构名,不存在则抛出异常
	 * 
	 * @param orgCode
	 * @return
	 */
	public String searchRequiredNameByCode(String orgCode){
		String orgName=orgDao.selectNameByCode(orgCode);
		// An empty name counts as missing, the same as no row.
		if(Validate.isEmpty(orgName)){
			throw BiException.instance("机构号["+orgCode+"]不存在");
		}
		return orgName;
	}
	/**
	 * 根据机构名查询机构号
	 * 
	 * @param orgName
	 * @return
	 */
	public String searchCodeByName(String orgName){
		return orgDao.selectCodeByName(orgName);
	}
	/**
	 * 根据机构名查询机构号，不存在则抛出异常
	 * 
	 * @param orgName
	 * @return
	 */
	public String searchRequiredCodeByName(String orgName){
		String code=searchCodeByName(orgName);
		if(Validate.isEmpty(code)==true){
			throw BiException.instance("机构["+orgName+"]不存在");
		}
		return code;
	}
	public SmsOrg appendOrModify(SmsOrg org){
		SmsOrg bdOrg=orgDao.selectByCode(org.getOrgCode());
		if(bdOrg==null){
			bdOrg=new SmsOrg();
		}
		// Every property except orgId is copied onto the stored record, so an existing
		// organisation keeps its id while taking the new values. A new SmsOrg gets no orgId from
		// the argument.
		BeanUtils.copyProperties(org, bdOrg, new String[]{"orgId"});
		orgDao.insertOrUpdate(bdOrg);
		
		return bdOrg;
	}
}
