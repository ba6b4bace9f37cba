package com.seltaza.moia.control.agent.deal;

import com.seltaza.moia.control.agent.model.JobExecResult;

/** 
 * Class Name: AbstractJobExecutor.java
 * Description: 行内批量作业处理模块所有作业执行器的父类,所有作业执行器必须继承此类
 */
public abstract class AbstractJobExecutor {
	
	// 作业执行抽象方法
	public abstract JobExecResult execute();
}
