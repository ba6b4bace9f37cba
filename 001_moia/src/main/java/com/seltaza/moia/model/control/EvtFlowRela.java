/*
 * Maps T04_EVT_FLOW_RELA, which relates an event id to a target id with a numeric relation code
 * and a one-character relation type. EVT_ID and EVT_DES_ID together form the composite key, with
 * the entity as its own identifier. EVT_DES_ID is also declared unique, so each target id appears
 * in at most one row, whatever the event. Field access applies, and the class relies on Java's
 * implicit no-argument constructor.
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
@Table(name = "T04_EVT_FLOW_RELA")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EvtFlowRela implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "EVT_ID", nullable = false, length = 32)
	private String evtId;// 事件标识
	@Id
	@Column(name = "EVT_DES_ID", unique = true, nullable = false, length = 32)
	private String evtDesId;// 事件源目标标识
	/**
	 * relaCode and relaType start as 0 and an empty string, so a new relation stores those rather
	 * than NULL. RELA_TYPE is declared not nullable, so relaType must not be set to null.
	 */
	@Column(name = "RELA_CODE", length = 32,nullable=true)
	private Integer relaCode = 0;// 关联代码
	@Column(name = "RELA_TYPE", length = 1, nullable = false)
	private String relaType = "";// 关联类型
	@Column(name = "EXT_COLUMN_1")
	private int extClumn1 = 0;// 扩展字段1
	@Column(name = "EXT_COLUMN_2")
	private int extClumn2 = 0;// 扩展字段2
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = "";// 扩展字段3
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = "";// 扩展字段4
	/**
	 * evtSrcId is never read from or written to the table. It stays null on loaded rows until a
	 * caller fills it.
	 */
	@Transient
	private String evtSrcId;

	public String getEvtSrcId() {
		return evtSrcId;
	}

	public void setEvtSrcId(String evtSrcId) {
		this.evtSrcId = evtSrcId;
	}

	public String getEvtId() {
		return evtId;
	}

	public void setEvtId(String evtId) {
		this.evtId = evtId;
	}

	public String getEvtDesId() {
		return evtDesId;
	}

	public void setEvtDesId(String evtDesId) {
		this.evtDesId = evtDesId;
	}

	public Integer getRelaCode() {
		return relaCode;
	}

	public void setRelaCode(Integer relaCode) {
		this.relaCode = relaCode;
	}

	public String getRelaType() {
		return relaType;
	}

	public void setRelaType(String relaType) {
		this.relaType = relaType;
	}

	public int getExtClumn1() {
		return extClumn1;
	}

	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}

	public int getExtClumn2() {
		return extClumn2;
	}

	public void setExtClumn2(int extClumn2) {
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

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
