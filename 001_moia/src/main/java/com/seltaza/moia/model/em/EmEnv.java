/*
 * Maps one environment row of T02_EM_ENV with a generated UUID key, and also carries in-memory
 * user data used to build drop-down options. Annotations sit on the getters, so Hibernate reads
 * and writes columns through the getter and setter pairs, and it would treat any getter not marked
 * @Transient as a column. The order, status and extension fields are primitive ints, so they
 * default to 0 and are never null in an insert.
 */
package com.seltaza.moia.model.em;

import com.seltaza.moia.common.ComboxOptionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 此Object对应表T02_EM_ENV
 * 一条记录代表一个环境配置信息记录
 */
@Entity
@Table(name = "T02_EM_ENV")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EmEnv implements Serializable {

    /**
     * Kept at 1 so that serialized environments stay readable.
     */
    private static final long serialVersionUID = 1L;

    /** 环境ID*/
    private String envId;

    /** 环境名称*/
    private String envName;

    /** 环境序号*/
    private int envOrder;

    /** 环境描述*/
    private String envDesc;

    /** 环境URL*/
    private String envUrl;

    /** 环境是否可用标志*/
    private int envStatus;

    /** 扩展字段1*/
    private int extColumn1;

    /** 扩展字段2*/
    private int extColumn2;

    /** 扩展字段3*/
    private String extColumn3;

    /** 扩展字段4*/
    private String extColumn4;

    /** 环境下的用户集合*/
    private String[] envUsers;

    /** 环境下的用户数据*/
    private String mapUser;

    /** getter and setter*/
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(name = "ENV_ID", length = 32, nullable = false)
    public String getEnvId() {
        // Null until Hibernate saves the row and assigns the generated 32-character key.
        return envId;
    }

    public void setEnvId(String envId) {
        this.envId = envId;
    }

    @Column(name = "ENV_NAME", length = 128)
    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }

    @Column(name = "ENV_ORDER")
    public int getEnvOrder() {
        return envOrder;
    }

    public void setEnvOrder(int envOrder) {
        this.envOrder = envOrder;
    }

    @Column(name = "ENV_DESC", length = 128)
    public String getEnvDesc() {
        return envDesc;
    }

    public void setEnvDesc(String envDesc) {
        this.envDesc = envDesc;
    }

    @Column(name = "ENV_URL", length = 256)
    public String getEnvUrl() {
        return envUrl;
    }

    public void setEnvUrl(String envUrl) {
        this.envUrl = envUrl;
    }

    /**
     * The column declares length 1, but the property is an int, so the value passes through as a
     * number.
     */
    @Column(name = "ENV_STATUS", length = 1)
    public int getEnvStatus() {
        return envStatus;
    }

    public void setEnvStatus(int envStatus) {
        this.envStatus = envStatus;
    }

    @Column(name = "EXT_COLUMN_1")
    public int getExtColumn1() {
        return extColumn1;
    }

    public void setExtColumn1(int extColumn1) {
        this.extColumn1 = extColumn1;
    }

    @Column(name = "EXT_COLUMN_2")
    public int getExtColumn2() {
        return extColumn2;
    }

    public void setExtColumn2(int extColumn2) {
        this.extColumn2 = extColumn2;
    }

    @Column(name = "EXT_COLUMN_3", length = 256)
    public String getExtColumn3() {
        return extColumn3;
    }

    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }

    @Column(name = "EXT_COLUMN_4", length = 256)
    public String getExtColumn4() {
        return extColumn4;
    }

    public void setExtColumn4(String extColumn4) {
        this.extColumn4 = extColumn4;
    }

    /**
     * Marked transient, so envUsers is never loaded or stored; an entity read from the database
     * has it null until a caller sets it.
     */
    @Transient
    public String[] getEnvUsers() {
        return envUsers;
    }

    public void setEnvUsers(String[] envUsers) {
        this.envUsers = envUsers;
    }

    /**
     * Also transient, so this value lives only in memory and is lost when the entity is reloaded.
     */
    @Transient
    public String getMapUser() {
        return mapUser;
    }

    public void setMapUser(String mapUser) {
        this.mapUser = mapUser;
    }

    /** 环境下的用户combox数据，首项为空选项 */
    @Transient
    public List<ComboxOptionBean> getUserCombox() {
        // Builds a new list on each call. The getter needs @Transient because under property
        // access Hibernate would otherwise try to map a userCombox column.
        List<ComboxOptionBean> ops = new ArrayList<ComboxOptionBean>();
        ops.add(new ComboxOptionBean("", "无"));
        // With envUsers null or empty, the result holds only the blank option, so callers always
        // get at least one entry.
        if (envUsers == null || envUsers.length == 0) {
            return ops;
        }
        // Each user becomes one option, with the same string passed as both constructor arguments,
        // in array order and with duplicates kept; for example, envUsers {"u1","u2"} yields three
        // options: blank, u1, u2.
        for (String user : envUsers) {
            ComboxOptionBean op = new ComboxOptionBean(user, user);
            ops.add(op);
        }
        return ops;
    }

}
