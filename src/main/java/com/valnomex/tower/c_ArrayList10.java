package com.valnomex.tower;

/**
 * Growable array list of word data.
 */
class c_ArrayList10 extends c_ICollection10{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList10 m_ArrayList_new(){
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
	public boolean p_Add8(c_WordData t_o){
		if(m_size+1>bb_std_lang.length(m_elements)){
			p_EnsureCapacity(m_size+1);
		}
		m_elements[m_size]=t_o;
		m_size+=1;
		return true;
	}
	/**
	 * Appends every element of t_list in its order. False when t_list is empty.
	 */
	@Override
	public boolean p_AddAll(c_ICollection10 t_list){
		Object[] t_arr=t_list.p_ToArray();
		if(t_arr.length==0){
			return false;
		}
		p_EnsureCapacity(m_size+t_arr.length);
		for(int t_i=0;t_i<t_arr.length;t_i=t_i+1){
			m_elements[m_size]=t_arr[t_i];
			m_size+=1;
		}
		return true;
	}
	@Override
	public boolean p_IsEmpty(){
		return m_size==0;
	}
	/**
	 * Copies the elements to the start of t_arr, which must hold them, and returns their count.
	 */
	@Override
	public int p_FillArray(Object[] t_arr){
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			t_arr[t_i]=m_elements[t_i];
		}
		return m_size;
	}
	@Override
	public int p_Size(){
		return m_size;
	}
	public final c_WordData p_Get2(int t_index){
		p_RangeCheck(t_index);
		return bb_std_lang.as(c_WordData.class,m_elements[t_index]);
	}
	public final c_WordData p_RemoveAt(int t_index){
		p_RangeCheck(t_index);
		c_WordData t_o=bb_std_lang.as(c_WordData.class,m_elements[t_index]);
		for(int t_i=t_index;t_i<m_size-1;t_i=t_i+1){
			m_elements[t_i]=m_elements[t_i+1];
		}
		m_size-=1;
		m_elements[m_size]=null;
		return t_o;
	}
	@Override
	public c_IEnumerator3 p_Enumerator(){
		return new c_ArrayListEnumerator3().m_ArrayListEnumerator_new(this);
	}
	@Override
	public Object[] p_ToArray(){
		Object[] t_arr=new Object[m_size];
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			t_arr[t_i]=m_elements[t_i];
		}
		return t_arr;
	}
}
