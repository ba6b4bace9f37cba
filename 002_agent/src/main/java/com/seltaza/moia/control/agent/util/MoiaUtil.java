/*
 * Static helpers for the agent's job handling: date reformatting, building per-job log paths,
 * opening and closing JDBC connections, reading, writing and deleting per-job files, two-way
 * password scrambling, and assembling pipe-delimited status messages. File helpers share one
 * naming rule: a base directory taken from a system property by getBasePath, then
 * "jobName.instNum". The encrypt and decrypt methods both read the shared moiaPwdKey, so one is
 * the inverse of the other only while that key is unchanged. All methods are static, and all
 * depend on the class initializer having loaded the four JDBC drivers.
 */
package com.seltaza.moia.control.agent.util;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobExecResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoiaUtil {
	
    /**
     * Substitution alphabet shared by moiaEncrypte and moiaDecrypt; it is public and not final, so
     * changing it at runtime makes earlier encrypted values decrypt to different text.
     */
    public static String moiaPwdKey = "nopqjklmrstuvwxyzABCDOPVW.XYZ12345EFGH/IJKLMN67-98acQRST_Ubd0egfhi";
    
    static {
	    // Each driver class is loaded eagerly, so if any one of the four is missing from the
	    // classpath, class initialization fails and every MoiaUtil method becomes unusable, not
	    // only getConnection.
	    try {
	        Class.forName("oracle.jdbc.driver.OracleDriver");
	    } catch (ClassNotFoundException e) {
	        throw new ExceptionInInitializerError(e);
	    }
	    
	    try {
	    	Class.forName("com.ibm.db2.jcc.DB2Driver");
	    } catch (ClassNotFoundException e) {
	        throw new ExceptionInInitializerError(e);
	    }
	    
	    try {
	    	Class.forName("com.mysql.jdbc.Driver");
	    } catch (ClassNotFoundException e) {
	        throw new ExceptionInInitializerError(e);
	    }
	    
	    try {
        	Class.forName("com.sap.db.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
    
    /**
     * 日期格式转换
     * @param dateStr 日期str
     * @param src 原格式
     * @param des 目的格式
     * @return des 格式字符串类型日期
     * @throws ParseException 
     */
    public static String transDateFormat(String dateStr, String src, String des) throws ParseException {
    	// A parse failure against the source pattern is thrown to the caller as ParseException
    	// rather than returning a default.
    	SimpleDateFormat srcSdf = new SimpleDateFormat(src);
    	Date date = srcSdf.parse(dateStr);
    	SimpleDateFormat desSdf = new SimpleDateFormat(des);
    	return desSdf.format(date); 
    }
    
    /**
     * 创建作业日志文件路径
     * @param transJob 作业定义对象
     * @return 作业日志文件全路径
     */
    public static String createJobLogPath(AbstractTransJob transJob, String startTime, String type) {
        // startTime must have at least 8 characters, or substring throws; its first 8 characters
        // become the per-day directory name.
        String startDate = startTime.substring(0, 8);
        String logRoot = System.getProperty("log.root");
        String dirPath = logRoot + File.separator + startDate;
        File dirFile = new File(dirPath);
        // mkdir creates only one level, so the day, log and task-node directories must be created
        // in this order, each parent before its child; an unset log.root yields a path starting
        // with "null".
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        dirPath = dirPath + File.separator + JobConstants.JOB_LOG_DIR;
        dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        dirPath = dirPath + File.separator + transJob.getTaskNodeName();
        dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
        	dirFile.mkdir();
        }
        String fileName = "";
        // Any type other than ".log" or ".trc" leaves fileName empty, so the returned value is the
        // directory path with a trailing separator.
        if (type.equals(".log")) {
        	fileName = transJob.getJobName() + "." + transJob.getInstNum() + "." + startTime + ".log";
        } else if (type.equals(".trc")) {
        	fileName = "MTaskDeal." + transJob.getJobName() + "." + transJob.getInstNum() + "." + startTime + ".trc";
        }
        
        return (dirPath + File.separator + fileName);
    }
    
    /**
     * 根据数据库类型获取连接
     * 
     * @param dbType 数据库类型
     * @param ipAddr ip
	 * @param port 端口
	 * @param sid sid
	 * @param user 用户名
	 * @param password 密码
     * @return 数据库连接
     * @throws SQLException
     */
    public static Connection getConnection(String dbType, String ipAddr, String port, String sid, String user, String password) throws SQLException {
        String url = "";
        // dbType matching is exact and case-sensitive; a null dbType throws NullPointerException
        // here.
        if (dbType.equals("ORACLE")) {
    		// 配置oracle连接数据库路径
    		url = "jdbc:oracle:thin:@//" + ipAddr + ":" + port + "/" + sid;
		} else if (dbType.equals("DB2")) {
			url = "jdbc:db2://" + ipAddr + ":" + port + "/" + sid;
		} else if (dbType.equals("MYSQL")) {
			url = "jdbc:mysql://" + ipAddr + ":" + port + "/" + sid + "?useUnicode=true&characterEncoding=UTF-8";
		} else if (dbType.equals("HANA")) {
			// The HANA URL uses host and port only; sid is not part of it.
			url = "jdbc:sap://" + ipAddr + ":" + port + "?reconnect=true";
		} else {
			// An unsupported type returns null instead of throwing, so callers must null-check the
			// connection.
			return null;
		}
        return DriverManager.getConnection(url, user, password);
    }
    
    /**
     * 关闭数据库连接statement
     * @param st 操作statement
     * @param conn 连接
     */
    public static void closeConn(Statement st, Connection conn) {
        try {
            if (st != null) {
                st.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The connection is closed in finally, so it is still closed when closing the
            // statement fails; failures are only printed, never rethrown.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 获取某类型文件的基路径
     * @param fileType 文件类型
     * @return 基路径,未知类型返回null
     */
    public static String getBasePath(String fileType) {
    	String basePath;
    	if ("dsApt".equals(fileType)) {
    		basePath = System.getProperty("ds.apt.file.path");
    	} else if ("jobInfo".equals(fileType)) {
    		basePath = System.getProperty("job.info.file.path");
    	} else if("jobRun".equals(fileType)) {
			basePath = System.getProperty("job.run.file.path");
    	} else if("jobResend".equals(fileType)) {
			basePath = System.getProperty("job.resend.file.path");
    	} else {
    		// An unknown file type gives null, which the read, write and delete helpers below pass
    		// on as their own null result.
    		basePath = null;
    	}
		return basePath;
    }
    
    /**
     * 读取作业执行文件内容
     * @param jobName 作业名
     * @param instNum 指令号
     * @return 文件列表内容
     * @throws IOException
     */
    public static List<String> getJobFileContent(String fileType, String jobName, String instNum) throws IOException {
    	String basePath = getBasePath(fileType);
    	if (basePath == null) {
    		return null;
    	}
		List<String> lineList = new ArrayList<String>();
		// Same "jobName.instNum" naming as writeJobRunFile and deleteJobRunFile, so a file written
		// there is read back here; null means unknown type, while an empty existing file gives an
		// empty list.
		String filePath = basePath + File.separator + jobName + "." + instNum;
		BufferedReader bufReader = new BufferedReader(new FileReader(filePath));
		String line;
		while ((line = bufReader.readLine()) != null) {
			lineList.add(line);
		}
		bufReader.close();
    	return lineList;
    }
    
    /**
     * 写作业运行文件
     * @param fileType 文件类型
     * @param jobName 作业名
     * @param instNum 指令号
     * @param content 文件内容
     * @return 文件路径
     * @throws IOException
     */
    public static String writeJobRunFile(String fileType, String jobName, String instNum, String content, boolean append) throws IOException {
    	String basePath = getBasePath(fileType);
    	if (basePath == null) {
    		return null;
    	}
		String filePath = basePath + File.separator + jobName + "." + instNum;
		BufferedWriter bufWriter = new BufferedWriter(new FileWriter(filePath, append));
		// The separator goes before the content, so appended records are split by newlines and the
		// file never ends with one; appending to a missing or empty file starts it with a blank
		// line.
		if (append) {
			bufWriter.newLine();
		}
		bufWriter.write(content);
		bufWriter.flush();
		bufWriter.close();
    	return filePath;
    }
    
    /**
     * 写文件
     * @param filePath 文件路径
     * @param content 文件内容
     * @param append 是否追加
     * @return 文件路径
     * @throws IOException
     */
    public static String writeToFile(String filePath, String content, boolean append) throws IOException {
		BufferedWriter bufWriter = new BufferedWriter(new FileWriter(filePath, append));
		// Same leading-newline rule as writeJobRunFile, but with a caller-supplied path instead of
		// a type-based one.
		if (append) {
			bufWriter.newLine();
		}
		bufWriter.write(content);
		bufWriter.flush();
		bufWriter.close();
    	return filePath;
    }
    
    /**
     * 删除作业文件
     * @param fileType 文件类型
     * @param jobName 作业名
     * @param instNum 指令号
     * @return 文件路径
     */
    public static String deleteJobRunFile(String fileType, String jobName, String instNum) {
    	String basePath = getBasePath(fileType);
    	if (basePath == null) {
    		return null;
    	}
    	String filePath = basePath + File.separator + jobName + "." + instNum;
    	File file = new File(filePath);
    	// The result of delete is ignored, so the path is returned whether or not a file existed
    	// or was removed.
    	file.delete();
    	return filePath;
    }
    
    /**
     * 删除文件夹,支持递归删除非空文件夹
     * @param dir 文件对象
     * @return 是否删除成功
     */
    public static boolean deleteDir(File dir) {
        // Children are removed depth first, because a directory can only be deleted once empty; a
        // plain file skips this and is deleted directly.
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File childFile : children) {
                boolean success = deleteDir(childFile);
                // The first failed child stops the walk, leaving already-deleted entries gone and
                // the rest in place.
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    
    /**
     * 两时间相隔天数
     * @param fromDay 开始天
     * @param toDay 结束天
     * @param sdf 时间格式
     * @return 天数
     * @throws ParseException
     */
    public static int daysBetween(String fromDay, String toDay, SimpleDateFormat sdf) throws ParseException {
    	Date fromDate = sdf.parse(fromDay);
    	Date toDate = sdf.parse(toDay);
    	long intervalMilli = toDate.getTime() - fromDate.getTime();
    	// Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1;
    	// a toDay earlier than fromDay yields a negative count.
    	return (int)(intervalMilli / (24 * 60 * 60 * 1000));
    }
    
    /**
     * 判断日期字符串能否按给定格式解析
     */
    public static boolean isValidDate(String dateStr, SimpleDateFormat format) {
    	try {
    		// This sets leniency on the caller's own format object, and in lenient mode
    		// out-of-range fields roll over; parse(String) also need not consume the whole text,
    		// so trailing characters can still count as valid.
    		format.setLenient(true);
            format.parse(dateStr);
            return true;
        } catch (ParseException e) {
			return false;
		} 
    }
    
    /**
     * 判断文件的编码格式
     * @param filePath 文件路径
     * @return 文件编码格式
     * @throws IOException
     */
    public static String getFileCode(String filePath) throws IOException  {
        BufferedInputStream bin = new BufferedInputStream(new FileInputStream(filePath));
        // The first two bytes form one number compared against byte order marks; an empty or
        // one-byte file reads -1, gives a negative value and falls to the default.
        int p = (bin.read() << 8) + bin.read();
        String code = null;
     
        // Files without a recognised mark, including UTF-8 files without one, are reported as GBK.
        switch (p) {
            case 0xefbb:
                code = "UTF-8";
                break;
            case 0xfffe:
                code = "Unicode";
                break;
            case 0xfeff:
                code = "UTF-16BE";
                break;
            default:
                code = "GBK";
        }
        bin.close();
        return code;
    }
    
    /**
     * 获取返回信息
     * @param succFlag 成功标识
     * @param desc 命令参数
     * @param sep 可变参数是否分隔符
     * @return 返回信息
     */
    public static String getReturnMsg(String succFlag, String desc, boolean... sep) {
    	StringBuffer returnMsg = new StringBuffer();
		// Passing any flag, even false, adds the leading pipe: ("0", "ok") gives "0|ok", while
		// ("0", "ok", true) gives "|0|ok".
		if (sep.length > 0) {
			returnMsg.append("|");
		}
		returnMsg.append(succFlag);
		returnMsg.append("|");
		returnMsg.append(desc);
		return returnMsg.toString();
    }
    
    /**
     * moia 的密码加密
     * @param passwd 加密密码
     * @return 加密后字符串
     */
    public static String moiaEncrypte(String passwd) {
    	if (passwd == null || "".equals(passwd)) {
    		return "";
    	}
    	String encryptedStr = "";
		for (int i = 0; i < passwd.length(); i++) {
			int j;
			for (j = 0; j < moiaPwdKey.length(); j++) {
				if (passwd.charAt(i) == moiaPwdKey.charAt(j)) {
					// A character at position i found at key index j is replaced by the key
					// character i+1 places further on, wrapping at the key length; for example,
					// key index 3 at position 0 maps to index 4, and at position 1 to index 5.
					j = (j + i + 1) % moiaPwdKey.length();
					encryptedStr += moiaPwdKey.charAt(j);
					break;
				}
			}
			// After a match j is always below the key length, so reaching the length means the
			// character was not found and it is copied unchanged.
			if (j == moiaPwdKey.length()) {
				encryptedStr += passwd.charAt(i);
			}
		}
    	return encryptedStr;
    }
    
    /**
     * moia 的密码解密
     * @param encryptedStr 加密字符串
     * @return 密码
     */
    public static String moiaDecrypt(String encryptedStr) {
    	if (encryptedStr == null || "".equals(encryptedStr)) {
    		return "";
    	}
    	String passwd = "";
		for (int i = 0; i < encryptedStr.length(); i++) {
			int j;
			for (j = 0; j < moiaPwdKey.length(); j++) {  
	            if (encryptedStr.charAt(i) == moiaPwdKey.charAt(j)) {  
	                // Reverses moiaEncrypte's shift by stepping back i+1 places from the matched
	                // index, wrapping negative results by adding the key length once, so index 5
	                // at position 1 returns to index 3.
	                j = j - i - 1;  
	                if (j < 0) {
	                	j += moiaPwdKey.length();
	                } else {
	                	j = j % moiaPwdKey.length();
	                }
	                passwd += moiaPwdKey.charAt(j);  
	                break;
	            }
	        }
			// Characters absent from the key pass through unchanged, matching the pass-through in
			// moiaEncrypte.
			if (j == moiaPwdKey.length()) {
				passwd += encryptedStr.charAt(i);
			}
		}
    	return passwd;
    }
    
    /**
     * 拼装作业状态通知字符串
     * @param transJob 作业对象
     * @param jobExecStat 作业执行状态
     * @param jobExecResult 作业执行结果
     * @param startTime 作业开始时间
     * @return 通知字符串
     */
    public static String getJobStatSendMsg(AbstractTransJob transJob, String jobExecStat, JobExecResult jobExecResult, String startTime) {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String jobEndTime = sdf.format(new Date());
		
		StringBuffer sendMessage = new StringBuffer();
		// Fields are positional after a leading pipe: command type, job name, instance number,
		// deal date, status, return code, return message, start time, then the end time taken as
		// the current moment.
		sendMessage.append("|");
		sendMessage.append(JobConstants.JOB_CMD_TYPE.get("CMD_JOB_STAT"));
		sendMessage.append("|");
		sendMessage.append(transJob.getJobName());
		sendMessage.append("|");
		sendMessage.append(transJob.getInstNum());
		sendMessage.append("|");
		sendMessage.append(transJob.getDealDate());
		sendMessage.append("|");
		sendMessage.append(jobExecStat);
		sendMessage.append("|");
		sendMessage.append(jobExecResult.getJobReturnCode());
		sendMessage.append("|");
		sendMessage.append(jobExecResult.getJobReturnMessage());
		sendMessage.append("|");
		sendMessage.append(startTime);
		sendMessage.append("|");
		sendMessage.append(jobEndTime);
		
		return sendMessage.toString();
    }
    
    /**
     * 拼装挂起激活后的作业状态通知字符串
     * @param transJob 作业对象
     * @param dealingStat 挂起激活状态
     * @return 通知字符串
     */
    public static String getPlugJobSendMsg(AbstractTransJob transJob, String dealingStat) {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String modifyTime = sdf.format(new Date());
		
		StringBuffer sendMessage = new StringBuffer();
		// Same leading-pipe layout as getJobStatSendMsg, carrying only command type, job name,
		// instance number, suspend or activate status, and the current time.
		sendMessage.append("|");
		sendMessage.append(JobConstants.JOB_CMD_TYPE.get("CMD_PLUG_STAT"));
		sendMessage.append("|");
		sendMessage.append(transJob.getJobName());
		sendMessage.append("|");
		sendMessage.append(transJob.getInstNum());
		sendMessage.append("|");
		sendMessage.append(dealingStat);
		sendMessage.append("|");
		sendMessage.append(modifyTime);
		
		return sendMessage.toString();
    }
	
}
