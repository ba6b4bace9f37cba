/*
 * Splits an HTTP Basic Authorization header value into user name and password, returning null for
 * any header it cannot read.
 */
package com.seltaza.moia.remote.rest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 解析HTTP Basic认证头
 */
public class BasicAuthDecoder {

	/**
	 * Includes the trailing space, so its length of 6 is where the encoded part begins.
	 */
	private static final String BASIC_PREFIX = "Basic ";

	/**
	 * 解析"Basic base64(用户名:密码)"格式的认证头
	 * 
	 * @param auth 认证头
	 * @return {用户名, 密码}；认证头为空或格式不对时返回null
	 */
	public static String[] decode(String auth) {
		// The scheme word is matched case-insensitively, so basic and BASIC are accepted as well.
		if (auth == null || !auth.regionMatches(true, 0, BASIC_PREFIX, 0, BASIC_PREFIX.length())) {
			return null;
		}
		byte[] bytes;
		try {
			// Text after the prefix is trimmed before decoding; invalid Base64 makes the decoder
			// throw IllegalArgumentException, which becomes null.
			bytes = Base64.getDecoder().decode(auth.substring(BASIC_PREFIX.length()).trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
		String userAndPassword = new String(bytes, StandardCharsets.UTF_8);
		// Splits on the first colon only, so a password may contain colons: user:pa:ss gives user
		// and pa:ss.
		int i = userAndPassword.indexOf(':');
		if (i < 0) {
			return null;
		}
		return new String[] { userAndPassword.substring(0, i), userAndPassword.substring(i + 1) };
	}
}
