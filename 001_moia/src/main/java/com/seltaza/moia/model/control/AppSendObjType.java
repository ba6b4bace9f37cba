/*
 * Hibernate maps this class to T10_APP_SEND_OBJTYPE, linking a system ID and a plan ID to four
 * one-character push settings named plan, task, seq and job, plus four spare extension columns.
 * The persistence layer assigns SEND_ID on insert. Dynamic insert and update limit the SQL to
 * non-null columns and changed columns.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 推送对象分类
 *
 */

@Entity
@Table(name = "T10_APP_SEND_OBJTYPE")
@DynamicUpdate(true)
@DynamicInsert(true)
public class AppSendObjType implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Hibernate's uuid strategy produces a 32-character hex string, which fills the 32-character
	 * SEND_ID column exactly.
	 */
	@Id
    @Column(name ="SEND_ID",nullable=false,length=32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String sendId;
	
	/**
	 * SYS_ID and PLAN_ID are declared not null and have no default, so both must be set before
	 * saving.
	 */
	@Column(name ="SYS_ID",nullable=false,length=32)
    private String sysId;
	
	@Column(name ="PLAN_ID",nullable=false,length=32)
    private String planId;
	
	/**
	 * Each push flag is one character wide and starts as the empty string. A new row therefore has
	 * a value for these not-null columns even when a flag is never set.
	 */
	@Column(name="PUSH_PLAN",nullable=false,length=1)
	private String pushPlan="";
	
	@Column(name="PUSH_TASK",nullable=false,length=1)
	private String pushTask="";
	
	@Column(name="PUSH_SEQ",nullable=false,length=1)
	private String pushSeq="";
	
	@Column(name="PUSH_JOB",nullable=false,length=1)
	private String pushJob="";
	
	/**
	 * The extension columns default to 0 or the empty string.
	 */
	@Column(name="EXT_COLUMN_1")
	private Integer extClumn1=0;
	@Column(name="EXT_COLUMN_2")
	private Integer extClumn2=0;
	@Column(name="EXT_COLUMN_3",length=256)
	private String extClumn3="";
	@Column(name="EXT_COLUMN_4",length=256)
	private String extClumn4="";
	
	public String getSendId() {
		return sendId;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public String getSysId() {
		return sysId;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getPushPlan() {
		return pushPlan;
	}
	public void setPushPlan(String pushPlan) {
		this.pushPlan = pushPlan;
	}
	public String getPushTask() {
		return pushTask;
	}
	public void setPushTask(String pushTask) {
		this.pushTask = pushTask;
	}
	public String getPushSeq() {
		return pushSeq;
	}
	public void setPushSeq(String pushSeq) {
		this.pushSeq = pushSeq;
	}
	public String getPushJob() {
		return pushJob;
	}
	public void setPushJob(String pushJob) {
		this.pushJob = pushJob;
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


	
}
