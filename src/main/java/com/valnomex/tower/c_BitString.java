package com.valnomex.tower;

/**
 * Bits packed 6 to a character, each character worth its c_FTConsts.m_ORD value. Bit 0 is the
 * highest bit of the first character.
 */
class c_BitString{
	int[] m_values=bb_std_lang.emptyIntArray;
	public final c_BitString m_BitString_new(String t_str){
		m_values=new int[t_str.length()];
		for(int t_i=0;t_i<t_str.length();t_i=t_i+1){
			m_values[t_i]=c_FTConsts.m_ORD(t_str.substring(t_i,t_i+1));
		}
		return this;
	}
	/**
	 * The t_n bits from bit t_p on as a number, the first bit the most significant.
	 */
	public final int p_get(int t_p,int t_n){
		int t_result=0;
		for(int t_i=t_p;t_i<t_p+t_n;t_i=t_i+1){
			t_result=(t_result<<1)|((m_values[t_i/6]>>(5-t_i%6))&1);
		}
		return t_result;
	}
	/**
	 * Number of 1 bits among the t_n bits from bit t_p on.
	 */
	public final int p_count(int t_p,int t_n){
		int t_count=0;
		for(int t_i=t_p;t_i<t_p+t_n;t_i=t_i+1){
			t_count+=(m_values[t_i/6]>>(5-t_i%6))&1;
		}
		return t_count;
	}
}
