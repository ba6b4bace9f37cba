/*
 * Maps T03_FUNC_INFO as a flat entity. There is no parameter set, so saving or deleting through
 * this class never touches PhjPara rows. No field has a default value, so unlike PhjInfo, optional
 * fields start null rather than "" or 0. DynamicInsert leaves those null fields out of the INSERT.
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
 * 程序信息表 (maps the same T03_FUNC_INFO table as PhjInfo, with bagId in place of the phjBag link)
 *
 */
@Entity
@Table(name = "T03_FUNC_INFO")
@DynamicInsert(true)
@DynamicUpdate(true)
public class PhjInfoTab implements Serializable {

	private static final long serialVersionUID = 1L;

	/**功能代码*/
	@Id
	@GeneratedValue(generator = "generator")
	@GenericGenerator(name = "generator", strategy = "uuid")
	@Column(name = "FUNC_ID", nullable = false, length = 32)
	private String funcId;
	/**功能包代码*/
	@Column(name = "BAG_ID", nullable = false, length = 32)
	private String bagId;
	/**功能名称*/
	@Column(name = "FUNC_NAME", nullable = false, length = 128)
	private String funcName;
	/**功能描述*/
	@Column(name = "FUNC_DESC", length = 1024)
	private String funcDesc;
	/**功能类型*/
	@Column(name = "FUNC_TYPE", nullable = false, length = 1)
	private String funcType;
	/**任务功能*/
	@Column(name = "TASK_FUNC", length = 512)
	private String taskFunc;
	/**主业务系统*/
	@Column(name = "PROJ_NAME", length = 128)
	private String projName;
	/**数据库系统*/
	@Column(name = "DBS_ID", length = 32)
	private String dbsId;
	/**多实例标志*/
	@Column(name = "MULTI_FLAG", length = 1)
	private String multiFlag;
	/**添加用户*/
	@Column(name = "CREATE_USER", length = 32)
	private String createUser;
	/**上次修改*/
	@Column(name = "LAST_MODIFY", length = 20)
	private String lastModify;
	/**扩展字段01*/
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1;
	/**扩展字段02*/
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2;
	/**扩展字段03*/
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3;
	/**扩展字段04*/
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4;

	/**
	 * funcId is null until the first save, when Hibernate's uuid generator fills in a 32-character
	 * value.
	 */
	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	/**
	 * bagId is a bare string, so nothing in this class checks that the package exists. The column
	 * is not nullable, so it must be set before saving.
	 */
	public String getBagId() {
		return bagId;
	}

	public void setBagId(String bagId) {
		this.bagId = bagId;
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
	 * funcName and funcType are both required. Unlike PhjInfo, funcType starts null here, so if it
	 * is left unset no value is sent rather than "".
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

	/**
	 * lastModify is a string of up to 20 characters and is not set automatically. Callers write it
	 * when they change the row.
	 */
	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	/**
	 * The extension integers start null here, not 0 as in PhjInfo. Unboxing one to int without a
	 * null check throws a NullPointerException.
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

}
