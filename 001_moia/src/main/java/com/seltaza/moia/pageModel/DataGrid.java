/*
 * Result model for jqGrid: a total count and an untyped row list, built with newInst and the
 * chaining setters.
 */
package com.seltaza.moia.pageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义返回jqGrid的模型
 */
public class DataGrid 
{
    private Long total=0L;
    private List rows = new ArrayList();

    public static DataGrid newInst()
    {
        return new DataGrid();
    }
    
    public Long getTotal() 
    {
        return total;
    }
    
    public DataGrid setTotal(Long total) 
    {
        this.total = total;
        return this;
    }
    
    public List getRows()
    {
        return rows;
    }
    
    /**
     * Keeps the given list itself, replacing the default empty one, and returns this for chaining.
     */
    public DataGrid setRows(List rows) 
    {
        this.rows = rows;
        return this;
    }
}
