/*
 * Maps one row of T04_PLAN_NODE_PARAM, a named parameter value tied to one node of one plan and
 * keyed by a generated 32-character id. The mapping annotations sit on the getters, so Hibernate
 * uses property access and reads and writes state through these accessor pairs rather than through
 * the fields. Because inserts and updates are dynamic, a property left null is not named in the
 * INSERT, and an unchanged property is not named in the UPDATE.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 计划节点参数信息表。
 *
 */
@Entity
@Table(name = "T04_PLAN_NODE_PARAM")
// 动态插入:仅在插入数据时，针对有属性值的字段，才生成字段列表和对应的值列表
@DynamicInsert(true)
// 当查询或更新记录时，不是指定全部字段，而是根据到底指定了哪些值来进行查询或更新
@DynamicUpdate(true)
public class PlanNodeParam implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Held only as a backing value. Under property access Hibernate calls setParamId to place the
     * generated key here after persisting.
     */
    private String paramId;
    private String planId;
    private String nodeId;
    private String paramName;
    private String paramType;
    private String paramVal;
    /**
     * Integer, not int, so the value can be null. A null value is omitted from the dynamic INSERT,
     * which leaves the column to whatever default the table has.
     */
    private Integer extColumn1;
    private Integer extColumn2;
    private String extColumn3;
    private String extColumn4;

    // Mapping is on the getters, as in PlanParam. The key is a 32 character uuid generated on
    // insert.
    @Id
    @Column(name = "PARAM_ID", unique = true, nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    public String getParamId()
    {
        // Returns null on a new object until Hibernate assigns a key on persist. Hibernate's uuid
        // strategy yields a 32-character hex string, which matches the column length of 32.
        return this.paramId;
    }

    public void setParamId(String paramId)
    {
        this.paramId = paramId;
    }

    /**
     * Declared not null, so planId, nodeId and paramName must all be set before the row is saved.
     * The schema rejects a null in any of them.
     */
    @Column(name = "PLAN_ID", nullable = false, length = 32)
    public String getPlanId()
    {
        return this.planId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    @Column(name = "NODE_ID", nullable = false, length = 32)
    public String getNodeId()
    {
        return this.nodeId;
    }

    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    @Column(name = "PARAM_NAME", nullable = false, length = 32)
    public String getParamName()
    {
        return this.paramName;
    }

    public void setParamName(String paramName)
    {
        this.paramName = paramName;
    }

    // One character, "0" to "4".
    @Column(name = "PARAM_TYPE", length = 1)
    public String getParamType()
    {
        return this.paramType;
    }

    public void setParamType(String paramType)
    {
        this.paramType = paramType;
    }

    /**
     * The value is kept as text of up to 512 characters, whatever the parameter type is, so
     * callers convert it themselves.
     */
    @Column(name = "PARAM_VAL", length = 512)
    public String getParamVal()
    {
        return this.paramVal;
    }

    public void setParamVal(String paramVal)
    {
        this.paramVal = paramVal;
    }

    @Column(name = "EXT_COLUMN_1")
    public Integer getExtColumn1()
    {
        return this.extColumn1;
    }

    public void setExtColumn1(Integer extColumn1)
    {
        this.extColumn1 = extColumn1;
    }

    @Column(name = "EXT_COLUMN_2")
    public Integer getExtColumn2()
    {
        return this.extColumn2;
    }

    public void setExtColumn2(Integer extColumn2)
    {
        this.extColumn2 = extColumn2;
    }

    @Column(name = "EXT_COLUMN_3", length = 256)
    public String getExtColumn3()
    {
        return this.extColumn3;
    }

    public void setExtColumn3(String extColumn3)
    {
        this.extColumn3 = extColumn3;
    }

    @Column(name = "EXT_COLUMN_4", length = 256)
    public String getExtColumn4()
    {
        return this.extColumn4;
    }

    public void setExtColumn4(String extColumn4)
    {
        this.extColumn4 = extColumn4;
    }
}
