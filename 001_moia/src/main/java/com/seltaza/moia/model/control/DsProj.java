/*
 * Maps table T02_DS_PROJ as a JPA entity whose key is the pair PNODE_ID and DS_PROJ_NAME. Both are
 * marked @Id with no generator, so callers must set both before saving. Each row carries an
 * integer status, a required status message and four spare extension columns. getIdString builds a
 * single string from the two key parts for use outside the mapping.
 */
package com.seltaza.moia.model.control;

import com.seltaza.moia.util.BaseConstants;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "T02_DS_PROJ")
@DynamicUpdate(true)
@DynamicInsert(true)
public class DsProj implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Neither key part is unique alone; only the pair identifies a row.
	 */
	@Id
	@Column(name = "PNODE_ID", unique = false, nullable = false, length = 32)
	private String pnodeId;
	@Id
	@Column(name = "DS_PROJ_NAME", unique = false, nullable = false, length = 32)
	private String dsProjName;
	
	/**
	 * As a primitive int the status is 0 on a new instance, so it is always written on insert even
	 * when never set.
	 */
	@Column(name = "DS_PROJ_STAT", unique = false, nullable = false)
	private int dsProjStat;
	

	/**
	 * 状态描述
	 */
	@Column(name = "STAT_MSG", unique = false, nullable = false, length = 512)
	private String statMsg;

	
	/**
	 * Ext columns 1 and 2 default to 0; a database null is read back as 0 by the getters.
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extClumn1 = 0;
	@Column(name = "EXT_COLUMN_2")
	private Integer extClumn2 = 0;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3;
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4;
	public DsProj() {
	}
	public String getPnodeId()
	{
		return pnodeId;
	}
	public void setPnodeId(String pnodeId)
	{
		this.pnodeId = pnodeId;
	}
	public String getDsProjName()
	{
		return dsProjName;
	}
	public void setDsProjName(String dsProjName)
	{
		this.dsProjName = dsProjName;
	}
	public int getDsProjStat()
	{
		return dsProjStat;
	}
	public void setDsProjStat(int dsProjStat)
	{
		this.dsProjStat = dsProjStat;
	}
	public String getStatMsg()
	{
		return statMsg;
	}
	public void setStatMsg(String statMsg)
	{
		this.statMsg = statMsg;
	}
	public int getExtClumn1()
	{
		return extClumn1 == null ? 0 : extClumn1;
	}
	/**
	 * The int is autoboxed, so this setter never stores null, unlike a value loaded from a null
	 * column.
	 */
	public void setExtClumn1(int extClumn1)
	{
		this.extClumn1 = extClumn1;
	}
	public int getExtClumn2()
	{
		return extClumn2 == null ? 0 : extClumn2;
	}
	public void setExtClumn2(int extClumn2)
	{
		this.extClumn2 = extClumn2;
	}
	public String getExtClumn3()
	{
		return extClumn3;
	}
	public void setExtClumn3(String extClumn3)
	{
		this.extClumn3 = extClumn3;
	}
	public String getExtClumn4()
	{
		return extClumn4;
	}
	public void setExtClumn4(String extClumn4)
	{
		this.extClumn4 = extClumn4;
	}
	/**
	 * Returns the class's serialization constant, 1L.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}
	@Transient
	public String getIdString(){
		return new StringBuilder(String.valueOf(this.getPnodeId())).append(BaseConstants.STR_SPLIT).append(this.getDsProjName()).toString();
	}
}
