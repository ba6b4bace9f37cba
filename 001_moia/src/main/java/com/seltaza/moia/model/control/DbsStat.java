/*
 * Maps one status row of T02_DBS_STAT for each DBS_ID, holding three integer values and four spare
 * columns. Annotations sit on fields, so Hibernate uses field access. The key has no generator, so
 * the caller must set dbsId before saving. The numeric fields are primitives and can never be
 * null, so under @DynamicInsert they are always written, with 0 when nothing was set.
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
@Table(name = "T02_DBS_STAT")
@DynamicInsert(true)
@DynamicUpdate(true)
public class DbsStat implements Serializable
{
	private static final long serialVersionUID = 1L;
	// Fields
	//primary key
	@Id
	@Column(name = "DBS_ID", unique = false, nullable = false, length = 32)
	private String dbsId;
	@Column(name = "DB_STAT", unique = false, nullable = false)	
	private int dbStat;
	@Column(name = "DBS_JOB", unique = false, nullable = false)	
	private int dbsJob;
	@Column(name = "RES_WEIGHT", unique = false, nullable = false)
	private int resWeight;
	@Column(name = "EXT_COLUMN_1", unique = false, nullable = true)
	private int extClumn1=0;
	@Column(name = "EXT_COLUMN_2", unique = false, nullable = true)
	private int extClumn2=0;
	@Column(name = "EXT_COLUMN_3", unique = false,  nullable = true, length = 256)
	private String extClumn3="";
	@Column(name = "EXT_COLUMN_4", unique = false,  nullable = true, length = 256)
	private String extClumn4="";

	public String getDbsId()
	{
		return this.dbsId;
	}

	public void setDbsId(String dbsId)
	{
		this.dbsId = dbsId;
	}
	public int getDbStat()
	{
		return this.dbStat;
	}

	public void setDbStat(int dbStat)
	{
		this.dbStat = dbStat;
	}
	public int getDbsJob()
	{
		return this.dbsJob;
	}

	public void setDbsJob(int dbsJob)
	{
		this.dbsJob = dbsJob;
	}
	public int getResWeight()
	{
		return this.resWeight;
	}

	public void setResWeight(int resWeight)
	{
		this.resWeight = resWeight;
	}
	
	public int getExtClumn1()
	{
		return this.extClumn1;
	}

	public void setExtClumn1(int extClumn1)
	{
		this.extClumn1 = extClumn1;
	}
	public int getExtClumn2()
	{
		return this.extClumn2;
	}

	public void setExtClumn2(int extClumn2)
	{
		this.extClumn2 = extClumn2;
	}
	
	public String getExtClumn3()
	{
		return this.extClumn3;
	}

	public void setExtClumn3(String extClumn3)
	{
		this.extClumn3 = extClumn3;
	}
	public String getExtClumn4()
	{
		return this.extClumn4;
	}

	public void setExtClumn4(String extClumn4)
	{
		this.extClumn4 = extClumn4;
	}
}
