/*
 * Turns a string's UTF-8 bytes into a 32-character lowercase hexadecimal MD5 digest.
 */
package com.seltaza.moia.control.agent.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 * 
 */
public class MD5Util {

	/**
	 * 取字符串的MD5值（32位小写十六进制）
	 * 
	 * @param str 原字符串
	 * @return MD5值
	 */
	public static String encode(String str) {
		try {
			// A null str throws NullPointerException here.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask maps a signed byte to 0–255, so -1 prints "ff", and %02x pads 10 to
				// "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must support MD5, so this is only wrapped as an unchecked
			// exception.
			throw new IllegalStateException(e);
		}
	}
}
