/*
 * Maps a row of T05_LOG_SYS_ERR, a node run error log, to a Hibernate entity with property access.
 * Seven getters carry @Id, so the process name, file name, line, error type, message, log time and
 * system date together form the identity. The four spare columns are ordinary properties. The
 * table declaration also names a unique constraint on PROC_NAME with ERR_TYPE, which is applied
 * when Hibernate generates the schema.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 节点运行错误日志 The persistent class for the T05_LOG_SYS_ERR database table.
 * 
 */
@Entity
@Table(name = "T05_LOG_SYS_ERR", uniqueConstraints = { @UniqueConstraint(columnNames = { "PROC_NAME",
        "ERR_TYPE" }) })
@DynamicInsert(true)
@DynamicUpdate(true)
public class LogSysErr implements Serializable {
    private static final long serialVersionUID = 1L;

    private String procName;

    private String fileName;

    private String lineNum;

    // errType and the two integer spare columns start at 0, so dynamic insert writes them even
    // when never set; the string fields start null and are left out of the INSERT.
    private Integer errType = 0;

    private String errMsg;

    private String logTime;

    private String sysDate;

    private Integer extColumn1 = 0;

    private Integer extColumn2 = 0;

    private String extColumn3;

    private String extColumn4;

    // PROC_NAME is limited to 32 characters and, together with ERR_TYPE, is the pair covered by
    // the table's unique constraint.
    @Id
    @Column(name = "PROC_NAME", length = 32, nullable = false)
    public String getProcName() {
        return this.procName;
    }

    public void setProcName(String procName) {
        this.procName = procName;
    }

    @Id
    @Column(name = "FILE_NAME", length = 32, nullable = false)
    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    // The line number is stored as text of up to 16 characters, not as an integer, so no range is
    // enforced.
    @Id
    @Column(name = "LINE_NUM", length = 16, nullable = false)
    public String getLineNum() {
        return this.lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    @Id
    @Column(name = "ERR_TYPE", nullable = false)
    public Integer getErrType() {
        return this.errType;
    }

    public void setErrType(Integer errType) {
        this.errType = errType;
    }

    // The message, up to 1024 characters, is one of the identity properties, so two errors that
    // differ only in their text are separate rows.
    @Id
    @Column(name = "ERR_MSG", length = 1024)
    public String getErrMsg() {
        return this.errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Id
    @Column(name = "LOG_TIME", length = 32, nullable = false)
    public String getLogTime() {
        return this.logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    @Id
    @Column(name = "SYS_DATE", length = 32, nullable = false)
    public String getSysDate() {
        return this.sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    // The spare columns are plain mapped properties outside the identity; changing them on a
    // loaded row is an ordinary update of just that column.
    @Column(name = "EXT_COLUMN_1")
    public Integer getExtColumn1() {
        return extColumn1;
    }

    public void setExtColumn1(Integer extColumn1) {
        this.extColumn1 = extColumn1;
    }

    @Column(name = "EXT_COLUMN_2")
    public Integer getExtColumn2() {
        return extColumn2;
    }

    public void setExtColumn2(Integer extColumn2) {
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

}
