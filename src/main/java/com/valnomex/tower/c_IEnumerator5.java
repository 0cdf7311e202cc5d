/*
 * Base for word-label iterators; check p_HasNext before each p_NextObject call.
 */
package com.valnomex.tower;

/**
 * Enumerates word labels.
 */
abstract class c_IEnumerator5{
	public final c_IEnumerator5 m_IEnumerator_new(){
		return this;
	}
	public abstract boolean p_HasNext();
	public abstract c_WordLabel p_NextObject();
}
