package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
@Table(name = "T03_FUNC_PARAM", uniqueConstraints = @UniqueConstraint(columnNames =
{ "PARAM_NAME", "FUNC_ID" }))
// 动态插入:仅在插入数据时，针对有属性值的字段，才生成字段列表和对应的值列表
@DynamicInsert(true)
// 当查询或更新记录时，不是指定全部字段，而是根据到底指定了哪些值来进行查询或更新
@DynamicUpdate(true)
public class PhjPara implements Serializable
{
    /**
     * serialVersionUID	long	类的全局唯一性标识串
     */
    private static final long serialVersionUID = 1L;

    /**
     * paramName	String	参数名称
     */
    private String paramName;
    /**
     * paramType	Integer	参数类型
     */
    private Integer paramType = 0;
    /**
     * paramId	String	参数名标识(主键)
     */
    private String paramId = "";
    /**
     * paramLevel	Integer	参数顺序
     */
    private Integer paramLevel = 0;
    /**
     * paramProfix	String	参数前缀
     */
    private String paramProfix = "";
    /**
     * paramVal	String	参数值
     */
    private String paramVal = "";
    /**
     * extColumn1	Integer	扩展字段1
     */
    private Integer extColumn1 = 0;
    /**
     * extColumn2	Integer	扩展字段2
     */
    private Integer extColumn2 = 0;
    /**
     * extColumn3	String	扩展字段3
     */
    private String extColumn3 = "";
    /**
     * extColumn4	String	扩展字段4
     */
    private String extColumn4 = "";
    /**
     * phiInfo	PhjInfo	程序和参数的对应关系
     */
    private PhjInfo phiInfo;

    /**
     * Description：一般程序参数与程序参数信息的多对一对应关系
     *
     * @return phiInfo
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "FUNC_ID", nullable = false)
    public PhjInfo getPhiInfo()
    {
        // The foreign key column FUNC_ID is required, so a parameter cannot be saved without its
        // PhjInfo. The fetch is lazy, so reading beyond the id needs an open session.
        return phiInfo;
    }

    /**
     * Description：设置程序和参数的对应关系
     *
     * @param phiInfo
     * @return void
     */
    public void setPhiInfo(PhjInfo phiInfo)
    {
        this.phiInfo = phiInfo;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return paramName
     */
    @Column(name = "PARAM_NAME", nullable = false, length = 255)
    public String getParamName()
    {
        // Together with FUNC_ID this must be unique: one name per PhjInfo.
        return paramName;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param paramName
     * @return void
     */
    public void setParamName(String paramName)
    {
        this.paramName = paramName;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return paramType
     */
    @Column(name = "PARAM_TYPE", nullable = false)
    public Integer getParamType()
    {
        // Required; the field default of 0 keeps inserts valid when no type is set.
        return paramType;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param paramType
     * @return void
     */
    public void setParamType(Integer paramType)
    {
        this.paramType = paramType;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return extColumn1
     */
    @Column(name = "EXT_COLUMN_1")
    public Integer getExtColumn1()
    {
        return extColumn1;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param extColumn1
     * @return void
     */
    public void setExtColumn1(Integer extColumn1)
    {
        this.extColumn1 = extColumn1;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return extColumn2
     */
    @Column(name = "EXT_COLUMN_2")
    public Integer getExtColumn2()
    {
        return extColumn2;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param extColumn2
     * @return void
     */
    public void setExtColumn2(Integer extColumn2)
    {
        this.extColumn2 = extColumn2;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return extColumn3
     */
    @Column(name = "EXT_COLUMN_3", length = 256)
    public String getExtColumn3()
    {
        return extColumn3;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param extColumn3
     * @return void
     */
    public void setExtColumn3(String extColumn3)
    {
        this.extColumn3 = extColumn3;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return extColumn4
     */
    @Column(name = "EXT_COLUMN_4", length = 256)
    public String getExtColumn4()
    {
        return extColumn4;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param extColumn4
     * @return void
     */
    public void setExtColumn4(String extColumn4)
    {
        this.extColumn4 = extColumn4;
    }

    /**
     * Description：获取实体主键属性值
     *
     * @return paramId
     */
    @Id
    @GeneratedValue(generator = "generator")
    @GenericGenerator(name = "generator", strategy = "uuid")
    @Column(name = "PARAM_ID", length = 32, nullable = false)
    public String getParamId()
    {
        // Defaults to an empty string, not null; the uuid generator fills it on insert, so the
        // empty default should not be treated as a real key.
        return paramId;
    }

    /**
     * Description：设置实体主键属性值
     *
     * @param paramId
     * @return void
     */
    public void setParamId(String paramId)
    {
        this.paramId = paramId;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return paramLevel
     */
    @Column(name = "PARAM_ORDER", nullable = false)
    public Integer getParamLevel()
    {
        // Mapped to PARAM_ORDER and required; the default 0 keeps new rows valid.
        return paramLevel;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return paramProfix
     */
    @Column(name = "PARAM_PROFIX", length = 8)
    public String getParamProfix()
    {
        // Limited to 8 characters by the column definition.
        return paramProfix;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param paramProfix
     * @return void
     */
    public void setParamProfix(String paramProfix)
    {
        this.paramProfix = paramProfix;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param paramLevel
     * @return void
     */
    public void setParamLevel(Integer paramLevel)
    {
        this.paramLevel = paramLevel;
    }

    /**
     * Description：获取实体一般属性值
     *
     * @return paramVal
     */
    @Column(name = "PARAM_VAL", length = 512)
    public String getParamVal()
    {
        // Nullable in this mapping, though PhjParaTab maps the same column as required, so the
        // database may still reject null.
        return paramVal;
    }

    /**
     * Description：设置实体一般属性值
     *
     * @param paramVal
     * @return void
     */
    public void setParamVal(String paramVal)
    {
        this.paramVal = paramVal;
    }

}
