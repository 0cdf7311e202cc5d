package com.valnomex.tower;

/**
 * Orders two objects: negative, zero or positive.
 */
abstract class c_IComparator{
	public final c_IComparator m_IComparator_new(){
		return this;
	}
	public abstract int p_Compare3(Object t_o1,Object t_o2);
}
