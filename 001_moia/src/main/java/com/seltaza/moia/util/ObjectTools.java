package com.seltaza.moia.util;

/**
 * Null-safe conversions of query columns and other values.
 */
public class ObjectTools {

	private ObjectTools() {

	}

	/**
	 * "" for null.
	 */
	public static String toStr(Object obj) {
		return toStr(obj, "");
	}

	public static String toStr(Object obj, String def) {
		return obj == null ? def : obj.toString();
	}

	/**
	 * 0 for null or a value that is not a whole number.
	 */
	public static int toInt(Object obj) {
		return toInt(obj, 0);
	}

	/**
	 * A number is truncated to int; text is parsed after trimming; def for null or text that is
	 * not a whole number.
	 */
	public static int toInt(Object obj, int def) {
		if (obj == null) {
			return def;
		}
		if (obj instanceof Number) {
			return ((Number) obj).intValue();
		}
		try {
			return Integer.parseInt(obj.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
