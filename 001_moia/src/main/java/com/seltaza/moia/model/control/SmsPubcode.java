/*
 * Maps T02_SMS_PUBCODE, a code table whose rows pair a generated 32-character uuid key with a
 * required name of up to 128 characters. The annotations are on the fields, so Hibernate uses
 * field access.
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
 * 公共代码表
 */
@Entity
@Table(name = "T02_SMS_PUBCODE")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SmsPubcode implements Serializable {
	private static final long serialVersionUID = 1L;

	/**代码ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "CODE_ID", nullable = false, length = 32)
	private String codeId;
	/**代码名称*/
	@Column(name = "CODE_NAME", nullable = false, length = 128)
	private String codeName;

	/**
	 * Null until the first persist assigns the uuid.
	 */
	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	/**
	 * Required by the column definition, so it must be set before saving.
	 */
	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}
}
