package com.valnomex.tower;

/**
 * Set of strings, kept as the keys of a c_Map3 whose order it takes.
 */
class c_Set{
	c_Map3 m_map=null;
	public final c_Set m_Set_new(c_Map3 t_map){
		this.m_map=t_map;
		return this;
	}
	public final boolean p_Contains(String t_value){
		return m_map.p_Contains(t_value);
	}
	public final void p_Insert(String t_value){
		m_map.p_Set3(t_value,null);
	}
}
