/*
 * Maps one T02_SMS_USER_TASK row, a user's link to a task with an operation type, plus display
 * fields for the user and task that Hibernate never reads or writes. Dynamic insert and update
 * mean an INSERT lists only the non-null columns and an UPDATE only the changed ones.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Field access: annotations sit on the fields, and the composite key is user plus task.
 */
@Entity
@Table(name = "T02_SMS_USER_TASK")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SysUserTask implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "USER_ID", nullable = false, length = 32)
	private String userId;
	/**
	 * Display values filled in from the user and task, never written to this table.
	 */
	@Transient
	private String loginName;
	@Transient
	private String userDesc;

	/**
	 * Both key parts must be set before saving; changing either one addresses a different row
	 * rather than updating this one.
	 */
	@Id
	@Column(name = "TASK_ID", nullable = false, length = 32)
	private String taskId;
	@Transient
	private String taskName;
	@Transient
	private String taskDesc;

	/**
	 * Declared not null, so it must be set before an insert.
	 */
	@Column(name = "OPER_TYPE", nullable = false)
	private String operType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}
}
