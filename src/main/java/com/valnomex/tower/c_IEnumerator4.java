/*
 * Base for puzzle-icon iterators; check p_HasNext before each p_NextObject call.
 */
package com.valnomex.tower;

/**
 * Enumerates puzzle icons.
 */
abstract class c_IEnumerator4{
	public final c_IEnumerator4 m_IEnumerator_new(){
		return this;
	}
	public abstract boolean p_HasNext();
	public abstract c_PuzzleIcon p_NextObject();
}
