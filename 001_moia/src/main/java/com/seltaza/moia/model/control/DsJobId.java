/*
 * Composite key for DsJob rows, made of node id, project name and job name and embedded in the
 * owning entity. equals compares the three parts one by one through the getters and treats two
 * nulls as equal. hashCode mixes the same three parts, so equal keys always hash alike, which
 * Hibernate's session cache and hash-based collections depend on.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DsJobId implements Serializable {

	private static final long serialVersionUID = -6876615651871168159L;

	private String pnodeId;
	private String dsProjName;
	private String dsJobName;

	/**
	 * Hibernate needs a no-argument constructor to create the key before filling it through the
	 * setters.
	 */
	public DsJobId() {
	}

	public DsJobId(String pnodeId, String dsProjName, String dsJobName) {
		this.pnodeId = pnodeId;
		this.dsProjName = dsProjName;
		this.dsJobName = dsJobName;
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

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// The instanceof check lets instances of a subclass compare equal to this key.
		if (!(other instanceof DsJobId))
			return false;
		DsJobId castOther = (DsJobId) other;

		// A part matches when both values are the same reference, including both null, or when
		// both are non-null and equal; all three parts must match.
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
						.getDsJobName().equals(castOther.getDsJobName())));
	}

	public int hashCode() {
		// Starts at 17 and multiplies by 37 before adding each part, counting null as 0; with all
		// three parts null the result is 17*37*37*37 = 861101. Larger values wrap around in int
		// arithmetic without error.
		int result = 17;

		result = 37 * result
				+ (getPnodeId() == null ? 0 : this.getPnodeId().hashCode());
		result = 37 * result
				+ (getDsProjName() == null ? 0 : this.getDsProjName()
						.hashCode());
		result = 37 * result
				+ (getDsJobName() == null ? 0 : this.getDsJobName().hashCode());
		return result;
	}

}
