/*
 * Maps a row of T05_LOG_SEQ, a sequence process log, to a Hibernate entity whose whole identity is
 * the embedded LogSequenceId. Annotations sit on the getters, so the class uses property access.
 * Lazy many-to-one links to the plan, task, sequence and node rows reuse the PLAN_ID, TASK_ID,
 * SEQ_ID and NODE_ID key columns read-only, so those columns are written only through the id.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 流水过程日志 The persistent class for the T05_LOG_SEQ database table.
 * 
 */
@Entity
@Table(name = "T05_LOG_SEQ")
@DynamicInsert(true)
@DynamicUpdate(true)
public class LogSequence implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Must be set before saving; it carries every column of the row, including the four values the
     * associations join on.
     */
    private LogSequenceId id;

    private PlnInfo plnInfo;

    private TskInfo taskInfo;

    private SeqInfo seqInfo;

    private NodInfo planNode;

    /**
     * Non-insertable and non-updatable because NODE_ID is already mapped by the embedded id.
     * Assigning another node here writes nothing; change the id's nodeId instead. Being lazy, the
     * node is loaded on first access, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NODE_ID", nullable = false, insertable = false, updatable = false)
    public NodInfo getPlanNode() {
        return planNode;
    }

    public void setPlanNode(NodInfo planNode) {
        this.planNode = planNode;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PLAN_ID", nullable = false, insertable = false, updatable = false)
    public PlnInfo getPlnInfo() {
        return plnInfo;
    }

    public void setPlnInfo(PlnInfo plnInfo) {
        this.plnInfo = plnInfo;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SEQ_ID", nullable = false, insertable = false, updatable = false)
    public SeqInfo getSeqInfo() {
        return seqInfo;
    }

    public void setSeqInfo(SeqInfo seqInfo) {
        this.seqInfo = seqInfo;
    }

    /**
     * Placing this annotation on a getter is what gives the class property access.
     */
    @EmbeddedId
    public LogSequenceId getId() {
        return id;
    }

    public void setId(LogSequenceId id) {
        this.id = id;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TASK_ID", nullable = false, insertable = false, updatable = false)
    public TskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

}
