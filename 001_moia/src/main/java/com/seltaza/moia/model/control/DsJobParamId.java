/*
 * Four-part composite key for DsJobParam: node id, project name, job name and parameter name. It
 * holds DsJobId's three parts plus the parameter name but is a separate class, so a DsJobId and a
 * DsJobParamId never compare equal. equals and hashCode use the same four getters, so equal keys
 * always hash alike, as Hibernate and hash-based collections require.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DsJobParamId implements Serializable {

	private static final long serialVersionUID = -5448366484309112325L;

	private String pnodeId;
	private String dsProjName;
	private String dsJobName;
	private String dsParamName;

	/**
	 * Hibernate needs a no-argument constructor to create the key before filling it through the
	 * setters.
	 */
	public DsJobParamId() {
	}

	public DsJobParamId(String pnodeId, String dsProjName, String dsJobName,
			String dsParamName) {
		this.pnodeId = pnodeId;
		this.dsProjName = dsProjName;
		this.dsJobName = dsJobName;
		this.dsParamName = dsParamName;
	}

	@Column(name = "PNODE_ID", unique = false, nullable = false, length = 32)
	public String getPnodeId() {
		return this.pnodeId;
	}

	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}

	@Column(name = "DS_PROJ_NAME", unique = false, nullable = false, length = 128)
	public String getDsProjName() {
		return this.dsProjName;
	}

	public void setDsProjName(String dsProjName) {
		this.dsProjName = dsProjName;
	}

	@Column(name = "DS_JOB_NAME", unique = false, nullable = false, length = 128)
	public String getDsJobName() {
		return this.dsJobName;
	}

	public void setDsJobName(String dsJobName) {
		this.dsJobName = dsJobName;
	}

	@Column(name = "DS_PARAM_NAME", unique = false, nullable = false, length = 128)
	public String getDsParamName() {
		return this.dsParamName;
	}

	public void setDsParamName(String dsParamName) {
		this.dsParamName = dsParamName;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// The instanceof check lets instances of a subclass compare equal to this key.
		if (!(other instanceof DsJobParamId))
			return false;
		DsJobParamId castOther = (DsJobParamId) other;

		// A part matches when both values are the same reference, including both null, or when
		// both are non-null and equal; all four parts must match.
		return ((this.getPnodeId() == castOther.getPnodeId()) || (this
				.getPnodeId() != null
				&& castOther.getPnodeId() != null && this.getPnodeId().equals(
				castOther.getPnodeId())))
				&& ((this.getDsProjName() == castOther.getDsProjName()) || (this
						.getDsProjName() != null
						&& castOther.getDsProjName() != null && this
						.getDsProjName().equals(castOther.getDsProjName())))
				&& ((this.getDsJobName() == castOther.getDsJobName()) || (this
						.getDsJobName() != null
						&& castOther.getDsJobName() != null && this
						.getDsJobName().equals(castOther.getDsJobName())))
				&& ((this.getDsParamName() == castOther.getDsParamName()) || (this
						.getDsParamName() != null
						&& castOther.getDsParamName() != null && this
						.getDsParamName().equals(castOther.getDsParamName())));
	}

	@Override
	public int hashCode() {
		// Starts at 17 and multiplies by 37 before adding each part, counting null as 0; with all
		// four parts null the result is 17*37^4 = 31860737. Larger values wrap around in int
		// arithmetic without error.
		int result = 17;

		result = 37 * result
				+ (getPnodeId() == null ? 0 : this.getPnodeId().hashCode());
		result = 37 * result
				+ (getDsProjName() == null ? 0 : this.getDsProjName()
						.hashCode());
		result = 37 * result
				+ (getDsJobName() == null ? 0 : this.getDsJobName().hashCode());
		result = 37
				* result
				+ (getDsParamName() == null ? 0 : this.getDsParamName()
						.hashCode());
		return result;
	}

}
