/*
 * Maps a plan's node on a flow diagram in T04_FLOW_PLAN. The object ID is the key, and the row
 * holds the owning plan ID, a one-character object type and the node's X/Y position. Each row is
 * tied one-to-one to a NodInfo that shares the same primary key; the NodInfo is loaded lazily and
 * merged along with the plan row. setObjType creates that NodInfo on first use from the current
 * object ID, so setObjId has to be called before setObjType.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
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

public class FlowPlan implements Serializable {
    private static final long serialVersionUID = 1L;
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
    
    @OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, optional = false)
	@PrimaryKeyJoinColumn
    private NodInfo nodeInfo;

    /**
     * 获取 节点对象<图形>
     */
	public NodInfo getNodeInfo() {
		return nodeInfo;
	}

	/**
	 * 设置 节点对象<图形>
	 */
	public void setNodeInfo(NodInfo nodeInfo) {
		this.nodeInfo = nodeInfo;
	}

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
        // The node is built only when none is attached, so a later setObjId does not change its
        // ID, and a still-null objId is passed to setNodeId as is.
        if(null == this.nodeInfo){
        	this.nodeInfo = new NodInfo();
        	this.nodeInfo.setNodeId(this.objId); // 节点ID
        }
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

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
