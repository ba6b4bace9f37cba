/*
 * Manages return-value classes and the return codes that belong to each class, and wraps every
 * outcome in a Json reply or DataGrid for the caller. Before an insert or update, a uniqueness
 * check runs through the DAOs. Each insert, update and delete is written to the operation log.
 * Deleting a class also deletes its codes by class id, and a class that job configuration still
 * uses is refused.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants.OperLogType;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.RetCodeDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.RetCode;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service("retService")
public class RetServiceImpl
{
    
    @Autowired
    private RetDaoImpl retDao;
    
    @Autowired
    private RetCodeDaoImpl retCodeDao;
    
    @Autowired
    private JobInfoDaoImpl jobInfoDao;

    @Autowired
    private OperLogServiceImpl operService;
        
    public DataGrid datagrid(RetClass retclass, String rows, String page)
    {
        return retDao.datagrid(retclass,rows,page);
    }

    /**
     * 返回值 添加
     * */
	public Json add(RetClass retclass)
	{
		Json j = new Json();
	    try
        {
	        // The name check runs before the insert, so a clash leaves no row and no log entry. On
	        // an exception only the message is set, and success keeps whatever a new Json starts
	        // with.
	        boolean isexits = checkRetClassName(retclass);
            if (isexits){
                j.setSuccess(false);
                j.setMsg("添加失败！类名已存在！");
                return j;
            }
            
            //保存返回值类
            RetClass r = saveRetClass(retclass);
            operService.appendOperLog(OperLogType.insert, "新增返回值类："+retclass.getClassName());
            j.setSuccess(true);
            j.setMsg("添加成功！");
            j.setObj(r);
        }
        catch (Exception e)
        {
            j.setMsg("添加失败！未知错误！");
        }
        return j;
    }
	
	/**
	 * 返回值 修改
	 * */
	public Json updateRetClass(RetClass retClass) {
		Json j = new Json();
        try{
	        // This uses the update-side name check rather than the one used by add.
	        boolean isexits = checkExistRetClassName(retClass);
            if (isexits){
                j.setSuccess(false);
                j.setMsg("更新失败！类名已存在！");
                return j;
            }
            
            //保存返回值类
            RetClass u = updateRet(retClass);
            operService.appendOperLog(OperLogType.update, "修改返回值类："+retClass.getClassName());
            j.setSuccess(true);
            j.setMsg("更新成功！");
            j.setObj(u);
        }
        catch (Exception e)
        {
            j.setMsg("更新失败！未知错误！");
        }
        return j;
	}
	
	public DataGrid planparadatagrid(RetCode retCode, String classId, String rows, String page) {
        return retCodeDao.planparadatagrid(retCode, classId, rows, page);
    }

	/**
	 * 返回值类删除   同时将返回值删除
	 * @param retclass
	 * @param ids
	 * @return
	 */
    public Json remove(RetClass retclass, String ids) {
        try
        {
            // ids is a comma-separated list handled in order. The first refused id ends the loop
            // with an error naming its class, so later ids are never reached. For example,
            // "1001,7a" stops at "1001".
            for (String classId : ids.split(","))
            {
                // 将classId转换成对应的类名
                RetClass rc = retDao.selectById(classId);
                
                // An id of exactly four characters marks a system class and is never deleted. For
                // example, "1001" is refused, while "10001" goes on to the job check.
                if (classId.length() == 4)
                {
                    return Json.newError("删除失败！系统返回值类"+rc.getClassName()+"不能删除！");
                } 
                else if (jobInfoDao.checkByClassId(classId))
                {
                    return Json.newError("删除失败！类名"+rc.getClassName()+"已被作业配置");
                } 
                else
                {
                    // The log entry is written before the class row is deleted, and the class's
                    // codes are removed by class id afterwards.
                    operService.appendOperLog(OperLogType.delete, "删除返回值类："+rc.getClassName());
                    retDao.delete(rc);
                    retCodeDao.deleteByClassId(classId);
                }
            }
            return Json.newSuccess("删除成功！");
        }
        catch (Exception e)
        {
            // The stack trace is printed, and the caller gets only a generic failure message.
            e.printStackTrace();
            // Only the service transaction advice wraps this method, so marking its transaction
            // rollback-only undoes the deletes of earlier ids and this reply still reaches the caller.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return Json.newError("删除失败！");
        }
    }
    
	/**
     * 返回值类添加
     * */
    public boolean checkRetClassName(RetClass retclass) {
        return retDao.checkRetClassName(retclass);
    }
    public RetClass saveRetClass(RetClass retclass) {
        retDao.insert(retclass);
        return retclass;
    }
    /**
     * Unlike the list-based remove, this variant makes no system-class or job check. It does
     * nothing when no class has the id.
     */
    public void remove(String classId)
    {
        RetClass t = retDao.selectById(RetClass.class, classId);
        if(t!=null)
        {
            retDao.delete(t);
            retCodeDao.deleteByClassId(classId);
        }
    }

    /**
     * 返回值添加
     * */
    public Json addRetPara(String codeIds, String values, String extClumn1s, String descs, 
                               String retFlags, String classId)
    {
        Json j = new Json();
        try
        {
            // The five comma-separated strings are read as parallel columns, with position i of
            // each describing one row. The loop runs over the values list, so each other list
            // needs at least as many entries.
            String[] paraCodeIds = codeIds.split(",");
            String[] paraValues = values.split(",");
            String[] paraDescs = descs.split(",");
            String[] paraRetFlags = retFlags.split(",");
            String[] paraExtClumn1s = extClumn1s.split(",");

            Boolean res = false;
            for (int i = 0; i < paraValues.length; i++)
            {
                String paraCodeId = paraCodeIds[i].toString();
                String paraValue = paraValues[i].toString();
                String paraExtClumn1 = paraExtClumn1s[i].toString();
                String paraDesc = "";
                // A single space stands for a blank description, so the position in the list is
                // kept while an empty description is stored.
                if (!paraDescs[i].toString().equals(" ")) 
                {
                	paraDesc = paraDescs[i].toString();
				}
                String paraRetFlag = paraRetFlags[i].toString();
                RetCode retCode = new RetCode();
                retCode.setClassId(classId);
                // The value, extra column and flag are parsed as integers. Non-numeric text throws
                // into the catch below, and rows handled before it stay saved.
                retCode.setRetCode(Integer.parseInt(paraValue));
                retCode.setExtClumn1(Integer.parseInt(paraExtClumn1));
                retCode.setCodeDesc(paraDesc);
                retCode.setRetFlag(Integer.parseInt(paraRetFlag));

                // "P" in the code id column marks a new row to insert. Any other entry is the id
                // of an existing code to update. For example, codeIds "P,17" with values "0,1"
                // inserts code 0 and sets row 17 to code 1.
                if (paraCodeId.equals("P"))
                {
                    boolean isexits = checkParaValue(retCode);
                    // The first duplicate value ends the whole call, and rows earlier in the lists
                    // are already stored.
                    if (isexits){
                        j.setSuccess(false);
                        j.setMsg("保存失败！返回值已存在！");
                        return j;
                    }
                    
                    saveRetCodePara(retCode);
                    operService.appendOperLog(OperLogType.insert, "返回值类"+retDao.selectNameById(classId)+"新增返回值:"+retCode.getRetCode());
                    res = true;
                } 
                else
                {
                    retCode.setCodeId(paraCodeId);
                    
                    boolean isexits = checkExistParaValue(retCode);
                    if (isexits){
                        j.setSuccess(false);
                        j.setMsg("保存失败！返回值已存在！");
                        return j;
                    }
                    
                    updateRetPara(retCode);
                    operService.appendOperLog(OperLogType.update, "返回值类"+retDao.selectNameById(classId)+"修改返回值:"+retCode.getRetCode());
                    res = true;
                }
            }
            // Success is set only when at least one row went through the loop.
            if (res)
            {
                j.setSuccess(true);
                j.setMsg("保存成功！");
            }
        }
        catch (Exception e)
        {
        	j.setMsg("保存失败！未知错误！");
            // Rethrowing into the inner catch only prints the stack trace, and the reply still
            // returns with the failure message.
            try
            {
                throw e;
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
        return j;
    }

	public void removeRetCodeByCodeIds(String codeIdStr, String classId) throws Exception {
		String[] codeIds = codeIdStr.split(",");
		for(String codeId:codeIds){
			// The code's value is read for the log before its row is deleted. A failure propagates
			// to the caller, and codes deleted before it are already gone.
			operService.appendOperLog(OperLogType.delete, "返回值类"+retDao.selectNameById(classId)+"删除返回值:"+retCodeDao.selectById(codeId).getRetCode());
			retCodeDao.deleteById(codeId);
		}
	}

	/**
	 * 返回值类修改
	 * */
	public boolean checkExistRetClassName(RetClass retclass) {
        return retDao.checkExistRetClassName(retclass);
    }
    public RetClass updateRet(RetClass retClass) {
    	retDao.update(retClass);
    	return retClass;
	}
    
    /**
     * 返回值添加
     * */
    public boolean checkParaValue(RetCode retCode)
    {
        return retCodeDao.checkParaValue(retCode);
    }

    /**
     * 返回值修改   
     * */
    public boolean checkExistParaValue(RetCode retCode)
    {
        return retCodeDao.checkExistParaName(retCode);
    }
    public RetCode saveRetCodePara(RetCode retCode) {
    	retCodeDao.insert(retCode);
    	return retCode;
	}
    public RetCode updateRetPara(RetCode retCode) {
    	retCodeDao.update(retCode);
    	return retCode;
	}
    
    /**
	 * 返回值删除
	 * */
    @Transactional(readOnly = false)
	public void delRetVar(RetCode retCode) {
	    retCodeDao.delete(retCode);
	}

    /**
     * Returns every class row through the DAO's generic findAll.
     */
    public List<RetClass> loadAll() {
        return retDao.findAll(RetClass.class);
    }

    public RetClass appendOrModify(RetClass ret) {
        // Matching is by class name, not id. An existing class is updated in place; otherwise a
        // new object is filled and inserted.
        RetClass dbRet = retDao.selectByName(ret.getClassName());
        if(dbRet==null)
            dbRet = new RetClass();
        // classId is excluded from the copy, so a matched row keeps its own id even when ret
        // carries a different one.
        BeanUtils.copyProperties(ret, dbRet, new String[]{"classId"});
        retDao.insertOrUpdate(dbRet);
        return dbRet;
    }

    
}
