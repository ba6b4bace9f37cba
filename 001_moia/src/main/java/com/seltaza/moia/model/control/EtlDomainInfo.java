/*
 * Maps T02_DOMAIN_INFO, one row per domain with a generated id, a required unique name, an
 * optional description and four spare columns. Annotations on the fields give field access, so
 * Hibernate does not use the getters and setters; they serve application code only. The unique
 * constraint on DOMAIN_NAME makes a second row with the same name fail at the database.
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
@DynamicInsert (true)
@DynamicUpdate (true)
public class EtlDomainInfo implements Serializable {

	private static final long serialVersionUID = 1L;

    // On the first save, the "uuid" generator fills domainId with a 32-character hex string, which
    // exactly fills the length-32 column. Until then the field is null.
    @Id
	@Column(name = "DOMAIN_ID", nullable = false, length = 32)
    @GeneratedValue(generator="system-uuid")
    @GenericGenerator(name="system-uuid",strategy="uuid")
	private String domainId;				//域标识
    @Column(name = "DOMAIN_NAME", nullable = false, length = 32,unique=true)
	private String domainName;				//域名
    @Column(name = "DOMAIN_DESC", length = 128)
	private String domainDesc = "";				//域描述
    // These are boxed Integers but start at 0 rather than null. Dynamic insert therefore includes
    // them, and new rows get 0 instead of any table default.
    @Column(name = "EXT_COLUMN_1")
	private Integer extColumn1 = 0;				//扩展字段1
    @Column(name = "EXT_COLUMN_2")
	private Integer extColumn2 = 0;				//扩展字段2
    @Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";				//扩展字段3
    @Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";				//扩展字段4
	
	public EtlDomainInfo(){
		
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDomainDesc() {
		return domainDesc;
	}

	public void setDomainDesc(String domainDesc) {
		this.domainDesc = domainDesc;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
