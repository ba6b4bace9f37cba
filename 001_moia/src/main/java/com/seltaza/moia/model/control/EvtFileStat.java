/*
 * Maps T04_EVT_FILE_STAT, one row per file path. Each row records the event and data ids the file
 * belongs to, its size and time as strings, a creation date and four spare columns. The file path
 * alone is the primary key, so the same path cannot be stored twice, even under different events.
 * Annotations sit on the getters, giving property access. fileStat travels with the object without
 * being persisted.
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

@Entity
@Table(name="T04_EVT_FILE_STAT")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EvtFileStat implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String evtId;
	private String dataId;
	private String filePath;
	private String fileSize;
	private String fileTime;
	private String createDate;
	private int extColumn1;
	private int extColumn2;
	private String extColumn3;
	private String extColumn4;
	/**
	 * fileStat is neither a constructor parameter nor mapped, so it is 0 on any new or loaded
	 * instance until setFileStat is called.
	 */
	private int fileStat; 
	public EvtFileStat(){}
	
	/**
	 * Takes the mapped columns in declaration order. filePath is the only one the mapping requires
	 * to be non-null.
	 */
	public EvtFileStat(String evtId, String dataId, String filePath,
			String fileSize, String fileTime, String createDate,
			int extColumn1, int extColumn2, String extColumn3,
			String extColumn4) {
		super();
		this.evtId = evtId;
		this.dataId = dataId;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.fileTime = fileTime;
		this.createDate = createDate;
		this.extColumn1 = extColumn1;
		this.extColumn2 = extColumn2;
		this.extColumn3 = extColumn3;
		this.extColumn4 = extColumn4;
	}
	
	
	/**
	 * EVT_ID and DATA_ID are ordinary nullable columns here, not part of the key, so several paths
	 * can point at the same event and data item.
	 */
	@Column(name="EVT_ID",length=32)
	public String getEvtId() {
		return evtId;
	}
	public void setEvtId(String evtId) {
		this.evtId = evtId;
	}
	
	@Column(name="DATA_ID",length=32)
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	
	/**
	 * The identifier is a path of up to 2048 characters. Hibernate does not allow the identifier
	 * of a managed instance to change, so a different path means a different row.
	 */
	@Id
	@Column(name="FILE_PATH",nullable=false,length=2048)
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	@Column(name="FILE_SIZE",length=32)
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	
	@Column(name="FILE_TIME",length=32)
	public String getFileTime() {
		return fileTime;
	}
	public void setFileTime(String fileTime) {
		this.fileTime = fileTime;
	}
	
	@Column(name="CREATE_DATE",length=20)
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	@Column(name="EXT_COLUMN_1")
	public int getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(int extColumn1) {
		this.extColumn1 = extColumn1;
	}
	
	@Column(name="EXT_COLUMN_2")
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
	
	@Transient
	public int getFileStat() {
		return fileStat;
	}
	public void setFileStat(int fileStat) {
		this.fileStat = fileStat;
	}
	
}
