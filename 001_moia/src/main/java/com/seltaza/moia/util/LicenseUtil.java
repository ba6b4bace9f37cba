/*
 * Checks a license record by rebuilding an 8-letter code from its fields and comparing it with the
 * stored license string. licGen pads or cuts each field to a fixed width with formart and joins
 * the results. dacUnrevEnc then folds the joined characters into a position-weighted sum that
 * chooses each output letter.
 */
package com.seltaza.moia.util;

import com.seltaza.moia.model.control.SysLicense;

public class LicenseUtil {
	private static LicenseUtil inst = new LicenseUtil();

	private LicenseUtil() { }

	public static boolean validate(SysLicense lic) {
		return inst.licGen(lic, 8).equals(lic.getLicense());
	}

	private String licGen(SysLicense lic, int licLen) {
		StringBuilder sb = new StringBuilder();
		sb.append(this.formart(lic.getPrdName(), false, ' ', 16));
		sb.append(this.formart(lic.getPrdVer(), false, ' ', 8));
		sb.append(this.formart(lic.getAuthUser(), false, ' ', 64));
		sb.append(this.formart(lic.getLicType(), false, ' ', 12));
		
		// Node counts with fewer than three digits (e.g. 50) are padded to 8 characters, and
		// longer ones (e.g. 100) to 16.
		if (String.valueOf(lic.getMaxPnode()).length() < 3) {
			sb.append(this.formart(String.valueOf(lic.getMaxPnode()), false, ' ', 8));
		} else {
			sb.append(this.formart(String.valueOf(lic.getMaxPnode()), false, ' ', 16));
		}
		sb.append(this.formart(lic.getExpireDate(), false, ' ', 10));

		return this.dacUnrevEnc(sb.toString().toCharArray(), licLen);
	}
	
	/**
	 * 补齐长度
	 * @param src
	 * @param reverse
	 * @param fillChar
	 * @param limit
	 * @return
	 */
	private String formart(String src, boolean reverse, char fillChar, int limit) {
		// Left-pads with fillChar when reverse is false and right-pads when it is true, then cuts
		// to limit: abc with limit 5 gives two spaces then abc, and abcdef with limit 4 gives
		// abcd. A null src throws NullPointerException.
		StringBuilder sb = new StringBuilder(src);
		int fillLen = limit-src.length();
		if (fillLen>0) {
			for (int i = 0; i < fillLen; i++) {
				if (reverse) {
					sb.append(fillChar);
				} else {
					sb.insert(0, fillChar);
				}
			}
		}
		return sb.substring(0, limit);
	}

	/**
	 * 填入加密长度，供算法验证 算法验证密钥，供算法验证
	 * 
	 * @param in_str
	 * @param out_len
	 * @return
	 */
	private String dacUnrevEnc(char[] in_str, int out_len) {
		if (out_len <= 0) {
			return "";
		}

		char[] out_str = new char[out_len];
		int sum = 0;

		for (int i = 0; i < in_str.length; i++) {
			sum += (int) (in_str[i] * (i + 1) * 97 % (i + 199));
		}

		for (int i = 0; i < out_len; i++) {
			// Every output character lies in A..Z. For out_len 8 and sum % 26 == 0, i = 0 gives 64
			// % 26 = 12, which is M, and i = 1 gives 65 % 26 = 13, which is N.
			out_str[i] = (char) (((sum % 26) + (out_len * out_len + i * i))
					% 26 + 'A');
		}
		return String.valueOf(out_str);
	}
}
