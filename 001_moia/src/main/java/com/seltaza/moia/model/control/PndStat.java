/*
 * Maps T02_PNODE_STAT, the live counters of one physical node: its status, its job counts by kind
 * and the resource weight in use. The row shares its primary key with PnodeInfo through
 * @PrimaryKeyJoinColumn, and this class owns that one-to-one link. The annotations are on the
 * fields, so Hibernate uses field access. The counters start at 0 in Java, so a new object inserts
 * zeros instead of leaving those columns out of the dynamic INSERT.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 物理节点状态表, 与节点信息共用节点ID
 */
@Entity
@Table(name = "T02_PNODE_STAT")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PndStat implements Serializable {
	private static final long serialVersionUID = 1L;

	/**节点ID*/
	@Id
	@Column(name = "PNODE_ID", nullable = false, length = 32)
	private String pnodeId;
	/**节点信息*/
	@OneToOne(fetch = FetchType.LAZY)
	@PrimaryKeyJoinColumn
	private PnodeInfo pndInfo;
	/**节点状态, 数值字段默认0*/
	@Column(name = "PNODE_STAT")
	private Integer pnodeStat = 0;
	/**DS作业数*/
	@Column(name = "DS_JOB")
	private Integer dsJob = 0;
	/**命令作业数*/
	@Column(name = "CMD_JOB")
	private Integer cmdJob = 0;
	/**数据库作业数*/
	@Column(name = "DBS_JOB")
	private Integer dbsJob = 0;
	/**已用资源*/
	@Column(name = "RES_WEIGHT")
	private Integer resWeight = 0;
	/**扩展字段三*/
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3;
	/**扩展字段四*/
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4;

	/**
	 * No generator is declared for this key. The caller must set it to the matching PnodeInfo id,
	 * because the one-to-one join is made on the primary key itself.
	 */
	public String getPnodeId() {
		return pnodeId;
	}

	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}

	/**
	 * The link is fetched lazily, so this can return a proxy that loads its data only when first
	 * touched. That load needs an open session.
	 */
	public PnodeInfo getPndInfo() {
		return pndInfo;
	}

	/**
	 * Because this side owns the relation, this is the link that Hibernate persists.
	 * PnodeInfo.setPndStat only updates the in-memory inverse side.
	 */
	public void setPndInfo(PnodeInfo pndInfo) {
		this.pndInfo = pndInfo;
	}

	public Integer getPnodeStat() {
		return pnodeStat;
	}

	/**
	 * Passing null replaces the default of 0, and the dynamic INSERT then leaves the column out.
	 */
	public void setPnodeStat(Integer pnodeStat) {
		this.pnodeStat = pnodeStat;
	}

	public Integer getDsJob() {
		return dsJob;
	}

	public void setDsJob(Integer dsJob) {
		this.dsJob = dsJob;
	}

	public Integer getCmdJob() {
		return cmdJob;
	}

	public void setCmdJob(Integer cmdJob) {
		this.cmdJob = cmdJob;
	}

	public Integer getDbsJob() {
		return dbsJob;
	}

	public void setDbsJob(Integer dbsJob) {
		this.dbsJob = dbsJob;
	}

	public Integer getResWeight() {
		return resWeight;
	}

	public void setResWeight(Integer resWeight) {
		this.resWeight = resWeight;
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
