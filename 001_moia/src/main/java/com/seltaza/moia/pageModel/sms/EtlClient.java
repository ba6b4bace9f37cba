/*
 * Holds one ETL client binding: a domain id, two node ids and four extension columns. Every field
 * has a non-null default of an empty string or 0, and the class is Serializable with a fixed
 * version id.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

public class EtlClient implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String domainId = "";
	
	private String sPnodeId = "";
	
	private String cPnodeId = "";

	private int extColumn1 = 0;
	
	private int extColumn2 = 0;
	
	private String extColumn3 = "";
	
	private String extColumn4 = "";

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	/**
	 * The lowercase s after get keeps the JavaBeans property name as sPnodeId. Renaming the method
	 * to getSPnodeId would change the property name that introspection sees to SPnodeId.
	 */
	public String getsPnodeId() {
		return sPnodeId;
	}

	public void setsPnodeId(String sPnodeId) {
		this.sPnodeId = sPnodeId;
	}

	public String getcPnodeId() {
		return cPnodeId;
	}

	public void setcPnodeId(String cPnodeId) {
		this.cPnodeId = cPnodeId;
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
