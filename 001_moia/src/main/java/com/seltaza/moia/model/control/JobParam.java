/*
 * Maps one row of T04_JOB_PARAM, a named parameter belonging to a job, to a Hibernate entity with
 * plain getters and setters. Each (JOB_ID, PARAM_NAME) pair is unique, and PARAM_ID is filled by
 * Hibernate's uuid generator on save. Most fields start as an empty string or 0, so a new instance
 * already has non-null values that dynamic insert writes; jobId, paramName and paramId start as
 * null.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 
 * @Description 作业参数配置表
 *
 */
@Entity
@Table(name="T04_JOB_PARAM",uniqueConstraints={@UniqueConstraint(columnNames={"JOB_ID","PARAM_NAME"})})
@DynamicInsert(true) @DynamicUpdate(true)
public class JobParam implements Serializable {
	private static final long serialVersionUID = 1L;
	/**参数ID*/
    @Id
    @GeneratedValue(generator="system-uuid")
    @GenericGenerator(name="system-uuid", strategy = "uuid")
    @Column(name="PARAM_ID",length=32,nullable=false)
	private String paramId;
    /**所属作业*/
    @Column(name="JOB_ID",length=32,nullable=false)
	private String jobId;
    /**参数类型*/
    @Column(name="PARAM_TYPE",nullable=false)
	private String paramType="";
    /**参数名*/
    @Column(name="PARAM_NAME",length=32,nullable=false)
	private String paramName;
    /**参数序号*/
    @Column(name="PARAM_ORDER",nullable=false)
	private Integer paramOrder=0;
    /**参数前缀*/
    @Column(name="PARAM_PROFIX",length=32)
	private String paramProfix="";
    // The prefix description shares the empty-string default of the prefix, so it is never null
    // unless a setter passes null.
    @Column(name="PROFIX_DESC",length=128)
	private String profixDesc="";
    /**参数值*/
    @Column(name="PARAM_VAL",length=512)
	private String paramVal="";
    /**扩展字段一*/
    @Column(name="EXT_COLUMN_1")
	private Integer extColumn1=0;
    /**扩展字段二*/
    @Column(name="EXT_COLUMN_2")
	private Integer extColumn2=0;
    /**扩展字段三*/
    @Column(name="EXT_COLUMN_3",length=256)
	private String extColumn3="";
    /**扩展字段四*/
    @Column(name="EXT_COLUMN_4",length=256)
	private String extColumn4="";
    
	public String getJobId() {
		return jobId;
	}
	// Static accessor that returns the constant serialization version; it reads no instance state.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;

	}
	// PARAM_TYPE is non-null with no length given, so JPA's default length of 255 applies; passing
	// null here replaces the empty-string default and drops the column from the insert.
	public String getParamType() {
		return paramType;
		
	}
	public void setParamType(String paramType) {
		this.paramType = paramType;
		
	}
	// paramName has no default and, together with jobId, forms the unique key, so it must be set
	// before saving and two parameters of one job cannot share a name.
	public String getParamName() {
		return paramName;
		
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
		
	}
	public String getParamId() {
		return paramId;
		
	}
	public void setParamId(String paramId) {
		this.paramId = paramId;
		
	}
	// paramOrder defaults to 0, so parameters saved without an explicit order all share 0 and this
	// value alone does not order them.
	public Integer getParamOrder() {
		return paramOrder;
		
	}
	public void setParamOrder(Integer paramOrder) {
		this.paramOrder = paramOrder;
		
	}
	public String getParamProfix() {
		return paramProfix;
		
	}
	public void setParamProfix(String paramProfix) {
		this.paramProfix = paramProfix;
		
	}
	public String getParamVal() {
		return paramVal;
		
	}
	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
		
	}
	public Integer getExtColumn1() {
		return extColumn1;
		
	}
	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
		
	}
	public Integer getExtColumn2() {
		return extColumn2;
		
	}
	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
		
	}
	public String getExtColumn3() {
		return extColumn3;
		
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
		
	}
	public String getExtColumn4() {
		return extColumn4;
		
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
		
	}
	public String getProfixDesc() {
		return profixDesc;
	}
	public void setProfixDesc(String profixDesc) {
		this.profixDesc = profixDesc;
	}
	
	
    
}
