/*
 * Maps one plugin of a host function in T03_FUNC_PLUG. A row holds a generated plugin ID, the
 * owning function ID, a one-character type, the start, status, log and stop command strings, and
 * four extension columns. The annotations are on the fields, so Hibernate accesses the fields
 * directly, and the accessors only copy values in and out.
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
 * Entity <功能插件> - 主机功能/插件.
 */
@Entity
@Table(name = "T03_FUNC_PLUG")
@DynamicUpdate(true)
@DynamicInsert(true)

public class FuncPlug implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Hibernate fills this ID when the entity is saved, using its "uuid" generator, which yields a
     * 32-character hexadecimal string that fits the 32-character column.
     */
    @Id
    @Column(name = "PLUG_Id", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String plugId; //插件ID
    
    /**
     * FUNC_ID links the plugin to its function and is required; because it is not part of the key,
     * several plugins may share one function ID.
     */
    @Column(name = "FUNC_ID", nullable = false, length = 32)
    private String funcId; //功能ID
    
    @Column(name = "PLUG_TYPE", nullable = false, length = 1)
    private String plugType; //功能类型
    
    /**
     * The command strings start empty rather than null, so dynamic insert writes "" for any
     * command not set; of the four, only STAT_CMD allows null.
     */
    @Column(name = "EXEC_CMD", nullable = false, length = 1024)
    private String execCmd = ""; //启动命令
    
    @Column(name = "STAT_CMD", length = 1024)
    private String statCmd = ""; //状态命令
    
    @Column(name = "LOG_CMD", nullable = false, length = 1024)
    private String logCmd = ""; //日志命令

    @Column(name = "STOP_CMD", nullable = false, length = 1024)
    private String stopCmd = ""; //停止命令
    
    /**
     * The extension integers are Integer wrappers that start at 0, so setting one to null drops it
     * from a dynamic insert, and on update it is written as NULL because it changed.
     */
    @Column(name = "EXT_COLUMN_1")
    private Integer extClumn1 = 0; //扩展列1 整数
    
    @Column(name = "EXT_COLUMN_2")
    private Integer extClumn2 = 0; //扩展列2 整数
    
    /**
     * The extension strings start empty and are limited to 256 characters by the column
     * definition.
     */
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extClumn3 = ""; //扩展列3 字符
    
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extClumn4 = ""; //扩展列4 字符

	/**
	 * 获取 插件ID
	 */
	public String getPlugId() {
		return plugId;
	}

	/**
	 * 设置 插件ID
	 */
	public void setPlugId(String plugId) {
		this.plugId = plugId;
	}

	/**
	 * 获取 功能ID
	 */
    public String getFuncId() {
        return funcId;
    }

    /**
     * 设置 功能ID
     */
    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    /**
     * 获取 功能类型
     */
    public String getPlugType() {
        return plugType;
    }

    /**
     * 设置 功能类型
     */
    public void setPlugType(String plugType) {
        this.plugType = plugType;
    }

    /**
     * 获取 启动命令
     */
    public String getExecCmd() {
        return execCmd;
    }

    /**
     * 设置 启动命令
     */
    public void setExecCmd(String execCmd) {
        this.execCmd = execCmd;
    }

    /**
     * 获取 状态命令
     */
    public String getStatCmd() {
        return statCmd;
    }

    /**
     * 设置 状态命令
     */
    public void setStatCmd(String statCmd) {
        this.statCmd = statCmd;
    }

    /**
     * 获取 日志命令
     */
    public String getLogCmd() {
        return logCmd;
    }

    /**
     * 设置 日志命令
     */
    public void setLogCmd(String logCmd) {
        this.logCmd = logCmd;
    }

	/**
	 * 获取 停止命令
	 */
	public String getStopCmd() {
		return stopCmd;
	}
	/**
	 * 设置 停止命令
	 */
	public void setStopCmd(String stopCmd) {
		this.stopCmd = stopCmd;
	}

	/**
	 * 获取 扩展列1
	 */
	public Integer getExtClumn1() {
		return extClumn1;
	}
	/**
	 * 设置 扩展列1
	 */
	public void setExtClumn1(Integer extClumn1) {
		this.extClumn1 = extClumn1;
	}
	/**
	 * 获取 扩展列2
	 */
	public Integer getExtClumn2() {
		return extClumn2;
	}
	/**
	 * 设置 扩展列2
	 */
	public void setExtClumn2(Integer extClumn2) {
		this.extClumn2 = extClumn2;
	}
	/**
	 * 获取 扩展列3
	 */
	public String getExtClumn3() {
		return extClumn3;
	}
	/**
	 * 设置 扩展列3
	 */
	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}
	/**
	 * 获取 扩展列4
	 */
	public String getExtClumn4() {
		return extClumn4;
	}
	/**
	 * 设置 扩展列4
	 */
	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}

}
