/*
 * Runs name checks and lookups for function entities (PhjInfo), their bags, shared projects and
 * databases. Each method runs one HQL query through the inherited selectFirst and treats a null
 * result as no match. The two bag-aware checks run the same join on bagId and differ only in
 * comparing bagName with != or =.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjInfo;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ExcelProgramDaoImpl extends BaseDaoImpl<PhjInfo>{
	/**
	 *功能、命令名称使用是否跟别的包有冲突检查
	 */
	public boolean checkFuncNameUse(String bagName,String funcName){
		// True when funcName is used in any bag other than bagName. For example, with F only in
		// bag A, ("A","F") gives false here while checkFuncNameExist gives true, and ("B","F")
		// gives true here.
		String hql= "from PhjInfo t1,PhjBag t2 where t1.phjBag.bagId = t2.bagId and t1.funcName = :funcName and t2.bagName != :bagName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcName", funcName);
		paramMap.put("bagName", bagName);
        boolean result = false;
        Object phjInfo=selectFirst(hql, paramMap);
        if(phjInfo!=null)
        	result = true;
		return result;
	}
	
	/**
	 * 共享应用名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkProjNameExist(String projName){
		String hql= "from  DsProj t where t.dsProjName=:projName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("projName", projName);
        boolean result = false;
        Object ds=selectFirst(hql, paramMap);
        if(ds!=null)
        	result = true;
		return result;
	}
	
	/**
	 * 数据库名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkDbsNameExist(String dbsName){
		String hql= "from  EnvDbsInfo t where t.dbsName=:dbsName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsName", dbsName);
        boolean result = false;
        Object ds=selectFirst(hql, paramMap);
        if(ds!=null)
        	result = true;
		return result;
	}	
	
	/**
	 * 同一包内功能名称检查,存在返回true,不存在返回false
	 */
	public boolean checkFuncNameExist(String bagName,String funcName){
		// Same join as checkFuncNameUse but limited to bagName itself, so a name used only in
		// other bags gives false.
		String hql= "from PhjInfo t1,PhjBag t2 where t1.phjBag.bagId = t2.bagId and t1.funcName = :funcName and t2.bagName = :bagName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcName", funcName);
		paramMap.put("bagName", bagName);
        boolean result = false;
        Object phjInfo=selectFirst(hql, paramMap);
        if(phjInfo!=null)
        	result = true;
		return result;
	}
	
	
	/**
	 * 通过名称获得功能、命令Id,查询到返回功能、命令Id,未查到返回""
	 */
	public String getFuncIdByName(String funcName){
		String hql= "from PhjInfo t where t.funcName = :funcName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcName", funcName);
		// With no ordering, a funcName shared across bags yields whichever PhjInfo selectFirst
		// returns first. A miss gives "".
		PhjInfo fi =this.selectFirst(hql, paramMap);
		if(fi!=null)
			return fi.getFuncId();
		else
			return "";
	}

	/**
	 * 通过FuncId查询功能基本信息
	 */
	public PhjInfo findFunc(String funcId){
		String hql= "from PhjInfo t where t.funcId = :funcId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcId", funcId);
		PhjInfo fi =this.selectFirst(hql, paramMap);
		if(fi!=null)
			return fi;
		else
			return null;
	}	


}
