/*
 * Maps one job row of T02_DS_JOB, identified by a DsJobId made of node id, project name and job
 * name, with a status code, a status message and four spare columns. @EmbeddedId is on a getter,
 * so Hibernate uses property access: it takes the column mapping from the getter annotations and
 * calls the setters when loading. The mapping marks every non-key column not null. getIdString
 * joins the three key parts into one text key for use outside the database.
 */
package com.seltaza.moia.model.control;

import com.seltaza.moia.util.BaseConstants;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "T02_DS_JOB")
@DynamicUpdate(true)
@DynamicInsert(true)
public class DsJob implements Serializable {

	private static final long serialVersionUID = 4612245736519158301L;
	/**
	 * Holds the composite key; all three parts are needed to find a row.
	 */
	private DsJobId id;
	private Integer dsJobStat;//DS作业的状态
	private String statMsg;//DS作业状态描述
	private Integer extColumn1;//预留字段
	private Integer extColumn2;//预留字段
	private String extColumn3;//预留字段
	private String extColumn4;//预留字段

	// Constructors

	public DsJob() {
	}

	/**
	 * Copies each argument as given, with no checks, so the caller must supply a complete key and
	 * non-null values for the not-null columns.
	 */
	public DsJob(DsJobId id, Integer dsJobStat, String statMsg,
			Integer extColumn1, Integer extColumn2, String extColumn3,
			String extColumn4) {
		this.id = id;
		this.dsJobStat = dsJobStat;
		this.statMsg = statMsg;
		this.extColumn1 = extColumn1;
		this.extColumn2 = extColumn2;
		this.extColumn3 = extColumn3;
		this.extColumn4 = extColumn4;
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides( {
			@AttributeOverride(name = "pnodeId", column = @Column(name = "PNODE_ID", unique = false, nullable = false, length = 32)),
			@AttributeOverride(name = "dsProjName", column = @Column(name = "DS_PROJ_NAME", unique = false, nullable = false, length = 128)),
			@AttributeOverride(name = "dsJobName", column = @Column(name = "DS_JOB_NAME", unique = false, nullable = false, length = 128)) })
	public DsJobId getId() {
		return this.id;
	}

	public void setId(DsJobId id) {
		this.id = id;
	}

	@Column(name = "DS_JOB_STAT", unique = false, nullable = false) 
	public Integer getDsJobStat() {
		return this.dsJobStat;
	}

	public void setDsJobStat(Integer dsJobStat) {
		this.dsJobStat = dsJobStat;
	}

	@Column(name = "STAT_MSG", unique = false, nullable = false, length = 512)
	public String getStatMsg() {
		return this.statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	/**
	 * The spare columns are declared not null, so all four must be set before saving.
	 */
	@Column(name = "EXT_COLUMN_1", unique = false, nullable = false) 
	public Integer getExtColumn1() {
		return this.extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	@Column(name = "EXT_COLUMN_2", unique = false, nullable = false) 
	public Integer getExtColumn2() {
		return this.extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	@Column(name = "EXT_COLUMN_3", unique = false, nullable = false, length = 256)
	public String getExtColumn3() {
		return this.extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	@Column(name = "EXT_COLUMN_4", unique = false, nullable = false, length = 256)
	public String getExtColumn4() {
		return this.extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	@Transient
	public String getIdString() {
		return new StringBuilder(String.valueOf(this.getId().getPnodeId()))
				.append(BaseConstants.STR_SPLIT).append(
						this.getId().getDsProjName()).append(
						BaseConstants.STR_SPLIT).append(
						this.getId().getDsJobName()).toString();
	}

}
