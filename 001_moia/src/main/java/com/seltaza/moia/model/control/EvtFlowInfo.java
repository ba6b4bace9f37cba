/*
 * Maps T04_EVT_FLOW_INFO, giving each event a generated id and linking it to exactly one source
 * id, plus four spare columns. EVT_SRC_ID is unique and required, so a source can back at most one
 * row. Annotations are on the fields, so Hibernate maps the field names, and queries must use
 * extClumn1 to extClumn4 as the property names.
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

@Entity
@Table(name = "T04_EVT_FLOW_INFO")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EvtFlowInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * On the first save, the "uuid" generator fills this with 32 hex characters, matching the
	 * column length. It is null on a new instance.
	 */
	@Id
	@Column(name = "EVT_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String evtId;// 事件标识
	@Column(name = "EVT_SRC_ID", unique = true, nullable = false, length = 32)
	private String evtSrcId;// 事件源标识
	/**
	 * The spare fields are primitives or non-null strings, so dynamic insert writes 0 and empty
	 * text here unless a text field is set to null.
	 */
	@Column(name = "EXT_COLUMN_1")
	private int extClumn1 = 0;// 扩展字段1
	@Column(name = "EXT_COLUMN_2")
	private int extClumn2 = 0;// 扩展字段2
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = "";// 扩展字段3
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = "";// 扩展字段4

	public EvtFlowInfo() {
	}

	public String getEvtId() {
		return evtId;
	}

	public void setEvtId(String evtId) {
		this.evtId = evtId;
	}

	public String getEvtSrcId() {
		return evtSrcId;
	}

	public void setEvtSrcId(String evtSrcId) {
		this.evtSrcId = evtSrcId;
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
