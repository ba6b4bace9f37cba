package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * One retry rule, mapping a return code to a retry flag.
 */
public class RetclassRule implements Serializable{
	
	/**
	 * 重试规则
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 返回码
	 */
	private int retCode; 

	/**
	 * 重试标志
	 */
	private int retFlag;

	/**
	 * 返回码描述
	 */
	private String codeDesc;

	/**
	 * 特殊配置
	 */
	private int extClumn1;
	
	public RetclassRule(){}
	
	/**
	 * All four values are taken as given. extClumn1 goes through its setter and the others are
	 * assigned directly.
	 */
	public RetclassRule(int retCode, int retFlag, String codeDesc, int extClumn1){
	   this.retCode = retCode;
	   this.retFlag = retFlag;
	   this.codeDesc = codeDesc;
	   setExtClumn1(extClumn1);
	}

	/**
	 * @return the retCode
	 */
	public int getRetCode() {
		return retCode;
	}

	/**
	 * @param retCode the retCode to set
	 */
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	/**
	 * @return the retFlag
	 */
	public int getRetFlag() {
		return retFlag;
	}

	/**
	 * @param retFlag the retFlag to set
	 */
	public void setRetFlag(int retFlag) {
		this.retFlag = retFlag;
	}

	/**
	 * @return the codeDesc
	 */
	public String getCodeDesc() {
		return codeDesc;
	}

	/**
	 * @param codeDesc the codeDesc to set
	 */
	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}

	/**
	 * @return the extClumn1
	 */
	public int getExtClumn1() {
		return extClumn1;
	}

	/**
	 * @param extClumn1 the extClumn1 to set
	 */
	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}
}
