package com.valnomex.tower;

/**
 * String-keyed map ordered by p_Compare. Nothing stores into it.
 */
abstract class c_Map6 extends Object{
	public final c_Map6 m_Map_new(){
		return this;
	}
	public abstract int p_Compare(String t_lhs,String t_rhs);
}
