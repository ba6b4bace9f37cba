/*
 * RMIRespose subclass whose result is a list of Permission. It is built from another response's
 * status fields or, on success, through done.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 权限信息响应
 * 
 */
public class PermissionRespose extends RMIRespose implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-private rather than private, so done can assign it directly; the copying constructor
	 * leaves it null.
	 */
	List<Permission> result;

	public PermissionRespose() {
		super();
	}

	public PermissionRespose(RMIRespose rmiRespose) {
		super(rmiRespose.isDone(), rmiRespose.getDescribe(), rmiRespose.getDetails());
	}

	@Override
	public List<Permission> getResult() {
		return result;
	}

	public static PermissionRespose done(String describe, List<Permission> result) {
		PermissionRespose rs = new PermissionRespose();
		rs.setDone(true);
		rs.setDescribe(describe);
		rs.result = result;
		return rs;
	}

}
