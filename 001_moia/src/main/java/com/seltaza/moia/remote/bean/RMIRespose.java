package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import net.sf.json.JSONObject;

/**
 * Common response envelope: a done flag, a describe text, a details list, a result and paging
 * values. It is annotated for JAXB XML binding.
 */
@XmlRootElement
public class RMIRespose implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 成功标志
	 */
	private boolean done;

	/**
	 * 操作描述
	 */
	private String describe;

	/**
	 * 明细
	 */
	private List<String> details = new ArrayList<String>();
	
	/**
	 * 返回结果对象
	 */
	private Serializable result;

	/**
	 * 当前页码
	 */
	private int page;
	
	/**
	 * 每页记录数
	 */
	private int pageRows;

	public RMIRespose(){}
	
	/**
	 * Stores the given details list itself, and may store null. The error and done factory methods
	 * that add details use the no-argument constructor, not this one.
	 */
	public RMIRespose(boolean done, String describe, List<String> details){
		this.done = done;
		this.describe = describe;
		this.details = details;
	}
	
	/**
	 * @return the done
	 */
	public boolean isDone() {
		return done;
	}

	/**
	 * @param done
	 *            the done to set
	 */
	public void setDone(boolean done) {
		this.done = done;
	}

	/**
	 * @return the describe
	 */
	public String getDescribe() {
		return describe;
	}

	/**
	 * @param describe
	 *            the describe to set
	 */
	public void setDescribe(String describe) {
		this.describe = describe;
	}

	/**
	 * @return the details
	 */
	public List<String> getDetails() {
		return details;
	}

	/**
	 * @param details
	 *            the details to set
	 */
	public void setDetails(List<String> details) {
		this.details = details;
	}

	/**
	 * 构建错误返回实例
	 * 
	 * @param describe
	 * @param detail
	 * @return
	 */
	public static RMIRespose error(String describe, String detail) {
		// These factory methods use the no-argument constructor, so details starts as an empty
		// list and add() has a list to add to.
		RMIRespose rs = new RMIRespose();
		rs.done = false;
		rs.describe = describe;
		rs.details.add(detail);
		return rs;
	}

	/**
	 * 构建错误返回实例
	 * 
	 * @param describe
	 * @return
	 */
	public static RMIRespose error(String describe) {
		RMIRespose rs = new RMIRespose();
		rs.done = false;
		rs.describe = describe;
		return rs;
	}

	/**
	 * 构建错误返回实例
	 * 
	 * @param describe
	 * @param details
	 * @return
	 */
	public static RMIRespose error(String describe, List<String> details) {
		// addAll throws NullPointerException if details is null.
		RMIRespose rs = new RMIRespose();
		rs.done = false;
		rs.describe = describe;
		rs.details.addAll(details);
		return rs;
	}

	/**
	 * 构建成功返回实例
	 * 
	 * @param describe
	 * @param detail
	 * @return
	 */
	public static RMIRespose done(String describe, String detail) {
		RMIRespose rs = new RMIRespose();
		rs.done = true;
		rs.describe = describe;
		rs.details.add(detail);
		return rs;
	}

	/**
	 * 构建成功返回实例
	 * 
	 * @param describe
	 * @return
	 */
	public static RMIRespose done(String describe) {
		RMIRespose rs = new RMIRespose();
		rs.done = true;
		rs.describe = describe;
		return rs;
	}

	/**
	 * 构建成功返回实例
	 * 
	 * @param describe
	 * @param result
	 * @return
	 */
	public static RMIRespose done(String describe, Serializable result) {
		// Done responses built from a result leave details as an empty list. page and pageRows
		// stay 0 unless the paged overload is used.
		RMIRespose rs = new RMIRespose();
		rs.done = true;
		rs.describe = describe;
		rs.result = result;
		return rs;
	}
	
	/**
	 * 构建成功返回实例
	 * 
	 * @param describe
	 * @param result
	 * @param page
	 * @param pageRows
	 * @return
	 */
	public static RMIRespose done(String describe, Serializable result, int page, int pageRows) {
		RMIRespose rs = new RMIRespose();
		rs.done = true;
		rs.describe = describe;
		rs.result = result;
		rs.page = page;
		rs.pageRows = pageRows;
		return rs;
	}
	
	/**
	 * 构建成功返回实例
	 * 
	 * @param describe
	 * @param result
	 * @return
	 */
	public static RMIRespose resString(String describe, String result) {
		// Same effect as done(describe, result) with a String result. The separate name avoids the
		// overload with a String detail, which fills details instead of result.
		RMIRespose rs = new RMIRespose();
		rs.done = true;
		rs.describe = describe;
		rs.result = result;
		return rs;
	}

	/**
	 * @return the result
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(Serializable result) {
		this.result = result;
	}

	/**
	 * 转化为json格式
	 * 
	 * @return JSON String
	 */
	public String toJsonString() {
		// Serialises the object with json-lib through its getters, so any subclass getters and
		// getResult are included.
		return JSONObject.fromObject(this).toString();
	}

	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * @return the pageRows
	 */
	public int getPageRows() {
		return pageRows;
	}

	/**
	 * @param pageRows the pageRows to set
	 */
	public void setPageRows(int pageRows) {
		this.pageRows = pageRows;
	}

}
