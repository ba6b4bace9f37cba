package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 计划节点表的Java实体模型类。
 *
 */
@Entity
@Table(name = "T04_PLAN_NODE")
@DynamicInsert(true)
@DynamicUpdate(true)
public class PlanNode implements Serializable
{
    /**
     * serialVersionUID	long	类的全局唯一性标识串
     */
    private static final long serialVersionUID = 1L;

    /**
     * 实体的属性,计划ID
     */
    @Column(name = "PLAN_ID", nullable = false, length = 32)
    private String planId = "";

    /**
     * 实体的属性,计划节点ID
     */
    @Id
    @Column(name = "NODE_ID", nullable = false, length = 32)
    private String nodeId;

    /**
     * 实体的属性,组织机构标识
     */
    @Column(name = "ORG_FLAG", length = 1)
    private String orgFlag = "";

    /**
     * 实体的属性,组织机构编号
     */
    @Column(name = "ORG_CODE", length = 5)
    private String orgCode = "";

    /**
     * 实体的属性,日期标识
     */
    @Column(name = "DATE_FLAG", length = 1)
    private String dateFlag = "";

    /**
     * 实体的属性,附属日期
     */
    @Column(name = "DATE_MAPP", length = 32)
    private String dateMapp = "";

    /**
     * 实体的属性,日历ID
     */
    @Column(name = "CALE_ID", length = 32)
    private String caleId = "";

    /**
     * 实体的属性,松弛时间
     */
    @Column(name = "RELA_TIME", length = 8)
    private String relaTime = "";

    /**
     * 实体的属性,运行过时时间
     */
    @Column(name = "OVER_TIME", length = 8)
    private String overTime = "";

    /**
     * 实体的属性,域ID
     */
    @Column(name = "DOMAIN_ID", length = 32)
    private String domainId = "";

    /**
     * 实体的属性,作业优先级
     */
    @Column(name = "TASK_PRI")
    private Integer taskPri = 0;

    /**
     * 实体的属性,作业可用性标识
     */
    @Column(name = "AVB_FLAG", length = 1)
    private String avbFlag = "";

    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_1")
    private Integer extColumn1 = 0;

    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_2")
    private Integer extColumn2 = 0;

    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extColumn3 = "";

    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extColumn4 = "";

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getPlanId()
    {
        // Annotations are on fields, so Hibernate uses field access and these getters carry no
        // mapping. PLAN_ID is required; its default is an empty string, so a new node passes the
        // not null check even when no plan is set.
        return planId;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getNodeId()
    {
        // NODE_ID is the key and has no generator, so it must be set before saving; null fails on
        // persist.
        return nodeId;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getOrgFlag()
    {
        // One character column; the empty default is what gets stored when no flag is set.
        return orgFlag;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setOrgFlag(String orgFlag)
    {
        this.orgFlag = orgFlag;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getOrgCode()
    {
        // At most 5 characters by the column definition.
        return orgCode;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setOrgCode(String orgCode)
    {
        this.orgCode = orgCode;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getDateFlag()
    {
        return dateFlag;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setDateFlag(String dateFlag)
    {
        this.dateFlag = dateFlag;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getDateMapp()
    {
        // Up to 32 characters.
        return dateMapp;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setDateMapp(String dateMapp)
    {
        this.dateMapp = dateMapp;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getCaleId()
    {
        return caleId;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setCaleId(String caleId)
    {
        this.caleId = caleId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getRelaTime()
    {
        // Stored as text of at most 8 characters; nothing here checks its format.
        return relaTime;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setRelaTime(String relaTime)
    {
        this.relaTime = relaTime;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getOverTime()
    {
        // Same 8 character text limit as relaTime.
        return overTime;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setOverTime(String overTime)
    {
        this.overTime = overTime;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getDomainId()
    {
        return domainId;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 Integer
     */
    public Integer getTaskPri()
    {
        // Defaults to 0, so unset nodes share the same priority value.
        return taskPri;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setTaskPri(Integer taskPri)
    {
        this.taskPri = taskPri;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getAvbFlag()
    {
        // One character column with an empty string default.
        return avbFlag;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setAvbFlag(String avbFlag)
    {
        this.avbFlag = avbFlag;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 Integer
     */
    public Integer getExtColumn1()
    {
        return extColumn1;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setExtColumn1(Integer extColumn1)
    {
        this.extColumn1 = extColumn1;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 Integer
     */
    public Integer getExtColumn2()
    {
        return extColumn2;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setExtColumn2(Integer extColumn2)
    {
        this.extColumn2 = extColumn2;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getExtColumn3()
    {
        return extColumn3;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setExtColumn3(String extColumn3)
    {
        this.extColumn3 = extColumn3;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    public String getExtColumn4()
    {
        return extColumn4;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值
     * @return void
     */
    public void setExtColumn4(String extColumn4)
    {
        this.extColumn4 = extColumn4;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 long
     */
    public static long getSerialversionuid()
    {
        // Static accessor for the serialization version; it is not a property and is ignored by
        // the mapping.
        return serialVersionUID;
    }

}
