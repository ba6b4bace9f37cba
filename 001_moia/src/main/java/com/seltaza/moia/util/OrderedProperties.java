package com.seltaza.moia.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Properties that keep the order in which keys were first put, so store() writes them in that
 * order.
 */
public class OrderedProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private final Set<Object> keys = new LinkedHashSet<Object>();

	@Override
	public synchronized Object put(Object key, Object value) {
		keys.add(key);
		return super.put(key, value);
	}

	@Override
	public synchronized Object remove(Object key) {
		keys.remove(key);
		return super.remove(key);
	}

	@Override
	public synchronized Enumeration<Object> keys() {
		return Collections.enumeration(keys);
	}

	/**
	 * store() reads the keys through keys() on Java 8 and through entrySet() on later versions.
	 */
	@Override
	public Set<Map.Entry<Object, Object>> entrySet() {
		Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<Map.Entry<Object, Object>>();
		for (Object key : keys) {
			entries.add(new AbstractMap.SimpleEntry<Object, Object>(key, get(key)));
		}
		return entries;
	}
}
