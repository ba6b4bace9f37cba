/*
 * Records where one object sits in a flow: the task and sequence it belongs to, its type and id,
 * and its x and y position. The coordinates are Integer, so an unplaced object reads as null.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

public class FlowTaskPO implements Serializable {

	/* 
	 * entity持久化对象的bean
	 */
	private static final long serialVersionUID = 1L;
	
	private String taskId;
	
	private String seqId;
	
	private String objType;
	
	private String objId;
	
	private Integer objX;
	
	private Integer objY;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public Integer getObjX() {
		return objX;
	}

	public void setObjX(Integer objX) {
		this.objX = objX;
	}

	public Integer getObjY() {
		return objY;
	}

	public void setObjY(Integer objY) {
		this.objY = objY;
	}

	/**
	 * A static accessor for the version constant. It always returns 1, and because it is static,
	 * bean introspection does not treat it as an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
