package com.seltaza.moia.validate;

import java.util.regex.Pattern;

/**
 * @Description: 前端输入验证公共工具类
 */
public class PublicCheck extends InputCheck {
	
	/* ##############参数限定################ */
	
	/**
	 * @return String
	 * @Description 验证参数类型
	 * @param paraType
	 */
	public static String vdParaType(String paraType) {
		return vdRequiredCharIn("参数类型", paraType, "01234");
	}

	/**
	 * @return String
	 * @Description 验证参数类型
	 * @param funcType
	 * @param paraType
	 */
	public static String vdParaType(String funcType, String paraType) {
		// 需要先进行参数非空验证
		// 必输参数
		String result = vdRequiredCharIn("参数类型", paraType, "01234");
		// The required check runs first so that paraType is known to be non-empty before the
		// pattern match below.
		if (error(result)) {
			return result;
		}
		String matchs = "23";
		if ("5".equals(funcType)) {
			// 输入参数的参数类型不能为4
			matchs += "01";
		} else if ("d".equals(funcType)) {
			// 监听出输入输出参数
			matchs += "4";
		}
		// The allowed set is always 2 and 3, plus 0 and 1 when funcType is "5", or 4 when funcType
		// is "d"; a regex of one bracket class means paraType must be exactly one character from
		// that set.
		if (!paraType.matches("[" + matchs + "]")) {
			return "参数类型[" + paraType + "]与程序类型[" + funcType + "]不匹配";
		}
		return SUCCESS;
	}

	/**
	 * @return String
	 * @Description 验证参数前缀
	 * @param funcType
	 * @param profix
	 */
	public static String vdProfix(String funcType, String profix) {
		// 如果参数类型为5输入参数，则必须在IRO范围内
		if (funcType.matches("[5]")) {
			// When funcType is exactly "5" the prefix becomes mandatory and must be one of I, R or
			// O; any other funcType allows an optional prefix of up to 8 characters.
			return vdRequiredCharIn("参数前缀", profix, "IRO");
		}
		return vdNotRequiredStr("参数前缀", profix, 8);
	}

	/**
	 * @return String
	 * @Description 验证参数前缀
	 * @param profix
	 */
	public static String vdProfix(String profix) {
		return vdNotRequiredStr("参数前缀", profix, 8);
	}

	/**
	 * @return String
	 * @Description 验证参数前缀描述
	 * @param profixDesc
	 */
	public static String vdProfixDesc(String profixDesc) {
		return vdNotRequiredStr("参数前缀描述", profixDesc, 128);
	}

	/**
	 * @return String
	 * @Description 验证参数名
	 * @param paraName
	 */
	public static String vdParaName(String paraName) {
		return vdRequiredName("参数名", paraName, 128);
	}

	/**
	 * @return String
	 * @Description 验证参数值
	 * @param paraValue
	 */
	public static String vdParaVal(String paraValue) {
		return vdRequiredStr("参数值", paraValue, 512);
	}

	/* ##############提醒规则################ */

	/**
	 * @return String
	 * @Description 验证事件名称
	 * @param evtName
	 */
	public static String vdEvtName(String evtName) {
		return vdRequiredName("事件名称", evtName, 192);
	}

	/**
	 * @return String
	 * @Description 验证触发规则
	 * @param evtTrigger
	 */
	public static String vdTriggerRule(String evtTrigger) {
		return vdRequiredCharIn("触发规则", evtTrigger, "123");
	}

	/**
	 * @return String
	 * @Description 验证日期规则
	 * @param dateRule
	 */
	public static String vdDateRule(String dateRule) {
		String result = vdRequiredDate("日期规则", dateRule);
		if (error(result)) {
			// A value that fails the plain date check gets a second chance through the date-map
			// check, so either form is accepted and only the second check's message is returned.
			return vdRequiredDateMap("日期规则", dateRule);
		}
		return SUCCESS;
	}

	/**
	 * @return String
	 * @Description 验证机构号
	 * @param orgCode
	 * @return
	 */
	public static String vdOrgCode(String orgCode) {
		if (Validate.isEmpty(orgCode)) {
			return "机构号不能为空";
		}
		if (orgCode.length() > 5) {
			return "机构号[" + orgCode + "]不能超过5位";
		}
		// Runs after the length check, so by this point orgCode holds 1 to 5 characters and must
		// be made only of ASCII letters and digits.
		if (!java.util.regex.Pattern.matches("^[0-9a-zA-Z]+$", orgCode)) {
			return "机构号[" + orgCode + "]含有非法字符";
		}
		return SUCCESS;
	}

	/**
	 * @return String
	 * @Description 验证批次号
	 * @param batchRule
	 */
	public static String vdBatchNum(String batchRule) {
		return vdRequiredIntMin("批次号", batchRule, 1);
	}

	/* ##############任务信息################ */

	/**
	 * @return String
	 * @Description 验证对象类型
	 * @param objType
	 */
	public static String vdObjType(String objType) {
		return vdRequiredCharIn("对象类型", objType, "1234");
	}

	/**
	 * @return String
	 * @Description 验证对象名称
	 * @param objName
	 */
	public static String vdObjName(String objName) {
		return vdRequiredName("对象名称", objName, 128);
	}

	/**
	 * @return String
	 * @Description 验证启动时间
	 * @param realTime
	 */
	public static String vdRealTime(String realTime) {
		return vdRequiredTime("启动时间", realTime);
	}

	/**
	 * @return String
	 * @Description 验证预计结束时间
	 * @param overTime
	 */
	public static String vdOverTime(String overTime) {
		return vdRequiredTime("预计结束时间", overTime);
	}

	/**
	 * @return String
	 * @Description 验证有效标志
	 * @param avgFlag
	 */
	public static String vdAvgFlag(String avgFlag) {
		return vdRequiredCharIn("有效标志", avgFlag, "019");
	}

	/**
	 * @return String
	 * @Description 验证优先级
	 * @param priority
	 */
	public static String vdPriority(String priority) {
		return vdRequiredIntGap("优先级", priority, 0, 99);
	}

	/**
	 * @return String
	 * @Description 验证权限类型
	 * @param operType
	 */
	public static String vdOperType(String operType) {
		return vdRequiredCharIn("权限类型", operType, "12");
	}

	/**
	 * @return boolean
	 * @Description sql注入验证产出参数注入的内容
	 * @param param
	 *            入参
	 * @return
	 */
	public static boolean vdParamInjection(String param) {
		// Returns true when no listed keyword appears as a whole word and false when one does; a
		// null param throws here.
		String str = param.toLowerCase();// 统一转为小写
		String reg = "(\\b(select|update|and|or|delete|insert|truncate|char"
				+ "|into|substr|ascii|declare|exec|count|master|into|drop|execute)\\b)";
		// Word boundaries mean "order" or "selected" do not match, while "or" alone does.
		Pattern sqlPattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
		if (sqlPattern.matcher(str).find()) {
			return false;
		} else {
			return true;
		}
	}

}
