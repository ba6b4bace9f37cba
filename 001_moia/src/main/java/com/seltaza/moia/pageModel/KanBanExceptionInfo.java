/*
 * Mutable holder for one exception entry: object type, id and name, an error description, and an
 * exception date and description, all null until set. getKey returns objType, so entries of the
 * same type share one key.
 */
package com.seltaza.moia.pageModel;

public class KanBanExceptionInfo 
{
	private String objType;
	private String objId;
	private String objName;
	private String errDesc;
	private String ecpDate;
	private String ecpDesc;
	
    public String getKey() {
        return objType;
    }
    
    
	public String getObjType() {
		return objType;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public String getObjName() {
		return objName;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	public String getEcpDesc() {
		return ecpDesc;
	}
	public void setEcpDesc(String ecpDesc) {
		this.ecpDesc = ecpDesc;
	}
	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getEcpDate() {
		return ecpDate;
	}

	public void setEcpDate(String ecpDate) {
		this.ecpDate = ecpDate;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}
	
	
}
