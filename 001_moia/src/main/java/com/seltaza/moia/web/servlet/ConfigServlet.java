/*
 * Serves a configuration page over POST, choosing by the type parameter among three actions:
 * returning the current config.properties as JSON, testing a database connection described by
 * request parameters, or building a new properties file from the request and sending it to the
 * client. The reader and the writer share key names, the four driver classes and URL shapes, and
 * the zookeeper defaults, so a file written by setProperties reads back through getProperties. The
 * password travels between them encrypted by EncryptAES under one fixed key whenever the
 * dataSource.password.encrypt flag is true.
 */
package com.seltaza.moia.web.servlet;

import com.seltaza.moia.common.Download;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.util.EncryptAES;
import com.seltaza.moia.util.OrderedProperties;
import com.seltaza.moia.validate.Validate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

/**
 * Servlet implementation class ConfigServlet
 */

public class ConfigServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * rs starts as a generic error so every branch has a value, but only the getConfig and
	 * dbConnTest branches write rs as text/json; setConfig leaves the response to the download
	 * step.
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
    	String type=req.getParameter("type");
    	Json rs=Json.newError("系统异常,请查看Web日志!");
        if( Validate.isEmpty(type) && Validate.isNotIn(type, "getConfig","setConfig","dbConnTest")){
    		rs = Json.newError("类型参数不正确!");
    	}else if("setConfig".equals(type)){
    		// Writes no JSON: the response body is the generated properties file, or nothing if
    		// building it fails.
    		setProperties(req, resp);
    	}else if("getConfig".equals(type)){
    		rs=getProperties();  
    		resp.setContentType("text/json");
    		PrintWriter pw = resp.getWriter();
    		pw.write(JSONObject.fromObject(rs).toString());
    	}else if("dbConnTest".equals(type)){
    		rs = dbConnTest(req, resp);
    		resp.setContentType("text/json");
    		PrintWriter pw = resp.getWriter();
    		pw.write(JSONObject.fromObject(rs).toString());
    	}
    }
    
    /**
     * Returns a Json success or error instead of throwing; for JDBC it really opens and closes a
     * connection, using the username and the plain dataSource.password parameter.
     */
    private Json dbConnTest(HttpServletRequest req,HttpServletResponse resp){
    	String cnnType=req.getParameter("connection.type");
    	String dbType=req.getParameter("db.type");
    	String dbIp=req.getParameter("dbIp");
    	String dbPort=req.getParameter("dbPort");
    	String dbName=req.getParameter("dbName");
    	String dbDriver="";
    	String conUrl="";
    	String username = req.getParameter("dataSource.username");
    	String encryptPwd = req.getParameter("dataSource.password.encrypt");
    	String password = req.getParameter("dataSource.password");
        //加密密码
    	if(Validate.isNotEmpty(req.getParameter("dataSource.password.encrypt")) && "true".equals(encryptPwd)){
    		encryptPwd = EncryptAES.encrypt(password, "AES_KEY_PLACEHOLDER");
    	}
		// The JNDI branch only checks that a name was given; no lookup is made, so success here
		// says nothing about the resource itself.
		if("JNDI".equals(cnnType)){
   			String jndiName=req.getParameter("jndiName");
   			if(Validate.isEmpty(jndiName)){
   				return Json.newError("失败！","jndi名不能为空！");
   			}else{
   				return Json.newSuccess("成功!","连接测试成功");
   			}
   		}else if("JDBC".equals(cnnType)){
   			// Checked in this order, so only the first missing field is reported.
   			if(Validate.isEmpty(dbIp)){
   				return Json.newError("失败！","数据库IP地址不能为空！");
   			}else if(Validate.isEmpty(dbPort)){
   				return Json.newError("失败！","数据库连接端口不能为空！");
   			}else if(Validate.isEmpty(dbName)){
   				return Json.newError("失败！","数据库名或服务名不能为空！");
   			}
			if("ORACLE".equals(dbType)){
				dbDriver="oracle.jdbc.driver.OracleDriver";
				conUrl="jdbc:oracle:thin:@//"+dbIp+":"+dbPort+"/"+dbName;
			}else if("DB2".equals(dbType)){
				dbDriver="com.ibm.db2.jcc.DB2Driver";
				conUrl="jdbc:db2://"+dbIp+":"+dbPort+"/"+dbName;
			}else if("mysql".equals(dbType)){
				dbDriver="com.mysql.jdbc.Driver";
				conUrl="jdbc:mysql://"+dbIp+":"+dbPort+"/"+dbName;
			}else if("postgresql".equals(dbType)){
			    dbDriver="org.postgresql.Driver";
			    conUrl="jdbc:postgresql://"+dbIp+":"+dbPort+"/"+dbName;
			}else{
				return Json.newError("失败！","数据库类型错误！");
			}
			
			try{
				// Loading the driver class registers it with DriverManager; if its jar is not on
				// the classpath this throws ClassNotFoundException, reported as an error below.
				Class.forName(dbDriver);
				Connection conn;
				try {
					conn = DriverManager.getConnection(conUrl,username,password);
					if(conn!=null){
						// 测试连接用完即关闭
						try {
							// The connection is only a probe, so it is closed at once; a failure
							// to close is ignored because the test has already passed.
							conn.close();
						} catch (SQLException closeEx) {
						}
						return Json.newSuccess("成功!","连接测试成功");
					}else{
						return Json.newError("失败！","数据库连接测试失败");
					}
					
				} catch (SQLException e) {
					e.printStackTrace();
					// Bad credentials, an unreachable host or an unknown database all arrive here
					// as SQLException and are returned with the exception attached.
					return Json.newError("失败!",e);
				} 
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return Json.newError("失败!",e);
			}
		}else{
			return Json.newError("失败！","连接类型不正确！");
	    }
    }
    /**
     * 读取config.properties并封装为Json结果
     * @return
     */
    private Json getProperties(){
    	 
		 InputStream fileIn=null;
		 try { 	
			    // Reads config.properties from the classpath root, not the file setProperties
			    // produces.
			    fileIn = this.getClass().getResourceAsStream("/config.properties");
			    Properties configs = new Properties(); 
			    configs.load(fileIn);
				String dbDirver = configs.getProperty("dataSource.driverClassName");
				// Derives db.type from the stored driver class, the reverse of the mapping in
				// setProperties; an unknown driver leaves db.type unset.
				if("oracle.jdbc.driver.OracleDriver".equals(dbDirver)){
					configs.setProperty("db.type", "ORACLE");
				}else if("com.ibm.db2.jcc.DB2Driver".equals(dbDirver)){
					configs.setProperty("db.type", "DB2");
				}else if("com.mysql.jdbc.Driver".equals(dbDirver)){
					configs.setProperty("db.type", "mysql");
				}else if("org.postgresql.Driver".equals(dbDirver)){
				    configs.setProperty("db.type","postgresql");}
				String url = configs.getProperty("dataSource.url"); 
				// Splits the URL after the double slash on colon or slash:
				// jdbc:oracle:thin:@//dbhost:1521/orcl gives dbhost:1521/orcl, then dbhost, 1521
				// and orcl. A port and a name must follow the host, as in the URLs setProperties
				// builds.
				if(Validate.isNotEmpty(url) && url.indexOf("//")>0 ){
					String[] dbs =url.split("//")[1].split("[:/]"); 
			        configs.setProperty("dbIp", dbs[0]);
				    configs.setProperty("dbPort", dbs[1]);
				    configs.setProperty("dbName", dbs[2]);
				}
				String pwd = configs.getProperty("dataSource.password");
				String encrypt = configs.getProperty("dataSource.password.encrypt");
				//解密密码
				if(Validate.isNotEmpty(pwd) && "true".equals(encrypt)){
					// The page receives the decrypted password, using the key setProperties
					// encrypts with, while the encrypt flag stays true.
					configs.setProperty("dataSource.password", EncryptAES.decrypt(pwd, "AES_KEY_PLACEHOLDER"));
				}
				//设置默认值，防止前台参数为空
				if(Validate.isEmpty(configs.getProperty("zk.connect.timeout"))){
					// These four defaults equal the ones setProperties writes for blank fields.
					configs.setProperty("zk.connect.timeout", "15000");
				}
				if(Validate.isEmpty(configs.getProperty("zk.sesssion.timeout"))){
					configs.setProperty("zk.sesssion.timeout", "60000");
				}
				if(Validate.isEmpty(configs.getProperty("zk.retry.seleeptime"))){
					configs.setProperty("zk.retry.seleeptime", "3000");
				}
				if(Validate.isEmpty(configs.getProperty("zk.retry.max"))){
					configs.setProperty("zk.retry.max", "1000");
				}
				return Json.newSuccess("读取应用配置成功!", configs);
	    	} catch (FileNotFoundException e) {
	    		e.printStackTrace();
	    		return Json.newError(e.getMessage());
	    	} catch ( IOException e) {
				e.printStackTrace();
				return Json.newError(e.getMessage());
			}finally{
				try {
					// Exceptions from closing are swallowed so they cannot replace the result
					// already returned.
					fileIn.close();
				} catch (Exception e) {
				}
			}
    }
    
    /**
     * 设置应用属性
     */
    private void setProperties(HttpServletRequest req,HttpServletResponse resp) {
		 FileOutputStream oFile=null;
		 try {
   			 // Every setting is rebuilt from the request; nothing is read from the existing
   			 // config.properties, so any key not put here is absent from the output.
   			 Properties configs = new OrderedProperties(); 
   			 String cnnType=req.getParameter("connection.type");
   			 String dbType=req.getParameter("db.type");
   			 // Any value other than JNDI, including none, is stored as JDBC.
   			 if("JNDI".equals(cnnType)){
   				configs.put("connection.type", "JNDI");
   			 }else{
   				configs.put("connection.type", "JDBC");
   			 }
   			 
   			 String jndiName=req.getParameter("jndiName");
   			 configs.put("jndiName", Validate.isEmpty(jndiName)?"":jndiName);
   			 
   			 
   			 String dbIp=req.getParameter("dbIp");
   			 String dbPort=req.getParameter("dbPort");
   			 String dbName=req.getParameter("dbName");
    		 // Blank parts become empty strings so the URLs below never contain null.
    		 dbIp=Validate.isEmpty(dbIp)?"":dbIp;
    		 dbPort=Validate.isEmpty(dbPort)?"":dbPort;
    		 dbName=Validate.isEmpty(dbName)?"":dbName;
    		 
    		 // Dialect, driver, URL and a test query are written together for the chosen type; an
    		 // unknown or missing db.type writes none of the four keys.
    		 if("ORACLE".equals(dbType)){
    			configs.put("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect");
    			configs.put("dataSource.driverClassName", "oracle.jdbc.driver.OracleDriver");
    			configs.put("dataSource.url", "jdbc:oracle:thin:@//"+dbIp+":"+dbPort+"/"+dbName);   
    			configs.put("dataSource.houseKeepingTestSql", "select 1 from dual");
    		 }else if("DB2".equals(dbType)){
    			configs.put("hibernate.dialect", "org.hibernate.dialect.DB2Dialect");
    			configs.put("dataSource.driverClassName", "com.ibm.db2.jcc.DB2Driver");
    			configs.put("dataSource.url", "jdbc:db2://"+dbIp+":"+dbPort+"/"+dbName);   
    			configs.put("dataSource.houseKeepingTestSql", "select 1 from sysibm.sysdummy1");
    		 }else if("mysql".equals(dbType)){
     			configs.put("hibernate.dialect", "org.hibernate.dialect.MySQLDialect");
     			configs.put("dataSource.driverClassName", "com.mysql.jdbc.Driver");
     			configs.put("dataSource.url", "jdbc:mysql://"+dbIp+":"+dbPort+"/"+dbName);   
     			configs.put("dataSource.houseKeepingTestSql", "select 1 from dual");
    		 }else if("postgresql".equals(dbType)){
    		    configs.put("hibernate.dialect", "org.hibernate.dialect.PostgreSQLDialect");
    		    configs.put("dataSource.driverClassName", "org.postgresql.Driver");
    		    configs.put("dataSource.url", "jdbc:postgresql://"+dbIp+":"+dbPort+"/"+dbName); 
    		    configs.put("dataSource.houseKeepingTestSql", "select 1 from dual");
    		 }
    		 
    		 String schema=req.getParameter("dataSource.default.schema");
    		 configs.put("dataSource.default.schema", Validate.isEmpty(schema)?"":schema);
    		 
    		 String username = req.getParameter("dataSource.username");
    		 configs.put("dataSource.username", Validate.isEmpty(username)?"":username);
    		 
    		 // Only whether a non-empty value was sent matters, not what it says; the same rule
    		 // sets show_sql and format_sql below.
    		 String encryptPwd =Validate.isNotEmpty(req.getParameter("dataSource.password.encrypt"))?"true":"false";
     		 configs.put("dataSource.password.encrypt", encryptPwd);
     		 
    		 String password = req.getParameter("dataSource.password");
    		 password=Validate.isEmpty(password)?"":password;
    		 //加密密码
    		 if("true".equals(encryptPwd)){
    			 // Stored encrypted beside the true flag, which getProperties checks before
    			 // decrypting; an empty password is encrypted too.
    			 configs.put("dataSource.password", EncryptAES.encrypt(password, "AES_KEY_PLACEHOLDER"));
    		 }else{
    			 configs.put("dataSource.password", password);
    		 }
    	   	
    		 String showSql =Validate.isNotEmpty(req.getParameter("hibernate.show_sql"))?"true":"false";
    		 configs.put("hibernate.show_sql", showSql);
    		 
    		 String formatSql =Validate.isNotEmpty(req.getParameter("hibernate.format_sql"))?"true":"false";  
    		 configs.put("hibernate.format_sql", formatSql);
    		 
    		 configs.put("interfacePort", req.getParameter("interfacePort"));
    		 
    		 configs.put("rmiSevicePort", req.getParameter("rmiSevicePort"));
             // Only the exact string true sets isGmServer; anything else stores false.
             String isGmServer=req.getParameter("isGmServer"); 
             if("true".equals(isGmServer)){
            	 configs.put("isGmServer", "true"); 
             }else{
            	 configs.put("isGmServer", "false"); 
             } 
             //zookeeper配置项，命名空间默认为空
             configs.put("zk.path.namespace", "");
			 String cnnStr=req.getParameter("zk.connect.string");
    		 configs.put("zk.connect.string", Validate.isEmpty(cnnStr)?"":cnnStr);
    		 String cnnOut=req.getParameter("zk.connect.timeout");
    		 // Blank timeout and retry settings fall back to fixed defaults, the same values
    		 // getProperties fills in.
    		 configs.put("zk.connect.timeout", Validate.isEmpty(cnnOut)?"15000":cnnOut);
    		 String sesOut=req.getParameter("zk.sesssion.timeout");
    		 configs.put("zk.sesssion.timeout", Validate.isEmpty(sesOut)?"60000":sesOut);
    		 String tryTim=req.getParameter("zk.retry.seleeptime");
    		 configs.put("zk.retry.seleeptime", Validate.isEmpty(tryTim)?"3000":tryTim);
    		 String maxTry=req.getParameter("zk.retry.max");
    		 configs.put("zk.retry.max", Validate.isEmpty(maxTry)?"1000":maxTry);
    		 
    		 // Fixed values written to every generated file regardless of the request; 20971520 is
    		 // 20 × 1024 × 1024.
    		 configs.put("sessionInfoName", "sessionInfo");
    		 configs.put("uploadFieldName", "filedata");
    		 configs.put("uploadFileMaxSize", "20971520");
    		 configs.put("uploadFileExts", "txt,rar,zip,doc,docx,xls,xlsx,jpg,jpeg,gif,png,swf,wmv,avi,wma,mp3,mid");
    		 configs.put("uploadDirectory", "attached");
    		 
         	//将属性配置组写入服务器上的临时文件
			File configProperties =File.createTempFile(String.valueOf(UUID.randomUUID()), ".properties");
       	    oFile = new FileOutputStream(configProperties);
         	configs.store(oFile, "The New properties file");
         	// Closed before the download so all written bytes are in the file when it is read
         	// back.
         	oFile.close();

         	
         	/**
         	 * 将文件输出到浏览器以供下载
         	 */
     		Download.down(configProperties, "config.properties",resp);
         	
   		} catch (IOException e) {
   			// On failure only the stack trace is printed and nothing is written to the response.
   			e.printStackTrace();
   		}
    }
}
