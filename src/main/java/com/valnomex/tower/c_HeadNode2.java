/*
 * Same self-linked sentinel head, for the c_Node9 list type.
 */
package com.valnomex.tower;

class c_HeadNode2 extends c_Node9{
	public final c_HeadNode2 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=(this);
		m__pred=(this);
		return this;
	}
}
