/*
 * Page model for the system error log list. It records where an error arose (program, file, line),
 * its type as a code and as text, the message and log time, plus page and rows for paging.
 */
package com.seltaza.moia.pageModel.sms;

/**
 * 系统错误日志监控（页面模型），对应LogSysErr
 */
public class ErrLogMonitor {

	/**
	 * 程序名称
	 */
	private String procName;

	/**
	 * 文件名称
	 */
	private String fileName;

	/**
	 * 行号
	 */
	private String lineNum;

	/**
	 * 错误类型
	 */
	private Integer errType;

	/**
	 * 错误类型描述
	 */
	private String errTypeStr;

	/**
	 * 错误信息
	 */
	private String errMsg;

	/**
	 * 记录时间
	 */
	private String logTime;

	/**
	 * 页数
	 */
	private int page;

	/**
	 * 每页记录数
	 */
	private int rows;

	public String getProcName() {
		return procName;
	}

	public void setProcName(String procName) {
		this.procName = procName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Kept as text, so it is shown as received and not checked as a number.
	 */
	public String getLineNum() {
		return lineNum;
	}

	public void setLineNum(String lineNum) {
		this.lineNum = lineNum;
	}

	/**
	 * A boxed Integer, so null can stand for no type given, unlike the primitive paging fields
	 * that fall back to 0.
	 */
	public Integer getErrType() {
		return errType;
	}

	public void setErrType(Integer errType) {
		this.errType = errType;
	}

	public String getErrTypeStr() {
		return errTypeStr;
	}

	public void setErrTypeStr(String errTypeStr) {
		this.errTypeStr = errTypeStr;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getLogTime() {
		return logTime;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
