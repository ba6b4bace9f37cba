/*
 * Named stopwatches kept in two static maps shared by all callers. start records the current
 * milliseconds under a name and overwrites any earlier start. end stores and returns the time
 * elapsed since that start, or -1 if the name was never started. gap returns the last stored
 * elapsed time.
 */
package com.seltaza.moia.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TimeGap {
	private static Map<String, Long> startMap = new HashMap<String, Long>();
	private static Map<String, Long> gapMap = new HashMap<String, Long>();
	
	private TimeGap() {
	
	}
	
	public static void start(String name) {
		startMap.put(name, Calendar.getInstance().getTimeInMillis());
	}
	
	public static long end(String name) {
		Long s = startMap.get(name);
		if (null == s) {
			return -1L;
		}
		gapMap.put(name, (Calendar.getInstance().getTimeInMillis()-s));
		return gapMap.get(name);
	}
	
	public static long gap(String name) {
		return gapMap.get(name);
	}
}
