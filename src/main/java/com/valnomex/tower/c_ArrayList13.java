/*
 * Keeps word labels in the front of m_elements, with m_size counting the used slots. p_Add11 grows
 * the array through p_EnsureCapacity, p_Get2 checks the index with p_RangeCheck,
 * p_ObjectEnumerator passes the list itself to a c_ArrayListEnumerator5, and p_Clear empties the
 * list for reuse.
 */
package com.valnomex.tower;

/**
 * Growable array list of word labels.
 */
class c_ArrayList13{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList13 m_ArrayList_new(){
		m_elements=new Object[10];
		return this;
	}
	public final void p_EnsureCapacity(int t_minCapacity){
		int t_oldCapacity=bb_std_lang.length(m_elements);
		if(t_minCapacity>t_oldCapacity){
			// Grows by half plus one, or to t_minCapacity when that is more.
			int t_newCapacity=t_oldCapacity*3/2+1;
			if(t_newCapacity<t_minCapacity){
				t_newCapacity=t_minCapacity;
			}
			m_elements=(Object[])bb_std_lang.resize(m_elements,t_newCapacity,Object.class);
		}
	}
	public final void p_RangeCheck(int t_index){
		if(t_index<0 || t_index>=m_size){
			throw new IndexOutOfBoundsException("ArrayList index "+String.valueOf(t_index)+" not below size "+String.valueOf(m_size));
		}
	}
	public final boolean p_Add11(c_WordLabel t_o){
		if(m_size+1>bb_std_lang.length(m_elements)){
			p_EnsureCapacity(m_size+1);
		}
		m_elements[m_size]=t_o;
		m_size+=1;
		return true;
	}
	public final int p_Size(){
		return m_size;
	}
	public final c_WordLabel p_Get2(int t_index){
		p_RangeCheck(t_index);
		return bb_std_lang.as(c_WordLabel.class,m_elements[t_index]);
	}
	public final c_IEnumerator5 p_ObjectEnumerator(){
		return new c_ArrayListEnumerator5().m_ArrayListEnumerator_new(this);
	}
	/**
	 * Nulls only the used slots so the array keeps no labels alive, and leaves the capacity as it
	 * is, so filling the list back up to its old size needs no growth.
	 */
	public final void p_Clear(){
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			m_elements[t_i]=null;
		}
		m_size=0;
	}
}
