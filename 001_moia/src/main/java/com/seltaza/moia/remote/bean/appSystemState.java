package com.seltaza.moia.remote.bean;

import com.seltaza.moia.pageModel.sms.SystemStatePO;

/**
 * 数据库表空间使用情况，与SystemStatePO相同
 */
public class appSystemState extends SystemStatePO {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

}
