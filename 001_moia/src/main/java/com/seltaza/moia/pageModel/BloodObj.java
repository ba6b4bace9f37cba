/*
 * Serializable page-model record for one object in a lineage graph: its type, identifiers,
 * run-instance state, main-job keys, timing statistics and the lists of direct predecessor and
 * successor BloodRla links. getIdentity picks, from objType, the key that tells objects apart.
 * setNodeStat and setMainKeys each copy fields out of a NodeStat into separate groups of fields,
 * so they can be called in either order, and a null NodeStat leaves the object unchanged. The
 * remaining members only read or replace single fields.
 */
package com.seltaza.moia.pageModel;

import com.seltaza.moia.validate.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Filename:BloodObj.java<p>
 * <p>Description: 此类用于描述血缘对象<p>
 */
public class BloodObj implements Serializable
{
    private static final long serialVersionUID = -88540180109720248L;
    // 对象类型: 0-主控作业,1-周期任务,2-非周期任务,3-作业流,4-子作业流,5-跳转模式
    private String objType = ""; 
    //主控作业有多个,以节点 id 区别,如果是其他对象,与 objId 相同
    private String nodeId = "";
    //对象id
    private String objId = ""; 
    //对象名称
    private String objName = ""; 
    /**
     * Run date of this object's instance, filled together with orgCode, batchNum, instNum and
     * objStat by setNodeStat from the NodeStat's node date.
     */
    private String objDate = "";
    private String orgCode = ""; 
    /**
     * Starts at 0, as does objStat; both are primitive ints, so a value of 0 looks the same as one
     * never set.
     */
    private int batchNum = 0; 
    private String instNum = "";
    private int objStat = 0; 
    // 主控作业日期
    private String mainDate = ""; 
    // 主控作业机构编号
    private String mainCode = ""; 
    /**
     * Filled together with mainDate and mainCode by setMainKeys, from the same NodeStat getters
     * that setNodeStat reads for objDate, orgCode and batchNum.
     */
    private int mainBatch = 0;
    //最大耗时
    private Integer maxCost = 0;
    //最大耗时日期
    private String maxCostDate = ""; 
    //平均耗时
    private Integer avgCost = 0; 
    //平均延时
    private Integer avgScha = 0; 
    //平均初始等待
    private String avgInit = ""; 
    //平均事件等待
    private String avgEvent = ""; 
    //平均资源等待
    private String avgRes = ""; 
    //平均开始时间
    private String avgStart = ""; 
    //平均结束时间
    private String avgEnd = ""; 
    //血缘事件 0-复盘,1-重跑,2-补跑,3-强制执行,4-快速执行,5-跳过,6-人工完成,7-先完成后正常 
    private String bloodType = ""; 
    //直接前驱
    private List<BloodRla> befRlas = new ArrayList<BloodRla>(); 
    //直接后续
    private List<BloodRla> aftRlas = new ArrayList<BloodRla>(); 
    
    /**
     * Types 0 to 5 are identified by nodeId, as the field comment on nodeId says (main jobs share
     * an objId), and every other type, including an empty type, by objId.
     */
    public String getIdentity()
    {
        // For example objType "4" with nodeId "N7" and objId "J2" yields "N7", while objType "6"
        // yields "J2".
        if (Validate.isIn(objType, "0","1","2","3","4","5"))
            return nodeId;
        else
            return objId;
    }
    
    public String getNodeId()
    {
        return nodeId;
    }
    
    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    public String getObjType()
    {
        return objType;
    }

    public void setObjType(String objType)
    {
        this.objType = objType;
    }

    public String getObjId()
    {
        return objId;
    }

    public void setObjId(String objId)
    {
        this.objId = objId;
    }

    /**
     * Returns the held list itself, so adding to it changes this object; setBefRlas stores the
     * given reference, which may be null, in place of the initial empty list.
     */
    public List<BloodRla> getBefRlas()
    {
        return befRlas;
    }

    public void setBefRlas(List<BloodRla> befRlas)
    {
        this.befRlas = befRlas;
    }

