/*
 * Maps T02_PNODE_RESSTAT, a snapshot of one node's current CPU, memory and swap readings, keyed by
 * node id. The annotations are on the fields, so Hibernate uses field access. Every reading field
 * starts at a non-null default, so a freshly built object writes all of its columns on insert.
 * There is no mapped relation to PnodeInfo; the two are linked only by the shared PNODE_ID column
 * name.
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
 * 物理节点当前资源状态 The persistent class for the T02_PNODE_RESSTAT database table.
 */
@Entity
@Table(name = "T02_PNODE_RESSTAT")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PnodeResStat implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared, so the caller must set pnodeId before saving.
     */
    @Id
    @Column(name = "PNODE_ID", length = 32, nullable = false)
    private String pnodeId;

    @Column(name = "CPU_IDLE")
    private Integer cpuIdle = 0;

    /**
     * Memory usage is stored as an Integer percentage. The swap figures below are strings of up to
     * 20 characters, so they are stored and compared as text.
     */
    @Column(name = "MEM_USED_PER")
    private Integer memUsedPer = 0;

    /**
     * The non-null initial values keep these columns in the dynamic INSERT even when no reading
     * has been set.
     */
    @Column(name = "SWAP_FREE", length = 20)
    private String swapFree = "";

    @Column(name = "SWAP_USED", length = 20)
    private String swapUsed = "";

    @Column(name = "SWAP_USED_PER", length = 20)
    private String swapUsedPer = "";

    /**
     * Only the third extension column is mapped here; the others used in PnodeInfo are not.
     */
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extColumn3 = "";

    public String getPnodeId() {
        return pnodeId;
    }

    public void setPnodeId(String pnodeId) {
        this.pnodeId = pnodeId;
    }

    public Integer getCpuIdle() {
        return cpuIdle;
    }

    public void setCpuIdle(Integer cpuIdle) {
        this.cpuIdle = cpuIdle;
    }

    public Integer getMemUsedPer() {
        return memUsedPer;
    }

    public void setMemUsedPer(Integer memUsedPer) {
        this.memUsedPer = memUsedPer;
    }

    public String getSwapFree() {
        return swapFree;
    }

    public void setSwapFree(String swapFree) {
        this.swapFree = swapFree;
    }

    public String getSwapUsed() {
        return swapUsed;
    }

    public void setSwapUsed(String swapUsed) {
        this.swapUsed = swapUsed;
    }

    public String getSwapUsedPer() {
        return swapUsedPer;
    }

    public void setSwapUsedPer(String swapUsedPer) {
        this.swapUsedPer = swapUsedPer;
    }

    public String getExtColumn3() {
        return extColumn3;
    }

    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }
}
