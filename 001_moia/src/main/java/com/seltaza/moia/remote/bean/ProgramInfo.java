package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Program definition bean, annotated for JAXB XML binding.
 */
@XmlRootElement
public class ProgramInfo implements Serializable {

	/**
	 * 程序信息
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 程序包名
	 */
	private String bagName;

	/**
	 * 调用接口,并作为程序triadNo唯一标识
	 */
	private String funcName;

	/**
	 * 程序描述
	 */
	private String funcDesc;

	/**
	 * 程序类型
	 */
	private String funcType;
	
	/**
	 * 本地程序名(全路径名)
	 */
	private String localName;

	/**
	 * 是否允许并发执行 0：不允许并行 1:允许并行
	 */
	private String multiFlag;

	/**
	 * 上游程序名 空：无上游程序
	 */
	private String upName;

	/**
	 * 参数列表
	 */
	private List<ParamInfo> params;

	/**
	 * 插件类型
	 */
	private String plugType;

	/**
	 * 执行命令
	 */
	private String execCmd;

	/**
	 * 状态命令
	 */
	private String statCmd;

	/**
	 * 日志命令
	 */
	private String logCmd;
	
	/**
	 * 停止命令
	 */
	private String stopCmd;

	/**
	 * 执行返回映射
	 */
	private List<String> execMaps;

	/**
	 * 状态返回映射
	 */
	private List<String> statMaps;

	/**
	 * 日志返回映射
	 */
	private List<String> logMaps;
	
	/**
	 * 停止返回映射
	 */
	private List<String> stopMaps;

	/**
	 * The no-argument constructor is the one used when the object is built by JAXB, by JSON
	 * mapping or through setters.
	 */
	public ProgramInfo() {
	}

	/**
	 * 构造函数
	 * 
	 * @param bagName
	 * @param funcName
	 * @param funcDesc
	 * @param funcType
	 * @param localName
	 * @param multiFlag
	 * @param upName
	 * @param params
	 * @param plugType
	 * @param execCmd
	 * @param statCmd
	 * @param logCmd
	 * @param stopCmd
	 * @param execMaps
	 * @param statMaps
	 * @param logMaps
	 * @param stopMaps
	 */
	public ProgramInfo(String bagName, String funcName, String funcDesc,
			String funcType, String localName, String multiFlag, String upName,
			List<ParamInfo> params, String plugType, String execCmd,
			String statCmd, String logCmd, String stopCmd, List<String> execMaps,
			List<String> statMaps, List<String> logMaps, List<String> stopMaps) {
		// All list arguments are stored by reference, and null is accepted for any of them.
		this.bagName = bagName;
		this.funcName = funcName;
		this.funcDesc = funcDesc;
		this.funcType = funcType;
		this.localName = localName;
		// Per the field comment, multiFlag is "0" to forbid concurrent runs and "1" to allow them.
		// Nothing here checks the value.
		this.multiFlag = multiFlag;
		// Per the field comment, an empty upName means the program has no upstream program.
		this.upName = upName;
		this.params = params;
		this.plugType = plugType;
		this.execCmd = execCmd;
		this.statCmd = statCmd;
		this.logCmd = logCmd;
		this.stopCmd = stopCmd;
		this.execMaps = execMaps;
		this.statMaps = statMaps;
		this.logMaps = logMaps;
		this.stopMaps = stopMaps;
	}

	/**
	 * @return the bagName
	 */
	public String getBagName() {
		return bagName;
	}

	/**
	 * @param bagName
	 *            the bagName to set
	 */
	public void setBagName(String bagName) {
		this.bagName = bagName;
	}

	/**
	 * @return the funcName
	 */
	public String getFuncName() {
		return funcName;
	}

	/**
	 * @param funcName
	 *            the funcName to set
	 */
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	/**
	 * @return the funcDesc
	 */
	public String getFuncDesc() {
		return funcDesc;
	}

	/**
	 * @param funcDesc
	 *            the funcDesc to set
	 */
	public void setFuncDesc(String funcDesc) {
		this.funcDesc = funcDesc;
	}

