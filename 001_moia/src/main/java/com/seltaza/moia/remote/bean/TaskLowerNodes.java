/*
 * Groups the sequence nodes and job nodes directly beneath a task into two separate lists.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskLowerNodes implements Serializable{

	
	private static final long serialVersionUID = 1L;

	private List<SeqNode> seqNode;
	
	private List<JobNode> jobNode;
	
	public TaskLowerNodes() {
		super();
	}

	public TaskLowerNodes(List<SeqNode> seqNode, List<JobNode> jobNode) {
		super();
		this.seqNode = seqNode;
		this.jobNode = jobNode;
	}

	/**
	 * Builds a new map on each call, from each list field's name to its element class; the keys
	 * must match the field names seqNode and jobNode exactly.
	 */
	public static Map<String,Class<?>> classMap(){
		 Map<String,Class<?>> classMap = new HashMap<>();
		 classMap.put("seqNode", SeqNode.class);
		 classMap.put("jobNode", JobNode.class);
		 return classMap;
	}
	
	public List<SeqNode> getSeqNode() {
		return seqNode;
	}

	public void setSeqNode(List<SeqNode> seqNode) {
		this.seqNode = seqNode;
	}

	public List<JobNode> getJobNode() {
		return jobNode;
	}

	public void setJobNode(List<JobNode> jobNode) {
		this.jobNode = jobNode;
	}
}
