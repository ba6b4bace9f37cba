/*
 * Maps one named parameter value of a plan to a row of T04_PLAN_PARAM, where the pair of plan id
 * and parameter name must be unique, so a plan holds each name at most once. Hibernate reads and
 * writes the columns through the getters, because the identifier annotation sits on getParamId.
 * With dynamic insert and update it writes only non-null columns on insert and only changed
 * columns on update. Fields start out null, so unset extension columns are left out of the insert.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 计划参数信息表。
 *
 */
@Entity
@Table(name = "T04_PLAN_PARAM", uniqueConstraints = @UniqueConstraint(columnNames =
{ "PLAN_ID", "PARAM_NAME" }))
// 动态插入:仅在插入数据时，针对有属性值的字段，才生成字段列表和对应的值列表
@DynamicInsert(true)
// 当查询或更新记录时，不是指定全部字段，而是根据到底指定了哪些值来进行查询或更新
@DynamicUpdate(true)
public class PlanParam implements Serializable
{
    private static final long serialVersionUID = -3484324280824701263L;

    private String paramId;
    private String planId;
    private String paramName;
    private String paramVal;
    private Integer extColumn1;
    private Integer extColumn2;
    private String extColumn3;
    private String extColumn4;

    // JPA creates the entity through this no-argument constructor before filling it through the
    // setters.
    public PlanParam()
    {
    }

    // Sets every column, the identifier included; passing a null paramId leaves the generator to
    // assign one when the entity is saved.
    public PlanParam(String paramId, String planId, String paramName,
        String paramVal, Integer extColumn1, Integer extColumn2,
        String extColumn3, String extColumn4)
    {
        this.paramId = paramId;
        this.planId = planId;
        this.paramName = paramName;
        this.paramVal = paramVal;
        this.extColumn1 = extColumn1;
        this.extColumn2 = extColumn2;
        this.extColumn3 = extColumn3;
        this.extColumn4 = extColumn4;
    }

    // Hibernate's uuid strategy yields a 32-character hexadecimal string, which fits the declared
    // column length of 32.
    @Id
    @Column(name = "PARAM_ID", unique = true, nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    public String getParamId()
    {
        return this.paramId;
    }

    public void setParamId(String paramId)
    {
        this.paramId = paramId;
    }

    @Column(name = "PLAN_ID", nullable = false, length = 32)
    public String getPlanId()
    {
        return this.planId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    // Together with PLAN_ID this column forms the unique key, so a second row with the same plan
    // and name is rejected by the database.
    @Column(name = "PARAM_NAME", nullable = false, length = 32)
    public String getParamName()
    {
        return this.paramName;
    }

    public void setParamName(String paramName)
    {
        this.paramName = paramName;
    }

    // Must be set before saving, since the column is declared not null.
    @Column(name = "PARAM_VAL", nullable = false, length = 512)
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
