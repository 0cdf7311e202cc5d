/*
 * String keys for this map are compared with String.compareTo, in lexicographic order.
 */
package com.valnomex.tower;

class c_StringMap4 extends c_Map6{
	public final c_StringMap4 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(String lhs,String rhs){
		return lhs.compareTo(rhs);
	}
}
