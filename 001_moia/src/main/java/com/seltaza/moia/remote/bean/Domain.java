/*
 * Groups a named domain with a description, a list of server names and a list of EtlClient
 * entries; as a JAXB root element it keeps a public no-argument constructor.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 域
 *
 */
@XmlRootElement
public class Domain implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 名称 */
	private String domainName;
	/** 描述 */
	private String domainDesc;
	/** 服务端 */
	private List<String> etlServers = new ArrayList<String>();
	/** 代理客户端 */
	private List<EtlClient> etlClients = new ArrayList<EtlClient>();

	/** 构造函数 */
	public Domain() {
	}

	/* 构造函数 */
	public Domain(String domainName, String domainDesc,
			List<String> etlServers, List<EtlClient> etlClients) {
		// The lists are stored by reference, not copied, so later changes to the caller's lists
		// show through this Domain, and a null argument replaces the empty default.
		this.domainName = domainName;
		this.domainDesc = domainDesc;
		this.etlServers = etlServers;
		this.etlClients = etlClients;
	}

	/** 获取域名 */
	public String getDomainName() {
		return domainName;
	}

	/** 设置域名 */
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/** 获取域描述 */
	public String getDomainDesc() {
		return domainDesc;
	}

	/** 设置域描述 */
	public void setDomainDesc(String domainDesc) {
		this.domainDesc = domainDesc;
	}

	/** 获取服务端 */
	public List<String> getEtlServers() {
		// A default-constructed Domain returns its own empty ArrayList here rather than null;
		// adding to the returned list changes this Domain directly.
		return etlServers;
	}

	/** 设置服务端 */
	public void setEtlServers(List<String> etlServers) {
		this.etlServers = etlServers;
	}

	/** 获取代理客户端 */
	public List<EtlClient> getEtlClients() {
		return etlClients;
	}

	/** 设置代理客户端 */
	public void setEtlClients(List<EtlClient> etlClients) {
		this.etlClients = etlClients;
	}

}
