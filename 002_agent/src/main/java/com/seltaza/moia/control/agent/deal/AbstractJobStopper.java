package com.seltaza.moia.control.agent.deal;

/** 
 * Class Name: AbstractJobStopper.java
 * Description: 行内批量作业处理模块所有作业停止器的父类,所有作业停止器必须继承此类
 */
public abstract class AbstractJobStopper {
	
	// 作业停止抽象方法
	public abstract String stop();
	
}
