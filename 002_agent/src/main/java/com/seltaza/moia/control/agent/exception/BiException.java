/*
 * Unchecked exception holding a description and a growing list of detail lines. It is built
 * through the instance factories, and both appendDetail forms return the same object, so calls can
 * be chained before throwing.
 */
package com.seltaza.moia.control.agent.exception;

import java.util.ArrayList;
import java.util.List;

public class BiException extends RuntimeException{
	
	private static final long serialVersionUID = 1L;
	private String describe;
	/**
	 * Returned as is by getDetail, so a caller that changes that list changes the exception's
	 * details.
	 */
	private List<String> detail = new ArrayList<String>();
		
	private BiException(String describe) {
		super(describe);
		this.describe = describe;
	}
	
	public static BiException instance(){
		return new BiException("");
	}
	
	public static BiException instance(String describe){
		return new BiException(describe);
	}
	
	public String getDescribe() {
		return describe;
	}
		
	public List<String> getDetail() {
		return detail;
	}

	public BiException appendDetail(String record){
		this.detail.add(record);
		return this;
	}
	
	public BiException appendDetail(List<String> records){
		this.detail.addAll(records);
		return this;
	}

}
