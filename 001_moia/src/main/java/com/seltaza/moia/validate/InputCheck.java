package com.seltaza.moia.validate;

import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.util.DateUtil;

public class InputCheck {
	/**
	 * The success result is null, so callers must test results with right or error rather than
	 * comparing against a non-null string.
	 */
	protected static final String SUCCESS = null; 

	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证字符串名称(名称 (包名、表名、字段名、枚举)
	 * 
	-----------------------------------------------------------------------------------*/
	
	public static String vdNameStr(String title, boolean required, String name, int length) {
		// An empty title becomes "" before it is prepended to every message below; the same step
		// opens each validator.
		title = Validate.isEmpty(title) ? "" : title;
		// The emptiness test comes before any format check, so an optional value that is missing
		// passes without being inspected.
		if (Validate.isEmpty(name)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		// The length check runs before the character check, so an overlong name with illegal
		// characters reports only its length.
		if (name.length() > length) {
			return title + "[" + name + "]长度不能超过" + length;
		}
		// The characters ".-$" are passed as the second argument to Validate.isNotLegal.
		if (Validate.isNotLegal(name, ".-$")) {
			return title + "[" + name + "]含有非法字符";
		}
	
		return SUCCESS;
	}
	
	public static String vdRequiredName(String title, String name, int length) {
		return vdNameStr(title, true, name, length);
	}
	
	public static String vdNotRequiredName(String title, String name, int length) {
		return vdNameStr(title, false, name, length);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证字符串长度
	 * 
	-----------------------------------------------------------------------------------*/
	
	public static String vdString(String title, boolean required, String str, int length) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(str)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		// Example: str "abcdef" with length 5 fails with the message ending in 长度不能超过5; an empty
		// str never reaches this check.
		if (str.length() > length) {
			return title + "[" + str + "]长度不能超过" + length;
		}
		return SUCCESS;
	}
	
	public static String vdRequiredStr(String title, String val, int length) {
		return vdString(title, true, val, length);
	}
	
	public static String vdNotRequiredStr(String title, String val, int length) {
		return vdString(title, false, val, length);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证Int类型数字
	 * 
	-----------------------------------------------------------------------------------*/
	
	public static String vdInt(String title, boolean required, String val) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(val)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		if (Validate.isNotInt(val)) {
			return title + "[" + val + "]不是有效Int数字";
		}
		return SUCCESS;
	}
	
	public static String vdRequiredInt(String title, String val) {
		return vdInt(title, true, val);
	}
	
	public static String vdNotRequiredInt(String title, String val) {
		return vdInt(title, false, val);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证Int类型数字最小值
	 * 
	-----------------------------------------------------------------------------------*/
	
	public static String vdIntMin(String title, int val, int min) {
		title = Validate.isEmpty(title) ? "" : title;
		if (val < min) {
			return title + "[" + val + "]不能小于" + min;
		}
		return SUCCESS;
	}
	
	public static String vdIntMin(String title, boolean required, String val, int min) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(val)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		if (Validate.isNotInt(val)) {
			return title + "[" + val + "]不是有效Int数字";
		}
		
		// Integer.valueOf throws NumberFormatException for text it cannot parse, so this
		// conversion depends on the isNotInt check above having rejected such text.
		return vdIntMin(title, Integer.valueOf(val), min);
		
	}
	
	public static String vdRequiredIntMin(String title, String val, int min) {
		return vdIntMin(title, true, val, min);
	}
	
	public static String vdNotRequiredIntMin(String title, String val, int min) {
		return vdIntMin(title, false, val, min);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证Int类型数字范围值
	 * 
	-----------------------------------------------------------------------------------*/
	public static String vdIntGap(String title, int val, int min, int max) {
		title = Validate.isEmpty(title) ? "" : title;
		// An inverted range is reported before val is compared, so min 10 and max 5 fail for every
		// val.
		if (min > max) {
			return title + "[" + val + "]" + "下限值" + min + "不能大于上限值" + max;
		}
		if (val < min) {
			return title + "[" + val + "]不能小于" + min;
		}
		if (val > max) {
			return title + "[" + val + "]不能大于" + max;
		}
		return SUCCESS;
	}
	
	public static String vdIntGap(String title, boolean required, String val, int min, int max) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(val)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		if (Validate.isNotInt(val)) {
			return title + "[" + val + "]不是有效Int数字";
		}
		
		// After parsing, the int overload does the range work. Example: "7" with min 1 and max 5
		// fails with 不能大于5.
		return vdIntGap(title, Integer.valueOf(val), min, max);
	}
	
	public static String vdRequiredIntGap(String title, String val, int min, int max) {
		return vdIntGap(title, true, val, min, max);
	}
	
	
	public static String vdNotRequiredIntGap(String title, String val, int min, int max) {
		return vdIntGap(title, false, val, min, max);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证枚举(长度为1的字符枚举)
	 * 
	-----------------------------------------------------------------------------------*/
	
	public static String vdCharIn(String title, boolean required, String val, String ins) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(val)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		// Only single-character values are compared, so "YN" is rejected on length before any
		// lookup in ins.
		if (val.length() > 1) {
			return title + "[" + val + "]" + "长度不能超过1";
		}
		
		// ins is read as a set of allowed characters, for example "YN" allows "Y" and "N". If ins
		// is empty, the loop never matches and every non-empty value fails.
		ins = Validate.isEmpty(ins) ? "" : ins;
		
		char ch = val.charAt(0);
		for (char seq : ins.toCharArray()) {
			if (ch == seq) {
				return SUCCESS;
			}
		}
		return title + "[" + val + "]不是有效值[" + ins + "]";
	}
	
	public static String vdRequiredCharIn(String title, String val, String ins) {
		return vdCharIn(title, true, val, ins);
	}
	
	public static String vdNotRequiredCharIn(String title, String val, String ins) {
		return vdCharIn(title, false, val, ins);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证字符串枚举
	 * 
	-----------------------------------------------------------------------------------*/
	
	public static String vdStringIn(String title, boolean required, String val, String ... ins) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(val)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		if (Validate.isNotIn(val, ins)) {
			// The allowed values are joined with commas for the message. For example, ins
			// {"A","B"} and val "C" yield C]不是有效值[A,B].
			StringBuilder sb = new StringBuilder();
			for (String in : ins) {
				if (!sb.toString().isEmpty()) {
					sb.append(",");
				}
				sb.append(in);
			}
			return title + "[" + val + "]不是有效值[" + sb.toString() + "]"; 
		}
		return SUCCESS;
	}
	
	public static String vdRequiredStrIn(String title, String val, String ... ins) {
		return vdStringIn(title, true, val, ins);
	}
	
	public static String vdNotRequiredStrIn(String title, String val, String ... ins) {
		return vdStringIn(title, false, val, ins);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证时间
	 * 
	-----------------------------------------------------------------------------------*/	
	
	public static String vdTime(String title, boolean required, String time) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(time)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		// The time must be exactly six characters in HHmmss form, and the content is checked with
		// isNotNatural before the substrings are parsed.
		if (time.length() != 6) {
			return title + "[" + time + "]" + "格式[HHmmss]错误";
		}
		if (Validate.isNotNatural(time)) {
			return title + "[" + time + "]" + "含有无效字符";
		}
		// Example: "093015" gives HH 9, MM 30 and SS 15, which pass all three bounds below.
		int HH = Integer.valueOf(time.substring(0, 2));
		int MM = Integer.valueOf(time.substring(2, 4));
		int SS = Integer.valueOf(time.substring(4));
		if (HH > 24) { 
			return title + "[" + time + "]" + "时钟数不能大于24";
		}
		if (MM > 59) {
			return title + "[" + time + "]" + "分钟数不能大于59";
		}
		if (SS > 59) {
			return title + "[" + time + "]" + "秒钟数不能大于59";
		}
		return SUCCESS; 
	}
	
	public static String vdRequiredTime(String title, String time) {
		return vdTime(title, true, time);
	}
	 
	public static String vdNotRequiredTime(String title, String time) {
		return vdTime(title, false, time);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证日期
	 * 
	-----------------------------------------------------------------------------------*/	
	
	public static String vdDate(String title, boolean required, String date) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(date)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		// A length other than eight, or failing the isNotNatural check, is rejected before any
		// substring is taken, so the substrings below always exist.
		if (date.length() != 8 || Validate.isNotNatural(date)) {
			return title + "[" + date + "]" + "格式[YYYYMMDD]错误";
		}
		
		String yearStr = date.substring(0, 4);
		String monthStr = date.substring(4, 6);
		String dayStr = date.substring(6);
		
		// 验证年
		String checkRs = InputCheck.vdRequiredYear(title + "[" + date + "]", yearStr);
		if (InputCheck.error(checkRs)) {
			return checkRs; 
		}
		
		// 验证月
		checkRs = InputCheck.vdRequiredMonth(title + "[" + date + "]", monthStr);
		if (InputCheck.error(checkRs)) {
			return checkRs; 
		}

		// 验证日
		checkRs = InputCheck.vdRequiredDay(title + "[" + date + "]", dayStr);
		if (InputCheck.error(checkRs)) {
			return checkRs; 
		}
		
		// vdDay only bounds the day to 1..31, so the month's real length is checked here. If
		// DateUtil.getDaysInMonth returns 28 for year 2023 and month 02, day "29" fails with
		// 不能大于实际最大值[28].
		int actualMaxDay = DateUtil.getDaysInMonth(yearStr, monthStr);
		if (Integer.valueOf(dayStr) > DateUtil.getDaysInMonth(yearStr, monthStr)) {
			return title + "[" + date + "]" + "日期值[" + dayStr + "]不能大于实际最大值[" + actualMaxDay + "]";
		}
		
		
		return SUCCESS; 
	}
	
	public static String vdRequiredDate(String title, String date) {
		return vdDate(title, true, date);
	}
	 
	public static String vdNotRequiredDate(String title, String date) {
		return vdDate(title, false, date);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证日期与参数映射
	 * 						规则：[DATE,表达式,输出格式]
	 * 		<1>"[DATE]"直接通过
	 * 		<2>变量名必须为DATE
	 * 		<3>表达式以:分隔，最多5个，每个形如[+-]数字[YMD]
	 * 
	-----------------------------------------------------------------------------------*/	
	
	public static String vdDateMap(String title, boolean required, String dateMap) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(dateMap)) {
			return required ? title + "不能为空" : SUCCESS;
		}
		// When Validate.isNotIn does not reject the value against the single option "[DATE]", it
		// passes with no further parsing.
		if (Validate.isNotIn(dateMap, "[DATE]")) {
			if (!(dateMap.startsWith("[") && dateMap.endsWith("]"))) {
				return title + dateMap + "格式错误";
			}
			
			// The outer brackets are removed and the rest is split on commas into the variable
			// name, the expression and an optional output format.
			String ruleStr = dateMap.substring(1, dateMap.length()-1);
			String[] rules = ruleStr.split(",");
			// With String.split, a value like "[DATE]x" never reaches this point because the
			// bracket test fails first; "[DATE,1D,fmt,extra]" fails here with four parts.
			if (rules.length < 2 || rules.length > 3) {
				return title + dateMap + "格式错误";
			}
			if (Validate.isEmpty(rules[0])) {
				return title + dateMap + "变量名不能为空";
			} 
			if (!("DATE".equals(rules[0]))) {
				return title + dateMap + "变量名[" + rules[0] + "]必须为DATE";
			}
			// "[DATE,,fmt]" splits into "DATE", "" and "fmt", so it is the expression, not the
			// format, that is reported empty.
			if (Validate.isEmpty(rules[1])) {
				return title + dateMap + "表达式不能为空";
			}
			
			// Up to five expressions are separated by colons. Example: "-1M:+2D" gives "-1M" and
			// "+2D".
			String[] exps = rules[1].split(":");
			if (exps.length > 5) {
				return title + dateMap + "表达式不能超过5个";
			}
			
			for (String exp : exps) {
				// Each expression needs an optional sign and digits, and may end with Y, M or D,
				// so a plain "5" is accepted. An empty piece from "1D::2M" fails this pattern.
				if (!exp.matches("^[-+]?[0-9]+[YMD]?$")) {
					return title + dateMap + "表达式[" + exp + "]无效";
				}
			}
			
			// String.split drops trailing empty strings, so "[DATE,1D,]" yields only two parts.
			// The trailing comma on ruleStr is what reveals the empty output format, while
			// "[DATE,1D]" with no comma passes.
			if (rules.length == 2 && ruleStr.endsWith(",")) {
				return title + dateMap + "输出格式不能为空";
			}
		}
		return SUCCESS; 
	}
	
	public static String vdRequiredDateMap(String title, String dateMap) {
		return vdDateMap(title, true, dateMap);
	}
	 
	public static String vdNotRequiredDateMap(String title, String dateMap) {
		return vdDateMap(title, false, dateMap);
	}
	 
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证年份
	 * 
	-----------------------------------------------------------------------------------*/	
	
	public static String vdYear(String title, boolean required, String year) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(year)) {
			return required ? title + "年份值不能为空" : SUCCESS;
		}
		
