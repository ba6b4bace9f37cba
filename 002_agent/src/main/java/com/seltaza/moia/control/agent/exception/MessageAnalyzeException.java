/*
 * Checked exception for message parsing failures, declared by analyzers such as
 * WsJobMsgAnalyzer.analyze; its constructors mirror Exception's message and cause forms.
 */
package com.seltaza.moia.control.agent.exception;

/**
 * 消息解析出错异常类
 * 
 */
public class MessageAnalyzeException extends Exception {
	private static final long serialVersionUID = 1L;

    public MessageAnalyzeException(String msg){
        super(msg);
    }
    
    public MessageAnalyzeException() {
		super();
	}

	public MessageAnalyzeException(String message, Throwable cause) {
		super(message, cause);
	}

	public MessageAnalyzeException(Throwable cause) {
		super(cause);
	}
}
