/*
 * Maps table T02_DOMAIN_INFO as a JPA entity, one row per domain, where DynamicUpdate and
 * DynamicInsert limit writes to changed or non-null columns. Hibernate's uuid strategy produces
 * the key as a 32-character hex string, which matches the column length, and domain names must be
 * unique. The two integer extension columns are held as nullable Integer but exposed as int, so a
 * null from the database reads as 0.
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
@Table(name = "T02_DOMAIN_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class DomainInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null on a new instance until Hibernate assigns the generated value when the entity is
	 * saved.
	 */
	@Id
	@Column(name = "DOMAIN_ID", unique = false, nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String domainId;
	/**
	 * The unique constraint makes a second row with the same name fail at insert or flush time.
	 */
	@Column(name = "DOMAIN_NAME", unique = true, nullable = false, length = 32)
	private String domainName;
	@Column(name = "DOMAIN_DESC", unique = false, nullable = true, length = 128)
	private String domainDesc;	
	/**
	 * 备注字段，只作为扩展字段保留，此处不作其他用。
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extClumn1;
	@Column(name = "EXT_COLUMN_2")
	private Integer extClumn2;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3;
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4;
	public DomainInfo() {
	}
	public String getDomainId()
	{
		return domainId;
	}
	public void setDomainId(String domainId)
	{
		this.domainId = domainId;
	}
	public String getDomainName()
	{
		return domainName;
	}
	public void setDomainName(String domainName)
	{
		this.domainName = domainName;
	}
	public String getDomainDesc()
	{
		return domainDesc;
	}
	public void setDomainDesc(String domainDesc)
	{
		this.domainDesc = domainDesc;
	}
	/**
	 * The field is an Integer that may be null, because the column is nullable and nothing
	 * initializes it; a null value is returned here as 0.
	 */
	public int getExtClumn1()
	{
		return extClumn1 == null ? 0 : extClumn1;
	}
	/**
	 * The int is autoboxed, so this setter can never store null, and once it is called the column
	 * is always written on insert.
	 */
	public void setExtClumn1(int extClumn1)
	{
		this.extClumn1 = extClumn1;
	}
	/**
	 * Same rule as extClumn1: a null EXT_COLUMN_2 is returned as 0.
	 */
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
	
	
}
