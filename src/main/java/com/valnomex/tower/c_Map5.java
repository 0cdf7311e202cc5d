/*
 * Stores c_SoundConfig values under int keys in a red-black binary search tree whose order comes
 * from the subclass's p_Compare2. p_Set5 walks down from m_root and either overwrites an equal key
 * or hangs a new red node under the last node visited, then hands that node to p_InsertFixup5. The
 * fixup recolors nodes and calls the two rotations, and each rotation replaces m_root when it
 * turns the root. p_Get2 reads through p_FindNode2, which uses the same descent as p_Set5.
 */
package com.valnomex.tower;

abstract class c_Map5 extends Object{
	c_Node6 m_root;
	public c_Map5(){
		m_root=null;
	}
	public final c_Map5 m_Map_new(){
		return this;
	}
	/**
	 * Must return a positive value when t_lhs sorts after t_rhs, a negative one when it sorts
	 * before, and zero for the same key; every descent branches only on this sign.
	 */
	public abstract int p_Compare2(int t_lhs,int t_rhs);
	/**
	 * Needs a non-null right child. That child takes the node's place under its parent, or as
	 * m_root, and the node becomes its left child. The child's old left subtree moves to the
	 * node's right, so in-order key order is unchanged.
	 */
	public final int p_RotateLeft5(c_Node6 t_node){
		c_Node6 t_child=t_node.m_right;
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
	 * Mirror of p_RotateLeft5 and needs a non-null left child; the ordering of step updates keeps
	 * every parent link consistent with the child links.
	 */
	public final int p_RotateRight5(c_Node6 t_node){
		c_Node6 t_child=t_node.m_left;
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
	public final int p_InsertFixup5(c_Node6 t_node){
		// Stops once the parent is black or has no parent of its own, which means the parent is
		// the root; the root is blackened after the loop.
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node6 t_uncle=t_node.m_parent.m_parent.m_right;
				// Red uncle: recoloring pushes the red-red conflict two levels up to the
				// grandparent, which the loop then rechecks.
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					// An inner child is first rotated into the outer position, so afterwards
					// t_node names the lower of the two red nodes.
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft5(t_node);
					}
					// Outer case: one rotation at the grandparent leaves a black parent on top, so
					// the loop condition fails next time.
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight5(t_node.m_parent.m_parent);
				}
			}else{
				c_Node6 t_uncle2=t_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					t_node=t_uncle2.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						p_RotateRight5(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft5(t_node.m_parent.m_parent);
				}
			}
		}
		m_root.m_color=1;
		return 0;
	}
	/**
	 * Returns true when a node is added and false when an existing key's value is replaced; a
	 * replacement leaves colors and shape untouched.
	 */
	public final boolean p_Set5(int t_key,c_SoundConfig t_value){
		c_Node6 t_node=m_root;
		c_Node6 t_parent=null;
		int t_cmp=0;
		while((t_node)!=null){
			t_parent=t_node;
			t_cmp=p_Compare2(t_key,t_node.m_key);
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
		// t_cmp still holds the comparison against t_parent, which picks the side; new nodes start
		// red.
		t_node=new c_Node6().m_Node_new(t_key,t_value,-1,t_parent);
		if(t_parent!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup5(t_node);
		}else{
			m_root=t_node;
		}
		return true;
	}
	public final c_Node6 p_FindNode2(int t_key){
		c_Node6 t_node=m_root;
		while((t_node)!=null){
			int t_cmp=p_Compare2(t_key,t_node.m_key);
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
		// Reached only when the descent runs off the tree, so this returns null.
		return t_node;
	}
	public final c_SoundConfig p_Get2(int t_key){
		c_Node6 t_node=p_FindNode2(t_key);
		if((t_node)!=null){
			return t_node.m_value;
		}
		return null;
	}
}
