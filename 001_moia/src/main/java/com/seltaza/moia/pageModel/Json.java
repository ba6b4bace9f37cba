/*
 * Carries an AJAX reply to the page as a success flag, a message and an optional payload, normally
 * built through the static factories.
 */
package com.seltaza.moia.pageModel;

/**
 * 返回给页面的AJAX应答：成功标志、提示消息和返回对象
 */
public class Json {

	/**
	 * 成功标志，默认false
	 */
	private boolean success = false;

	/**
	 * 提示消息
	 */
	private String msg;

	/**
	 * 返回对象
	 */
	private Object obj;

	/**
	 * 构建成功应答
	 */
	public static Json newSuccess(String msg) {
		// Passes a null payload, so obj is null in the reply.
		return newSuccess(msg, null);
	}

	/**
	 * 构建带返回对象的成功应答
	 */
	public static Json newSuccess(String msg, Object obj) {
		Json j = new Json();
		j.setSuccess(true);
		j.setMsg(msg);
		j.setObj(obj);
		return j;
	}

	/**
	 * 构建失败应答
	 */
	public static Json newError(String msg) {
		return newError(msg, null);
	}

	/**
	 * 构建带返回对象的失败应答
	 */
	public static Json newError(String msg, Object obj) {
		Json j = new Json();
		// Matches the field default, so a reply built here is a failure whatever the message says.
		j.setSuccess(false);
		j.setMsg(msg);
		j.setObj(obj);
		return j;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
