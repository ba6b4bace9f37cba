package com.seltaza.moia.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码摘要
 */
public class Encrypt {

	private Encrypt() {

	}

	/**
	 * MD5 of the UTF-8 text as 32 lower-case hex characters, the form stored in login_pwd (admin
	 * gives 21232f297a57a5a743894a0e4a801fc3).
	 */
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
