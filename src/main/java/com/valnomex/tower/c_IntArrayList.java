/*
 * Keeps ints boxed as c_IntObject in an Object array that grows on add, serving as a
 * c_ICollection11. p_AddInt, p_GetInt and p_RemoveInt box and unbox so callers deal in plain ints.
 * Removal shifts later elements down so insertion order is kept.
 */
package com.valnomex.tower;

/**
 * Growable array list of boxed ints, with int shortcuts.
 */
class c_IntArrayList extends c_ICollection11{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_IntArrayList m_IntArrayList_new(){
		super.m_ICollection_new();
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
	@Override
	public boolean p_Add9(c_IntObject t_o){
		if(m_size+1>bb_std_lang.length(m_elements)){
			p_EnsureCapacity(m_size+1);
		}
		m_elements[m_size]=t_o;
		m_size+=1;
		return true;
	}
	@Override
	public int p_Size(){
		return m_size;
	}
	public final c_IntObject p_Get2(int t_index){
		p_RangeCheck(t_index);
		return bb_std_lang.as(c_IntObject.class,m_elements[t_index]);
	}
	public final c_IntObject p_RemoveAt(int t_index){
		p_RangeCheck(t_index);
		c_IntObject t_o=bb_std_lang.as(c_IntObject.class,m_elements[t_index]);
		// Each later element moves left one place: removing index 1 of [4,7,9] leaves [4,9] with
		// size 2.
		for(int t_i=t_index;t_i<m_size-1;t_i=t_i+1){
			m_elements[t_i]=m_elements[t_i+1];
		}
		m_size-=1;
		// The old last slot is cleared so the array holds no second reference to the moved box.
		m_elements[m_size]=null;
		return t_o;
	}
	public final c_IntObject p_RemoveLast(){
		// On an empty list this asks for index -1, which p_RangeCheck rejects with an exception.
		return p_RemoveAt(m_size-1);
	}
	public final void p_AddInt(int t_value){
		p_Add9(new c_IntObject().m_IntObject_new(t_value));
	}
	public final int p_GetInt(int t_index){
		return p_Get2(t_index).m_value;
	}
	/**
	 * Removes the first element holding t_value, if any.
	 */
	public final void p_RemoveInt(int t_value){
		// The scan runs from the front, so with duplicates only the earliest match goes; when
		// nothing matches the list is left as it was.
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			if(bb_std_lang.as(c_IntObject.class,m_elements[t_i]).m_value==t_value){
				p_RemoveAt(t_i);
				return;
			}
		}
	}
	@Override
	public Object[] p_ToArray(){
		// Only the first m_size slots are copied, so the result's length is the element count, not
		// the capacity.
		Object[] t_arr=new Object[m_size];
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			t_arr[t_i]=m_elements[t_i];
		}
		return t_arr;
	}
}
