/*
 * Holds one shared Apache Curator client in a static singleton. Its settings live in static
 * fields, filled either by loadProperties from a properties file or by the Spring @Value setters.
 * inst() builds the client lazily on first use and starts it if it is not started, so the settings
 * must be in place before that first call. A client that is already built does not see later
 * changes. inst(String) instead replaces the shared client with one for the given address, using
 * an empty namespace and fixed timeouts.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.framework.imps.CuratorFrameworkState;
import org.apache.curator.retry.ExponentialBackoffRetry;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.stereotype.Component;

@Component
public class Zookeeper {
	private CuratorFramework client;
	/**
	 * The eager static instance, not the Spring bean, owns the client. The setters write static
	 * fields, so both see the same settings.
	 */
	private static Zookeeper zk=new Zookeeper();
	
	private static String connectString="";
	private static String namespace="";
	private static int connectTimeout;
	private static int sessionTimeout;
	private static int retrySleepTime;
	private static int maxRetries;
	
	/**
	 * An empty argument falls back to zookeeper.properties, and a missing connect string throws.
	 * Each timeout and retry value changes only when its property parses as an integer, otherwise
	 * it keeps its earlier value, or zero if never set. The namespace is always overwritten, so a
	 * missing key sets it to null.
	 */
	public static void loadProperties(String propertiesFile) throws IOException{
		if(Validate.isEmpty(propertiesFile)){
			propertiesFile="zookeeper.properties";
		}
		Properties ps=PropertiesLoaderUtils.loadAllProperties(propertiesFile);
		connectString=ps.getProperty("zk.connect.string");
		if(Validate.isEmpty(connectString)){
			throw BiException.instance("zookeeper.properties配置错误zk.connect.string不能为空");
		}
		
		String connectTimeoutStr=ps.getProperty("zk.connect.timeout");
		if(Validate.isInt(connectTimeoutStr)){
			connectTimeout=Integer.valueOf(connectTimeoutStr);
		}
		
		String sessionTimeoutStr=ps.getProperty("zk.sesssion.timeout");
		if(Validate.isInt(sessionTimeoutStr)){
			sessionTimeout=Integer.valueOf(sessionTimeoutStr);
		}
		
		String retrySleepTimeStr=ps.getProperty("zk.retry.sleeptime");
		if(Validate.isInt(retrySleepTimeStr)){
			retrySleepTime=Integer.valueOf(retrySleepTimeStr);
		}
		
		String retryMaxStr=ps.getProperty("zk.retry.max");
		if(Validate.isInt(retryMaxStr)){
			maxRetries=Integer.valueOf(retryMaxStr);
		}
		
		namespace=ps.getProperty("zk.path.namespace");
	}
	
	public static CuratorFramework inst() throws Exception{
		if(zk.client==null){
			zk.connectZookeeper();
		}
		if(zk.client.getState()!=CuratorFrameworkState.STARTED){
			zk.client.start();
		}
		return zk.client;
	}
	public static CuratorFramework inst(String connectString) throws Exception {
		// Builds a fresh client on every call and overwrites the shared one, with a 15000 ms
		// connection timeout and a 60000 ms session timeout. It still uses the configured retry
		// values.
		ExponentialBackoffRetry retryPolicy=new ExponentialBackoffRetry(retrySleepTime, maxRetries);
		zk.client = CuratorFrameworkFactory.builder().namespace("")
				.connectString(connectString)
				.connectionTimeoutMs(15000)
				.sessionTimeoutMs(60000)
				.retryPolicy(retryPolicy).build();
		if(zk.client.getState()!=CuratorFrameworkState.STARTED){
			zk.client.start();
		}
		return zk.client;
	}
	
	public void connectZookeeper() throws Exception {
    	ExponentialBackoffRetry retryPolicy=new ExponentialBackoffRetry(retrySleepTime, maxRetries);
    	client = CuratorFrameworkFactory.builder().namespace(namespace)
				.connectString(connectString)
				.connectionTimeoutMs(connectTimeout)
				.sessionTimeoutMs(sessionTimeout)
				.retryPolicy(retryPolicy).build();
	}

    @Value("${zk.path.namespace}")
	public void setNamespace(String namespace) {
		Zookeeper.namespace = namespace;
	}
    
    @Value("${zk.connect.string}")
	public void setConnectString(String connectString) {
		Zookeeper.connectString = connectString;
	}
	
    @Value("${zk.connect.timeout}")
	public void setConnectTimeout(int connectTimeout) {
		Zookeeper.connectTimeout = connectTimeout;
	}
    
    @Value("${zk.sesssion.timeout}")
	public void setSessionTimeout(int sessionTimeout) {
		Zookeeper.sessionTimeout = sessionTimeout;
	}
    
    @Value("${zk.retry.seleeptime}")
	public void setRetrySleepTime(int retrySleepTime) {
		Zookeeper.retrySleepTime = retrySleepTime;
	}
    
    @Value("${zk.retry.max}")
	public void setMaxRetries(int maxRetries) {
		Zookeeper.maxRetries = maxRetries;
	}
    
	/**
	 * Loads config.properties, then prints the names of the child nodes under /refresh.
	 */
	public static void main(String[] args) {
		try {
			Zookeeper.loadProperties("config.properties");
			CuratorFramework cf=Zookeeper.inst();
			List<String> clds=cf.getChildren().forPath("/refresh");
			for(String cld:clds){
				System.out.println(cld);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
