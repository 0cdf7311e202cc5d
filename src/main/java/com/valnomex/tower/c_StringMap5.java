/*
 * A map with string keys, kept in the lexicographic order of String.compareTo.
 */
package com.valnomex.tower;

class c_StringMap5 extends c_Map7{
	public final c_StringMap5 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(String lhs,String rhs){
		return lhs.compareTo(rhs);
	}
}
