/*
 * Maps the same T04_FLOW_PLAN columns as FlowPlan but without the NodInfo association, so loading
 * it touches only the plan-node table. The fields carry the annotations, OBJ_ID is the key, and
 * the setters only store values.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity <流程/任务执行> - 流程图计划关系.
 */
@Entity
@Table(name = "T04_FLOW_PLAN")
@DynamicInsert(true)
@DynamicUpdate(true)

public class FlowPlanTab implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * PLAN_ID is not part of the key, so each object ID belongs to a single plan row.
     */
    @Column(name = "PLAN_ID", nullable = false, length = 32)
    private String planId; //计划ID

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
     * 获取 计划ID
     */
    public String getPlanId() {
        return planId;
    }

    /**
     * 设置 计划ID
     */
    public void setPlanId(String planId) {
        this.planId = planId;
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