	/**
	 * @return the funcType
	 */
	public String getFuncType() {
		return funcType;
	}

	/**
	 * @param funcType
	 *            the funcType to set
	 */
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}

	/**
	 * @return the localName
	 */
	public String getLocalName() {
		return localName;
	}

	/**
	 * @param localName
	 *            the localName to set
	 */
	public void setLocalName(String localName) {
		this.localName = localName;
	}

	/**
	 * @return the multiFlag
	 */
	public String getMultiFlag() {
		return multiFlag;
	}

	/**
	 * @param multiFlag
	 *            the multiFlag to set
	 */
	public void setMultiFlag(String multiFlag) {
		this.multiFlag = multiFlag;
	}

	/**
	 * @return the upName
	 */
	public String getUpName() {
		return upName;
	}

	/**
	 * @param upName
	 *            the upName to set
	 */
	public void setUpName(String upName) {
		this.upName = upName;
	}

	/**
	 * @return the params
	 */
	public List<ParamInfo> getParams() {
		return params;
	}

	/**
	 * @param params
	 *            the params to set
	 */
	public void setParams(List<ParamInfo> params) {
		this.params = params;
	}

	/**
	 * @return the plugType
	 */
	public String getPlugType() {
		return plugType;
	}

	/**
	 * @param plugType
	 *            the plugType to set
	 */
	public void setPlugType(String plugType) {
		this.plugType = plugType;
	}

	/**
	 * @return the execCmd
	 */
	public String getExecCmd() {
		return execCmd;
	}

	/**
	 * @param execCmd
	 *            the execCmd to set
	 */
	public void setExecCmd(String execCmd) {
		this.execCmd = execCmd;
	}

	/**
	 * @return the statCmd
	 */
	public String getStatCmd() {
		return statCmd;
	}

	/**
	 * @param statCmd
	 *            the statCmd to set
	 */
	public void setStatCmd(String statCmd) {
		this.statCmd = statCmd;
	}

	/**
	 * @return the logCmd
	 */
	public String getLogCmd() {
		return logCmd;
	}

	/**
	 * @param logCmd
	 *            the logCmd to set
	 */
	public void setLogCmd(String logCmd) {
		this.logCmd = logCmd;
	}

	/**
	 * @return the stopCmd
	 */
	public String getStopCmd() {
		return stopCmd;
	}

	/**
	 * @param stopCmd the stopCmd to set
	 */
	public void setStopCmd(String stopCmd) {
		this.stopCmd = stopCmd;
	}

	/**
	 * @return the execMaps
	 */
	public List<String> getExecMaps() {
		return execMaps;
	}

	/**
	 * @param execMaps
	 *            the execMaps to set
	 */
	public void setExecMaps(List<String> execMaps) {
		this.execMaps = execMaps;
	}

	/**
	 * @return the statMaps
	 */
	public List<String> getStatMaps() {
		return statMaps;
	}

	/**
	 * @param statMaps
	 *            the statMaps to set
	 */
	public void setStatMaps(List<String> statMaps) {
		this.statMaps = statMaps;
	}

	/**
	 * @return the logMaps
	 */
	public List<String> getLogMaps() {
		return logMaps;
	}

	/**
	 * @param logMaps
	 *            the logMaps to set
	 */
	public void setLogMaps(List<String> logMaps) {
		this.logMaps = logMaps;
	}
	
	/**
	 * @return the stopMaps
	 */
	public List<String> getStopMaps() {
		return stopMaps;
	}

	/**
	 * @param stopMaps the stopMaps to set
	 */
	public void setStopMaps(List<String> stopMaps) {
		this.stopMaps = stopMaps;
	}

	/**
	 * Maps the list field name "params" to its element type ParamInfo, so a mapper that reads this
	 * can build ParamInfo elements. The String lists need no entry here.
	 */
	public static Map<String, Class<?>> classMap() {
		Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
		classMap.put("params", ParamInfo.class);
		return classMap;
	}

}
