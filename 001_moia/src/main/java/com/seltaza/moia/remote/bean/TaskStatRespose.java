/*
 * Pairs an RMIRespose status with a list of TaskStat results so one reply carries many tasks.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class TaskStatRespose extends RMIRespose implements Serializable{

	
	private static final long serialVersionUID = 1L;
	
	private List<TaskStat> result;
	
	public TaskStatRespose() {
		
	}
	/**
	 * Takes over another response's done flag, description and details, and leaves the result list
	 * null.
	 */
	public TaskStatRespose(RMIRespose rmiRespose) {
		super(rmiRespose.isDone(), rmiRespose.getDescribe(), rmiRespose.getDetails());
	}

	@Override
	public List<TaskStat> getResult() {
		return result;
	}

	public static TaskStatRespose done(String describe,List<TaskStat> result) {
		TaskStatRespose rs = new TaskStatRespose();
		rs.setDone(true);
		rs.setDescribe(describe);
		rs.result = result;
		return rs;
	}
}
