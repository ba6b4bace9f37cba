/*
 * Hibernate maps this class to T10_APP_REDIS, one row per Redis data source with a name, a
 * description and a connection string, plus four spare extension columns. Instances are plain
 * beans read and written through their getters and setters. The persistence layer assigns the key
 * on insert. The dynamic insert and update settings put only non-null columns into the INSERT and
 * only changed columns into the UPDATE.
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
 * Redis数据源配置
 *
 */
@Entity
@Table(name = "T10_APP_REDIS")
@DynamicUpdate(true)
@DynamicInsert(true)
public class AppRedis implements Serializable{

	private static final long serialVersionUID = 1L;
	//Redis数据源内部ID
	@Id
    @Column(name ="REDIS_ID",nullable=false,length=32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String redisId;
	//Redis数据源名称
	@Column(name="REDIS_NAME",nullable=false,length=128)
	private String redisName;
	//Redis数据源描述
	@Column(name="REDIS_DESC",length=256)
    private String redisDesc;
	//Redis数据源连接串
	@Column(name="CONN_STR",nullable=false,length=256)
	private String connStr="";
	//预留字段
	@Column(name="EXT_COLUMN_1")
	private Integer extClumn1=0;
	/**
	 * The extension columns start at 0 or the empty string, so a new row still writes them under
	 * dynamic insert instead of leaving them out as null.
	 */
	@Column(name="EXT_COLUMN_2")
	private Integer extClumn2=0;
	@Column(name="EXT_COLUMN_3",length=256)
	private String extClumn3="";
	@Column(name="EXT_COLUMN_4",length=256)
	private String extClumn4="";
	
	public String getRedisId() {
		return redisId;
	}
	public void setRedisId(String redisId) {
		this.redisId = redisId;
	}
	public String getRedisName() {
		return redisName;
	}
	public void setRedisName(String redisName) {
		this.redisName = redisName;
	}
	public String getRedisDesc() {
		return redisDesc;
	}
	public void setRedisDesc(String redisDesc) {
		this.redisDesc = redisDesc;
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
	/**
	 * CONN_STR is declared not null, and the field starts as the empty string, so a new row
	 * carries a value even if this setter is never called.
	 */
	public String getConnStr() {
		return connStr;
	}
	public void setConnStr(String connStr) {
		this.connStr = connStr;
	}	
	
}
