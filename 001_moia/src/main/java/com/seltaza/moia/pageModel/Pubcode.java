/*
 * Page model for the public-code list: a code ID and name as row values or filters, page and rows
 * for paging, and a sort field and order for the query.
 */
package com.seltaza.moia.pageModel;

/**
 * 公共代码（页面模型）
 */
public class Pubcode {

	/**
	 * 代码ID
	 */
	private String codeId;

	/**
	 * 代码名称
	 */
	private String codeName;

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

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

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

	/**
	 * Stored exactly as received, and nothing here checks it against real column names or
	 * direction values.
	 */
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
