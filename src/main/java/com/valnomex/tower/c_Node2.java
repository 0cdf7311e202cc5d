package com.valnomex.tower;

/**
 * Node of a circular doubly linked list. Creating it with neighbours links it in between them.
 */
class c_Node2{
	c_Node2 m__succ=null;
	c_Node2 m__pred=null;
	c_JSONDataItem m__data=null;
	public final c_Node2 m_Node_new(c_Node2 t_succ,c_Node2 t_pred,c_JSONDataItem t_data){
		this.m__succ=t_succ;
		this.m__pred=t_pred;
		this.m__succ.m__pred=this;
		this.m__pred.m__succ=this;
		this.m__data=t_data;
		return this;
	}
	public final c_Node2 m_Node_new2(){
		return this;
	}
	/**
	 * Unlinks the node. Its own links are kept, so an enumerator standing on it can move on.
	 */
	public final void p_Remove3(){
		this.m__succ.m__pred=this.m__pred;
		this.m__pred.m__succ=this.m__succ;
	}
}
