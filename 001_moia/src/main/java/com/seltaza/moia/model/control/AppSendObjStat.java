/*
 * Hibernate maps this class to T10_APP_SEND_OBJSTAT, pairing a system ID with an object status
 * number, plus four spare extension columns. No key generator is declared, so the caller sets both
 * key fields before saving.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 任务推送状态
 *
 */
@Entity
@Table(name = "T10_APP_SEND_OBJSTAT")
@DynamicUpdate(true)
@DynamicInsert(true)
public class AppSendObjStat implements Serializable{

	private static final long serialVersionUID = 1L;
	@Id
    @Column(name ="SYS_ID",nullable=false,length=32)
    private String sysId;
	@Id
	@Column(name ="OBJ_STAT",nullable=false)
	private Integer objStat;
	
	/**
	 * The extension columns default to 0 or the empty string, so dynamic insert still writes them.
	 */
	@Column(name="EXT_COLUMN_1")
	private Integer extClumn1=0;
	@Column(name="EXT_COLUMN_2")
	private Integer extClumn2=0;
	@Column(name="EXT_COLUMN_3",length=256)
	private String extClumn3="";
	@Column(name="EXT_COLUMN_4",length=256)
	private String extClumn4="";
	
	public String getSysId() {
		return sysId;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public Integer getObjStat() {
		return objStat;
	}
	public void setObjStat(Integer objStat) {
		this.objStat = objStat;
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
