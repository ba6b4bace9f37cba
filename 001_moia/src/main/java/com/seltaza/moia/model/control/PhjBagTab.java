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
 * 参数包信息表的Java实体模型类。
 *
 */
@Entity
@Table(name = "T03_FUNC_BAG", uniqueConstraints = @UniqueConstraint(columnNames = { "BAG_NAME" }))
// 动态插入:仅在插入数据时，针对有属性值的字段，才生成字段列表和对应的值列表
@DynamicInsert(true)
// 当查询或更新记录时，不是指定全部字段，而是根据到底指定了哪些值来进行查询或更新
@DynamicUpdate(true)
public class PhjBagTab implements Serializable
{
    /**
     * serialVersionUID	long	类的全局唯一性标识串
     */
    private static final long serialVersionUID = 1L;
    /**
     * 实体的主键属性,插入时由uuid生成器生成并填充该字段属性值
     */
    @Id
    @GeneratedValue(generator = "generator")
    @GenericGenerator(name = "generator", strategy = "uuid")
    @Column(name = "BAG_ID", nullable = false, length = 32)
    private String bagId;
    /**
     * 实体的属性,存放bag名称
     */
    @Column(name = "BAG_NAME", nullable = false, length = 128)
    private String bagName;
    /**
     * 实体的属性,存放bag描述
     */
    @Column(name = "BAG_DESC", length = 1024)
    private String bagDesc;
    /**
     * 实体的属性,存放参数包创建用户名
     */
    @Column(name = "CREATE_USER", nullable=false, length = 32)
    private String createUser;
    /**
     * 实体的属性,存放参数包最后更新时间
     */
    @Column(name = "LAST_MODIFY", length = 20)
    private String lastModify;
    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_1")
    private Integer extColumn1;
    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_2")
    private Integer extColumn2;
    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extColumn3;
    /**
     * 实体的扩展属性
     */
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extColumn4;

    /**
     * Description 获取实体主键属性值
     *
     * @return   实体主键属性值 String
     */
    public String getBagId()
    {
        // This class maps the same T03_FUNC_BAG table as PhjBag but without the PhjInfo
        // association. Annotations sit on fields, so Hibernate uses field access and the getters
        // carry no mapping.
        return bagId;
    }

    /**
     * Description 修改实体主键属性值
     *
     * @param   实体主键属性值
     * @return  void
     */
    public void setBagId(String bagId)
    {
        // The key is generated as a 32 character uuid on insert; set it only when addressing an
        // existing row.
        this.bagId = bagId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 String
     */
    public String getBagName()
    {
        // Required and unique per table, the same constraint PhjBag declares.
        return bagName;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setBagName(String bagName)
    {
        this.bagName = bagName;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 String
     */
    public String getBagDesc()
    {
        return bagDesc;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setBagDesc(String bagDesc)
    {
        this.bagDesc = bagDesc;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 String
     */
    public String getCreateUser()
    {
        // Unlike PhjBag, this mapping declares CREATE_USER as not nullable, and no default is
        // given, so a null here fails on insert.
        return createUser;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setCreateUser(String createUser)
    {
        this.createUser = createUser;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 String
     */
    public String getLastModify()
    {
        // Fields in this class have no defaults, so with dynamic insert unset columns are simply
        // left out of the INSERT and take the database default.
        return lastModify;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setLastModify(String lastModify)
    {
        this.lastModify = lastModify;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 Integer
     */
    public Integer getExtColumn1()
    {
        // Extension columns are nullable and carry no default in this mapping.
        return extColumn1;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setExtColumn1(Integer extColumn1)
    {
        this.extColumn1 = extColumn1;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 Integer
     */
    public Integer getExtColumn2()
    {
        return extColumn2;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setExtColumn2(Integer extColumn2)
    {
        this.extColumn2 = extColumn2;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 String
     */
    public String getExtColumn3()
    {
        return extColumn3;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setExtColumn3(String extColumn3)
    {
        this.extColumn3 = extColumn3;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return   实体一般属性值 String
     */
    public String getExtColumn4()
    {
        return extColumn4;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param   实体一般属性值
     * @return  void
     */
    public void setExtColumn4(String extColumn4)
    {
        this.extColumn4 = extColumn4;
    }
}