    /**
     * Shared the same way as befRlas: the live list is returned and setAftRlas replaces it by
     * reference.
     */
    public List<BloodRla> getAftRlas()
    {
        return aftRlas;
    }

    public void setAftRlas(List<BloodRla> aftRlas)
    {
        this.aftRlas = aftRlas;
    }

    public String getObjName()
    {
        return objName;
    }

    public void setObjName(String objName)
    {
        this.objName = objName;
    }

    public String getObjDate()
    {
        return objDate;
    }

    public void setObjDate(String objDate)
    {
        this.objDate = objDate;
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

    public String getInstNum()
    {
        return instNum;
    }

    public void setInstNum(String instNum)
    {
        this.instNum = instNum;
    }

    public int getObjStat()
    {
        return objStat;
    }

    public void setObjStat(int objStat)
    {
        this.objStat = objStat;
    }

    public String getMainDate()
    {
        return mainDate;
    }

    public void setMainDate(String mainDate)
    {
        this.mainDate = mainDate;
    }

    public String getMainCode()
    {
        return mainCode;
    }

    public void setMainCode(String mainCode)
    {
        this.mainCode = mainCode;
    }

    public int getMainBatch()
    {
        return mainBatch;
    }

    public void setMainBatch(int mainBatch)
    {
        this.mainBatch = mainBatch;
    }

    public Integer getMaxCost()
    {
        return maxCost;
    }

    public void setMaxCost(Integer maxCost)
    {
        this.maxCost = maxCost;
    }

    public String getMaxCostDate()
    {
        return maxCostDate;
    }

    public void setMaxCostDate(String maxCostDate)
    {
        this.maxCostDate = maxCostDate;
    }

    public Integer getAvgCost()
    {
        return avgCost;
    }

    public void setAvgCost(Integer avgCost)
    {
        this.avgCost = avgCost;
    }

    public Integer getAvgScha()
    {
        return avgScha;
    }

    public void setAvgScha(Integer avgScha)
    {
        this.avgScha = avgScha;
    }

    public String getAvgInit()
    {
        return avgInit;
    }

    public void setAvgInit(String avgInit)
    {
        this.avgInit = avgInit;
    }

    public String getAvgEvent()
    {
        return avgEvent;
    }

    public void setAvgEvent(String avgEvent)
    {
        this.avgEvent = avgEvent;
    }

    public String getAvgRes()
    {
        return avgRes;
    }

    public void setAvgRes(String avgRes)
    {
        this.avgRes = avgRes;
    }

    public String getAvgStart()
    {
        return avgStart;
    }

    public void setAvgStart(String avgStart)
    {
        this.avgStart = avgStart;
    }

    public String getAvgEnd()
    {
        return avgEnd;
    }

    public void setAvgEnd(String avgEnd)
    {
        this.avgEnd = avgEnd;
    }

    /**
     * Copies instance number, node date, org code, batch number and node status into this object's
     * own run fields; nodeId, objId and the main fields are left as they were.
     */
    public void setNodeStat(NodeStat nodeStat)
    {
        if (nodeStat == null)
            return;
        
        this.instNum = nodeStat.getInstNum();
        this.objDate = nodeStat.getNodeDate();
        this.orgCode = nodeStat.getOrgCode();
        this.batchNum = nodeStat.getBatchNum();
        this.objStat = nodeStat.getNodeStat();
    }

    /**
     * For example calling setNodeStat and setMainKeys with one NodeStat dated D leaves objDate and
     * mainDate both equal to D, since both methods read getNodeDate.
     */
    public void setMainKeys(NodeStat nodeStat)
    {
        if (nodeStat == null)
            return;
        
        this.mainDate = nodeStat.getNodeDate();
        this.mainCode = nodeStat.getOrgCode();
        this.mainBatch = nodeStat.getBatchNum();
    }

    public String getBloodType()
    {
        return bloodType;
    }

    public void setBloodType(String bloodType)
    {
        this.bloodType = bloodType;
    }
}
