/*
 * Maps a task's node on a flow diagram in T04_FLOW_TASK. The object ID is the key, and the row
 * holds the task ID, the sequence ID, a one-character object type and the X/Y position. As in
 * FlowPlan, each row has a lazily loaded NodInfo that shares its primary key, and setObjType
 * creates that node from the current object ID when none is attached. Every non-key column starts
 * with an empty or zero value, so a fresh entity writes all of them on insert.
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
 * Entity <流程/任务执行> - 流程图任务关系.
 */
@Entity
@Table(name = "T04_FLOW_TASK")
@DynamicInsert(true)
@DynamicUpdate(true)

public class FlowTask implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "TASK_ID", nullable = false, length = 32)
    private String taskId = ""; //任务ID

    @Column(name = "SEQ_ID", nullable = false, length = 32)
    private String seqId = ""; //任务次序ID

    @Column(name = "OBJ_TYPE", nullable = false, length = 1)
    private String objType = ""; //对象类型

    /**
     * OBJ_ID has no default and no generator, so the caller assigns it, and it must be set before
     * setObjType for the node to receive it.
     */
    @Id
    @Column(name = "OBJ_ID", nullable = false, length = 32)
    private String objId; //对象ID

    @Column(name = "OBJ_X", nullable = false)
    private Integer objX = 0; //对象位置X
    
    @Column(name = "OBJ_Y", nullable = false)
    private Integer objY = 0; //对象位置Y
    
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
     * 获取 任务ID
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * 设置 任务ID
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 获取 任务次序ID
     */
    public String getSeqId() {
        return seqId;
    }

    /**
     * 设置 任务次序ID
     */
    public void setSeqId(String seqId) {
        this.seqId = seqId;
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
        // Only the first call creates a node: setObjId("A") followed by setObjType("T") gives a
        // node with ID "A", while the reverse order passes null to setNodeId.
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
