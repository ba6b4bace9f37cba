/*
 * Serves as one serializable bean that mixes several kinds of rows: paging fields, an id and
 * _parentId pair, package and function fields, database and node references, job selection fields
 * and a full set of parameter fields. Every accessor only stores or returns its field, so which
 * subset is meaningful depends on what the caller fills in. Four strings start empty (bagDesc,
 * funcDesc, lastModify, paramProfix), the other strings start null, booleans start false and boxed
 * integers start null.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;
import java.util.List;

/** 
 * <p>描述: 程序管理 </p> 
 */
public class ProgramInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 当前页码
	private int page;
	// 每页显示行数
	private int rows;

	/**
	 * id and _parentId are independent strings; the class does not check that a parent id refers
	 * to another instance.
	 */
	private String id;
	private String _parentId;
	private String bagId;
	private String funcId;
	private String name;
	private String desc;
	/**
	 * saveType, paramType, paramLevel and direction are boxed Integer with no default, so they
	 * read null until set, and unboxing them earlier throws NullPointerException.
	 */
	private Integer saveType;
	private String bagName;
	/**
	 * bagDesc and funcDesc default to empty strings, unlike bagName and funcName, so the
	 * descriptions stay non-null unless explicitly set to null.
	 */
	private String bagDesc = "";
	private String funcName;
	private String funcDesc = "";
	private String funcType;
	private String funcTypeStr;
	// 多功能标识
	private boolean multiFlagP;
	private String taskFunc;
	private String projName;
	private String dbsId;
	private String dbsName;
	private String createUser;
	private String lastModify = "";
	private String state;
	/**
	 * paramProfix keeps this spelling in both field and accessors, so its bean property name is
	 * paramProfix.
	 */
	private String paramProfix = "";
	/**
	 * ids holds a single String; this class does no splitting of it into separate ids.
	 */
	private String ids;
	private String pnodeId;
	private String dsJobName;
	private boolean showExist;
	/**
	 * dsJobIds stores and returns the caller's list reference as is, so changes made through
	 * either reference show up in the other.
	 */
	private List<String> dsJobIds;
    //是否全选标识
	private boolean selectAll;
	//功能参数名称
	private String paramName;
	/**
	 * paramType is numeric while paramTypeStr is a separate text field; nothing here derives one
	 * from the other.
	 */
	private Integer paramType;	
	private String paramTypeStr;
	private Integer paramLevel;
	private String paramVal;
	private String paramId;
	private Integer direction;
	
	public List<String> getDsJobIds() {
		return dsJobIds;
	}

	public void setDsJobIds(List<String> dsJobIds) {
		this.dsJobIds = dsJobIds;
	}

	public boolean isShowExist() {
		return showExist;
	}

	public void setShowExist(boolean showExist) {
		this.showExist = showExist;
	}

	public String getDsJobName() {
		return dsJobName;
	}

	public void setDsJobName(String dsJobName) {
		this.dsJobName = dsJobName;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getBagId() {
		return bagId;
	}

	public void setBagId(String bagId) {
		this.bagId = bagId;
	}

	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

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

	public String getDbsName() {
		return dbsName;
	}

	public void setDbsName(String dbsName) {
		this.dbsName = dbsName;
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

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public Integer getSaveType() {
		return saveType;
	}

	public void setSaveType(Integer saveType) {
		this.saveType = saveType;
	}

	public String getBagName() {
		return bagName;
	}

	public void setBagName(String bagName) {
		this.bagName = bagName;
	}

	public String getBagDesc() {
		return bagDesc;
	}

	public void setBagDesc(String bagDesc) {
		this.bagDesc = bagDesc;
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

	public String getFuncTypeStr() {
		return funcTypeStr;
	}

	public void setFuncTypeStr(String funcTypeStr) {
		this.funcTypeStr = funcTypeStr;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The leading underscore carries into the bean property name _parentId, which differs from the
	 * usual camel-case names.
	 */
	public String get_parentId() {
		return _parentId;
	}

	public void set_parentId(String _parentId) {
		this._parentId = _parentId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDbsId() {
		return dbsId;
	}

	public void setDbsId(String dbsId) {
		this.dbsId = dbsId;
	}

	public String getPnodeId() {
		return pnodeId;
	}

	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public Integer getParamType() {
		return paramType;
	}

	public void setParamType(Integer paramType) {
		this.paramType = paramType;
	}

	public String getParamTypeStr() {
		return paramTypeStr;
	}

	public void setParamTypeStr(String paramTypeStr) {
		this.paramTypeStr = paramTypeStr;
	}

	public Integer getParamLevel() {
		return paramLevel;
	}

	public void setParamLevel(Integer paramLevel) {
		this.paramLevel = paramLevel;
	}

	public String getParamVal() {
		return paramVal;
	}

	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	/**
	 * The boolean accessors use the is prefix, so their property names are multiFlagP, showExist
	 * and selectAll; all three read false until set.
	 */
	public boolean isMultiFlagP() {
		return multiFlagP;
	}

	public void setMultiFlagP(boolean multiFlagP) {
		this.multiFlagP = multiFlagP;
	}

	public Integer getDirection() {
		return direction;
	}

	public void setDirection(Integer direction) {
		this.direction = direction;
	}

	public String getParamProfix() {
		return paramProfix;
	}

	public void setParamProfix(String paramProfix) {
		this.paramProfix = paramProfix;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}
	
	
}
