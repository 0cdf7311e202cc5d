/*
 * Circular doubly linked list of JSON data items built around a head node: the head's successor is
 * the first item and its predecessor the last, and every walk stops when it returns to the head.
 * Items are compared by reference identity.
 */
package com.valnomex.tower;

class c_List
{
	c_Node2 m__head=(new c_HeadNode().m_HeadNode_new());
	final public c_List m_List_new()
	{
		return this;
	}
	final public c_Node2 p_AddLast(c_JSONDataItem data)
	{
		// Passes the head and its current predecessor to the new node, which places the item at
		// the end of the list.
		return (new c_Node2().m_Node_new(m__head,m__head.m__pred,data));
	}
	final public c_List m_List_new2(c_JSONDataItem[] data)
	{
		c_JSONDataItem[] items=data;
		int i=0;
		while(i<bb_std_lang.length(items)){
			c_JSONDataItem item=items[i];
			i=i+1;
			p_AddLast(item);
		}
		return this;
	}
	final public c_Enumerator p_ObjectEnumerator()
	{
		return (new c_Enumerator().m_Enumerator_new(this));
	}
	/**
	 * Walks the whole list on every call, so the cost grows with its length.
	 */
	final public int p_Count()
	{
		int n=0;
		c_Node2 node=m__head.m__succ;
		while(node!=m__head){
			node=node.m__succ;
			n+=1;
		}
		return n;
	}
	final public boolean p_Equals6(c_JSONDataItem lhs,c_JSONDataItem rhs)
	{
		return lhs==rhs;
	}
	/**
	 * Reads the successor before unlinking, so the walk goes on after a removal, and removes every
	 * node holding the same reference.
	 */
	final public int p_RemoveEach(c_JSONDataItem value)
	{
		c_Node2 node=m__head.m__succ;
		while(node!=m__head){
			c_Node2 succ=node.m__succ;
			if(p_Equals6(node.m__data,value)){
				node.p_Remove3();
			}
			node=succ;
		}
		return 0;
	}
	final public void p_Remove2(c_JSONDataItem value)
	{
		p_RemoveEach(value);
	}
}
