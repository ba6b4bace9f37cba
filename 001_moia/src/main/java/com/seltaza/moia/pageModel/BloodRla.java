/*
 * Describes one lineage edge to the object identified by objId, with its dependency type, two
 * counters and a status that is adjusted when read.
 */
package com.seltaza.moia.pageModel;

import java.io.Serializable;

/**
 * <p>Filename:BloodRla.java<p>
 * <p>Description: 此类用于描述血缘关系<p>
 */
public class BloodRla implements Serializable
{
    private static final long serialVersionUID = -8701520674734689958L;
    private String objId;
    //间依赖关系类型(1-直接依赖 2-基于事件依赖 3-基于资源依赖 4-逃生任务 5-假期任务6-验证任务)
    private String rlaType;
    private int rlaNum;
    //上游文件需要返回的记录数量，用于查询时做判断作业是否完成。仅当间依赖的关系类型为直接依赖时有效 
    private int retNum;
    //关系状态，根据修改标志状态获取
    private int rlaStat;
    
    public String getObjId()
    {
        return objId;
    }
    
    public void setObjId(String objId)
    {
        this.objId = objId;
    }
    
    public String getRlaType()
    {
        return rlaType;
    }
    
    public void setRlaType(String rlaType)
    {
        this.rlaType = rlaType;
    }
    
    public int getRlaNum()
    {
        return rlaNum;
    }
    
    public void setRlaNum(int rlaNum)
    {
        this.rlaNum = rlaNum;
    }
    
    public int getRetNum()
    {
        return retNum;
    }
    
    public void setRetNum(int retNum)
    {
        this.retNum = retNum;
    }

    /**
     * For a direct dependency (rlaType "1") whose stored status is 8001 while retNum differs from
     * rlaNum, reports 0 instead. Example: rlaNum 5 with retNum 3 gives 0, with retNum 5 gives
     * 8001. Every other case returns the stored value unchanged.
     */
    public int getRlaStat()
    {
        if ("1".equals(rlaType) && rlaStat == 8001 && retNum != rlaNum)
            return 0;
        return rlaStat;
    }

    public void setRlaStat(int rlaStat)
    {
        this.rlaStat = rlaStat;
    }
}
