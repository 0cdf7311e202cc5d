/*
 * A growable stack of products, stored as an array plus a logical length. When the array is full,
 * capacity grows to twice the length plus 10, and p_Length sets length directly, clearing slots
 * that drop out of range. Elements can be read by index, through an enumerator, or as a fresh
 * array.
 */
package com.valnomex.tower;

class c_Stack3{
	static c_Product m_NIL=null;
	c_Product[] m_data=new c_Product[0];
	int m_length=0;
	public final c_Stack3 m_Stack_new(){
		return this;
	}
	public final c_Stack3 m_Stack_new2(c_Product[] data2){
		m_data=(c_Product[])bb_std_lang.sliceArray(data2,0);
		m_length=bb_std_lang.length(data2);
		return this;
	}
	public final void p_Push7(c_Product value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Product[])bb_std_lang.resize(m_data,m_length*2+10,c_Product.class);
		}
		m_data[m_length]=value;
		m_length+=1;
	}
	public final void p_Push8(c_Product[] values,int offset,int count){
		for(int i=0;i<count;i=i+1){
			p_Push7(values[offset+i]);
		}
	}
	public final void p_Push9(c_Product[] values,int offset){
		p_Push8(values,offset,bb_std_lang.length(values)-offset);
	}
	public final void p_Length(int newlength){
		if(newlength<m_length){
			for(int i=newlength;i<m_length;i=i+1){
				m_data[i]=m_NIL;
			}
		}else{
			if(newlength>bb_std_lang.length(m_data)){
				// Growing past capacity resizes to max(2n+10, newlength); shrinking sets the
				// dropped slots to null.
				m_data=(c_Product[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,newlength),c_Product.class);
			}
		}
		m_length=newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	public final c_Product p_Get2(int index){
		return m_data[index];
	}
	public final c_Enumerator2 p_ObjectEnumerator(){
		return new c_Enumerator2().m_Enumerator_new(this);
	}
	public final c_Product[] p_ToArray(){
		// The result holds exactly m_length elements, so unused capacity is left out.
		c_Product[] t=new c_Product[m_length];
		for(int i=0;i<m_length;i=i+1){
			t[i]=m_data[i];
		}
		return t;
	}
}
