/*
 * Hibernate maps this class to T10_APP_SYS, one row per application system with a name, a
 * description, a status, a Redis data source given by REDIS_ID and a queue name, plus six spare
 * extension columns. The persistence layer assigns SYS_ID on insert. The redisName property lives
 * only in memory, next to the stored REDIS_ID. Dynamic insert and update keep the SQL to non-null
 * columns and changed columns.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 应用系统配置实体定义
 *
 */
@Entity
@Table(name = "T10_APP_SYS")
@DynamicUpdate(true)
@DynamicInsert(true)
public class AppSys implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The uuid generator produces a 32-character hex string. It matches the column length here and
	 * the 32-character SYS_ID columns in T10_APP_SEND_OBJSTAT and T10_APP_SEND_OBJTYPE.
	 */
	@Id
    @Column(name ="SYS_ID",nullable=false,length=32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String sysId;
	@Column(name="SYS_NAME",nullable=false,length=128)
	private String sysName;
	@Column(name="SYS_DESC",length=256)
	private String sysDesc="";
	
	/**
	 * REDIS_ID has the same 32-character width as the REDIS_ID key of T10_APP_REDIS. REDIS_ID,
	 * QUEUE_NAME and SYS_STAT have no default and must be set before saving.
	 */
	@Column(name="REDIS_ID",nullable=false,length=32)
	private String redisId;
	@Column(name="QUEUE_NAME",nullable=false,length=128)
	private String queueName;
	@Column(name="SYS_STAT",nullable=false,length=1)
	private String sysStat;
	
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
	@Column(name="EXT_COLUMN_5",length=256)
	private String extClumn5="";
	@Column(name="EXT_COLUMN_6",length=256)
	private String extClumn6="";

	@Transient
	private String redisName;
	
	public String getSysId() {
		return sysId;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public String getSysName() {
		return sysName;
	}
	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
	public String getSysDesc() {
		return sysDesc;
	}
	public void setSysDesc(String sysDesc) {
		this.sysDesc = sysDesc;
	}
	public String getRedisId() {
		return redisId;
	}
	public void setRedisId(String redisId) {
		this.redisId = redisId;
	}
	public String getQueueName() {
		return queueName;
	}
	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}
	public String getSysStat() {
		return sysStat;
	}
	public void setSysStat(String sysStat) {
		this.sysStat = sysStat;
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
	public String getExtClumn5() {
		return extClumn5;
	}
	public void setExtClumn5(String extClumn5) {
		this.extClumn5 = extClumn5;
	}
	public String getExtClumn6() {
		return extClumn6;
	}
	public void setExtClumn6(String extClumn6) {
		this.extClumn6 = extClumn6;
	}
	public String getRedisName() {
		return redisName;
	}
	public void setRedisName(String redisName) {
		this.redisName = redisName;
	}
				
}
