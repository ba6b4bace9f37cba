package com.seltaza.moia.control.agent.util;

/**
 * 通用验证方法
 */
public class Validate {

	/**
	 * @return boolean true:空;false:非空
	 * @Description 判断字符串是否为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	/**
	 * @return boolean true:非空;false:空
	 * @Description 判断字符串是否非空
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
