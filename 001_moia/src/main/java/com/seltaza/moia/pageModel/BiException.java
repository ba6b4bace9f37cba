/*
 * Business exception carrying a short description plus a growing list of detail lines; callers
 * obtain it through the static factories, chain appendDetail calls, then throw it unchecked.
 */
package com.seltaza.moia.pageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的业务异常
 */
public class BiException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
    
    private String describe;
    private List<String> detail = new ArrayList<String>();
    
    /**
     * Private so every instance comes from instance(); the description is also passed up as the
     * exception message.
     */
    private BiException(String describe)
    {
        super(describe);
        this.describe = describe;
    }
    
    public static BiException instance()
    {
        return new BiException("");
    }
    
    public static BiException instance(String describe)
    {
        return new BiException(describe);
    }
    
    public String getDescribe()
    {
        return describe;
    }
    
    public List<String> getDetail()
    {
        return detail;
    }
    
    /**
     * Returns this so details can be chained before throwing; getDetail hands out the same list,
     * so later additions are visible through it.
     */
    public BiException appendDetail(String record)
    {
        detail.add(record);
        return this;
    }
    
    public BiException appendDetail(List<String> records)
    {
        detail.addAll(records);
        return this;
    }
}
