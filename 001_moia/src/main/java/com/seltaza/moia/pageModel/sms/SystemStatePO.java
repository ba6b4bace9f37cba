/*
 * Serializable page model for one database tablespace: its name, its total, used and free space,
 * and the percent used.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 数据库表空间使用情况（页面模型），remote.bean.appSystemState继承本类
 */
public class SystemStatePO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 表空间
	 */
	private String tablespace;

	/**
	 * 总量(MB)
	 */
	private String total;

	/**
	 * 已用(MB)
	 */
	private String used;

	/**
	 * 空闲(MB)
	 */
	private String free;

	/**
	 * 使用率
	 */
	private String per;

	public String getTablespace() {
		return tablespace;
	}

	public void setTablespace(String tablespace) {
		this.tablespace = tablespace;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public String getFree() {
		return free;
	}

	public void setFree(String free) {
		this.free = free;
	}

	/**
	 * All sizes and the rate are strings, so nothing here computes per from used and total or
	 * checks that they agree.
	 */
	public String getPer() {
		return per;
	}

	public void setPer(String per) {
		this.per = per;
	}
}
