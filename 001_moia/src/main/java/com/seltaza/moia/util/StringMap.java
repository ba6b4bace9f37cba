/*
 * A HashMap of strings whose get returns an empty string instead of null for absent keys or keys
 * mapped to null.
 */
package com.seltaza.moia.util;

import java.util.HashMap;

public class StringMap extends HashMap<String, String>{
	private static final long serialVersionUID = 1955252999757880358L;

	@Override
	public String get(Object key) {
		String v = super.get(key);
		if (null == v) {
			return "";
		}
		return v;
	}
}
