package com.seltaza.moia.control.agent.deal;

import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.model.AbstractTransJob;

/** 
 * Class Name: AbstractJobMsgAnalyzer.java
 * Description: 行内批量作业处理模块所有作业消息解析器的父类,所有作业解析器必须继承此类
 */
public abstract class AbstractJobMsgAnalyzer {
	
	// 作业消息解析抽象方法
	public abstract AbstractTransJob analyze(String job_msg) throws MessageAnalyzeException;
	
}
