/*
 * Carries one independent-group record together with paging input, as a serializable bean whose
 * accessors only read and write fields. The Integer limits pnodeLimit and globalLimit are separate
 * fields from the boolean flags pnodeLimitP and globalLimitP. Setting one never changes the other,
 * so a caller must set each pair itself. page and rows are primitives that start at 0, and ids
 * starts as null.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 独立信息表
 * 
 *
 */
public class IndepInfo implements Serializable{
    
    private static final long serialVersionUID = 1L;
    /**
     * 页数
     */
    private int page;
    /**
     * 每页记录数
     */
    private int rows;
    /**
     * 独立代码
     */
	private String indepId;
    /**
     * 独立名称
     */
	private String indepName;
    /**
     * 独立描述
     */
	private String indepDesc = "";
    /**
     * 并行量上限
     */
	private Integer pnodeLimit = 0;
    /**
     * 保留字段
     */
	private Integer globalLimit = 0;
	
    /**
     * Primitive booleans default to false, so an instance built without a call to setPnodeLimitP
     * reads as false here.
     */
    private boolean pnodeLimitP;// 并行量上限
    private boolean globalLimitP;// 全局上限
    
    /**
     * 扩展字段01
     */
	private Integer extColumn1 = 0;
    /**
     * 扩展字段02
     */
	private Integer extColumn2 = 0;
    /**
     * 扩展字段03
     */
	private String extColumn3 = "";
    /**
     * 扩展字段04
     */
	private String extColumn4 = "";
	
	/**
	 * Kept as one String and returned exactly as set, starting as null. Nothing in this class
	 * splits or checks it.
	 */
	private String ids ;
	
	/**
	 * Returns 0 when never set, since page is a primitive int. It is not checked against rows or
	 * against any range.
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
	/**
     * 独立代码
     */
	public String getIndepId() {
        return indepId;
    }
    /**
     * 独立代码
     */
    public void setIndepId(String indepId) {
        this.indepId = indepId;
    }
	/**
     * 独立名称
     */
	public String getIndepName() {
        return indepName;
    }
    /**
     * 独立名称
     */
    public void setIndepName(String indepName) {
        this.indepName = indepName;
    }
	/**
     * 独立描述
     */
	public String getIndepDesc() {
        return indepDesc;
    }
    /**
     * 独立描述
     */
    public void setIndepDesc(String indepDesc) {
        this.indepDesc = indepDesc;
    }
	
	/**
	 * Named isPnodeLimitP under the JavaBean boolean accessor pattern, so the property name
	 * derived from it is pnodeLimitP, matching the field.
	 */
	public boolean isPnodeLimitP() {
		return pnodeLimitP;
	}
	public void setPnodeLimitP(boolean pnodeLimitP) {
		this.pnodeLimitP = pnodeLimitP;
	}
	public boolean isGlobalLimitP() {
		return globalLimitP;
	}
	public void setGlobalLimitP(boolean globalLimitP) {
		this.globalLimitP = globalLimitP;
	}
	/**
     * 扩展字段01
     */
	public Integer getExtColumn1() {
        return extColumn1;
    }
    /**
     * 扩展字段01
     */
    public void setExtColumn1(Integer extColumn1) {
        this.extColumn1 = extColumn1;
    }
	/**
     * 扩展字段02
     */
	public Integer getExtColumn2() {
        return extColumn2;
    }
    /**
     * 扩展字段02
     */
    public void setExtColumn2(Integer extColumn2) {
        this.extColumn2 = extColumn2;
    }
	/**
     * 扩展字段03
     */
	public String getExtColumn3() {
        return extColumn3;
    }
    /**
     * 扩展字段03
     */
    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }
	/**
     * 扩展字段04
     */
	public String getExtColumn4() {
        return extColumn4;
    }
    /**
     * 扩展字段04
     */
    public void setExtColumn4(String extColumn4) {
        this.extColumn4 = extColumn4;
    }

	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public Integer getPnodeLimit() {
		return pnodeLimit;
	}
	/**
	 * Accepts null and replaces the 0 default. The value is not tied to pnodeLimitP: setting 5,
	 * for example, leaves the flag false.
	 */
	public void setPnodeLimit(Integer pnodeLimit) {
		this.pnodeLimit = pnodeLimit;
	}
	public Integer getGlobalLimit() {
		return globalLimit;
	}
	public void setGlobalLimit(Integer globalLimit) {
		this.globalLimit = globalLimit;
	}
}
