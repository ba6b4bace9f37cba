/*
 * Holds one task record as a serializable bean with no paging fields, whose accessors only store
 * and return fields. Each string starts empty and each boxed integer starts at 0, so getters
 * return non-null values until a setter passes null.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/** 
 * <p>描述: 任务管理 </p> 
 */
public class TaskInfoPO implements Serializable {

	private static final long serialVersionUID = 1L;
     
	private String taskId = "";
	private String taskName = "";
	private String taskDesc = "";
	private String checkMsg = "";
	/**
	 * pauseFlag and avbFlag are strings, not booleans, so the class accepts any text and checks no
	 * allowed values.
	 */
	private String pauseFlag = "";
	private String avbFlag = "";
	private String createUser = "";
	private String lastModify = "";
	/**
	 * These extension fields are spelled extClumn rather than extColumn as in PndPO, and their
	 * accessors follow the same spelling.
	 */
	private Integer extClumn1 = 0;
	private Integer extClumn2 = 0;
	private String extClumn3 = "";
	private String extClumn4 = "";

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public String getCheckMsg() {
		return checkMsg;
	}

	public void setCheckMsg(String checkMsg) {
		this.checkMsg = checkMsg;
	}

	public String getPauseFlag() {
		return pauseFlag;
	}

	public void setPauseFlag(String pauseFlag) {
		this.pauseFlag = pauseFlag;
	}

	public String getAvbFlag() {
		return avbFlag;
	}

	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	public Integer getExtClumn1() {
		return extClumn1;
	}

	public void setExtClumn1(Integer extClumn1) {
		this.extClumn1 = extClumn1;
	}

	public Integer getExtClumn2() {
		return extClumn2;
	}

	public void setExtClumn2(Integer extClumn2) {
		this.extClumn2 = extClumn2;
	}

	public String getExtClumn3() {
		return extClumn3;
	}

	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}

	public String getExtClumn4() {
		return extClumn4;
	}

	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}

	/**
	 * A static accessor for the fixed serial version; being static, it is not a bean property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
