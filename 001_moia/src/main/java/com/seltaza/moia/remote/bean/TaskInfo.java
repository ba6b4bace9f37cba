/*
 * Serializable task holding a name, a description and a list of ParamInfo parameters. classMap
 * reports that the params list holds ParamInfo elements, for code that needs the element type of a
 * list field.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务信息
 */
public class TaskInfo implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 任务名称 */
	private String taskName;

	/** 任务描述 */
	private String taskDesc;

	/** 任务参数 */
	private List<ParamInfo> params;

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public List<ParamInfo> getParams() {
		return params;
	}

	public void setParams(List<ParamInfo> params) {
		this.params = params;
	}

	/**
	 * 返回列表字段名到其元素类型的映射
	 * 
	 * @return 字段名与元素Class的映射
	 */
	public static Map<String,Class<?>> classMap() {
		// A new map is built on each call, so callers may change it without affecting later calls;
		// the key matches the field name params, so renaming that field needs this key changed
		// too.
		Map<String,Class<?>> classMap = new HashMap<String,Class<?>>();
		classMap.put("params", ParamInfo.class);
		return classMap;
	}
}
