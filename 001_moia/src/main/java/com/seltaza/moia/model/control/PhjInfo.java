/*
 * Maps a program row of T03_FUNC_INFO. The program belongs to one PhjBag package and owns a lazily
 * loaded set of PhjPara parameters. The parameter set is the inverse side of PhjPara.phiInfo and
 * cascades every operation. Every column except FUNC_ID, BAG_ID and FUNC_NAME starts as "" or 0.
 * As a result, a new program saved without those values writes them rather than leaving the
 * columns null. Both associations are hidden from JSON output.
 */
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 程序信息表的Java实体模型类。
 *
 */
@Entity
@Table(name = "T03_FUNC_INFO")
@DynamicInsert(true)
@DynamicUpdate(true)
public class PhjInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**程序ID(主键)*/
	@Id
	@GeneratedValue(generator = "generator")
	@GenericGenerator(name = "generator", strategy = "uuid")
	@Column(name = "FUNC_ID", nullable = false, length = 32)
	private String funcId;
	/**所属程序包, the owning side of PhjBag.phjInfos*/
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "BAG_ID", nullable = false)
	private PhjBag phjBag;
	/**程序名称*/
	@Column(name = "FUNC_NAME", nullable = false, length = 128)
	private String funcName;
	/**程序描述*/
	@Column(name = "FUNC_DESC", length = 1024)
	private String funcDesc = "";
	/**程序类型*/
	@Column(name = "FUNC_TYPE", nullable = false, length = 1)
	private String funcType = "";
	/**任务功能(本地程序名)*/
	@Column(name = "TASK_FUNC", length = 512)
	private String taskFunc = "";
	/**主业务系统*/
	@Column(name = "PROJ_NAME", length = 128)
	private String projName = "";
	/**数据库系统*/
	@Column(name = "DBS_ID", length = 32)
	private String dbsId = "";
	/**多实例标志*/
	@Column(name = "MULTI_FLAG", length = 1)
	private String multiFlag = "";
	/**创建用户*/
	@Column(name = "CREATE_USER", length = 32)
	private String createUser = "";
	/**最后修改时间*/
	@Column(name = "LAST_MODIFY", length = 20)
	private String lastModify = "";
	/**扩展字段1*/
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1 = 0;
	/**扩展字段2*/
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2 = 0;
	/**扩展字段3*/
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";
	/**扩展字段4*/
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";
	/**
	 * 程序和参数的对应关系: the inverse side of PhjPara.phiInfo. Deleting a program removes its
	 * parameters with it, as the delete paths expect.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "phiInfo")
	private Set<PhjPara> phjParas = new HashSet<PhjPara>(0);

	/**
	 * funcId is null until the first save, when Hibernate's uuid generator fills it in.
	 */
	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	/**
	 * Because the getter is ignored by Jackson, turning a program into JSON never loads its lazy
	 * package.
	 */
	@JsonIgnore
	public PhjBag getPhjBag() {
		return phjBag;
	}

	/**
	 * This link is what writes BAG_ID. The column is not nullable, so a program needs a package
	 * before it is saved.
	 */
	public void setPhjBag(PhjBag phjBag) {
		this.phjBag = phjBag;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getFuncDesc() {
		return funcDesc;
	}

	public void setFuncDesc(String funcDesc) {
		this.funcDesc = funcDesc;
	}

	/**
	 * funcType is required but starts as "". A program whose type is never set therefore still
	 * passes a not-null check and is saved with an empty type.
	 */
	public String getFuncType() {
		return funcType;
	}

	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}

	public String getTaskFunc() {
		return taskFunc;
	}

	public void setTaskFunc(String taskFunc) {
		this.taskFunc = taskFunc;
	}

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getDbsId() {
		return dbsId;
	}

	public void setDbsId(String dbsId) {
		this.dbsId = dbsId;
	}

	public String getMultiFlag() {
		return multiFlag;
	}

	public void setMultiFlag(String multiFlag) {
		this.multiFlag = multiFlag;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	/**
	 * The extension integers start at 0, not null, so reading them from a new object never gives
	 * null.
	 */
	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	/**
	 * The set is left out of JSON. Reading its contents loads the parameters lazily inside a
	 * session. With cascade ALL, saving or deleting a program does the same to every PhjPara in
	 * the set. Each parameter must also point back here through phiInfo, because only that side
	 * writes the link.
	 */
	@JsonIgnore
	public Set<PhjPara> getPhjParas() {
		return phjParas;
	}

	/**
	 * The mapping has cascade ALL but no orphan removal. Parameters dropped when the set is
	 * replaced are therefore not deleted from the table.
	 */
	public void setPhjParas(Set<PhjPara> phjParas) {
		this.phjParas = phjParas;
	}

}
