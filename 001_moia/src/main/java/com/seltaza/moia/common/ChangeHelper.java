/*
 * Converts a camelCase name to lower-case underscore form by putting an underscore before each
 * uppercase letter and each digit, so "planId2" becomes "plan_id_2" and a leading capital gives a
 * leading underscore.
 */
package com.seltaza.moia.common;

public class ChangeHelper {
	public static String hqltosql(String hql){
		char[] ca = hql.toCharArray();
		
		String new_str = "";
		
		for(int i=0;i<ca.length;i++){
			if(ca[i]>='A' && ca[i] <= 'Z'){
				new_str = new_str + "_" + ca[i];
			}else if(ca[i]>='0' && ca[i]<='9') {  //数字前同样加下划线
				new_str = new_str + "_" + ca[i];
			}else{
				new_str =new_str + ca[i];
			}
		}
		return new_str.toLowerCase();
	}
}
