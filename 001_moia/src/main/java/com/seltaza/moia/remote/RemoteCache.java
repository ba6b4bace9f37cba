/*
 * Caches remote objects in one static in-memory map, grouped by class and then by a key joined
 * from the caller's parts. put files a value under its runtime class, while get searches under the
 * class it is given, so a subclass instance is not found when asked for by its superclass. clear
 * empties every group at once.
 */
package com.seltaza.moia.remote;

import java.util.HashMap;
import java.util.Map;

/**
 * 远程数据本地缓存
 * 
 */
public class RemoteCache {
	private static Map<Class, Map<String, Object>> cacheData = new HashMap<Class, Map<String, Object>>();

	/**
	 * Joins the parts with '|' and adds no trailing separator, so ("A","B","C") gives "A|B|C";
	 * null or no parts all map to one shared key.
	 */
	private static String getKey(String[] keys) {
		if (keys == null || keys.length < 1) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.length; i++) {
			if (i == keys.length - 1) {
				sb.append(keys[i]);
			} else {
				sb.append(keys[i] + "|");
			}
		}
		return sb.toString();
	}

	public static <T> T get(Class<T> clazz, String... keys) {
		String key = getKey(keys);
		Map<String, Object> dataMap = cacheData.get(clazz);
		if (dataMap == null) {
			return null;
		}
		Object value = dataMap.get(key);
		if (value == null) {
			return null;
		}
		return (T) value;
	}

	public static void put(Object val, String... keys) {
		// val.getClass() runs first, so a null value throws NullPointerException and nothing is
		// stored.
		Map<String, Object> dataMap = cacheData.get(val.getClass());
		if (dataMap == null) {
			dataMap = new HashMap<String, Object>();
			cacheData.put(val.getClass(), dataMap);
		}
		dataMap.put(getKey(keys), val);
	}

	public static void clear() {
		cacheData.clear();
	}
}
