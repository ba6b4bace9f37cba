/*
 * Serializable value holding one run's instance number, date, org code, batch and status, all
 * given to the constructor. BloodObj.setNodeStat copies all five into a lineage object, while
 * BloodObj.setMainKeys copies only date, org code and batch into its main* fields.
 */
package com.seltaza.moia.pageModel;

import java.io.Serializable;

public class NodeStat implements Serializable
{
    private static final long serialVersionUID = 7432778749514841482L;
    
    // 机构编号
    private String instNum;
    // 作业日期
    private String nodeDate;
    // 作业机构
    private String orgCode;
    // 作业批次
    private int batchNum;
    // 作业状态
    private int nodeStat;
    
    public NodeStat(String instNum, String nodeDate, String orgCode, int batchNum, int nodeStat)
    {
        this.instNum = instNum;
        this.nodeDate = nodeDate;
        this.orgCode = orgCode;
        this.batchNum = batchNum;
        this.nodeStat = nodeStat;
    }
    
    public String getInstNum()
    {
        return instNum;
    }
    
    public void setInstNum(String instNum)
    {
        this.instNum = instNum;
    }
    
    public String getNodeDate()
    {
        return nodeDate;
    }
    
    public void setNodeDate(String nodeDate)
    {
        this.nodeDate = nodeDate;
    }
    
    public String getOrgCode()
    {
        return orgCode;
    }
    
    public void setOrgCode(String orgCode)
    {
        this.orgCode = orgCode;
    }
    
    public int getBatchNum()
    {
        return batchNum;
    }
    
    public void setBatchNum(int batchNum)
    {
        this.batchNum = batchNum;
    }

    public int getNodeStat()
    {
        return nodeStat;
    }

    public void setNodeStat(int nodeStat)
    {
        this.nodeStat = nodeStat;
    }
}
