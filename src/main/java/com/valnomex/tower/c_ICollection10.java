/*
 * Abstract collection of c_WordData, supporting single and bulk adds from another c_ICollection10,
 * emptiness and size checks, and array export; p_ObjectEnumerator forwards to p_Enumerator.
 */
package com.valnomex.tower;

abstract class c_ICollection10{
	public final c_ICollection10 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add8(c_WordData t_obj);
	public abstract boolean p_AddAll(c_ICollection10 t_list);
	public abstract c_IEnumerator3 p_Enumerator();
	public final c_IEnumerator3 p_ObjectEnumerator(){
		return p_Enumerator();
	}
	public abstract boolean p_IsEmpty();
	public abstract Object[] p_ToArray();
	public abstract int p_Size();
	public abstract int p_FillArray(Object[] t_arr);
}
