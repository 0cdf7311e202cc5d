/*
 * Stores c_Product values under String keys in a red-black binary search tree ordered by the
 * subclass's p_Compare. p_Set8 descends from m_root, replaces the value of an equal key, or links
 * a new red node under the last node visited and passes it to p_InsertFixup7. That fixup recolors
 * and calls p_RotateLeft7 and p_RotateRight7, which move m_root when they rotate at the root.
 * p_Get looks keys up through p_FindNode along the same path.
 */
package com.valnomex.tower;

abstract class c_Map7 extends Object{
	c_Node8 m_root;
	public c_Map7(){
		m_root=null;
	}
	public final c_Map7 m_Map_new(){
		return this;
	}
	/**
	 * The sign alone steers lookups and inserts: positive goes right, negative left, zero means
	 * the key already exists.
	 */
	public abstract int p_Compare(String t_lhs,String t_rhs);
	public final c_Node8 p_FindNode(String t_key){
		c_Node8 t_node=m_root;
		while((t_node)!=null){
			int t_cmp=p_Compare(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else{
				if(t_cmp<0){
					t_node=t_node.m_left;
				}else{
					return t_node;
				}
			}
		}
		return t_node;
	}
	/**
	 * Gives null both when the key is absent and when null was stored for it.
	 */
	public final c_Product p_Get(String t_key){
		c_Node8 t_node=p_FindNode(t_key);
		if((t_node)!=null){
			return t_node.m_value;
		}
		return null;
	}
	/**
	 * Requires a right child, which rises into the node's slot, or into m_root at the top, while
	 * the node drops to its left and inherits its former left subtree.
	 */
	public final int p_RotateLeft7(c_Node8 t_node){
		c_Node8 t_child=t_node.m_right;
		t_node.m_right=t_child.m_left;
		if(t_child.m_left!=null){
			t_child.m_left.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		if(t_node.m_parent!=null){
			if(t_node==t_node.m_parent.m_left){
				t_node.m_parent.m_left=t_child;
			}else{
				t_node.m_parent.m_right=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_left=t_node;
		t_node.m_parent=t_child;
		return 0;
	}
	/**
	 * Requires a left child; this is p_RotateLeft7 with left and right swapped, keeping in-order
	 * order.
	 */
	public final int p_RotateRight7(c_Node8 t_node){
		c_Node8 t_child=t_node.m_left;
		t_node.m_left=t_child.m_right;
		if(t_child.m_right!=null){
			t_child.m_right.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		if(t_node.m_parent!=null){
			if(t_node==t_node.m_parent.m_right){
				t_node.m_parent.m_right=t_child;
			}else{
				t_node.m_parent.m_left=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_right=t_node;
		t_node.m_parent=t_child;
		return 0;
	}
	// Red-black rebalancing after insert; color -1 is red, 1 is black.
	public final int p_InsertFixup7(c_Node8 t_node){
		// Runs only while a red parent has a parent of its own; a red parent without one is the
		// root and is fixed by the final recolor.
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node8 t_uncle=t_node.m_parent.m_parent.m_right;
				// With a red uncle, parent and uncle turn black and the grandparent red, moving
				// the check two levels up.
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft7(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight7(t_node.m_parent.m_parent);
				}
			}else{
				c_Node8 t_uncle2=t_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					t_node=t_uncle2.m_parent;
				}else{
					// Right-left shape is straightened by rotating at the parent, leaving t_node
					// at the lower red node for the final rotation.
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						p_RotateRight7(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft7(t_node.m_parent.m_parent);
				}
			}
		}
		m_root.m_color=1;
		return 0;
	}
	/**
	 * Returns false on replacing an existing key's value, which needs no rebalance, and true on
	 * adding a node.
	 */
	public final boolean p_Set8(String t_key,c_Product t_value){
		c_Node8 t_node=m_root;
		c_Node8 t_parent=null;
		int t_cmp=0;
		while((t_node)!=null){
			t_parent=t_node;
			t_cmp=p_Compare(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else{
				if(t_cmp<0){
					t_node=t_node.m_left;
				}else{
					t_node.m_value=t_value;
					return false;
				}
			}
		}
		// The last comparison, against t_parent, decides whether the new red node becomes its
		// right or left child.
		t_node=new c_Node8().m_Node_new(t_key,t_value,-1,t_parent);
		if(t_parent!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup7(t_node);
		}else{
			m_root=t_node;
		}
		return true;
	}
}
