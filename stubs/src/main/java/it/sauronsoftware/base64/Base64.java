/*
 * Stand-in for the Base64 class of the sauronsoftware library, which no registry serves.
 * It holds only the member the agent calls and hands on to java.util.Base64.
 */
package it.sauronsoftware.base64;

import java.nio.charset.Charset;

public class Base64 {

	public static String encode(String str) {
		Charset charset = Charset.defaultCharset();
		return new String(java.util.Base64.getEncoder().encode(str.getBytes(charset)), charset);
	}
}
