package com.seltaza.moia.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 客户端IP
 */
public class IpUtil {

	private IpUtil() {

	}

	/**
	 * The IP of the request bound to this thread by Spring; throws NullPointerException on a thread
	 * without a request.
	 */
	public static String getIpAddr() {
		return getIpAddr(((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest());
	}

	public static String getIpAddr(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
