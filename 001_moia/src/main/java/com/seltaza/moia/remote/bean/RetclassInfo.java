package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Retry class definition: a retry interval, a retry count and a list of rules keyed by return
 * code.
 */
public class RetclassInfo implements Serializable {

	/**
	 * 重试定义类
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 重试类名
	 */
	private String className;

	/**
	 * 类描述
	 */
	private String classDesc; 

	/**
	 * 重试间隔
	 */
	private int timeInte;

	/**
	 * 重试次数
	 */
	private int redoTimes;

	/**
	 * 重试规则列表
	 */
	private List<RetclassRule> retRules;
	
	public RetclassInfo(){}
	
	/**
	 * 构造函数
	 * @param className
	 * @param classDesc
	 * @param timeInte
	 * @param redoTimes
	 * @param retRules
	 */
	public RetclassInfo(String className, String classDesc, int timeInte,
			int redoTimes, List<RetclassRule> retRules) {
		this.className = className;
		this.classDesc = classDesc;
		this.timeInte = timeInte;
		this.redoTimes = redoTimes;
		this.retRules = retRules;
	}
	
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className
	 *            the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return the classDesc
	 */
	public String getClassDesc() {
		return classDesc;
	}

	/**
	 * @param classDesc
	 *            the classDesc to set
	 */
	public void setClassDesc(String classDesc) {
		this.classDesc = classDesc;
	}

	/**
	 * @return the timeInte
	 */
	public int getTimeInte() {
		return timeInte;
	}

	/**
	 * @param timeInte
	 *            the timeInte to set
	 */
	public void setTimeInte(int timeInte) {
		this.timeInte = timeInte;
	}

	/**
	 * @return the redoTimes
	 */
	public int getRedoTimes() {
		return redoTimes;
	}

	/**
	 * @param redoTimes
	 *            the redoTimes to set
	 */
	public void setRedoTimes(int redoTimes) {
		this.redoTimes = redoTimes;
	}

	/**
	 * @return the retRules
	 */
	public List<RetclassRule> getRetRules() {
		return retRules;
	}

	/**
	 * @param retRules
	 *            the retRules to set
	 */
	public void setRetRules(List<RetclassRule> retRules) {
		this.retRules = retRules;
	}

}
