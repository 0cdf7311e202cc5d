package com.valnomex.tower;

/**
 * Walks a c_ArrayList10 from index 0 up to its current size.
 */
class c_ArrayListEnumerator3 extends c_IEnumerator3{
	c_ArrayList10 m_list=null;
	int m_index=0;
	public final c_ArrayListEnumerator3 m_ArrayListEnumerator_new(c_ArrayList10 t_list){
		super.m_IEnumerator_new();
		m_list=t_list;
		return this;
	}
	@Override
	public final boolean p_HasNext(){
		return m_index<m_list.p_Size();
	}
	@Override
	public final c_WordData p_NextObject(){
		m_index+=1;
		return m_list.p_Get2(m_index-1);
	}
}
