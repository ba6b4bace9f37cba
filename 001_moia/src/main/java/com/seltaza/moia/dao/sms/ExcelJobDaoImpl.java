/*
 * Runs name-existence checks and lookups on the control-model entities. Each method builds an HQL
 * string with named parameters and a parameter map, then makes one call to the inherited
 * selectFirst. The check methods return true for any non-null result and false otherwise, and read
 * nothing else from the row. Task, sequence and job checks match by name through joins on taskId
 * and seqId rather than by id. getJobIdByName and findJob return a JobInfo's id or the entity
 * itself, and no state is kept between calls.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.JobInfo;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ExcelJobDaoImpl extends BaseDaoImpl<JobInfo>{
	
	/**
	 * 方案名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkPlanNameExist(String planName){
		String hql="from PlanInfo t where t.planName=:planName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planName", planName);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}

	/**
	 * 作业名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkTaskNameExist(String taskName){
		String hql="from TskInfo t where t.taskName=:taskName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskName", taskName);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}

	/**
	 * 子程序名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkSeqNameExist(String taskName,String seqName){
		// A sequence name counts only under the named task, because the join on taskId ties
		// SeqInfo to the TskInfo whose taskName matches. The same seqName under another task
		// therefore gives false.
		String hql="from SeqInfo t1,TskInfo t2 where t1.taskId = t2.taskId and t2.taskName=:taskName and t1.seqName = :seqName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskName", taskName);
		paramMap.put("seqName", seqName);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}
   
	/**
	 * 功能、命令名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkFuncNameExist(String funcName,String jobType){
		String hql="";
		// A jobType of "0" checks PhjInfo.funcName, and any other value checks CtrlInfo.ctrlName
		// under the same :funcName parameter. jobType must be non-null or equals throws
		// NullPointerException.
		if(jobType.equals("0"))			
			hql = "from PhjInfo t where t.funcName = :funcName";
		else
			hql = "from CtrlInfo t where t.ctrlName = :funcName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcName", funcName);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}
	

	/**
	 * 数据域名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkDomainNameExist(String domainName){
		String hql = "from DomainInfo t where t.domainName = :domainName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("domainName", domainName);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}

	/**
	 * 返回码名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkClassNameExist(String className){
		String hql = "from RetClass t where t.className = :className";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("className", className);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}

	/**
	 * 日历种类名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkCaleNameExist(String caleName){
		String hql = "from CaleClass t where t.caleName = :caleName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("caleName", caleName);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}

	/**
	 * 独立作业名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkIndepNameExist(String indepName){
		String hql = "from EnvIndepInfo t where t.indepName = :indepName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("indepName", indepName);
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}

	/**
	 * 作业名称检查,存在返回true,不存在返回false
	 */
	public boolean  checkJobNameExist(String taskName,String seqName,String jobName){
		String hql = "";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskName", taskName);
		paramMap.put("jobName", jobName);
		// A seqName of "0" means the job sits directly under the task, so only TskInfo and JobInfo
		// are joined. For example, ("T","0","J") looks for J with T's taskId, while ("T","S","J")
		// needs J inside sequence S of task T. seqName must be non-null.
		if(seqName.equals("0"))
			hql = "from TskInfo t1,JobInfo t2 where t1.taskId = t2.taskId and t1.taskName = :taskName and t2.jobName = :jobName";  
		else{
			hql = "from TskInfo t1,SeqInfo t2,JobInfo t3 where t1.taskId = t2.taskId and t2.seqId = t3.seqId and t1.taskName = :taskName and t2.seqName = :seqName and t3.jobName = :jobName";  
			// The seqName parameter is put only in this branch, where the query names :seqName.
			paramMap.put("seqName", seqName);
		}
        boolean result = false;
        Object attrInfo=selectFirst(hql, paramMap);
        if(attrInfo!=null)
        	result = true;
		return result;		
	}

	/**
	 * 通过名称获得作业Id,查询到返回作业Id,未查到返回""
	 */
	public String getJobIdByName(String jobName){
		String hql= "from JobInfo t where t.jobName = :jobName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobName", jobName);
		// The query has no ordering, so if several jobs share jobName the id returned is from
		// whichever row selectFirst yields first. A miss gives "" rather than null.
		JobInfo ji =this.selectFirst(hql, paramMap);
		if(ji!=null)
			return ji.getJobId();
		else
			return "";
	}

	/**
	 * 通过JobId查询作业基本信息
	 */
	public JobInfo findJob(String jobId){
		String hql= "from JobInfo t where t.jobId = :jobId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobId", jobId);
		// Returns null when no JobInfo has this jobId.
		JobInfo ji =this.selectFirst(hql, paramMap);
		if(ji!=null)
			return ji;
		else
			return null;
	}		
}
