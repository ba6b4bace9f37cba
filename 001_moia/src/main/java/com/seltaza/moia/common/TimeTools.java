package com.seltaza.moia.common;

/**
 * Time helpers.
 */
public class TimeTools {

	private TimeTools() {

	}

	/**
	 * The time from begin to end, both in milliseconds, in English, e.g. "1h 2m 3s 45ms".
	 */
	public static String getEngPeriodOfTime(long begin, long end) {
		long ms = end - begin;
		return ms / 3600000 + "h " + ms / 60000 % 60 + "m " + ms / 1000 % 60 + "s " + ms % 1000 + "ms";
	}
}
