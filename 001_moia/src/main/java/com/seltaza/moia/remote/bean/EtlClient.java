/*
 * Serializable bean pairing a server physical node name with a client physical node name within an
 * execution domain; each instance stands for one such pair.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 执行域的Server与Client节点
 */
public class EtlClient implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** Server物理节点名称 */
	private String serverName;

	/** Client物理节点名称 */
	private String clientName;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
}
