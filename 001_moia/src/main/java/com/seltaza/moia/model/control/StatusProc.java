/*
 * Maps one row of T05_FUNC_STAT through Hibernate property access. Each getter carries its column
 * mapping, so the getter and setter pairs, not the fields, decide what is read and written.
 * FUNC_ID is the key and is filled by Hibernate on save. Run state, times and return code are
 * stored as given, with no checks in this class.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * With dynamic insert, a property left null is left out of the INSERT, so any column default in
 * the table applies. With dynamic update, an UPDATE lists only the properties that changed since
 * load, so two sessions editing different columns of one row do not overwrite each other's
 * columns.
 */
@Entity
@Table (name = "T05_FUNC_STAT",uniqueConstraints = {@UniqueConstraint(columnNames = {"FUNC_ID"})})
@DynamicInsert(true)
@DynamicUpdate(true) 
public class StatusProc implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private PhjInfo phjInfo;
	private PhjBag phjBag;
	private String  instNum;
	private String  runStat;
	private String  runDate;
	// Boxed so that a row can have no return code; a null here is left out of inserts.
	private Integer  retCode;
	private PnodeInfo pnodeInfo;
	
	private String startTime;
	private String endTime;
	// Kept as text, while the task and sequence status entities store run time as an Integer.
	private String runTime;
	private String statMsg;
	private String funcId;
	// Plain column, set apart from the bag reached through getPhjBag; nothing here keeps the two
	// in step.
	private String bagId;
	private String dealPnode;
	
	private Integer extColumn1;
	private Integer extColumn2;
	
	private String extColumn3;
	private String extColumn4;
	
	// Loaded lazily: the node is fetched on first access, which needs the owning session still
	// open.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PNODE_NAME")
	public PnodeInfo getPnodeInfo() {
		return pnodeInfo;
	}
	public void setPnodeInfo(PnodeInfo pnodeInfo) {
		this.pnodeInfo = pnodeInfo;
	}
	@JoinColumn(name="BAG_NAME")
	public PhjBag getPhjBag() {
		return phjBag;
	}
	public void setPhjBag(PhjBag phjBag) {
		this.phjBag = phjBag;
	}
	@JoinColumn(name="FUNC_NAME")
	public PhjInfo getPhjInfo() {
		return phjInfo;
	}
	public void setPhjInfo(PhjInfo phjInfo) {
		this.phjInfo = phjInfo;
	}
	// Key property. Hibernate's uuid generator fills it with a 32-character hex string when the
	// entity is saved, so it is empty until then. The table's unique constraint on FUNC_ID repeats
	// this key.
	@Id
	@GeneratedValue(generator="system-uuid")  
    @GenericGenerator(name="system-uuid", strategy = "uuid")
	@Column(name="FUNC_ID")
	public String getFuncId() {
		return funcId;
	}
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}
	@Column(name="BAG_ID")
	public String getBagId() {
		return bagId;
	}
	public void setBagId(String bagId) {
		this.bagId = bagId;
	}
	@Column(name="RUN_DATE")
	public String getRunDate() {
		return runDate;
	}
	public void setRunDate(String runDate) {
		this.runDate = runDate;
	}

	@Column(name="INST_NUM")
	public String getInstNum() {
		return instNum;
	}
	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}
	@Column(name="RUN_STAT")
	public String getRunStat() {
		return runStat;
	}
	public void setRunStat(String runStat) {
		this.runStat = runStat;
	}
	@Column(name="STAT_MSG")
	public String getStatMsg() {
		return statMsg;
	}
	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}
	@Column(name="START_TIME")
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	@Column(name="END_TIME")
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	@Column(name="RUN_TIME")
	public String getRunTime() {
		return runTime;
	}
	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}
	@Column(name="RET_CODE")
	public Integer getRetCode() {
		return retCode;
	}
	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}
	@Column(name="DEAL_PNODE")
	public String getDealPnode() {
		return dealPnode;
	}
	public void setDealPnode(String dealPnode) {
		this.dealPnode = dealPnode;
	}
	@Column(name="EXT_COLUMN_1")
	public Integer getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}
	@Column(name="EXT_COLUMN_2")
	public Integer getExtColumn2() {
		return extColumn2;
	}
	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}
	@Column(name="EXT_COLUMN_3")
	public String getExtColumn3() {
		return extColumn3;
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	@Column(name="EXT_COLUMN_4")
	public String getExtColumn4() {
		return extColumn4;
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
}
