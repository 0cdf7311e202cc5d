/*
 * Maps the first character of a string to 0..63: A-Z give 0-25, a-z give 26-51, digits give 52-61,
 * '-' gives 62, '_' gives 63, and anything else gives -1.
 */
package com.valnomex.tower;

class c_FTConsts{
	public static int m_ORD(String t_ch){
		int t_asc=(int)t_ch.charAt(0);
		if(t_asc>=97 && t_asc<=122){
			return (26+t_asc-97);
		}
		if(t_asc>=65 && t_asc<=90){
			return t_asc-65;
		}
		if(t_asc>=48 && t_asc<=57){
			return (52+t_asc-48);
		}
		if(t_asc==45){
			return 62;
		}
		if(t_asc==95){
			return 63;
		}
		return -1;
	}
}
