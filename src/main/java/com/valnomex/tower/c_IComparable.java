package com.valnomex.tower;

/**
 * Compares itself with another object: negative, zero or positive.
 */
interface c_IComparable{
	public int p_Compare4(Object t_other);
}
