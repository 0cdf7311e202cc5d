package com.valnomex.tower;

/**
 * A red-black tree node with parent links, mapping a String key to a store product.
 */
class c_Node8{
	String m_key="";
	c_Node8 m_right=null;
	c_Node8 m_left=null;
	c_Product m_value=null;
	int m_color=0;
	c_Node8 m_parent=null;
	public final c_Node8 m_Node_new(String t_key,c_Product t_value,int t_color,c_Node8 t_parent){
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
}
