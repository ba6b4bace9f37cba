/*
 * Wraps a list of CtrStat records as an RMIRespose result, built either by copying another
 * response's status or through the done factory.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class CtrStatRespose  extends RMIRespose  implements Serializable{
	private static final long serialVersionUID = 1L;
    public CtrStatRespose(){}
	/**
	 * Copies only the done flag, describe and details of the given response; result stays null,
	 * and a null argument throws NullPointerException.
	 */
	public CtrStatRespose(RMIRespose rmiRespose){
		super(rmiRespose.isDone(), rmiRespose.getDescribe(), rmiRespose.getDetails());
	}
	private List<CtrStat> result;
	@Override
	public List<CtrStat> getResult() {
		return result;
	}
	/**
	 * Sets done to true and keeps the caller's list itself, not a copy, so later changes to that
	 * list show in the response.
	 */
	public static CtrStatRespose done(String describe, List<CtrStat> result) {
		CtrStatRespose rs = new CtrStatRespose();
		rs.setDone(true);
		rs.setDescribe(describe);
		rs.result=result;
		return rs;
	}
}
