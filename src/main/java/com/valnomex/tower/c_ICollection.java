/*
 * Abstract collection of c_LevelConfig; p_ObjectEnumerator just forwards to the subclass's
 * p_Enumerator, so subclasses supply adding, size and array export.
 */
package com.valnomex.tower;

abstract class c_ICollection{
	public final c_ICollection m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add(c_LevelConfig t_obj);
	public abstract int p_Size();
	public abstract c_IEnumerator p_Enumerator();
	public final c_IEnumerator p_ObjectEnumerator(){
		return p_Enumerator();
	}
	public abstract Object[] p_ToArray();
}
