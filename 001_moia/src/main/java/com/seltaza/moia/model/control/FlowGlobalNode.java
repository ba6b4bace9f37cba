package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity <全局视图> - 全局视图控件节点位置表.
 */
@Entity
@Table(name = "T04_FLOW_GLOBAL_NODE")
@DynamicInsert(true)
@DynamicUpdate(true)

public class FlowGlobalNode implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * USER_ID and OBJ_ID together form the key, so each user keeps his own position of a node.
     */
    @Id
    @Column(name = "USER_ID", nullable = false, length = 32)
    private String userId; //用户ID

    @Column(name = "OBJ_TYPE", nullable = false, length = 1)
    private String objType; //对象类型

    @Id
    @Column(name = "OBJ_ID", nullable = false, length = 32)
    private String objId; //对象ID

    @Column(name = "OBJ_X", nullable = false)
    private Integer objX; //对象位置X
    
    @Column(name = "OBJ_Y", nullable = false)
    private Integer objY; //对象位置Y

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
     * 获取 对象类型
     */
    public String getObjType() {
        return objType;
    }

    /**
     * 设置 对象类型
     */
    public void setObjType(String objType) {
        this.objType = objType;
    }

    /**
     * 获取 对象ID
     */
    public String getObjId() {
        return objId;
    }

    /**
     * 设置 对象ID
     */
    public void setObjId(String objId) {
        this.objId = objId;
    }

    /**
     * 获取 对象位置X
     */
    public Integer getObjX() {
        return objX;
    }

    /**
     * 设置 对象位置X
     */
    public void setObjX(Integer objX) {
        this.objX = objX;
    }

    /**
     * 获取 对象位置Y
     */
    public Integer getObjY() {
        return objY;
    }

    /**
     * 设置 对象位置Y
     */
    public void setObjY(Integer objY) {
        this.objY = objY;
    }

}
