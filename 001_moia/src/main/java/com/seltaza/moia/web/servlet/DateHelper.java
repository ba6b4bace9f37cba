/*
 * Converts dates between the slash-separated storage form and the dash-separated web form, and
 * formats the current time in several fixed patterns. The four shared SimpleDateFormat fields are
 * not thread-safe, so each method that touches them is synchronized on the class, and all parsing
 * funnels through parseDateTimeStr. The getX helpers build a new formatter per call and need no
 * lock. Blank or unparsable input never raises an error: parseDateTimeStr falls back to the
 * current time.
 */
package com.seltaza.moia.web.servlet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateHelper {
	
	private static Log logger = LogFactory.getLog(EnumUtil.class);
	
    /** 数据库存储日期时格式 */
	private static final SimpleDateFormat dbDateTimeFmt=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/** web显示使用日期时格式 */
	private static final SimpleDateFormat webDateTimeFmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** 数据库存储日期格式 */
	private static final SimpleDateFormat dbDateFmt=new SimpleDateFormat("yyyyMMdd");
	/** web显示使用日期格式 */
	private static final SimpleDateFormat webDateFmt=new SimpleDateFormat("yyyy-MM-dd");
		
	/**
	 * 取得当前格式化为数据库存储格式的日期 yyyy/MM/dd HH:mm:ss
	 * @return
	 */
    public static synchronized String getCurDateTimeForDB(){
    	return dbDateTimeFmt.format(new Date());
    }
    /**
     * 转换指定date对象为数据库存储格式字符串
     * @param date
     * @return
     */
    public static synchronized String transDateTimeForDB(Date date){
    	// A null date gives null rather than a formatted current time, unlike the string
    	// converters below.
    	if(null==date){
    		return null;
    	}
    	return dbDateTimeFmt.format(date);
    }
    /**
     * 转换数据库存储格式 yyyy/MM/dd HH:mm:ss 的字符串为可以直接在web页面显示的日期字符串 yyyy-MM-dd HH:mm:ss
     * @param dBDateTimeStr
     * @return
     */
    public static synchronized String transDBDateTimeToWebStr(String dBDateTimeStr){
    	String reString="";
		try {
			// Parses with the storage pattern and reformats with the web one, so a yyyy/MM/dd
			// HH:mm:ss value keeps its fields and only the separators change.
			reString = webDateTimeFmt.format(parseDBDateTimeStr(dBDateTimeStr));
		} catch (Exception e) {
			logger.error("转换数据库存储格式字符串为web页面用格式时错误!\n\r数据库日期串:"+dBDateTimeStr+",格式应为:yyyyMMddHHmmss.");
		}
    	// Because parse errors are swallowed in parseDateTimeStr, a blank or malformed input
    	// returns the current time rather than this empty string.
    	return reString;
    }
    /**
     * 转换数据库存储格式 yyyyMMdd 的字符串为可以直接在web页面显示的日期字符串 yyyy-MM-dd
     * @param dBDateStr
     * @return
     */
    public static synchronized String transDBDateToWebStr(String dBDateStr){
    	String reString="";
		try {
			// Turns yyyyMMdd into yyyy-MM-dd; the same fallback to the current date applies.
			reString = webDateFmt.format(parseDBDateStr(dBDateStr));
		} catch (Exception e) {
			logger.error("转换数据库存储格式字符串为web页面用格式时错误!\n\r数据库日期串:"+dBDateStr+",格式应为:yyyyMMdd.");
		}
    	return reString;
    }
    
    /**
     * 将web页面获取到的日期格式 yyyy-MM-dd HH:mm:ss 转换为数据库内部存储需要的格式：yyyy/MM/dd HH:mm:ss
     * @param webDateTimeStr
     * @return
     */
    public static synchronized String transWebDateTimeToDBStr(String webDateTimeStr){
    	// Unlike the DB-to-web converters there is no catch here; blank or unparsable input still
    	// yields the current time in storage form.
    	return dbDateTimeFmt.format(parseDateTimeStr(webDateTimeStr, webDateTimeFmt));
    }
    /**
     * 将web页面获取到的日期格式 yyyy-MM-dd转换为数据库内部存储需要的格式：yyyyMMdd
     * @param webDateTimeStr
     * @return
     */
    public static synchronized String transWebDateToDBStr(String webDateTimeStr){
    	return dbDateFmt.format(parseDateTimeStr(webDateTimeStr, webDateFmt));
    }
    
    
    /**
     * 将数据库存储的日期格式(yyyy/MM/dd HH:mm:ss)字符串 转换为日期对象
     * @param dBDateTimeStr
     * @return
     */
	public static Date parseDBDateTimeStr(String dBDateTimeStr){
		// Not synchronized itself; the lock is taken inside parseDateTimeStr, where the shared
		// formatter is used.
		return parseDateTimeStr(dBDateTimeStr, dbDateTimeFmt);
	}
    /**
     * 将数据库存储的日期格式(yyyyMMdd)字符串 转换为日期对象
     * @param dBDateStr
     * @return
     */
	public static Date parseDBDateStr(String dBDateStr){
		return parseDateTimeStr(dBDateStr, dbDateFmt);
	}
	
	/**
	 * 转换字符串为日期对象，format参数指定转换时使用的日期格式，如果字符串为空或无法解析，则返回当前日期对象
	 * @param dBDateTimeStr
	 * @param format
	 * @return
	 */
	private static synchronized Date parseDateTimeStr(String dBDateTimeStr,SimpleDateFormat format){
	    // The current time is the result unless a non-blank string parses with the given pattern.
	    Date date=new Date();
		if (StringUtils.isNotBlank(dBDateTimeStr)) {
			try {
				// SimpleDateFormat is lenient by default, and parse reads only the leading part it
				// needs, so trailing text is ignored.
				date = format.parse(dBDateTimeStr);
			} catch (ParseException e) {
			}
		}
		return date;
	}
	
	/**
	 * 取得当前时间
	 * @return 当前日期时间，格式为yyyy-M-d HH:mm:ss
	 */
	public static String getDateTime() {
		Date now = new Date();
		// A fresh formatter per call avoids shared state, so these helpers are not synchronized; M
		// and d are unpadded, giving single-digit months and days.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
		return sdf.format(now);
	}
	/**
	 * 取得当前时间(中文)
	 * @return 当前日期时间，格式为yyyy年M月d日H时m分s秒
	 */
	public static String getDateTimeCN() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日H时m分s秒");
		return sdf.format(now);
	}
	/**
	 * 取得当前时间(短日期格式)
	 * @return 当前日期时间，格式为yyyyMMdd HH:mm:ss
	 */
	public static String getShortDateTime() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		return sdf.format(now);
	}
	/**
	 * 取得当前时间
	 * @return 当前日期时间，格式为yyyy/MM/dd HH:mm:ss
	 */
	public static String getAppDateTime() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return sdf.format(now);
	}
	/**
	 * 取得当前日期
	 * @return 当前日期，格式为yyyy-MM-dd
	 */
	public static String getDate() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(now);
	}
	/**
	 * 取得当前日期(中文格式)
	 * @return 当前日期，格式为yyyy年M月d日
	 */
	public static String getDateCN() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
		return sdf.format(now);
	}
	/**
	 * 取得当前日期(短日期格式)
	 * @return 当前日期，格式为yyyyMMdd
	 */
	public static String getShortDate() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(now);
	}
	/**
	 * 取得当前日期时间(无分割的短日期时间格式)
	 * @return 当前日期，格式为yyyyMMddHHmmss
	 */
	public static String getShortDateTimeTrim() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(now);
	}
	/**
	 * 取得当前所在星期(中文)
	 * @return 当前星期
	 */
	public static String getDayCN() {
		// Calendar numbers days from 1 for Sunday to 7 for Saturday, so a Sunday gives 星期天 and a
		// Wednesday (4) gives 星期三.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		StringBuffer dayStr = new StringBuffer("星期");
		if(day==1){
			dayStr.append("天"); 
		}else if(day==2){
			dayStr.append("一");
		}else if(day==3){
			dayStr.append("二");
		}else if(day==4){
			dayStr.append("三");
		}else if(day==5){
			dayStr.append("四");
		}else if(day==6){
			dayStr.append("五");
		}else if(day==7){
			dayStr.append("六");
		}
		return dayStr.toString();
	}
}
