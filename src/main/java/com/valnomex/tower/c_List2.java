/*
 * Circular doubly linked list of particles around a head node, with appends at the tail and
 * removal of every node holding a given reference.
 */
package com.valnomex.tower;

class c_List2
{
	c_Node9 m__head=(new c_HeadNode2().m_HeadNode_new());
	final public c_List2 m_List_new()
	{
		return this;
	}
	final public c_Node9 p_AddLast2(c_Particle data)
	{
		return (new c_Node9().m_Node_new(m__head,m__head.m__pred,data));
	}
	final public c_List2 m_List_new2(c_Particle[] data)
	{
		c_Particle[] items=data;
		int i=0;
		while(i<bb_std_lang.length(items)){
			c_Particle item=items[i];
			i=i+1;
			p_AddLast2(item);
		}
		return this;
	}
	final public boolean p_Equals8(c_Particle lhs,c_Particle rhs)
	{
		return lhs==rhs;
	}
	/**
	 * The successor is saved before unlinking so the walk can continue after each removed node.
	 */
	final public int p_RemoveEach3(c_Particle value)
	{
		c_Node9 node=m__head.m__succ;
		while(node!=m__head){
			c_Node9 succ=node.m__succ;
			if(p_Equals8(node.m__data,value)){
				node.p_Remove3();
			}
			node=succ;
		}
		return 0;
	}
	final public void p_Remove6(c_Particle value)
	{
		p_RemoveEach3(value);
	}
}
