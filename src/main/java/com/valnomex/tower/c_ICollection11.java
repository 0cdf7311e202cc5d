/*
 * Minimal abstract collection of c_IntObject with add, size and array export.
 */
package com.valnomex.tower;

abstract class c_ICollection11{
	public final c_ICollection11 m_ICollection_new(){
		return this;
	}
	public abstract Object[] p_ToArray();
	public abstract boolean p_Add9(c_IntObject t_obj);
	public abstract int p_Size();
}
