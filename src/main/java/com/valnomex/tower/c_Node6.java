package com.valnomex.tower;

/**
 * A red-black tree node with parent links, mapping an int key to a sound config.
 */
class c_Node6{
	int m_key=0;
	c_Node6 m_right=null;
	c_Node6 m_left=null;
	c_SoundConfig m_value=null;
	int m_color=0;
	c_Node6 m_parent=null;
	public final c_Node6 m_Node_new(int t_key,c_SoundConfig t_value,int t_color,c_Node6 t_parent){
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
}