		if (Validate.isNotInt(year)) {
			return title + "年份值[" + year + "]必须为数字";
		}
		
		int yearVal = Integer.valueOf(year);
		// The accepted year range is 1 through 9999. Example: "0000" parses to 0 and fails with
		// 不能小于1.
		if (yearVal < 1) {
			return title + "年份值[" + year + "]不能小于" + 1;
		}
		if (yearVal > 9999) {
			return title + "年份值[" + year + "]不能大于" + 9999;
		}
		
		return SUCCESS;
	} 
	
	public static String vdRequiredYear(String title, String year) {
		return vdYear(title, true, year);
	}
	
	public static String vdNotRequiredYear(String title, String year) {
		return vdYear(title, false, year);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证月份
	 * 
	-----------------------------------------------------------------------------------*/	
	
	public static String vdMonth(String title, boolean required, String month) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(month)) {
			return required ? title + "月份值不能为空" : SUCCESS;
		}
		
		if (Validate.isNotInt(month)) {
			return title + "月份值[" + month + "]必须为数字";
		}
		
		int monthVal = Integer.valueOf(month);
		// Example: "13" fails with 不能大于12 and "00" fails with 不能小于1. Leading zeros parse normally,
		// so "07" passes.
		if (monthVal < 1) {
			return title + "月份值[" + month + "]不能小于" + 1;
		}
		if (monthVal > 12) {
			return title + "月份值[" + month + "]不能大于" + 12;
		}
		
		return SUCCESS;
	} 
	
	public static String vdRequiredMonth(String title, String month) {
		return vdMonth(title, true, month);
	}
	
	public static String vdNotRequiredMonth(String title, String month) {
		return vdMonth(title, false, month);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							验证日期
	 * 
	-----------------------------------------------------------------------------------*/	
	
	public static String vdDay(String title, boolean required, String day) {
		title = Validate.isEmpty(title) ? "" : title;
		if (Validate.isEmpty(day)) {
			return required ? title + "日期值不能为空" : SUCCESS;
		}
		
		if (Validate.isNotInt(day)) {
			return title + "日期值[" + day + "]必须为数字";
		}
		
		int dayVal = Integer.valueOf(day);
		// Only the static range 1..31 is enforced here; vdDate adds the month-specific limit.
		if (dayVal < 1) {
			return title + "日期值[" + day + "]不能小于" + 1;
		}
		if (dayVal > 31) {
			return title + "日期值[" + day + "]不能大于" + 31;
		}
		
		return SUCCESS;
	} 
	
	public static String vdRequiredDay(String title, String day) {
		return vdDay(title, true, day);
	}
	
	public static String vdNotRequiredDay(String title, String day) {
		return vdDay(title, false, day);
	}
	
	/*-----------------------------------------------------------------------------------
	 * 
	 * 							静态方法
	 * 
	-----------------------------------------------------------------------------------*/	
	
	public static boolean right(String result) {
		// Success is whatever Validate.isEmpty accepts, which includes the null SUCCESS value, and
		// any non-empty message counts as an error.
		return Validate.isEmpty(result);
	}
	
	public static boolean error(String result) {
		return !right(result);
	}
	
	/**
	 * This never returns false: it returns true when the result is a success, and otherwise throws
	 * a BiException carrying the message, so callers can chain it as an assertion.
	 */
	public static boolean throwError(String result) {
		if (error(result)) {
			throw BiException.instance(result);
		}
		return true;
	}

}
