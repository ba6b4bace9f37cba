/*
 * Maps one row of table T04_EVT_FILE_SRC to a JPA entity whose mapping annotations sit on the
 * getters. The getters therefore set property access, so Hibernate reads and writes the state
 * through these accessors. The key is formed by the pair EVT_ID and DATA_ID. DATA_ID can be filled
 * by Hibernate's uuid generator. One value, orgName, travels with the object but is never stored.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.ColumnTransformer;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * With dynamic insert and update, Hibernate builds SQL per entity, leaving out null properties on
 * insert and unchanged ones on update; the int properties are never null, so they are always part
 * of an insert.
 */
@Entity
@Table(name="T04_EVT_FILE_SRC")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EvtFileSrc implements Serializable{

	private static final long serialVersionUID = 1L;

	private String evtId;//事件标识
	private String dataId;
	private String dataType;
	private String dataName;
	private String dbData;
	private int batchNum;
	private String orgCode;//部门
	private String orgName;//部门
	private String dataDate;
	private String createDate;
	private int extColumn1;
	private int extColumn2;
	private String extColumn3;
	private String extColumn4;
	
	/**
	 * JPA needs a no-argument constructor to create instances when loading rows.
	 */
	public EvtFileSrc(){}
	
	/**
	 * Sets every persisted property, while orgName stays null until set.
	 */
	public EvtFileSrc(String evtId, String dataId, String dataType,
			String dataName, String dbData, int batchNum, String orgCode,
			String dataDate, String createDate, int extColumn1,
			int extColumn2, String extColumn3, String extColumn4) {
		super();
		this.evtId = evtId;
		this.dataId = dataId;
		this.dataType = dataType;
		this.dataName = dataName;
		this.dbData = dbData;
		this.batchNum = batchNum;
		this.orgCode = orgCode;
		this.dataDate = dataDate;
		this.createDate = createDate;
		this.extColumn1 = extColumn1;
		this.extColumn2 = extColumn2;
		this.extColumn3 = extColumn3;
		this.extColumn4 = extColumn4;
	}

	@Id
	@Column(name="EVT_ID",nullable=false,length=32)
	public String getEvtId() {
		return evtId;
	}
	public void setEvtId(String evtId) {
		this.evtId = evtId;
	}
	
	/**
	 * Hibernate's uuid strategy yields a 32-character hex string, which matches the column length
	 * of 32.
	 */
	@Id
	@Column(name="DATA_ID",nullable=false,length=32)
	@GeneratedValue(generator="system-uuid")
    @GenericGenerator(name="system-uuid",strategy="uuid")
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	
	@Column(name="DATA_TYPE",nullable=false,length=1)
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	@Column(name="DATA_NAME",nullable=false,length=2048)
	public String getDataName() {
		return dataName;
	}
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
	
	@Column(name="DB_DATA",length=128)
	public String getDbData() {
		return dbData;
	}
	public void setDbData(String dbData) {
		this.dbData = dbData;
	}
	
	@Column(name="BATCH_NUM")
	public int getBatchNum() {
		return batchNum;
	}
	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}
	
	@Column(name="ORG_CODE",length=5)
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	
	/**
	 * Not mapped to any column, so a value set here is lost when the entity is reloaded.
	 */
	@Transient
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	@Column(name="DATA_DATE",length=20)
	public String getDataDate() {
		return dataDate;
	}
	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}
	
	@Column(name="CREATE_DATE",length=20)
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	/**
	 * An int cannot hold null, so the read maps a NULL column to 0; a row with EXT_COLUMN_1 NULL
	 * loads as extColumn1 0, and on the next write 0 is stored.
	 */
	@Column(name="EXT_COLUMN_1")
	@ColumnTransformer(read = "coalesce(EXT_COLUMN_1, 0)")
	public int getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(int extColumn1) {
		this.extColumn1 = extColumn1;
	}
	
	/**
	 * Same NULL-to-0 read as EXT_COLUMN_1, for the same reason.
	 */
	@Column(name="EXT_COLUMN_2")
	@ColumnTransformer(read = "coalesce(EXT_COLUMN_2, 0)")
	public int getExtColumn2() {
		return extColumn2;
	}
	public void setExtColumn2(int extColumn2) {
		this.extColumn2 = extColumn2;
	}
	
	@Column(name="EXT_COLUMN_3",length=256)
	public String getExtColumn3() {
		return extColumn3;
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	
	@Column(name="EXT_COLUMN_4",length=256)
	public String getExtColumn4() {
		return extColumn4;
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
}
