/*
 * Collects string pieces in an array that doubles when full, and joins them on p_ToString.
 */
package com.valnomex.tower;

class c_StringBuilder{
	String[] m_retStrings=bb_std_lang.emptyStringArray;
	int m_index=0;
	public final c_StringBuilder m_StringBuilder_new(int size){
		// Capacity is at least 1, so doubling always makes room.
		m_retStrings=bb_std_lang.stringArray(size<1 ? 1 : size);
		return this;
	}
	public final void p_AddString(String str){
		if(m_index==bb_std_lang.length(m_retStrings)){
			m_retStrings=bb_std_lang.resize(m_retStrings,bb_std_lang.length(m_retStrings)*2);
		}
		m_retStrings[m_index]=str;
		m_index+=1;
	}
	public final String p_ToString(){
		// With fewer than two pieces, slot 0 is returned without joining.
		if(m_index<2){
			return m_retStrings[0];
		}
		return bb_std_lang.join("",(String[])bb_std_lang.sliceArray(m_retStrings,0,m_index));
	}
}
