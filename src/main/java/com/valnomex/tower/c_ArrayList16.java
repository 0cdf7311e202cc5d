package com.valnomex.tower;

/**
 * Growable array list of objects, the storage of c_StringArrayList. Slots past m_size are spare
 * capacity.
 */
class c_ArrayList16{
	Object[] m_elements=new Object[0];
	int m_size=0;
	int m_modCount=0;
	boolean m_rangeChecking=true;
	public final c_ArrayList16 m_ArrayList_new(){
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
			m_modCount+=1;
		}
	}
	public final void p_RangeCheck(int t_index){
		if(t_index<0 || t_index>=m_size){
			throw new IndexOutOfBoundsException("ArrayList index "+String.valueOf(t_index)+" not below size "+String.valueOf(m_size));
		}
	}
	public final int p_Size(){
		return m_size;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			m_elements[t_i]=null;
		}
		m_size=0;
		m_modCount+=1;
	}
}
