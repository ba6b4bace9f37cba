/*
 * Page model for the execution domain list: domain ID, name and description as row values or
 * filters, page and rows for paging, and a sort field and order.
 */
package com.seltaza.moia.pageModel.sms;

/**
 * 执行域（页面模型），对应EtlDomainInfo
 */
public class EtlDomain {

	/**
	 * 域标识
	 */
	private String domainId;

	/**
	 * 域名
	 */
	private String domainName;

	/**
	 * 域描述
	 */
	private String domainDesc;

	/**
	 * 页数
	 */
	private int page;

	/**
	 * 每页记录数
	 */
	private int rows;

	/**
	 * 排序字段
	 */
	private String sort;

	/**
	 * 排序顺序
	 */
	private String order;

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDomainDesc() {
		return domainDesc;
	}

	public void setDomainDesc(String domainDesc) {
		this.domainDesc = domainDesc;
	}

	/**
	 * Primitive, so a request without paging values leaves page and rows at 0, and any default
	 * must come from the code that reads them.
	 */
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
