package com.valnomex.tower;

/**
 * Walks a c_List from its first node to its last.
 */
class c_Enumerator{
	c_List m__list=null;
	c_Node2 m__curr=null;
	public final c_Enumerator m_Enumerator_new(c_List t_list){
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__succ;
		return this;
	}
}
