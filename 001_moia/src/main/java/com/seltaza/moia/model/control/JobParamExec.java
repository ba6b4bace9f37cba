/*
 * Maps rows of T05_JOB_PARAM_EXEC, holding job parameter values per node, instance number and
 * parameter, to a Hibernate entity with plain getters and setters. Three fields carry @Id, so a
 * row is identified by nodeId, instNum and paramId together, and since no generator is declared
 * the caller must set all three before saving. Every mapped string column is declared non-null
 * here except the two string extension columns.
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
 * 
 * @Description 作业参数配置执行表
 *
 */

@Entity
@Table(name="T05_JOB_PARAM_EXEC")
@DynamicUpdate(true)@DynamicInsert(true)
public class JobParamExec implements Serializable{

	private static final long serialVersionUID = 1L;
	/**节点ID*/
	@Id
	@Column(name="NODE_ID",length=32,nullable=false)
    private String nodeId;
	/**作业ID*/
    @Column(name="Job_ID",length=32,nullable=false)
	private String jobId;
	/**所属机构*/
    @Column(name="ORG_CODE",length=5,nullable=false)
	private String orgCode;
	/**实例序号*/
    @Id
    @Column(name="INST_NUM",length=32,nullable=false)
	private String instNum;
    /**作业日期*/
    @Column(name="Job_DATE",length=8,nullable=false)
   	private String jobDate;
    /**参数名字*/
	@Column(name="PARAM_NAME",length=32,nullable=false)
	private String paramName;
	/**参数ID*/
	@Id
	@Column(name="PARAM_ID",length=32,nullable=false)
	private String paramId;
	/**参数序号*/
	@Column(name="PARAM_ORDER",length=32,nullable=false)
	private String paramOrder;
	/**参数前缀*/
	@Column(name="PARAM_PROFIX",length=32,nullable=false)
	private String paramProfix;
	/**参数值*/
	@Column(name="PARAM_VAL",length=512,nullable=false)
	private String paramVal;
	/**扩展字段一*/
	@Column(name="EXT_COLUMN_1")
	private int extClumn1;
	/**扩展字段二*/
	@Column(name="EXT_COLUMN_2")
	private int extClumn2;
	/**扩展字段三*/
	@Column(name="EXT_COLUMN_3",length=256)
	private String extClumn3;
	/**扩展字段四*/
	@Column(name="EXT_COLUMN_4",length=256)
	private String extClumn4;
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	/**
	 * orgCode is required and limited to five characters.
	 */
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	/**
	 * instNum is a string of up to 32 characters and part of the row's identity, alongside nodeId
	 * and paramId.
	 */
	public String getInstNum() {
		return instNum;
	}
	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}
	
	/**
	 * jobDate is stored as a string of at most 8 characters rather than as a date type.
	 */
	public String getJobDate() {
		return jobDate;
	}
	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}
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
	/**
	 * paramOrder is a String here, while JobParam stores its order as an Integer, so copying a
	 * value between the two needs a conversion.
	 */
	public String getParamOrder() {
		return paramOrder;
	}
	public void setParamOrder(String paramOrder) {
		this.paramOrder = paramOrder;
	}
	/**
	 * paramProfix and paramVal have no defaults and map to non-null columns, unlike JobParam where
	 * both start as empty strings.
	 */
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
	/**
	 * The extension integers are primitive ints, so they are 0 when unset and never null, and
	 * dynamic insert therefore always writes them.
	 */
	public int getExtClumn1() {
		return extClumn1;
	}
	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}
	public int getExtClumn2() {
		return extClumn2;
	}
	public void setExtClumn2(int extClumn2) {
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
