/*
 * One shared start time: setBegin records it, and setEnd returns the milliseconds since then,
 * counted from 0 if setBegin was never called.
 */
package com.seltaza.moia.util;

import java.util.Calendar;

/**
 * 简单计时工具
 */
public class TimerCount {
	private static long oldTimer = 0;
	
	public static void setBegin() {
		oldTimer = Calendar.getInstance().getTimeInMillis();
	}
	
	public static long setEnd(){
		return Calendar.getInstance().getTimeInMillis() - oldTimer;
	}

}
