/*
 * Maps the same T04_FLOW_TASK columns as FlowTask but without the NodInfo association or any field
 * defaults, for reading and writing the task-node rows alone. OBJ_ID is the key, and every setter
 * simply stores its value.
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
 * Entity <流程/任务执行> - 流程图任务关系.
 */
@Entity
@Table(name = "T04_FLOW_TASK")
@DynamicInsert(true)
@DynamicUpdate(true)

public class FlowTaskTab implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "TASK_ID", nullable = false, length = 32)
    private String taskId; //任务ID

    @Column(name = "SEQ_ID", nullable = false, length = 32)
    private String seqId; //任务次序ID

    @Column(name = "OBJ_TYPE", nullable = false, length = 1)
    private String objType; //对象类型

    /**
     * The key is the object ID alone, so one diagram object maps to exactly one task, sequence and
     * position.
     */
    @Id
    @Column(name = "OBJ_ID", nullable = false, length = 32)
    private String objId; //对象ID

    /**
     * The positions are Integer wrappers, so null marks a position that was never set, which is
     * different from zero.
     */
    @Column(name = "OBJ_X", nullable = false)
    private Integer objX; //对象位置X
    
    @Column(name = "OBJ_Y", nullable = false)
    private Integer objY; //对象位置Y
    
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
