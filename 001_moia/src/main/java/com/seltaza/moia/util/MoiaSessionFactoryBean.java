/*
 * A Hibernate session factory bean that picks the mapped model packages and the schema-update mode
 * from the isGmServer flag before handing the Hibernate properties to its Spring superclass. The
 * given Properties object is changed in place, so the caller sees the added and removed keys.
 */
package com.seltaza.moia.util;

import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.validate.Validate;

import java.util.Properties;

import org.springframework.orm.hibernate4.LocalSessionFactoryBean;

public class MoiaSessionFactoryBean extends LocalSessionFactoryBean {
	/*
	 * 这里可以根据不同项目的不同配置进行处理，比如这里就根据标示是否为GM的不同服务器，加载扫描不同的数据模型路径
	 * @see org.springframework.orm.hibernate4.LocalSessionFactoryBean#setHibernateProperties(java.util.Properties)
	 */
	@Override
	public void setHibernateProperties(Properties hibernateProperties) {
		String isGmServer = hibernateProperties.getProperty("isGmServer");
		// isGmServer is mandatory in both modes; bean creation stops with a BiException when it is
		// empty.
		if (Validate.isEmpty(isGmServer)) {
			throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaSessionFactoryBean'：'isGmServer' property is null");
		}
		// Only the exact string true selects this branch; any other non-empty value, such as TRUE,
		// takes the else branch.
		if ("true".equals(isGmServer)) {
			// In this mode Hibernate updates the schema to match the mappings, and a default
			// schema must be configured.
			hibernateProperties.setProperty("hibernate.hbm2ddl.auto", "update");
			String schema = hibernateProperties.getProperty("hibernate.default_schema");
			if (Validate.isEmpty(schema)) {
				throw BiException.instance("Error Create Bean with class 'com.seltaza.moia.util.MoiaSessionFactoryBean'：'hibernate.default_schema' property is null");
			}
			this.setPackagesToScan("com.seltaza.moia.model.all", "com.seltaza.moia.model.em");
			// the login keeps the password history in both modes, and removing a user clears his plan and task rights
			this.setAnnotatedClasses(com.seltaza.moia.model.control.HisPwd.class, com.seltaza.moia.model.control.SysUserPlan.class,
					com.seltaza.moia.model.control.SysUserTask.class);
		} else {
			// In the other mode the default schema is dropped and hbm2ddl is set to none, so
			// Hibernate makes no schema changes.
			hibernateProperties.remove("hibernate.default_schema");
			hibernateProperties.setProperty("hibernate.hbm2ddl.auto", "none");
			this.setPackagesToScan("com.seltaza.moia.model.all", "com.seltaza.moia.model.control");
		}
		// The superclass receives the modified properties only after the packages to scan have
		// been chosen above.
		super.setHibernateProperties(hibernateProperties);
	}
	
}
