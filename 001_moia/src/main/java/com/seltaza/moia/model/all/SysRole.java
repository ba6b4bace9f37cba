/*
 * Maps the role table. Roles get a uuid key on save and take their name and description either
 * from the setters or from a remote RoleInfo through copy.
 */
package com.seltaza.moia.model.all;

import com.seltaza.moia.remote.bean.RoleInfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 角色信息表
 */
@Entity
@Table(name = "T02_SMS_ROLE")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SysRole implements Serializable {
	private static final long serialVersionUID = 1L;

	/**角色ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "ROLE_ID", nullable = false, length = 32)
	private String roleId;
	/**角色名称*/
	@Column(name = "ROLE_NAME", nullable = false, length = 32)
	private String roleName;
	/**角色描述*/
	@Column(name = "ROLE_DESC", length = 256)
	private String roleDesc;

	/**
	 * 用远程角色信息设置角色名称和描述
	 */
	public void copy(RoleInfo roleInfo) {
		// copy leaves roleId untouched, so copying into a loaded role and updating it keeps the
		// same key; with @DynamicUpdate only the changed name and description columns are written.
		this.roleName = roleInfo.getName();
		this.roleDesc = roleInfo.getDesc();
	}

	public String getRoleId() {
		return roleId;
	}

	/**
	 * Usually left null on a new role, because the uuid generator assigns the id when the role is
	 * first saved.
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}
}
