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
 * 程序参数表的Java实体模型类。
 *
 */
@Entity
@Table(name = "T03_FUNC_PARAM", uniqueConstraints = @UniqueConstraint(columnNames = { "PARAM_NAME", "FUNC_ID" }))
// 动态插入:仅在插入数据时，针对有属性值的字段，才生成字段列表和对应的值列表
@DynamicInsert(true)
// 当查询或更新记录时，不是指定全部字段，而是根据到底指定了哪些值来进行查询或更新
@DynamicUpdate(true)
public class PhjParaTab implements Serializable
{
    /**
     * serialVersionUID	long	类的全局唯一性标识串
     */
    private static final long serialVersionUID = 1L;
    /**
     * 实体的属性, 程序类参数的类型
     */
    private Integer paramType;
    /**
     * 实体的属性, 存放程序类参数唯一标识
     */
    private String paramId;
    /**
     * 实体的属性, 参数顺序
     */
    private Integer paramLevel;
    /**
     * 实体的属性, 存放程序类参数的前缀
     */
    private String paramProfix;
    /**
     * 实体的属性, 存放程序类参数的值
     */
    private String paramVal;
    /**
     * 实体的属性, 备用
     */
    private Integer extColumn1;
    /**
     * 实体的属性, 备用
     */
    private Integer extColumn2;
    /**
     * 实体的属性, 备用
     */
    private String extColumn3;
    /**
     * 实体的属性, 备用
     */
    private String extColumn4;

    /**
     * 实体的属性, 存放程序类参数对应的程序唯一表示
     */
    private String funcId;

    /**
     * 实体的属性, 存放程序类参数的名称
     */
    private String paramName;

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 Integer
     */
    @Column(name = "PARAM_TYPE", nullable = false)
    public Integer getParamType()
    {
        // This class maps the same T03_FUNC_PARAM table as PhjPara but exposes FUNC_ID as a plain
        // string instead of a PhjInfo reference. Fields have no defaults, so required columns must
        // be set before saving.
        return paramType;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 Integer
     * @return void
     */
    public void setParamType(Integer paramType)
    {
        this.paramType = paramType;
    }

    /**
     * Description 获取实体主键属性值
     *
     * @return 实体主键属性值 String
     */
    @Id
    @GeneratedValue(generator = "generator")
    @GenericGenerator(name = "generator", strategy = "uuid")
    @Column(name = "PARAM_ID", length = 32, nullable = false)
    public String getParamId()
    {
        // Generated as a 32 character uuid on insert.
        return paramId;
    }

    /**
     * Description 修改实体主键属性值
     *
     * @param 实体主键属性值 String
     * @return void
     */
    public void setParamId(String paramId)
    {
        this.paramId = paramId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 Integer
     */
    @Column(name = "PARAM_ORDER", nullable = false)
    public Integer getParamLevel()
    {
        // Maps to PARAM_ORDER and is required; a null value fails on insert.
        return paramLevel;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 Integer
     * @return void
     */
    public void setParamLevel(Integer paramLevel)
    {
        this.paramLevel = paramLevel;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "PARAM_PROFIX", length = 8)
    public String getParamProfix()
    {
        return paramProfix;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setParamProfix(String paramProfix)
    {
        this.paramProfix = paramProfix;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "PARAM_VAL", length = 512, nullable = false)
    public String getParamVal()
    {
        // Declared not nullable here, unlike in PhjPara, so an unset value fails on insert.
        return paramVal;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setParamVal(String paramVal)
    {
        this.paramVal = paramVal;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 Integer
     */
    @Column(name = "EXT_COLUMN_1")
    public Integer getExtColumn1()
    {
        return extColumn1;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 Integer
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
    @Column(name = "EXT_COLUMN_2")
    public Integer getExtColumn2()
    {
        return extColumn2;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 Integer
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
    @Column(name = "EXT_COLUMN_3", length = 256)
    public String getExtColumn3()
    {
        return extColumn3;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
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
    @Column(name = "EXT_COLUMN_4", length = 256)
    public String getExtColumn4()
    {
        return extColumn4;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setExtColumn4(String extColumn4)
    {
        this.extColumn4 = extColumn4;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "FUNC_ID", nullable = false, length = 32)
    public String getFuncId()
    {
        // Holds the raw foreign key value, up to 32 characters and required; with PARAM_NAME it
        // forms the unique pair.
        return funcId;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setFuncId(String funcId)
    {
        this.funcId = funcId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "PARAM_NAME", nullable = false, length = 255)
    public String getParamName()
    {
        // Must be unique together with FUNC_ID, up to 255 characters.
        return paramName;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setParamName(String paramName)
    {
        this.paramName = paramName;
    }
}
