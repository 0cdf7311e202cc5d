package com.valnomex.tower;

/**
 * Growable array list of nodes, used for the children of a c_Node2d.
 */
class c_ArrayList6{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList6 m_ArrayList_new(){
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
	public final boolean p_Add4(c_Node2d t_o){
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
	public final c_Node2d p_Get2(int t_index){
		p_RangeCheck(t_index);
		return bb_std_lang.as(c_Node2d.class,m_elements[t_index]);
	}
}
