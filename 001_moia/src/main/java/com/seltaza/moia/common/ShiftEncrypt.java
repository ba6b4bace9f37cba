/*
 * Scrambles and restores a string by position-dependent character substitution over the fixed
 * alphabet in passwdKey. encrypt moves each known character forward in the alphabet by its index
 * plus one, and decrypt moves it back by the same amount. Characters outside the alphabet pass
 * through unchanged in both directions.
 */
package com.seltaza.moia.common;

/**
 * 按位置移位的简单字符替换：
 * 第i个字符在passwdKey中右移(i+1)位，不在passwdKey中的字符原样保留
 */
public class ShiftEncrypt{

	/**
	 * Alphabet used for substitution; encrypt and decrypt must share it unchanged, and each
	 * character should appear once so that its position is unique.
	 */
	private static String passwdKey = "nopqjklmrstuvwxyzABCDOPVW.XYZ12345EFGH/IJKLMN67-98acQRST_Ubd0egfhi";
	
	public static String encrypt(String passwd){
		String encryptedStr="";
		if(passwd==null||"".equals(passwd))
			return "";
		for(int i=0;i<passwd.length();i++){
			int j=0;
			for(j=0;j<passwdKey.length();j++){
				if(passwd.charAt(i)==passwdKey.charAt(j)){
					
					// Position i shifts by i+1, wrapping at the end; for example the character at
					// key index 5 in position 0 becomes key index 6, and the last key character in
					// position 0 wraps to index 0.
					j = (j+i+1)%passwdKey.length();
					
					encryptedStr +=passwdKey.charAt(j);
					break;
				}
			}
			// After a match, j is a wrapped index below the key length, so j equals the length
			// only when no key character matched.
			if(j==passwdKey.length()){
				encryptedStr +=passwd.charAt(i);
			}
		}
		return encryptedStr;
	}
	
	public static String decrypt(String encryptedStr){
		
		String passwd="";
		if(encryptedStr==null||"".equals(encryptedStr))
			return "";
		for(int i=0;i<encryptedStr.length();i++){
			
			int j=0;
			for(;j<passwdKey.length();j++){
				if(encryptedStr.charAt(i)==passwdKey.charAt(j)){
					
					// Reverses the forward shift; a negative result wraps once by adding the key
					// length.
					j = j-i-1;
					if(j<0){
						j += passwdKey.length();
					}else
						j = j%passwdKey.length();
					
					passwd += passwdKey.charAt(j);
					break;
				}
			}
			if(j==passwdKey.length()){
				passwd += encryptedStr.charAt(i);
			}
		}
		return passwd;
	}
}
