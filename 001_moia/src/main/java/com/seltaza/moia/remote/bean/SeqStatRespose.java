/*
 * Pairs an RMIRespose status with a list of SeqStat results for return to a remote caller.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class SeqStatRespose extends RMIRespose implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private List<SeqStat> result;
	
	public SeqStatRespose() {
		
	}
	/**
	 * Copies done, describe and details from another response but leaves result null.
	 */
	public SeqStatRespose(RMIRespose rmiRespose) {
		super(rmiRespose.isDone(), rmiRespose.getDescribe(), rmiRespose.getDetails());
	}

	@Override
	public List<SeqStat> getResult() {
		return result;
	}

	public static SeqStatRespose done(String describe,List<SeqStat> result) {
		SeqStatRespose rs = new SeqStatRespose();
		rs.setDone(true);
		rs.setDescribe(describe);
		rs.result = result;
		return rs;
	}
}
