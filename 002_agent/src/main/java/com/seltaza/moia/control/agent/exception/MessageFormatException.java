/*
 * Checked exception that carries only a text message and no cause.
 */
package com.seltaza.moia.control.agent.exception;

/**
 * 消息格式出错异常类
 * 
 */
public class MessageFormatException extends Exception {
	private static final long serialVersionUID = 1L;

	public MessageFormatException(String msg) {
		super(msg);
	}
}
