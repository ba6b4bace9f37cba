/*
 * A DataSource wrapper: setDataSourceProperties builds the real data source from a Properties
 * object, and each DataSource method forwards to it. The connType property selects either a
 * Proxool connection pool built from JDBC driver settings or a container data source looked up
 * through JNDI. Any other value, or an empty required property, stops bean creation with a
 * BiException. setDataSourceProperties must run before any other method, because the delegate
 * field is null until then.
 */
package com.seltaza.moia.util;

import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.validate.Validate;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.logicalcobwebs.proxool.ProxoolDataSource;
import org.springframework.jndi.JndiObjectFactoryBean;

public class MoiaDataSource implements javax.sql.DataSource {
	
	/**
	 * Delegate that receives the forwarded calls; assigned in setDataSourceProperties.
	 */
	private javax.sql.DataSource moiaDataSource;
	
	public void setDataSourceProperties(Properties dataSourceProperties) {
		if (Validate.isEmpty(dataSourceProperties.get("connType"))) {
			throw BiException.instance("Error Create Bean with  class 'com.seltaza.moia.util.MoiaDataSource'：need 'connType' property");
		}
		
		// connType is compared case-sensitively, so it must be exactly JDBC or JNDI.
		if ("JDBC".equals(dataSourceProperties.get("connType"))) {
			// All five JDBC settings are required, and the first one Validate.isEmpty rejects is
			// named in the exception.
			if (Validate.isEmpty(dataSourceProperties.getProperty("driverClass"))) {
				throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaDataSource'：'driverClass' property is null");
			}
			if (Validate.isEmpty(dataSourceProperties.getProperty("driverUrl"))) {
				throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaDataSource'：'driverUrl' property is null");
			}
			if (Validate.isEmpty(dataSourceProperties.getProperty("username"))) {
				throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaDataSource'：'username' property is null");
			}
			if (Validate.isEmpty(dataSourceProperties.getProperty("password"))) {
				throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaDataSource'：'password' property is null");
			}
			if (Validate.isEmpty(dataSourceProperties.getProperty("houseKeepingTestSql"))) {
				throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaDataSource'：'houseKeepingTestSql' property is null");
			}
			this.moiaDataSource = createProxoolDataSource(dataSourceProperties);
		} else if ("JNDI".equals(dataSourceProperties.get("connType"))) {
			if (Validate.isEmpty(dataSourceProperties.getProperty("jndiName"))) {
				throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaDataSource'：'jndiName' property is null");
			}
			// getObject returns whatever the lookup in createJndiObjectFactoryBean found.
			this.moiaDataSource = (javax.sql.DataSource)createJndiObjectFactoryBean(dataSourceProperties).getObject();
		} else {
			throw BiException.instance("Error Create Bean class 'com.seltaza.moia.util.MoiaDataSource'：'connType' property value not in 'JDBC' or 'JNDI'");
		}
	}
	
	private ProxoolDataSource createProxoolDataSource(Properties dataSourceProperties) {
		ProxoolDataSource pds=new ProxoolDataSource();
		pds.setDriver(dataSourceProperties.getProperty("driverClass"));
		pds.setDriverUrl(dataSourceProperties.getProperty("driverUrl"));
		pds.setUser(dataSourceProperties.getProperty("username"));
		pds.setPassword(dataSourceProperties.getProperty("password"));
		pds.setHouseKeepingTestSql(dataSourceProperties.getProperty("houseKeepingTestSql"));
		// Fixed pool sizing: the pool tries to keep 5 spare connections ready and holds at most 50
		// and at least 10 connections. Its housekeeper treats a connection active longer than
		// 6,000,000 ms (100 minutes) as overrunning.
		pds.setPrototypeCount(5);
		pds.setMaximumConnectionCount(50);
		pds.setMinimumConnectionCount(10);
		pds.setMaximumActiveTime(6000000);
		pds.setTrace(false);
	    return pds;
	}
	
	private JndiObjectFactoryBean createJndiObjectFactoryBean(Properties dataSourceProperties) {
		JndiObjectFactoryBean jofb=new JndiObjectFactoryBean();
		try {
			jofb.setJndiName(dataSourceProperties.getProperty("jndiName"));
			// With resourceRef true, Spring adds the java:comp/env/ prefix to a name that lacks it
			// before the lookup.
			jofb.setResourceRef(true);
			// afterPropertiesSet performs the lookup. Naming and argument errors are printed and
			// the bean is returned anyway, in which case getObject yields null.
			jofb.afterPropertiesSet();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NamingException e) {
			e.printStackTrace();
		}
	    return jofb;
	}
	
	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return this.moiaDataSource.getLogWriter();
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		this.moiaDataSource.setLogWriter(out);
	}

	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		this.moiaDataSource.setLoginTimeout(seconds);
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return this.moiaDataSource.getLoginTimeout();
	}

	// looked up reflectively; returns null when the call fails
	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		Logger logger = null;
		try {
			Method getParentLogger = javax.sql.DataSource.class.getMethod("getParentLogger");
			// The method is resolved on the DataSource interface and invoked on the delegate, so
			// the call reaches the delegate's own implementation. Failures inside it arrive
			// wrapped in InvocationTargetException and are caught below.
			logger = (Logger) getParentLogger.invoke(this.moiaDataSource);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return logger;
	}
	
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return this.moiaDataSource.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return this.moiaDataSource.isWrapperFor(iface);
	}

	@Override
	public Connection getConnection() throws SQLException {
		return this.moiaDataSource.getConnection();
	}

	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		return this.moiaDataSource.getConnection(username, password);
	}
	
}
