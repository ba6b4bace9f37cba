package com.seltaza.moia.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the code and label bound to each enum constant of EnumConstants. A code is kept as given,
 * an Integer or a String; lookups by code compare the text of both sides, so 1001 and "1001" match.
 */
public class EnumUtil {

	private static Map<Enum<?>, Object> values = new HashMap<Enum<?>, Object>();

	private static Map<Enum<?>, String> labels = new HashMap<Enum<?>, String>();

	private EnumUtil() {

	}

	public static void bindParameter(Enum<?> e, Object value, String label) {
		values.put(e, value);
		labels.put(e, label);
	}

	public static Object getEnumValue(Enum<?> e) {
		return values.get(e);
	}

	public static String getEnumLabel(Enum<?> e) {
		return labels.get(e);
	}

	/**
	 * Returns the first constant, in declaration order, whose code matches, or null. The constant
	 * itself may also be passed as the value.
	 */
	public static <E extends Enum<E>> E findEnumByValue(Object value, Class<E> c) {
		for (E e : c.getEnumConstants()) {
			if (e == value || String.valueOf(values.get(e)).equals(String.valueOf(value))) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Null when no constant has the code.
	 */
	public static <E extends Enum<E>> String getEnumLabelByValue(Object value, Class<E> c) {
		E e = findEnumByValue(value, c);
		return e == null ? null : getEnumLabel(e);
	}

	/**
	 * One option per constant in declaration order, with the code as id and the label as text.
	 */
	public static <E extends Enum<E>> List<ComboxOptionBean> generatorSelectItemsByEnum(Class<E> c) {
		List<ComboxOptionBean> list = new ArrayList<ComboxOptionBean>();
		for (E e : c.getEnumConstants()) {
			list.add(new ComboxOptionBean(String.valueOf(getEnumValue(e)), getEnumLabel(e)));
		}
		return list;
	}
}
