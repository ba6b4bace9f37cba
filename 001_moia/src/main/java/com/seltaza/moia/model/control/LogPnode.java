/*
 * Maps one row of T05_LOG_PNODE, a physical-node usage record, to a Hibernate entity that is read
 * and written through its fields. The record holds a process count, CPU and memory figures, swap
 * and paging figures, a report time and four spare columns. The primary key is a 32-character
 * string that the Hibernate uuid generator fills in on save. Every other column is a plain
 * property with a getter and setter. Because the class uses dynamic insert and update, the initial
 * values given to the fields decide which columns appear in the first INSERT.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 物理节点使用日志 The persistent class for the T05_LOG_PNODE database table.
 * 
 */
@Entity
@Table(name = "T05_LOG_PNODE")
@DynamicInsert(true)
@DynamicUpdate(true)
public class LogPnode implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable across recompiles as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The mapping annotations sit on fields, so Hibernate uses field access for the whole class
     * and the accessors below carry no mapping. The uuid strategy yields 32 hex characters, which
     * matches the column length.
     */
    @Id
    @Column(name = "PNODE_ID", length = 32, nullable = false)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String pnodeId;

    /**
     * Has no initial value, so with dynamic insert an unset status is left out of the INSERT and
     * the column gets whatever the database supplies. The zero-initialised numeric columns below
     * are always written instead.
     */
    @Column(name = "RES_STAT", length = 1)
    private String resStat;

    /**
     * Starts at 0 so a new record inserts 0 rather than omitting the column; setting it to null
     * makes dynamic insert skip the column again.
     */
    @Column(name = "PID_NUM")
    private Integer pidNum = 0;

    @Column(name = "CPU_NUM")
    private Integer cpuNum = 0;

    @Column(name = "CPU_USER")
    private Integer cpuUser = 0;

    @Column(name = "CPU_SYSTEM")
    private Integer cpuSystem = 0;

    @Column(name = "CPU_IOWAIT")
    private Integer cpuIoWait = 0;

    @Column(name = "CPU_IDLE")
    private Integer cpuIdle = 0;

    @Column(name = "MEM_PHYSICAL")
    private Integer memPhysical = 0;

    @Column(name = "MEM_FREE")
    private Integer memFree = 0;

    @Column(name = "MEM_USED")
    private Integer memUsed = 0;

    @Column(name = "MEM_USED_PER")
    private Integer memUsedPer = 0;

    /**
     * The memory, swap and paging figures from here on are stored as text of at most 20
     * characters. They start as an empty string, so each is part of the INSERT even when never
     * set.
     */
    @Column(name = "MEM_BUFFERED", length = 20)
    private String memBuffered = "";

    @Column(name = "MEM_CACHED", length = 20)
    private String memCached = "";

    @Column(name = "SWAP_FREE", length = 20)
    private String swapFree = "";

    @Column(name = "SWAP_USED", length = 20)
    private String swapUsed = "";

    @Column(name = "SWAP_USED_PER", length = 20)
    private String swapUsedPer = "";

    @Column(name = "PAGE_IN", length = 20)
    private String pageIn = "";

    @Column(name = "PAGE_OUT", length = 20)
    private String pageOut = "";

    /**
     * The report time is kept as a string of at most 20 characters; nothing in this class parses
     * or checks its format.
     */
    @Column(name = "REP_TIME", length = 20)
    private String repTime = "";

    /**
     * Spare columns: two integers starting at 0 and two 256-character strings starting empty. They
     * are mapped like the others but nothing here gives them meaning.
     */
    @Column(name = "EXT_COLUMN_1")
    private Integer extColumn1 = 0;

    @Column(name = "EXT_COLUMN_2")
    private Integer extColumn2 = 0;

    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extColumn3 = "";

    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extColumn4 = "";

    /**
     * Null on a new instance until Hibernate assigns the generated key when the entity is saved.
     */
    public String getPnodeId() {
        return pnodeId;
    }

    public void setPnodeId(String pnodeId) {
        this.pnodeId = pnodeId;
    }

    public String getResStat() {
        return this.resStat;
    }

    /**
     * Changing any property of a loaded entity makes dynamic update write only the changed columns
     * at flush, not the whole row.
     */
    public void setResStat(String resStat) {
        this.resStat = resStat;
    }

    public Integer getPidNum() {
        return this.pidNum;
    }

    public void setPidNum(Integer pidNum) {
        this.pidNum = pidNum;
    }

    public Integer getCpuNum() {
        return this.cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    public Integer getCpuUser() {
        return this.cpuUser;
    }

    public void setCpuUser(Integer cpuUser) {
        this.cpuUser = cpuUser;
    }

    public Integer getCpuSystem() {
        return this.cpuSystem;
    }

    public void setCpuSystem(Integer cpuSystem) {
        this.cpuSystem = cpuSystem;
    }

    public Integer getCpuIoWait() {
        return this.cpuIoWait;
    }

    public void setCpuIoWait(Integer cpuIoWait) {
        this.cpuIoWait = cpuIoWait;
    }

    public Integer getCpuIdle() {
        return this.cpuIdle;
    }

    public void setCpuIdle(Integer cpuIdle) {
        this.cpuIdle = cpuIdle;
    }

    public Integer getMemPhysical() {
        return this.memPhysical;
    }

    public void setMemPhysical(Integer memPhysical) {
        this.memPhysical = memPhysical;
    }

    public Integer getMemFree() {
        return this.memFree;
    }

    public void setMemFree(Integer memFree) {
        this.memFree = memFree;
    }

    public Integer getMemUsed() {
        return this.memUsed;
    }

    public void setMemUsed(Integer memUsed) {
        this.memUsed = memUsed;
    }

    public Integer getMemUsedPer() {
        return this.memUsedPer;
    }

    public void setMemUsedPer(Integer memUsedPer) {
        this.memUsedPer = memUsedPer;
    }

    public String getMemBuffered() {
        return this.memBuffered;
    }

    public void setMemBuffered(String memBuffered) {
        this.memBuffered = memBuffered;
    }

    public String getMemCached() {
        return this.memCached;
    }

    public void setMemCached(String memCached) {
        this.memCached = memCached;
    }

    public String getSwapFree() {
        return this.swapFree;
    }

    public void setSwapFree(String swapFree) {
        this.swapFree = swapFree;
    }

    public String getSwapUsed() {
        return this.swapUsed;
    }

    public void setSwapUsed(String swapUsed) {
        this.swapUsed = swapUsed;
    }

    public String getSwapUsedPer() {
        return this.swapUsedPer;
    }

    public void setSwapUsedPer(String swapUsedPer) {
        this.swapUsedPer = swapUsedPer;
    }

    public String getPageIn() {
        return this.pageIn;
    }

    public void setPageIn(String pageIn) {
        this.pageIn = pageIn;
    }

    public String getPageOut() {
        return this.pageOut;
    }

    public void setPageOut(String pageOut) {
        this.pageOut = pageOut;
    }

    public String getRepTime() {
        return this.repTime;
    }

    public void setRepTime(String repTime) {
        this.repTime = repTime;
    }

    public Integer getExtColumn1() {
        return extColumn1;
    }

    public void setExtColumn1(Integer extColumn1) {
        this.extColumn1 = extColumn1;
    }

    public Integer getExtColumn2() {
        return extColumn2;
    }

    public void setExtColumn2(Integer extColumn2) {
        this.extColumn2 = extColumn2;
    }

    public String getExtColumn3() {
        return extColumn3;
    }

    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }

    public String getExtColumn4() {
        return extColumn4;
    }

    public void setExtColumn4(String extColumn4) {
        this.extColumn4 = extColumn4;
    }

}
