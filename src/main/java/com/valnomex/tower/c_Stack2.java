/*
 * A growable stack of async event sources, stored as an array plus a logical length. When the
 * array is full, capacity grows to twice the length plus 10. Slots past the length are set to null
 * when the stack shrinks, and equality is by reference.
 */
package com.valnomex.tower;

class c_Stack2{
	static c_IAsyncEventSource m_NIL=null;
	c_IAsyncEventSource[] m_data=new c_IAsyncEventSource[0];
	int m_length=0;
	public final c_Stack2 m_Stack_new(){
		return this;
	}
	public final c_Stack2 m_Stack_new2(c_IAsyncEventSource[] data2){
		m_data=(c_IAsyncEventSource[])bb_std_lang.sliceArray(data2,0);
		m_length=bb_std_lang.length(data2);
		return this;
	}
	/**
	 * Shrinking clears the dropped slots; growing past capacity resizes to max(2n+10, newlength),
	 * so length 4 set to 30 gives capacity 30.
	 */
	public final void p_Length(int newlength){
		if(newlength<m_length){
			for(int i=newlength;i<m_length;i=i+1){
				m_data[i]=m_NIL;
			}
		}else{
			if(newlength>bb_std_lang.length(m_data)){
				m_data=(c_IAsyncEventSource[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,newlength),c_IAsyncEventSource.class);
			}
		}
		m_length=newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	public final c_IAsyncEventSource p_Get2(int index){
		return m_data[index];
	}
	public final boolean p_Equals7(c_IAsyncEventSource lhs,c_IAsyncEventSource rhs){
		return lhs==rhs;
	}
	public final boolean p_Contains5(c_IAsyncEventSource value){
		for(int i=0;i<m_length;i=i+1){
			if(p_Equals7(m_data[i],value)){
				return true;
			}
		}
		return false;
	}
	public final void p_Push4(c_IAsyncEventSource value){
		// Capacity grows 0 to 10, then 10 to 30.
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_IAsyncEventSource[])bb_std_lang.resize(m_data,m_length*2+10,c_IAsyncEventSource.class);
		}
		m_data[m_length]=value;
		m_length+=1;
	}
	public final void p_Push5(c_IAsyncEventSource[] values,int offset,int count){
		for(int i=0;i<count;i=i+1){
			p_Push4(values[offset+i]);
		}
	}
	public final void p_Push6(c_IAsyncEventSource[] values,int offset){
		// Pushes every element from offset to the end of values.
		p_Push5(values,offset,bb_std_lang.length(values)-offset);
	}
	/**
	 * Removes every reference equal to value in one pass; for [a,x,x,b,x,c], removing x leaves
	 * [a,b,c] with length 3.
	 */
	public final void p_RemoveEach2(c_IAsyncEventSource value){
		int i=0;
		int j=m_length;
		while(i<m_length){
			if(!p_Equals7(m_data[i],value)){
				i+=1;
				continue;
			}
			//skip the run of matches and shift the rest down over it
			int i2=i;
			int i3=i+1;
			while(i3<m_length && p_Equals7(m_data[i3],value)){
				i3+=1;
			}
			while(i3<m_length){
				m_data[i2]=m_data[i3];
				i2+=1;
				i3+=1;
			}
			m_length-=i3-i2;
			// After the shift, slot i holds the first element that followed the run, which is
			// known not to match, so it is skipped.
			i+=1;
		}
		// Clears the slots between the new length and the old one.
		for(i=m_length;i<j;i=i+1){
			m_data[i]=m_NIL;
		}
	}
}
