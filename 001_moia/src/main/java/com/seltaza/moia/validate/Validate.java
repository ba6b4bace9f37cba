package com.seltaza.moia.validate;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 通用验证方法
 */
public class Validate {

	/**
	 * @return boolean true:空;false:非空
	 * @Description 判断对象是否为空
	 */
	public static boolean isEmpty(Object obj) {
		// Emptiness goes by toString(), so any object whose text is "" counts as empty, not just
		// null or an empty string.
		if (obj == null || obj.toString() == null) {
			return true;
		}
		return obj.toString().isEmpty();
	}

	/**
	 * @return boolean true:非空;false:空
	 * @Description 判断对象是否非空
	 */
	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * @return boolean
	 * @Description 验证布尔值
	 */
	public static boolean isBoolean(String str) {
		if (isEmpty(str)) {
			return false;
		}
		try {
			// Only "true" or "false", in any letter case, passes this check.
			return "true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return boolean
	 * @Description 验证布尔值
	 */
	public static boolean isNotBoolean(String str) {
		return !isBoolean(str);
	}

	/**
	 * @return boolean
	 * @Description 验证数字
	 */
	public static boolean isInt(String str) {
		if (isEmpty(str)) {
			return false;
		}
		// The regex limits the input to an optional sign and digits; the parse then rejects values
		// outside the int range, e.g. "2147483648".
		if (java.util.regex.Pattern.matches("^[-+]?\\d+$", str)) {
			try {
				// The plus sign is removed before parsing, so "+12" is accepted as 12.
				Integer.valueOf(str.replace("+", ""));
				return true;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * @return boolean
	 * @Description 验证数字
	 */
	public static boolean isNotInt(String str) {
		return !isInt(str);
	}

	/**
	 * @return boolean
	 * @Description 验证数字
	 */
	public static boolean isLong(String str) {
		if (isEmpty(str)) {
			return false;
		}
		if (java.util.regex.Pattern.matches("^[-+]?[0-9]+$", str)) {
			try {
				Long.valueOf(str.replace("+", ""));
				return true;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * @return boolean
	 * @Description 验证数字
	 */
	public static boolean isNotLong(String str) {
		return !isLong(str);
	}

	/**
	 * @return boolean
	 * @Description 验证数字
	 */
	public static boolean isDouble(String str) {
		if (isEmpty(str)) {
			return false;
		}
		// The whole string must be an optional sign, digits and an optional fraction, e.g. "12.5".
		if (java.util.regex.Pattern.matches("^[-+]?\\d+(\\.\\d+)?$", str)) {
			try {
				Double.valueOf(str.replace("+", ""));
				return true;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * @return boolean
	 * @Description 验证数字
	 */
	public static boolean isNotDouble(String str) {
		return !isDouble(str);
	}

	/**
	 * @return boolean
	 * @Description 校验自然数
	 */
	public static boolean isNatural(String str) {
		if (isEmpty(str)) {
			return false;
		}
		if (isLong(str)) {
			// Passing isLong guarantees the value is a long, but this parse runs on the original
			// text, plus sign included.
			Long lNumber = Long.valueOf(str);
			if (lNumber >= 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 校验自然数
	 */
	public static boolean isNotNatural(String str) {
		return !isNatural(str);
	}

	/**
	 * @return boolean
	 * @Description 校验参数有效性，必须是数字
	 */
	public static boolean isMoney(String str) {
		if (isEmpty(str)) {
			return false;
		}
		try {
			// Thousands separators are dropped first, so "1,234.5" is accepted; anything else
			// Double.valueOf parses, such as "1e3", also passes.
			str = str.replaceAll("\\,", "");
			Double.valueOf(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return boolean
	 * @Description 校验参数有效性，必须是数字
	 */
	public static boolean isNotMoney(String str) {
		return !isMoney(str);
	}

	/**
	 * @Description 判断字符串是否为正确日期 <br>
	 *              日期格式(例如"yyyy-MM-dd")<br>
	 *              正确返回true，否则返回false
	 */
	public static boolean isDate(String str, String format) {
		if (isEmpty(str)) {
			return false;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date date = sdf.parse(str);
			// The parsed date is formatted back and compared with the input, so lenient rollovers
			// such as "2021-02-30" or text missing zero padding fail.
			return str.equals(sdf.format(date));
		} catch (Exception d) {
			return false;
		}
	}

	/**
	 * @Description 判断字符串是否不为正确日期 <br>
	 *              日期格式(例如"yyyy-MM-dd")<br>
	 *              不正确返回true，否则返回false
	 */
	public static boolean isNotDate(String str, String format) {
		return !isDate(str, format);
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否在日期2之后
	 */
	public static boolean isAfterDate(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		if (cal1.after(cal2)) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否在日期2之后
	 */
	public static boolean isAfterDate(String str1, String str2, String format) {
		// Both strings are validated first, so an invalid date returns false here; the negated
		// forms below return false for invalid input too.
		if (isNotDate(str1, format) || isNotDate(str2, format)) {
			return false;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return isAfterDate(sdf.parse(str1), sdf.parse(str2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否不在日期2之后
	 */
	public static boolean isNotAfterDate(String str1, String str2, String format) {
		if (isNotDate(str1, format) || isNotDate(str2, format)) {
			return false;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return !isAfterDate(sdf.parse(str1), sdf.parse(str2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否在日期2之前
	 */
	public static boolean isBeforeDate(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		if (cal1.before(cal2)) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否在日期2之前
	 * @param str1
	 * @param str2
	 * @param format
	 * @return
	 */
	public static boolean isBeforeDate(String str1, String str2, String format) {
		if (isNotDate(str1, format) || isNotDate(str2, format)) {
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			return isBeforeDate(sdf.parse(str1), sdf.parse(str2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否不在日期2之前
	 * @param str1
	 * @param str2
	 * @param format
	 * @return
	 */
	public static boolean isNotBeforeDate(String str1, String str2, String format) {
		if (isNotDate(str1, format) || isNotDate(str2, format)) {
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			return !isBeforeDate(sdf.parse(str1), sdf.parse(str2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否在日期2到日期3中间
	 */
	public static boolean isInDate(Date date1, Date date2, Date date3) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		Calendar cal3 = Calendar.getInstance();
		cal3.setTime(date3);
		// The two bounds can come in either order, and both ends are inclusive.
		if (cal2.before(cal3)) {
			if (cal1.equals(cal2) || cal1.after(cal2)) {
				if (cal1.before(cal3) || cal1.equals(cal3)) {
					return true;
				}
			}
		} else {
			if (cal1.equals(cal3) || cal1.after(cal3)) {
				if (cal1.before(cal2) || cal1.equals(cal2)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否在日期2到日期3中间
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param format
	 * @return
	 */
	public static boolean isInDate(String str1, String str2, String str3, String format) {
		if (isNotDate(str1, format) || isNotDate(str2, format) || isNotDate(str3, format)) {
			return false;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return isInDate(sdf.parse(str1), sdf.parse(str2), sdf.parse(str3));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @return boolean
	 * @Description 判断日期1是否不在日期2到日期3中间
	 */
	public static boolean isNotInDate(String str1, String str2, String str3, String format) {
		if (isNotDate(str1, format) || isNotDate(str2, format) || isNotDate(str3, format)) {
			return false;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return !isInDate(sdf.parse(str1), sdf.parse(str2), sdf.parse(str3));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @Description 检查值是否在枚举值内，true:在;false:不在
	 * @param values 枚举值
	 */
	public static boolean isIn(String str, String... values) {
		if (values == null || values.length == 0) {
			return false;
		}
		// A null str is found only when values contains a null.
		return Arrays.asList(values).contains(str);
	}

	/**
	 * @Description 检查值是否在枚举值内，true:不在;false:在
	 * @param values 枚举值
	 */
	public static boolean isNotIn(String str, String... values) {
		return !isIn(str, values);
	}

	/**
	 * @return boolean
	 * @Description 校验字符串是否只包含字母、数字、汉字或自定义字符
	 * @param str     需要照验的字符串
	 * @param special 自定义字符集
	 */
	public static boolean isLegal(String str, String special) {
		// 正则表达式规则,默认显示字母,数字和汉字字符
		StringBuilder regEx = new StringBuilder("^[\\w\\u4e00-\\u9fa5");
		char[] specials = special.toCharArray();
		for (char c : specials) {
			// 匹配默认规则则跳过
			if (java.util.regex.Pattern.matches("[\\w\\u4e00-\\u9fa5]", String.valueOf(c))) {
				continue;
			}
			// Every extra character is escaped with a backslash so it is taken literally inside
			// the character class; letters, digits, underscore and CJK characters are skipped
			// since the class already holds them.
			regEx.append("\\" + c);
		}
		regEx.append("]+$");
		// The trailing + means an empty str does not match; a null str or special throws.
		return java.util.regex.Pattern.matches(regEx.toString(), str);
	}

	/**
	 * @return boolean
	 * @Description 校验字符串是否包含特殊字符或自定义字符以外的字符
	 * @param str     需要照验的字符串
	 * @param special 自定义字符集
	 */
	public static boolean isNotLegal(String str, String special) {
		return !isLegal(str, special);
	}

	/**
	 * @return boolean
	 * @Description 验证字符串是否包含指定内容
	 * @param str        字符串
	 * @param orModel    true，只要包含一个就算正确；false，都包含才算正确
	 * @param checkChars 指定内容
	 */
	public static boolean hasChar(String str, boolean orModel, String... checkChars) {
		// In AND mode flag counts down once for each found entry and must reach zero; with no
		// checkChars the result is true in either mode.
		int flag = checkChars == null ? 0 : checkChars.length;
		if (flag > 0) {
			for (String ch : checkChars) {
				if (str.indexOf(ch) >= 0) {
					if (orModel) {
						return true;
					}
					flag--;
				}
			}
		}
		return flag == 0;
	}

	/**
	 * @return boolean
	 * @Description 验证字符串是否不包含指定内容
	 * @param str        字符串
	 * @param orModel    true，只要包含一个就算正确；false，都包含才算正确
	 * @param checkChars 指定内容
	 */
	public static boolean hasNotChar(String str, boolean orModel, String... checkChars) {
		return !hasChar(str, orModel, checkChars);
	}

	/**
	 * @return boolean
	 * @Description 验证字符串长度范围
	 * @param str
	 * @param min
	 * @param max
	 */
	public static boolean inLength(String str, int min, int max) {
		// Null counts as length 0, so with min 0 a null passes.
		int length = isEmpty(str) ? 0 : str.length();
		return length >= min && length <= max;
	}

	/**
	 * @return boolean
	 * @Description 验证Class类型，是否为基本数据类型
	 * @param cla
	 */
	public static boolean isBaseClass(Class<?> cla) {
		try {
			if (cla.isPrimitive()) {
				return true;
			}
			if (cla == String.class) {
				return true;
			}
			// Wrapper classes expose their primitive through a public static TYPE field, e.g.
			// Integer.TYPE is int; a class without that field throws and returns false.
			Field field = cla.getField("TYPE");
			return ((Class<?>) field.get(null)).isPrimitive();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return boolean
	 * @Description 验证Class类型，是否不为基本数据类型
	 * @param cla
	 */
	public static boolean isNotBaseClass(Class<?> cla) {
		return !isBaseClass(cla);
	}

}
