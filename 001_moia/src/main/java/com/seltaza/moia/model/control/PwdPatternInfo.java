/*
 * Hibernate entity for T02_PWD_PATTERN_INFO rows, each a named password pattern with its value,
 * remark, tip message, type and effect flag. The annotations sit on the fields, and @Id on
 * patternName makes field access apply, so Hibernate reads the fields directly and the accessors
 * below are plain Java. PATTERN_NAME, not PATTERN_ID, is the primary key.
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
 * 密码模式
 */
@Entity
@Table(name = "T02_PWD_PATTERN_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PwdPatternInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 模式ID
	 */
	@Column(name = "PATTERN_ID", length = 32, nullable = false)
	private String patternId = "";
	/**
	 * 模式名称
	 */
	@Id
	@Column(name = "PATTERN_NAME", nullable = false)
	private String patternName;
	/**
	 * 模式配置值
	 */
	@Column(name = "PATTERN_VALUE", nullable = false)
	private String patternValue;
	/**
	 * 模式配置值描述
	 */
	@Column(name = "PATTERN_REMARK")
	private String patternRemark;
	/**
	 * 提示消息
	 */
	@Column(name = "TIPS_MSG")
	private String tipsMsg;
	/**
	 * 模式类型
	 */
	@Column(name = "PATTERN_TYPE", nullable = false)
	private String patternType;
	/**
	 * 生效标识
	 */
	@Column(name = "EFFECT_FLAG", nullable = false)
	private String effectFlag;

	public String getPatternId() {
		return patternId;
	}

	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}

	public String getPatternName() {
		return patternName;
	}

	/**
	 * This setter assigns the primary key; there is no generator, so it must be called before
	 * persisting.
	 */
	public void setPatternName(String patternName) {
		this.patternName = patternName;
	}

	public String getPatternValue() {
		return patternValue;
	}

	public void setPatternValue(String patternValue) {
		this.patternValue = patternValue;
	}

	public String getPatternRemark() {
		return patternRemark;
	}

	public void setPatternRemark(String patternRemark) {
		this.patternRemark = patternRemark;
	}

	public String getTipsMsg() {
		return tipsMsg;
	}

	public void setTipsMsg(String tipsMsg) {
		this.tipsMsg = tipsMsg;
	}

	public String getPatternType() {
		return patternType;
	}

	public void setPatternType(String patternType) {
		this.patternType = patternType;
	}

	public String getEffectFlag() {
		return effectFlag;
	}

	public void setEffectFlag(String effectFlag) {
		this.effectFlag = effectFlag;
	}

}
