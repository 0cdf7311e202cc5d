package com.valnomex.tower;

/**
 * Walks a c_List from its first node to its last. Removing the current item during the walk is
 * safe.
 */
class c_Enumerator{
	c_List m__list=null;
	c_Node2 m__curr=null;
	public final c_Enumerator m_Enumerator_new(c_List t_list){
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__succ;
		return this;
	}
	public final boolean p_HasNext(){
		// A removed node is no longer its successor's predecessor; step past such nodes.
		while(this.m__curr.m__succ.m__pred!=this.m__curr){
			this.m__curr=this.m__curr.m__succ;
		}
		return this.m__curr!=this.m__list.m__head;
	}
	public final c_JSONDataItem p_NextObject(){
		c_JSONDataItem t_data=this.m__curr.m__data;
		this.m__curr=this.m__curr.m__succ;
		return t_data;
	}
}
