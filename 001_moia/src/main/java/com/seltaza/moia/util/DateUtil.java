package com.seltaza.moia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具. Without a pattern, dates are written and read as "yyyy/MM/dd HH:mm:ss", the form the
 * database columns hold.
 */
public class DateUtil {

	private static final String DEFAULT_PATTERN = "yyyy/MM/dd HH:mm:ss";

	private DateUtil() {

	}

	public static String format(Date date) {
		return format(date, DEFAULT_PATTERN);
	}

	/**
	 * "" for a null date, so format(format(str, p1), p2) gives "" when str does not parse.
	 */
	public static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	public static Date format(String date) {
		return format(date, DEFAULT_PATTERN);
	}

	/**
	 * Parses the text with the pattern; null when it does not parse.
	 */
	public static Date format(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatCurrentDate() {
		return format(new Date());
	}

	public static String formatCurrentDate(String pattern) {
		return format(new Date(), pattern);
	}

	/**
	 * 该年该月的天数, e.g. 29 for year "2024" and month "02".
	 */
	public static int getDaysInMonth(String year, String month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 该月可能的最大天数, so 29 for February.
	 */
	public static int getDaysInMonth(String month) {
		return getDaysInMonth("2000", month);
	}

	/**
	 * Maps a date rule onto a date (yyyyMMdd). The rule is either a fixed date, which is the result
	 * itself, or [DATE] or [DATE,expressions] or [DATE,expressions,output format] as checked by
	 * InputCheck.vdDateMap: up to five expressions separated by ':', each [+-]number[YMD] (a bare
	 * number counts days), applied in order; the output format (e.g. YYYYMMDD) defaults to yyyyMMdd.
	 */
	public static String mapRealDate(String date, String rule) {
		if (!rule.startsWith("[")) {
			return rule;
		}
		String[] rules = rule.substring(1, rule.length() - 1).split(",");
		if (rules.length < 2) {
			return date;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(format(date, "yyyyMMdd"));
		for (String exp : rules[1].split(":")) {
			char unit = exp.charAt(exp.length() - 1);
			if (unit == 'Y') {
				cal.add(Calendar.YEAR, Integer.parseInt(exp.substring(0, exp.length() - 1)));
			} else if (unit == 'M') {
				cal.add(Calendar.MONTH, Integer.parseInt(exp.substring(0, exp.length() - 1)));
			} else if (unit == 'D') {
				cal.add(Calendar.DATE, Integer.parseInt(exp.substring(0, exp.length() - 1)));
			} else {
				cal.add(Calendar.DATE, Integer.parseInt(exp));
			}
		}
		// Upper-case Y and D are lowered, as in FileScan, so YYYYMMDD means year, month and day.
		String pattern = rules.length > 2 ? rules[2].replace("Y", "y").replace("D", "d") : "yyyyMMdd";
		return format(cal.getTime(), pattern);
	}
}
