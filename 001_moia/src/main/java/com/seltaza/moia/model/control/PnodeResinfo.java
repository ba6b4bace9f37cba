/*
 * Maps T02_PNODE_RESINFO, which lists the named resources on a physical node. Each row is
 * identified by the node id together with the resource name. The two @Id fields have no @IdClass,
 * so Hibernate treats the entity instance itself as its key, and a lookup by id takes a
 * PnodeResinfo with both key fields set.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 物理节点资源信息表, 主键为节点加资源名称
 */
@Entity
@Table(name = "T02_PNODE_RESINFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PnodeResinfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**节点ID*/
	@Id
	@Column(name = "PNODE_ID", nullable = false, length = 32)
	private String pnodeId;
	/**资源名称*/
	@Id
	@Column(name = "RES_NAME", nullable = false, length = 128)
	private String resName;
	/**资源位置*/
	@Column(name = "RES_LOCATION", length = 256)
	private String resLocation;
	/**资源池*/
	@Column(name = "RES_POOLS", length = 256)
	private String resPools;
	/**资源描述*/
	@Column(name = "RES_DESC", length = 256)
	private String resDesc;

	/**
	 * Part of the key, and not generated. The node and the resource name must both be set before
	 * saving.
	 */
	public String getPnodeId() {
		return pnodeId;
	}

	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * The location, pools and description are optional text of up to 256 characters each.
	 */
	public String getResLocation() {
		return resLocation;
	}

	public void setResLocation(String resLocation) {
		this.resLocation = resLocation;
	}

	public String getResPools() {
		return resPools;
	}

	public void setResPools(String resPools) {
		this.resPools = resPools;
	}

	public String getResDesc() {
		return resDesc;
	}

	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}
}
