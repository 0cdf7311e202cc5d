/*
 * Base for word-data iterators; check p_HasNext before each p_NextObject call.
 */
package com.valnomex.tower;

/**
 * Enumerates word data.
 */
abstract class c_IEnumerator3{
	public final c_IEnumerator3 m_IEnumerator_new(){
		return this;
	}
	public abstract boolean p_HasNext();
	public abstract c_WordData p_NextObject();
}
