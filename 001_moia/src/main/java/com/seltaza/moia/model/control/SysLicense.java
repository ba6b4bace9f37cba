/*
 * Maps one product license row, keyed by product name and version, and turns its coded fields into
 * display text. Persistent state is read and written through the getters, so each derived getter
 * carries @Transient to keep it out of the table. The maxPnode column packs two limits into one
 * integer: the last two decimal digits are the node limit and the higher digits are the job limit,
 * which getMaxPnodeStr and getMaxJobStr split apart. pnodeCount and jobCount are never stored and
 * only hold what callers set.
 */
package com.seltaza.moia.model.control;

import com.seltaza.moia.validate.Validate;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="T02_SMS_LICENSE_MNG")
public class SysLicense implements Serializable {
	private static final long serialVersionUID = 1L;

	private String prdName;

	private String prdVer;
	
	private String authUser;
	
	private String licType;

	private int maxPnode;
	
	private String expireDate;

	private String license;

	private int licStat;

	private int leftDayes;

	private String recDate;

	private String lastModify;
	
	private int pnodeCount;
	private int jobCount;

	@Id
	@Column(name="PRD_NAME", length=16, nullable=false)
	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}
	
	@Id
	@Column(name="PRD_VER", length=8, nullable=false)
	public String getPrdVer() {
		return prdVer;
	}

	public void setPrdVer(String prdVer) {
		this.prdVer = prdVer;
	}
	
	@Column(name="AUTH_USER", length=64)
	public String getAuthUser() {
		return authUser;
	}

	public void setAuthUser(String authUser) {
		this.authUser = authUser;
	}
	
	@Column(name="LIC_TYPE", length=12)
	public String getLicType() {
		return licType;
	}

	public void setLicType(String licType) {
		this.licType = licType;
	}

	@Transient
	public String getLicTypeStr() {
		// Only the exact codes O and T get their own labels; null or any other code falls through
		// to the last label.
		if("O".equals(licType))
			return "正式授权";
		
		if("T".equals(licType))
			return "试用授权";
		
		return "接口授权";
	}
	
	@Column(name="MAX_PNODE")
	public int getMaxPnode() {
		return maxPnode;
	}

	public void setMaxPnode(int maxPnode) {
		this.maxPnode = maxPnode;
	}

	@Transient
	public String getMaxPnodeStr() {
		// The remainder by 100 gives the node limit, so 1205 yields 5. 300 yields 0, and any
		// result below 1, including one from a negative value, shows the unlimited label.
		int pnodeCnt=this.maxPnode%100;
		
		if(pnodeCnt<1)
			return "不限";
		
		return String.valueOf(pnodeCnt);
	}
	
	@Transient
	public String getMaxJobStr() {
		// Integer division by 100 gives the job limit, so 1205 yields 12. Any value under 100
		// yields 0 and shows the unlimited label.
		int pnodeCnt=this.maxPnode/100;
		
		if(pnodeCnt<1)
			return "不限";
		
		return String.valueOf(pnodeCnt);
	}
	
	@Column(name="EXPIRE_DATE", length=10)
	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	
	@Column(name="LICENSE", length=8)
	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}
	
	@Column(name="LIC_STAT")
	public int getLicStat() {
		return licStat;
	}

	public void setLicStat(int licStat) {
		this.licStat = licStat;
	}
	
	@Transient
	public String getLicStatStr() {
		// Codes 0 through -3 each map to a fixed label; every other value, positive ones included,
		// shows the last label.
		if(licStat==0) 
			return "已激活";
		else
		if(licStat==-1)
			return "已失效";
		else 
		if(licStat==-2)
			return "作业数超过限制";
		else 
		if(licStat==-3)
			return "节点数超过限制";	
		else
			return "非法授权";
	}
	
	@Column(name="LEFT_DAYES")
	public int getLeftDayes() {
		return leftDayes;
	}

	public void setLeftDayes(int leftDayes) {
		this.leftDayes = leftDayes;
	}
	
	@Column(name="REC_DATE", length=10)
	public String getRecDate() {
		return recDate;
	}

	public void setRecDate(String recDate) {
		this.recDate = recDate;
	}
	
	@Transient
	public String getRecDateFt() {
		if(Validate.isNotEmpty(recDate)) {
			StringBuilder sb=new StringBuilder();
			
			sb.append(recDate);
			// The first insert puts a slash after the fourth character and this one puts a slash
			// after the seventh character of the lengthened text, so 12345678 becomes 1234/56/78.
			// A value shorter than six characters makes one of the inserts throw
			// StringIndexOutOfBoundsException.
			sb.insert(4, "/");
			sb.insert(7, "/");
			
			return sb.toString();
		}
		
		return "";
	}
	
	@Column(name="LAST_MODIFY", length=20)
	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}
	
	@Transient
	public int getPnodeCount() {
		return pnodeCount;
	}

	public void setPnodeCount(int pnodeCount) {
		this.pnodeCount = pnodeCount;
	}
	
	
	@Transient
	public int getJobCount() {
		return jobCount;
	}

	public void setJobCount(int jobCount) {
		this.jobCount = jobCount;
	}
}
