/*
 * Maps T02_DOMAIN_SERVER, which pairs a domain with a server-side node. The two @Id fields form
 * the composite primary key, so a node can appear once per domain while a domain can list many
 * nodes. With no id class, Hibernate treats the entity itself as its key. Field access means
 * queries name the properties domainId and sPnodeId.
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
@Table(name="T02_DOMAIN_SERVER")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EtlDomainServer implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="DOMAIN_ID",nullable=false,length=32)
	private String domainId;				//域标识
	@Id
	@Column(name="S_PNODE_ID",nullable=false,length=32)
	private String sPnodeId;				//服务端节点标识
	/**
	 * The spare columns start as 0 and empty strings, so a new row stores those values rather than
	 * NULL unless a text field is set to null.
	 */
	@Column(name="EXT_COLUMN_1")
	private int extColumn1 = 0;				//扩展字段1
	@Column(name="EXT_COLUMN_2")
	private int extColumn2 = 0;				//扩展字段2
	@Column(name="EXT_COLUMN_3",length=256)
	private String extColumn3 = "";				//扩展字段3
	@Column(name="EXT_COLUMN_4",length=256)
	private String extColumn4 = "";				//扩展字段4
	
	public EtlDomainServer(){
		
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getsPnodeId() {
		return sPnodeId;
	}

	public void setsPnodeId(String sPnodeId) {
		this.sPnodeId = sPnodeId;
	}

	public int getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(int extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public int getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(int extColumn2) {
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
	
	
}
