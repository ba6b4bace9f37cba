/*
 * Hibernate entity for a row of T02_PROC_INFO, keyed by PROC_ID and holding a name, a parent node
 * ID and a description. The annotations sit on the getters, so Hibernate uses property access, and
 * dynamic insert and update limit the SQL to non-null or changed columns.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "T02_PROC_INFO")
@DynamicInsert(true)
@DynamicUpdate(true)
public class ProcInfo  implements Serializable {
	private static final long serialVersionUID = 1L;
	private String procId;
	private String procName;
	private String pnodeId;
	private String procDesc;
	/**
	 * The first two ext columns start at 0, so they are written on insert unless set to null,
	 * while extColumn3 and extColumn4 start null and are omitted.
	 */
	private Integer extColumn1=0;
	private Integer extColumn2=0;
	private String extColumn3;
	private String extColumn4;
	public ProcInfo() {
		
	}

	/**
	 * PROC_ID has no generator, so the caller must set procId before persisting.
	 */
	@Id
	@Column(name = "PROC_ID", nullable = false,length=32)
	public String getProcId() {
		return procId;
	}
	public void setProcId(String procId) {
		this.procId = procId;
	}
	/**
	 * The name, parent node and description start null; nullable=false here shapes the generated
	 * schema.
	 */
	@Column(name = "PROC_NAME", nullable = false)
	public String getProcName() {
		return procName;
	}
	public void setProcName(String procName) {
		this.procName = procName;
	}
	@Column(name = "PNODE_ID", nullable = false)
	public String getPnodeId() {
		return pnodeId;
	}
	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}
	@Column(name = "PROC_DESC", nullable = false)
	public String getProcDesc() {
		return procDesc;
	}
	public void setProcDesc(String procDesc) {
		this.procDesc = procDesc;
	}
	
	@Column(name = "EXT_COLUMN_1")
	public Integer getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}
	@Column(name = "EXT_COLUMN_2")
	public Integer getExtColumn2() {
		return extColumn2;
	}
	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}
	@Column(name = "EXT_COLUMN_3",length=256)
	public String getExtColumn3() {
		return extColumn3;
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	@Column(name = "EXT_COLUMN_4",length=256)
	public String getExtColumn4() {
		return extColumn4;
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
	/**
	 * Because this accessor is static, Hibernate does not treat it as a mapped property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
