/*
 * Holds one function record as a serializable bean whose getter and setter pairs only read and
 * overwrite private fields, with no validation, conversion or cross-field logic. The identity
 * fields funcId, bagId and funcName have no initializer and start as null. Every other String
 * starts as the empty string, and the two Integer extension fields start at 0. A fresh instance
 * read back before any setter call therefore reports "" or 0 for those properties rather than
 * null.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 功能信息表
 * 
 *
 */
public class FuncInfo implements Serializable{
    
    /**
     * Fixed at 1L, so serialized instances stay readable by a class with the same value after
     * compatible edits. Changing it makes older serialized data fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 功能代码
     */
	private String funcId;
    /**
     * 功能包代码
     */
	private String bagId;
    /**
     * 功能名称
     */
	private String funcName;
    /**
     * 功能描述
     */
	private String funcDesc = "";
    /**
     * 功能类型
     */
	private String funcType = "";
    /**
     * 任务功能
     */
	private String taskFunc = "";
    /**
     * 主业务系统
     */
	private String projName = "";
    /**
     * 数据库系统
     */
	private String dbsId = "";
    /**
     * 添加用户
     */
	private String createUser = "";
    /**
     * 上次修改
     */
	private String lastModify = "";
    /**
     * 扩展字段01
     */
	private Integer extClumn1 = 0;
    /**
     * 扩展字段02
     */
	private Integer extClumn2 = 0;
    /**
     * 扩展字段03
     */
	private String extClumn3 = "";
    /**
     * 扩展字段04
     */
	private String extClumn4 = "";
    
	/**
     * 功能代码
     */
	public String getFuncId() {
        return funcId;
    }
    /**
     * 功能代码
     */
    public void setFuncId(String funcId) {
        // Stores the argument exactly as given. Passing null is accepted and leaves the identifier
        // null, the same as an instance that was never set.
        this.funcId = funcId;
    }
	/**
     * 功能包代码
     */
	public String getBagId() {
        return bagId;
    }
    /**
     * 功能包代码
     */
    public void setBagId(String bagId) {
        this.bagId = bagId;
    }
	/**
     * 功能名称
     */
	public String getFuncName() {
        return funcName;
    }
    /**
     * 功能名称
     */
    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }
	/**
     * 功能描述
     */
	public String getFuncDesc() {
        return funcDesc;
    }
    /**
     * 功能描述
     */
    public void setFuncDesc(String funcDesc) {
        // Overwrites the empty-string default. A null argument replaces it, so code that relies on
        // a non-null description breaks if null is passed here.
        this.funcDesc = funcDesc;
    }
	/**
     * 功能类型
     */
	public String getFuncType() {
        return funcType;
    }
    /**
     * 功能类型
     */
    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }
	/**
     * 任务功能
     */
	public String getTaskFunc() {
        return taskFunc;
    }
    /**
     * 任务功能
     */
    public void setTaskFunc(String taskFunc) {
        this.taskFunc = taskFunc;
    }
	/**
     * 主业务系统
     */
	public String getProjName() {
        return projName;
    }
    /**
     * 主业务系统
     */
    public void setProjName(String projName) {
        this.projName = projName;
    }
	/**
     * 数据库系统
     */
	public String getDbsId() {
        return dbsId;
    }
    /**
     * 数据库系统
     */
    public void setDbsId(String dbsId) {
        this.dbsId = dbsId;
    }
	/**
     * 添加用户
     */
	public String getCreateUser() {
        return createUser;
    }
    /**
     * 添加用户
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
	/**
     * 上次修改
     */
	public String getLastModify() {
        return lastModify;
    }
    /**
     * 上次修改
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }
	/**
     * 扩展字段01
     */
	public Integer getExtClumn1() {
        return extClumn1;
    }
    /**
     * 扩展字段01
     */
    public void setExtClumn1(Integer extClumn1) {
        // The parameter is a boxed Integer, so null is accepted and replaces the 0 default.
        // Unboxing the getter's result into an int after that throws NullPointerException.
        this.extClumn1 = extClumn1;
    }
	/**
     * 扩展字段02
     */
	public Integer getExtClumn2() {
        return extClumn2;
    }
    /**
     * 扩展字段02
     */
    public void setExtClumn2(Integer extClumn2) {
        this.extClumn2 = extClumn2;
    }
	/**
     * 扩展字段03
     */
	public String getExtClumn3() {
        return extClumn3;
    }
    /**
     * 扩展字段03
     */
    public void setExtClumn3(String extClumn3) {
        this.extClumn3 = extClumn3;
    }
	/**
     * 扩展字段04
     */
	public String getExtClumn4() {
        return extClumn4;
    }
    /**
     * 扩展字段04
     */
    public void setExtClumn4(String extClumn4) {
        this.extClumn4 = extClumn4;
    }
    
    /**
     * Static accessor that returns the serialVersionUID constant, 1L. It reads no instance state,
     * so it can be called without an object.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
	
}
