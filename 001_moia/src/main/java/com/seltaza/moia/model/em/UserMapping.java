/*
 * JPA entity for one row of T02_EM_USER_MAPPING. Each row gives the login name a user has in one
 * environment, keyed by user and environment together. Mapping annotations sit on the getters, so
 * Hibernate reads and writes state through the accessors. The three environment fields marked
 * transient are never stored or loaded, so whoever builds the object must fill them from
 * environment data. Dynamic insert and update make the generated SQL name only the columns that
 * are set or changed.
 */
package com.seltaza.moia.model.em;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 此Object对应表T02_EM_USER_MAPPING
 * 一条记录代表一个用户在一个环境下的映射用户, 主键为用户加环境
 */
@Entity
@Table(name = "T02_EM_USER_MAPPING")
@DynamicInsert(true)
@DynamicUpdate(true)
public class UserMapping implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户ID*/
    private String userId;

    /** 环境ID*/
    private String envId;

    /** 环境下的映射用户名*/
    private String loginName;

    /** 环境名称, 取自环境表*/
    private String envName;

    /** 环境URL, 取自环境表*/
    private String envUrl;

    /** 环境是否可用标志, 取自环境表*/
    private int envStatus;

    /** getter and setter*/
    @Id
    @Column(name = "USER_ID", length = 32, nullable = false)
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Id
    @Column(name = "ENV_ID", length = 32, nullable = false)
    public String getEnvId() {
        return envId;
    }

    public void setEnvId(String envId) {
        this.envId = envId;
    }

    @Column(name = "LOGIN_NAME", length = 64)
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Transient
    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }

    @Transient
    public String getEnvUrl() {
        return envUrl;
    }

    public void setEnvUrl(String envUrl) {
        this.envUrl = envUrl;
    }

    @Transient
    public int getEnvStatus() {
        return envStatus;
    }

    public void setEnvStatus(int envStatus) {
        this.envStatus = envStatus;
    }

}
