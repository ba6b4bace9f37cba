/*
 * Converts date-time text between a slash-separated storage form, dash-separated web forms and a
 * compact eight-digit date form, and also stamps the current moment in several fixed layouts. The
 * four shared formatters are used only inside static synchronized methods, which all lock on the
 * class, so nested calls such as a converter calling a parse helper simply reenter the same lock.
 * Every parse path ends in parseDateTimeStr, so bad input comes back as the current time rather
 * than as an error. The getters below build a fresh formatter on each call and take no lock.
 */
package com.seltaza.moia.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateHelper {
	private static Log logger = LogFactory.getLog(EnumUtil.class);
	
	/**
	 * SimpleDateFormat is not thread-safe, so the helpers that use these shared static instances
	 * are synchronized on the class.
	 */
	private static final SimpleDateFormat dbDateTimeFmt = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" );
	private static final SimpleDateFormat webDateTimeFmt = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
	private static final SimpleDateFormat dbDateFmt = new SimpleDateFormat( "yyyyMMdd" );
	private static final SimpleDateFormat webDateFmt = new SimpleDateFormat( "yyyy-MM-dd" );
	
	public static synchronized String getCurDateTimeForDB(){
		return dbDateTimeFmt.format(new Date());
	}
	
	/**
	 * Only this converter passes null through; the other converters would format the current time
	 * instead.
	 */
	public static synchronized String transDateTimeForDB( Date date ){
		if( date == null ){
			return null;
		}
		return dbDateTimeFmt.format(date);
	}
	
	public static synchronized String transDBDateTimeToWebStr(String dBDateTimeStr){
		String reString = "";
		// The parse step swallows ParseException and falls back to now, so malformed input usually
		// yields the current time in web layout. The empty string is returned only if some other
		// exception escapes.
		try {
			reString = webDateTimeFmt.format(parseDBDateTimeStr(dBDateTimeStr));
		} catch (Exception e) {
			logger.error("转换数据库存储格式字符串为web页面用格式时错误!\n\r数据库日期串:" + dBDateTimeStr + ",格式应为:yyyyMMddHHmmss.");
		}
		return reString;
	}
	
	public static synchronized String transDBDateToWebStr(String dBDateStr){
		String reString = "";
		try {
			reString = webDateFmt.format(parseDBDateStr(dBDateStr));
		} catch (Exception e) {
			logger.error("转换数据库存储格式字符串为web页面用格式时错误!\n\r数据库日期串:" + dBDateStr + ",格式应为:yyyyMMdd.");
		}
		return reString;
	}
	
	public static synchronized String transWebDateTimeToDBStr(String webDateTimeStr){
		// Parses dash-separated input and rewrites it with slashes, keeping the time of day; null,
		// blank or bad input gives the current time.
		return dbDateTimeFmt.format(parseDateTimeStr(webDateTimeStr, webDateTimeFmt));
	}
	
	public static synchronized String transWebDateToDBStr(String webDateTimeStr){
		// Removes the dashes to produce the eight-digit date form; neither pattern carries time
		// fields.
		return dbDateFmt.format(parseDateTimeStr(webDateTimeStr, webDateFmt));
	}
	
	public static synchronized Date parseDBDateTimeStr(String dBDateTimeStr){
		return parseDateTimeStr(dBDateTimeStr, dbDateTimeFmt);
	}
	
	public static synchronized Date parseDBDateStr(String dBDateStr){
		return parseDateTimeStr(dBDateStr, dbDateFmt);
	}
	
	private static synchronized Date parseDateTimeStr(String dBDateTimeStr, SimpleDateFormat sdf){
		// Starting from now makes null, blank or unparseable text return the current moment, never
		// null, so callers cannot tell a failed parse from a real one.
		Date date = new Date();
		if( StringUtils.isNotBlank(dBDateTimeStr)){
			try{
				// SimpleDateFormat is lenient by default and matches only a leading portion of the
				// text, so out-of-range fields roll over and trailing text is ignored.
				date = sdf.parse(dBDateTimeStr);
			}catch( ParseException e ){}
		}
		return date;
	}

    /**
     * 取得当前日期和当前时间,格式为yyyy-M-d HH:mm:ss
     */
    public static String getDateTime() {

        Date now = new Date();
        // Single-letter M and d print without zero padding, unlike the shared patterns above.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");

        return sdf.format(now);
    }
    
    /**
     * 取得当前日期和当前时间,格式为yyyy年M月d日H时m分s秒
     */
    public static String getDateTimeCN() {

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日H时m分s秒");

        return sdf.format(now);
    }

    /**
     * 取得当前日期和当前时间,格式为yyyyMMdd HH:mm:ss
     */
    public static String getShortDateTime() {

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

        return sdf.format(now);
    }
    
    /**
     * 取得当前日期和当前时间,格式为yyyy/MM/dd HH:mm:ss
     */
    public static String getAppDateTime() {

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        return sdf.format(now);
    }

    /**
     *取得当前日期，格式为yyyy-MM-dd
     */
    public static String getDate() {

        Date now = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(now);
    }
    
    /**
     *取得当前日期，格式为yyyy年M月d日
     */
    public static String getDateCN() {

        Date now = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");

        return sdf.format(now);
    }

    /**
     *取得当前日期，格式为yyyyMMdd
     */
    public static String getShortDate() {

        Date now = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        return sdf.format(now);
    }

	/**
	 * 取得当前时间,格式为yyyyMMddHHmmss
	 */
	public static String getShortDateTimeTrim() {

		Date now = new Date();
		// Fourteen digits with no separators, the same fields as the storage form with its
		// punctuation removed.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		return sdf.format(now);
	}
    
    public static String getDayCN () {
    	// DAY_OF_WEEK 从周日=1开始，减1后周日为0
    	int day = Calendar.getInstance().get (Calendar.DAY_OF_WEEK) - 1;
    	StringBuffer dayStr = new StringBuffer ("星期");
    	// Every value from 0 to 6 has a branch, so the result is always the prefix followed by
    	// exactly one character.
    	if(day == 0){
    		dayStr.append("天");
    	}else if(day == 1){
    		dayStr.append("一");
    	}else if(day == 2){
    		dayStr.append("二");
    	}else if(day == 3){
    		dayStr.append("三");
    	}else if(day == 4){
    		dayStr.append("四");
    	}else if(day == 5){
    		dayStr.append("五");
    	}else if(day == 6){
    		dayStr.append("六");
    	}
    	return dayStr.toString();
    }
    
}
