/*
 * Maps T02_PNODE_INFO, the static description of a physical node: its name and host, its role, six
 * network ports, its capacity limits, DS connection settings and a log path. The key is a
 * generated 32-character uuid that PndStat reuses as its own key. PnodeInfo is the inverse side of
 * that one-to-one, since the relation is mappedBy "pndInfo" in PndStat. The annotations are on the
 * fields, so Hibernate uses field access, and the lazy status link is kept out of Jackson output.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 物理节点信息表
 */
@Entity
@Table(name = "T02_PNODE_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PnodeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**节点ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "PNODE_ID", nullable = false, length = 32)
	private String pnodeId;
	/**节点名称*/
	@Column(name = "PNODE_NAME", nullable = false, length = 128)
	private String pnodeName;
	/**主机名*/
	@Column(name = "HOST_NAME", length = 128)
	private String hostName;
	/**节点描述*/
	@Column(name = "PNODE_DESC", length = 128)
	private String pnodeDesc;
	/**节点角色 1-调度节点 0-执行节点*/
	@Column(name = "PNODE_ROLE", length = 1)
	private String pnodeRole;
	/**IP地址*/
	@Column(name = "IP_ADDR", length = 64)
	private String ipAddr;
	/**事件端口*/
	@Column(name = "EVT_PORT")
	private Integer evtPort;
	/**命令端口*/
	@Column(name = "CMD_PORT")
	private Integer cmdPort;
	/**监听端口*/
	@Column(name = "LSNR_PORT")
	private Integer lsnrPort;
	/**网络端口*/
	@Column(name = "NET_PORT")
	private Integer netPort;
	/**TCP端口*/
	@Column(name = "TCP_PORT")
	private Integer tcpPort;
	/**采集端口*/
	@Column(name = "CLM_PORT")
	private Integer clmPort;
	/**资源总量*/
	@Column(name = "RES_TOTAL")
	private Integer resTotal;
	/**作业数限制*/
	@Column(name = "JOB_LIMIT")
	private Integer jobLimit;
	/**CPU限制*/
	@Column(name = "CPU_LIMIT")
	private Integer cpuLimit;
	/**内存限制*/
	@Column(name = "MEMORY_LIMIT")
	private Integer memoryLimit;
	/**DS域*/
	@Column(name = "DS_DOMAIN", length = 128)
	private String dsDomain;
	/**DS用户*/
	@Column(name = "DS_USER", length = 64)
	private String dsUser;
	/**DS密码*/
	@Column(name = "DS_PWD", length = 128)
	private String dsPwd;
	/**日志路径*/
	@Column(name = "LOG_PATH", length = 256)
	private String logPath;
	/**扩展字段一*/
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1;
	/**扩展字段二*/
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2;
	/**扩展字段三*/
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3;
	/**扩展字段四*/
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4;
	/**节点状态*/
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "pndInfo")
	private PndStat pndStat;

	/**
	 * Null until the first persist assigns the uuid. PndStat rows must then be given this same
	 * value as their key.
	 */
	public String getPnodeId() {
		return pnodeId;
	}

	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}

	/**
	 * The name is required, up to 128 characters. The host name and the IP address are kept in
	 * separate columns, and neither is required.
	 */
	public String getPnodeName() {
		return pnodeName;
	}

	public void setPnodeName(String pnodeName) {
		this.pnodeName = pnodeName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPnodeDesc() {
		return pnodeDesc;
	}

	public void setPnodeDesc(String pnodeDesc) {
		this.pnodeDesc = pnodeDesc;
	}

	public String getPnodeRole() {
		return pnodeRole;
	}

	public void setPnodeRole(String pnodeRole) {
		this.pnodeRole = pnodeRole;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	/**
	 * All six ports are nullable Integers with no default. A port left unset is omitted from the
	 * dynamic INSERT rather than being stored as 0.
	 */
	public Integer getEvtPort() {
		return evtPort;
	}

	public void setEvtPort(Integer evtPort) {
		this.evtPort = evtPort;
	}

	public Integer getCmdPort() {
		return cmdPort;
	}

	public void setCmdPort(Integer cmdPort) {
		this.cmdPort = cmdPort;
	}

	public Integer getLsnrPort() {
		return lsnrPort;
	}

	public void setLsnrPort(Integer lsnrPort) {
		this.lsnrPort = lsnrPort;
	}

	public Integer getNetPort() {
		return netPort;
	}

	public void setNetPort(Integer netPort) {
		this.netPort = netPort;
	}

	public Integer getTcpPort() {
		return tcpPort;
	}

	public void setTcpPort(Integer tcpPort) {
		this.tcpPort = tcpPort;
	}

	public Integer getClmPort() {
		return clmPort;
	}

	public void setClmPort(Integer clmPort) {
		this.clmPort = clmPort;
	}

	/**
	 * The capacity fields (total resources, job limit, CPU limit and memory limit) start as null.
	 * This differs from the PndStat counters, which start at 0, so callers must handle null here.
	 */
	public Integer getResTotal() {
		return resTotal;
	}

	public void setResTotal(Integer resTotal) {
		this.resTotal = resTotal;
	}

	public Integer getJobLimit() {
		return jobLimit;
	}

	public void setJobLimit(Integer jobLimit) {
		this.jobLimit = jobLimit;
	}

	public Integer getCpuLimit() {
		return cpuLimit;
	}

	public void setCpuLimit(Integer cpuLimit) {
		this.cpuLimit = cpuLimit;
	}

	public Integer getMemoryLimit() {
		return memoryLimit;
	}

	public void setMemoryLimit(Integer memoryLimit) {
		this.memoryLimit = memoryLimit;
	}

	/**
	 * The domain, user and password for DS are stored as plain string columns of 128, 64 and 128
	 * characters. This class does no conversion on them.
	 */
	public String getDsDomain() {
		return dsDomain;
	}

	public void setDsDomain(String dsDomain) {
		this.dsDomain = dsDomain;
	}

	public String getDsUser() {
		return dsUser;
	}

	public void setDsUser(String dsUser) {
		this.dsUser = dsUser;
	}

	public String getDsPwd() {
		return dsPwd;
	}

	public void setDsPwd(String dsPwd) {
		this.dsPwd = dsPwd;
	}

	public String getLogPath() {
		return logPath;
	}

	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	/**
	 * These are the same four extension slots used across this package: two Integers, and two
	 * strings of up to 256 characters.
	 */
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

	/**
	 * 不输出到JSON, 避免读取延迟加载的状态
	 */
	@JsonIgnore
	public PndStat getPndStat() {
		return pndStat;
	}

	/**
	 * This is the inverse side, so setting it alone writes nothing. The owning PndStat.pndInfo
	 * must point back to this node for the link to be saved.
	 */
	public void setPndStat(PndStat pndStat) {
		this.pndStat = pndStat;
	}
}
