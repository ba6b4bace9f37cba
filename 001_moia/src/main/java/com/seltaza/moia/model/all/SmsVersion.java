/*
 * Maps the version table. Versions form a chain through preVersion, each pointing at the
 * VERSION_ID of the one before, and VERSION_FLAG marks the one in use. With @DynamicInsert and
 * @DynamicUpdate, Hibernate leaves null fields out of the insert and writes only changed columns
 * on update.
 */
package com.seltaza.moia.model.all;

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
 * 版本信息表
 */
@Entity
@Table(name = "T02_SMS_VERSION")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SmsVersion implements Serializable {
	private static final long serialVersionUID = 1L;

	/**版本ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "VERSION_ID", nullable = false, length = 32)
	private String versionId;
	/**版本名称*/
	@Column(name = "VERSION_NAME", nullable = false, length = 128)
	private String versionName;
	/**版本描述*/
	@Column(name = "VERSION_DESC", length = 256)
	private String versionDesc;
	/**目前版本标志 1-是 0-否*/
	@Column(name = "VERSION_FLAG", length = 1)
	private String versionFlag;
	/**前置版本ID, 第一个版本为0*/
	@Column(name = "PRE_VERSION", length = 32)
	private String preVersion;
	/**创建用户*/
	@Column(name = "CREATE_USER", length = 32)
	private String createUser;
	/**创建时间*/
	@Column(name = "CREATE_TIME", length = 20)
	private String createTime;
	/**最后修改用户*/
	@Column(name = "LAST_USER", length = 32)
	private String lastUser;
	/**最后修改时间*/
	@Column(name = "LAST_TIME", length = 20)
	private String lastTime;

	/**
	 * Null on a new object until Hibernate saves it; the uuid generator then fills in a
	 * 32-character hex string, which fits the 32-character column.
	 */
	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getVersionFlag() {
		return versionFlag;
	}

	/**
	 * Only this row's flag changes; the flags of other versions are left as they are.
	 */
	public void setVersionFlag(String versionFlag) {
		this.versionFlag = versionFlag;
	}

	public String getPreVersion() {
		return preVersion;
	}

	/**
	 * Following preVersion from any version leads back to the first one, whose value is "0"
	 * instead of an id.
	 */
	public void setPreVersion(String preVersion) {
		this.preVersion = preVersion;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Times are stored as text of up to 20 characters, so their format is whatever the caller
	 * writes, and they sort and compare as strings.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
}
