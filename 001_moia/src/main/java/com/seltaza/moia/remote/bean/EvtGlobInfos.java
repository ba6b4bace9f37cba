package com.seltaza.moia.remote.bean;

/**
 * 全局事件配置请求，与EvtGlob相同
 */
public class EvtGlobInfos extends EvtGlob {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

}
