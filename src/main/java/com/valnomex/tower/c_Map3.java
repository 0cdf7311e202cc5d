/*
 * Keeps String keys with object values in a red-black tree ordered by the subclass's p_Compare.
 * p_Set3 either replaces the value of an equal key or links a new red node and calls
 * p_InsertFixup3, which recolors and rotates through p_RotateLeft3 and p_RotateRight3. p_Contains
 * and p_FindNode search the same path without changing anything.
 */
package com.valnomex.tower;

/**
 * Red-black tree from String keys to objects, the same tree as c_Map. c_Set keeps its members as
 * its keys.
 */
abstract class c_Map3 extends Object{
	c_Node4 m_root;
	public c_Map3(){
		m_root=null;
	}
	public final c_Map3 m_Map_new(){
		return this;
	}
	public abstract int p_Compare(String t_lhs,String t_rhs);
	/**
	 * Each step goes down one level, so a lookup costs the tree height, which the red-black rules
	 * keep near log2 of the key count.
	 */
	public final c_Node4 p_FindNode(String t_key){
		c_Node4 t_node=m_root;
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
	public final boolean p_Contains(String t_key){
		return p_FindNode(t_key)!=null;
	}
	/**
	 * t_node must have a right child; when t_node was the root, m_root moves to that child.
	 */
	public final int p_RotateLeft3(c_Node4 t_node){
		c_Node4 t_child=t_node.m_right;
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
	 * t_node must have a left child; when t_node was the root, m_root moves to that child.
	 */
	public final int p_RotateRight3(c_Node4 t_node){
		c_Node4 t_child=t_node.m_left;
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
	public final int p_InsertFixup3(c_Node4 t_node){
		// Loops while a node and its red parent form a red pair below the root.
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node4 t_uncle=t_node.m_parent.m_parent.m_right;
				// Red uncle: recolour and move up two levels; otherwise rotations at the parent
				// and grandparent end the loop.
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft3(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight3(t_node.m_parent.m_parent);
				}
			}else{
				c_Node4 t_uncle2=t_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					t_node=t_uncle2.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						p_RotateRight3(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft3(t_node.m_parent.m_parent);
				}
			}
		}
		m_root.m_color=1;
		return 0;
	}
	/**
	 * Stores t_value under t_key. False when the key was there already and only its value changed.
	 */
	public final boolean p_Set3(String t_key,Object t_value){
		c_Node4 t_node=m_root;
		c_Node4 t_parent=null;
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
					// A duplicate key returns at once, leaving the tree's shape and colours as
					// they were.
					t_node.m_value=t_value;
					return false;
				}
			}
		}
		// With ordinary string order, inserting "b" then "a" makes "a" a red left child of "b",
		// and the fixup only blackens the root "b".
		t_node=new c_Node4().m_Node_new(t_key,t_value,-1,t_parent);
		if(t_parent!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup3(t_node);
		}else{
			// A lone root stays red until the next insert's fixup blackens m_root.
			m_root=t_node;
		}
		return true;
	}
}
