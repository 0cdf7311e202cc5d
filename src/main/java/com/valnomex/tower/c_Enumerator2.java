/*
 * Walks a c_Stack3 from index 0 upward, reading its backing array directly; p_HasNext checks the
 * index against the stack's current length at each call.
 */
package com.valnomex.tower;

class c_Enumerator2{
	c_Stack3 m_stack;
	int m_index;
	c_Enumerator2() {
		m_stack=null;
		m_index=0;
	}
	public final c_Enumerator2 m_Enumerator_new(c_Stack3 t_stack){
		this.m_stack=t_stack;
		return this;
	}
	public final c_Enumerator2 m_Enumerator_new2(){
		return this;
	}
	public final boolean p_HasNext(){
		return this.m_index<this.m_stack.p_Length2();
	}
	public final c_Product p_NextObject(){
		this.m_index+=1;
		return this.m_stack.m_data[this.m_index-1];
	}
}
