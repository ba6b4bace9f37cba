package com.seltaza.moia.model.control;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import com.fasterxml.jackson.annotation.JsonIgnore;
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
public class PhjBag implements Serializable
{
    /**
     * serialVersionUID	long	类的全局唯一性标识串
     */
    private static final long serialVersionUID = 1L;

    /**
     * bagId	String	参数包标识(主键)
     */
    private String bagId;
    /**
     * bagName	String	参数包名称
     */
    private String bagName;
    /**
     * bagDesc	String	参数包描述
     */
    private String bagDesc = "";
    /**
     * createUser	String	参数包创建用户名
     */
    private String createUser = "";
    /**
     * lastModify	String	记录最后更新时间
     */
    private String lastModify = "";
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
     * phjInfos	Set<PhjInfo>	参数包和参数设置的对应关系
     */
    @JsonIgnore
    private Set<PhjInfo> phjInfos = new HashSet<PhjInfo>(0);

    /**
     * 设置与参数设置模型类的级联关系,当删除一个参数包时将同时删除其对应的参数设置
     *
     * @return 参数包和参数设置的对应关系
     */
    @OneToMany(cascade =
    { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "phjBag")
    public Set<PhjInfo> getPhjInfos()
    {
        // Hibernate reads this mapping from the getter, so the association is lazy and only loads
        // inside an open session. Because cascade is ALL, saving, merging or deleting a bag also
        // does so to every PhjInfo in this set.
        return phjInfos;
    }

    /**
     * Description：设置参数包和参数设置的对应关系
     *
     * @param phjInfos
     * @return void
     */
    public void setPhjInfos(Set<PhjInfo> phjInfos)
    {
        // The set is not owned here; mappedBy="phjBag" means the PhjInfo side holds the foreign
        // key. Adding to this set alone does not write the link unless each PhjInfo also points
        // back at this bag.
        this.phjInfos = phjInfos;
    }

    /**
     * Description 获取实体主键属性值
     *
     * @return 实体主键属性值 String
     */
    @Id
    @GeneratedValue(generator = "generator")
    @GenericGenerator(name = "generator", strategy = "uuid")
    @Column(name = "BAG_ID", nullable = false, length = 32)
    public String getBagId()
    {
        // The uuid strategy fills a 32 character hex key on insert, matching length 32; a value
        // set beforehand may make Hibernate treat the bag as already stored.
        return bagId;
    }

    /**
     * Description 修改实体主键属性值
     *
     * @param 实体主键属性值 String
     * @return void
     */
    public void setBagId(String bagId)
    {
        this.bagId = bagId;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "BAG_NAME", nullable = false, length = 128)
    public String getBagName()
    {
        // Required and unique across T03_FUNC_BAG, so saving a second bag with the same name fails
        // at the database.
        return bagName;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setBagName(String bagName)
    {
        this.bagName = bagName;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "BAG_DESC", length = 1024)
    public String getBagDesc()
    {
        return bagDesc;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setBagDesc(String bagDesc)
    {
        // Field defaults are empty strings rather than null, so with dynamic insert these columns
        // are still written with '' unless explicitly set to null.
        this.bagDesc = bagDesc;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "CREATE_USER", length = 32)
    public String getCreateUser()
    {
        return createUser;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setCreateUser(String createUser)
    {
        this.createUser = createUser;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 String
     */
    @Column(name = "LAST_MODIFY", length = 20)
    public String getLastModify()
    {
        // Stored as text up to 20 characters; nothing here checks its format.
        return lastModify;
    }

    /**
     * Description 修改实体一般属性值
     *
     * @param 实体一般属性值 String
     * @return void
     */
    public void setLastModify(String lastModify)
    {
        this.lastModify = lastModify;
    }

    /**
     * Description 获取实体一般属性值
     *
     * @return 实体一般属性值 Integer
     */
    @Column(name = "EXT_COLUMN_1")
    public Integer getExtColumn1()
    {
        // The extension integers default to 0, so new rows get 0 rather than NULL unless cleared.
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
        // Same 256 character limit as extColumn3; longer values are rejected or truncated by the
        // database, not here.
        this.extColumn4 = extColumn4;
    }
}
