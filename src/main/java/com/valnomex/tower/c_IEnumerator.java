/*
 * Base for level-config iterators; check p_HasNext before each p_NextObject call.
 */
package com.valnomex.tower;

/**
 * Enumerates level configs.
 */
abstract class c_IEnumerator{
	public final c_IEnumerator m_IEnumerator_new(){
		return this;
	}
	public abstract boolean p_HasNext();
	public abstract c_LevelConfig p_NextObject();
}
