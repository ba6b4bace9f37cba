/*
 * Wraps a list of PlanStat as the typed result of a remote response. done() builds a successful
 * one, while the copy constructor takes only the base's flag, description and details and leaves
 * the list null.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class PlanStatRespose extends RMIRespose implements Serializable {

	/**
	 * 计划作业统计bean
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 计划统计结果列表
	 */
	private List<PlanStat> result;

	public PlanStatRespose(){}
	public PlanStatRespose(RMIRespose rmiRespose){
		super(rmiRespose.isDone(),rmiRespose.getDescribe(),rmiRespose.getDetails());
	}

	@Override
	public List<PlanStat> getResult() {
		return result;
	}

	public static PlanStatRespose done(String describe, List<PlanStat> result) {
		PlanStatRespose rs = new PlanStatRespose();
		rs.setDone(true);
		rs.setDescribe(describe);
		rs.result = result;
		return rs;
	}
}
