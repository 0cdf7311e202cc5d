/*
 * Stores strings wrapped in c_StringObject inside the base list's element array. Adding grows
 * capacity through p_EnsureCapacity when needed and bumps m_modCount, and reads cast each element
 * back to take its string.
 */
package com.valnomex.tower;

class c_StringArrayList extends c_ArrayList16{
	public final c_StringArrayList m_StringArrayList_new(){
		super.m_ArrayList_new();
		return this;
	}
	public final boolean p_AddString(String element){
		if(m_size+1>bb_std_lang.length(m_elements)){
			p_EnsureCapacity(m_size+1);
		}
		m_elements[m_size]=new c_StringObject().m_StringObject_new3(element);
		m_size+=1;
		m_modCount+=1;
		return true;
	}
	public final String p_GetString(int index){
		if(m_rangeChecking){
			p_RangeCheck(index);
		}
		return bb_std_lang.as(c_StringObject.class,m_elements[index]).m_value;
	}
	public final String[] p_ToStringArray(){
		String[] arr=bb_std_lang.stringArray(m_size);
		for(int i=0;i<m_size;i=i+1){
			arr[i]=bb_std_lang.as(c_StringObject.class,m_elements[i]).m_value;
		}
		return arr;
	}
}
