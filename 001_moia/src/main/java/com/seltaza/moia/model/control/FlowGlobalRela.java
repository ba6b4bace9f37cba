package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity <全局视图> - 全局视图逻辑依赖表.
 */
@Entity
@Table(name = "T04_FLOW_GLOBAL_RELA")
@DynamicInsert(true)
@DynamicUpdate(true)

public class FlowGlobalRela implements Serializable {
    /**
     * The whole row is its key: a user's link from a front object to a following object.
     */
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "USER_ID", nullable = false, length = 32)
    private String userId; //用户ID

    @Id
    @Column(name = "OBJ_ID", nullable = false, length = 32)
    private String objId; //后置对象ID

    @Id
    @Column(name = "PRE_OBJ_ID", nullable = false, length = 32)
    private String preObjId; //前置对象ID

    /**
     * 获取 用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置 用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取 后置对象ID
     */
    public String getObjId() {
        return objId;
    }

    /**
     * 设置 后置对象ID
     */
    public void setObjId(String objId) {
        this.objId = objId;
    }

    /**
     * 获取 前置对象ID
     */
    public String getPreObjId() {
        return preObjId;
    }

    /**
     * 设置 前置对象ID
     */
    public void setPreObjId(String preObjId) {
        this.preObjId = preObjId;
    }

}
