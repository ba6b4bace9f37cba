/*
 * Maps table T02_DBS_BASE as a JPA entity keyed by the one-character DBS_TYPE, which is both the
 * primary key and the subject of a unique constraint. The key uses Hibernate's "assigned"
 * strategy, so nothing is generated and the caller supplies it. DynamicInsert makes Hibernate
 * write only non-null columns on insert, and DynamicUpdate makes it write only changed columns on
 * update. The rest is plain getters and setters with no checks.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "T02_DBS_BASE", uniqueConstraints = { @UniqueConstraint(columnNames = "DBS_TYPE") })
@DynamicInsert(true)
@DynamicUpdate(true)
public class DbsBase implements Serializable
{
	private static final long serialVersionUID = 1L;
	// Fields
	//primary key
	@Id
	@GeneratedValue(generator = "generator")
	@GenericGenerator(name = "generator", strategy = "assigned")
	@Column(name = "DBS_TYPE", unique = false, nullable = false, length = 1)
	private String dbsType="";
	// Every field starts as an empty string rather than null, so DynamicInsert still writes these
	// columns unless a setter has stored null.
	@Column(name = "DBS_HOST", unique = false, nullable = false, length = 32)
	private String dbsHost="";
	@Column(name = "IS_DBS", unique = false, nullable = false, length = 1)
	private String isDbs="";
	
	@Column(name = "EXT_COLUMN_1", unique = false, nullable = true, length = 256)
	private String extColumn1="";
	@Column(name = "EXT_COLUMN_2", unique = false, nullable = true, length = 256)
	private String extColumn2="";
	@Column(name = "EXT_COLUMN_3", unique = false, nullable = true, length = 256)
	private String extColumn3="";
	@Column(name = "EXT_COLUMN_4", unique = false, nullable = true, length = 256)
	private String extColumn4="";
	
	public String getExtColumn3()
	{
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3)
	{
		this.extColumn3 = extColumn3;
	}
	
	@Column(name = "EXT_COLUMN_4", unique = false, nullable = true, length = 256)
	public String getExtColumn4()
	{
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4)
	{
		this.extColumn4 = extColumn4;
	}
	
	public String getDbsType()
	{
		return this.dbsType;
	}

	public void setDbsType(String dbsType)
	{
		this.dbsType = dbsType;
	}
	public String getDbsHost()
	{
		return this.dbsHost;
	}

	public void setDbsHost(String dbsHost)
	{
		this.dbsHost = dbsHost;
	}
	
	
	public String getIsDbs()
	{
		return this.isDbs;
	}

	public void setIsDbs(String isDbs)
	{
		this.isDbs = isDbs;
	}
	

	
	public String getExtColumn1()
	{
		return this.extColumn1;
	}

	public void setExtColumn1(String extColumn1)
	{
		this.extColumn1 = extColumn1;
	}
	
	public String getExtColumn2()
	{
		return this.extColumn2;
	}

	public void setExtColumn2(String extColumn2)
	{
		this.extColumn2 = extColumn2;
	}
	
}
