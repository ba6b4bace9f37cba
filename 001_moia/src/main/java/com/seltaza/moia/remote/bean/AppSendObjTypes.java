/*
 * Serializable request bean naming one plan; @XmlRootElement lets JAXB marshal it to and from XML
 * through its getter and setter.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 推送对象的计划
 */
@XmlRootElement
public class AppSendObjTypes implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 计划名称 */
	private String planName;

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}
}
