/*
 * Maps one row of table T02_SMS_MUSIC, keyed by a 32-character music id, holding a file path, a
 * count, two date strings, audit fields and four spare columns. The mapping annotations sit on the
 * fields, so Hibernate reads and writes the fields directly. DynamicInsert and DynamicUpdate make
 * Hibernate build each INSERT from non-null properties and each UPDATE from changed properties
 * only.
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
 * 音乐播放记录对象
 */
@Entity
@Table(name = "T02_SMS_MUSIC")
@DynamicInsert(true)
@DynamicUpdate(true)
public class SmsMusic implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * No generator is declared, so the caller must set musicId before saving, and it must fit in
	 * 32 characters.
	 */
	@Id
	@Column(name="MUSIC_ID", nullable = false, length = 32)
	private String musicId; //音乐Id
	@Column(name="MUSIC_PATH",length = 128)
	private String musicPath; //音乐路径
	/**
	 * closeTime is a primitive int, so a new object holds 0 rather than null, and dynamic insert
	 * therefore always includes this column.
	 */
	@Column(name="CLOSE_TIME")
	private int closeTime; //关机次数
	/**
	 * Dates are kept as plain strings of up to 32 characters, and nothing here checks their
	 * format.
	 */
	@Column(name="CLOSE_DATE",length = 32)
	private String closeDate; //关机日期
	@Column(name="REGAIN_DATE",length = 32)
	private String regainDate; //恢复日期
	@Column(name="MODIFY_USER",length = 50)
	private String modifyUser; //记录更新人
	@Column(name="MODIFY_DATE",length = 32)
	private String modifyDate; //记录更新时间
	/**
	 * Like closeTime, both numeric spare columns are primitives that default to 0 and are never
	 * left out of an insert.
	 */
	@Column(name="EXT_COLUMN_1")
	private int extColumn1; //扩展字段1
	@Column(name="EXT_COLUMN_2")
	private int extColumn2; //扩展字段2
	@Column(name="EXT_COLUMN_3",length = 256)
	private String extColumn3; //扩展字段3
	@Column(name="EXT_COLUMN_4",length = 256)
	private String extColumn4; //扩展字段4
	
	public String getMusicId() {
		return musicId;
	}
	
	public void setMusicId(String musicId) {
		this.musicId = musicId;
	}
	
	public String getMusicPath() {
		return musicPath;
	}
	
	public void setMusicPath(String musicPath) {
		this.musicPath = musicPath;
	}
	
	public int getCloseTime() {
		return closeTime;
	}
	
	public void setCloseTime(int closeTime) {
		this.closeTime = closeTime;
	}
	
	public String getCloseDate() {
		return closeDate;
	}
	
	public void setCloseDate(String closeDate) {
		this.closeDate = closeDate;
	}
	
	public String getRegainDate() {
		return regainDate;
	}
	
	public void setRegainDate(String regainDate) {
		this.regainDate = regainDate;
	}
	
	public String getModifyUser() {
		return modifyUser;
	}
	
	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}
	
	public String getModifyDate() {
		return modifyDate;
	}
	
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
	
	public int getExtColumn1() {
		return extColumn1;
	}
	
	public void setExtColumn1(int extColumn1) {
		this.extColumn1 = extColumn1;
	}
	
	public int getExtColumn2() {
		return extColumn2;
	}
	
	public void setExtColumn2(int extColumn2) {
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
}
