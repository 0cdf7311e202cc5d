/*
 * Tree node holding a string key and a JSON data item, linked to its left and right children and
 * its parent so the tree can be walked in key order.
 */
package com.valnomex.tower;

class c_Node{
	String m_key="";
	c_Node m_right=null;
	c_Node m_left=null;
	c_JSONDataItem m_value=null;
	int m_color=0;
	c_Node m_parent=null;
	public final c_Node m_Node_new(String t_key,c_JSONDataItem t_value,int t_color,c_Node t_parent){
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
	public final c_Node m_Node_new2(){
		return this;
	}
	/**
	 * Adds the size of this subtree to n: left subtree, right subtree, then one for itself.
	 */
	public final int p_Count2(int t_n){
		if(this.m_left!=null){
			t_n=this.m_left.p_Count2(t_n);
		}
		if(this.m_right!=null){
			t_n=this.m_right.p_Count2(t_n);
		}
		return t_n+1;
	}
	/**
	 * In-order successor: the leftmost node of the right subtree, otherwise the first ancestor
	 * reached from a left child, or null after the last node.
	 */
	public final c_Node p_NextNode(){
		c_Node t_node=null;
		if(this.m_right!=null){
			t_node=this.m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}else{
			t_node=this;
			c_Node t_parent=this.m_parent;
			while(t_parent!=null && t_node==t_parent.m_right){
				t_node=t_parent;
				t_parent=t_parent.m_parent;
			}
			return t_parent;
		}
	}
	public final String p_Key(){
		return this.m_key;
	}
	public final c_JSONDataItem p_Value(){
		return this.m_value;
	}
}
