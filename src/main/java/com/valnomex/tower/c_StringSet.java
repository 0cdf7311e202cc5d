/*
 * A set of strings backed by a c_StringMap3, so its order follows String.compareTo.
 */
package com.valnomex.tower;

class c_StringSet extends c_Set{
	public final c_StringSet m_StringSet_new(){
		super.m_Set_new(new c_StringMap3().m_StringMap_new());
		return this;
	}
}
