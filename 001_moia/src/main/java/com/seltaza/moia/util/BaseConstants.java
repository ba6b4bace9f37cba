package com.seltaza.moia.util;

/**
 * 公共常量
 */
public class BaseConstants {

	/**
	 * Separator of the values joined into one string, between the pages and the server and in
	 * composite ids. It is used as a split pattern, so it holds no regex metacharacter, and it is
	 * not a comma, because the joined values may themselves be comma lists.
	 */
	public static final String STR_SPLIT = "@@";

}
