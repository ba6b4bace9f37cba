package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean holding a Redis name, a description and a connection string, annotated for JAXB XML
 * binding.
 */
@XmlRootElement
public class RedisInfos implements Serializable {
	/**
	 * redis 信息
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * redis名称
	 */
	private String redisName;
	
	/**
	 * redis描述
	 */
	private String redisDesc;
	
	/**
	 * redis连接串
	 */
	private String redisStr;
	
	public RedisInfos(){
	}
	
	/**
	 * 构造方法
	 * @param redisName
	 * @param redisDesc
	 * @param redisStr
	 */
	public RedisInfos(String redisName,String redisDesc,String redisStr){
		this.redisName = redisName;
		this.redisDesc = redisDesc;
		this.redisStr = redisStr;
	}

	/**
	 * @return the redisName
	 */
	public String getRedisName() {
		return redisName;
	}

	/**
	 * @param redisName the redisName to set
	 */
	public void setRedisName(String redisName) {
		this.redisName = redisName;
	}
	
	/**
	 * @return the redisStr
	 */
	public String getRedisStr() {
		return redisStr;
	}

	/**
	 * @param redisStr the redisStr to set
	 */
	public void setRedisStr(String redisStr) {
		this.redisStr = redisStr;
	}

	/**
	 * @return the redisDesc
	 */
	public String getRedisDesc() {
		return redisDesc;
	}

	/**
	 * @param redisDesc the redisDesc to set
	 */
	public void setRedisDesc(String redisDesc) {
		this.redisDesc = redisDesc;
	}
}
