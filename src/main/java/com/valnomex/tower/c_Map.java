/*
 * Keeps String-keyed JSON items in a red-black tree ordered by the subclass's p_Compare, so
 * lookups, inserts and removals each follow one path down from m_root. p_Set links a new red node
 * where its search ended and p_InsertFixup recolors and rotates; p_Remove finds the node and
 * p_RemoveNode unlinks it, calling p_DeleteFixup when a black node left. The rotations update
 * parent links and m_root themselves, so the fixups can call them on any node.
 */
package com.valnomex.tower;

/**
 * Red-black tree from String keys to JSON items, ordered by p_Compare. Colors are -1 for red and 1
 * for black.
 */
abstract class c_Map extends Object{
	c_Node m_root;
	public c_Map(){
		m_root=null;
	}
	public final c_Map m_Map_new(){
		return this;
	}
	public abstract int p_Compare(String t_lhs,String t_rhs);
	public final c_Node p_FindNode(String t_key){
		c_Node t_node=m_root;
		while((t_node)!=null){
			int t_cmp=p_Compare(t_key,t_node.m_key);
			// A positive comparison means the key sorts after this node, so the search goes right.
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
		// Reached only after the walk leaves the tree, so this is null for a missing key.
		return t_node;
	}
	public final boolean p_Contains(String t_key){
		return p_FindNode(t_key)!=null;
	}
	/**
	 * Null both for a missing key and for a stored null.
	 */
	public final c_JSONDataItem p_Get(String t_key){
		c_Node t_node=p_FindNode(t_key);
		if((t_node)!=null){
			return t_node.m_value;
		}
		return null;
	}
	/**
	 * Lifts the right child into t_node's place: the child's left subtree becomes t_node's right
	 * and t_node becomes the child's left; t_node must have a right child.
	 */
	public final int p_RotateLeft(c_Node t_node){
		c_Node t_child=t_node.m_right;
		t_node.m_right=t_child.m_left;
		if(t_child.m_left!=null){
			t_child.m_left.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		// The child takes over t_node's link from its parent, or becomes m_root when t_node was
		// the root.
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
	 * Mirror of p_RotateLeft: the left child rises and t_node becomes its right child; t_node must
	 * have a left child.
	 */
	public final int p_RotateRight(c_Node t_node){
		c_Node t_child=t_node.m_left;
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
	public final int p_InsertFixup(c_Node t_node){
		// Loops while a node and its parent are both red; a parent without its own parent is the
		// root, which the last line makes black.
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node t_uncle=t_node.m_parent.m_parent.m_right;
				// Red uncle: parent and uncle turn black, grandparent red, and the check repeats
				// two levels up.
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					// An inner grandchild is first rotated to the outer side so that one rotation
					// at the grandparent settles the red pair.
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight(t_node.m_parent.m_parent);
				}
			}else{
				c_Node t_uncle2=t_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					t_node=t_uncle2.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						p_RotateRight(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft(t_node.m_parent.m_parent);
				}
			}
		}
		// Recoloring can leave the root red, so it is set black each time.
		m_root.m_color=1;
		return 0;
	}
	/**
	 * Stores t_value under t_key. False when the key was there already and only its value changed.
	 */
	public final boolean p_Set(String t_key,c_JSONDataItem t_value){
		c_Node t_node=m_root;
		c_Node t_parent=null;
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
		// A new node starts red so the black count along every path is unchanged; only a red
		// parent can then need fixing.
		t_node=new c_Node().m_Node_new(t_key,t_value,-1,t_parent);
		if(t_parent!=null){
			// t_cmp still holds the last comparison, made against t_parent, so it picks the side.
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup(t_node);
		}else{
			// The first key becomes a red root; the next insert's fixup turns m_root black.
			m_root=t_node;
		}
		return true;
	}
	/**
	 * False when the key is not there.
	 */
	public final boolean p_Remove(String t_key){
		c_Node t_node=p_FindNode(t_key);
		if(t_node==null){
			return false;
		}
		p_RemoveNode(t_node);
		return true;
	}
	/**
	 * A node with two children takes over the key and value of its in-order predecessor, and
	 * that node is unlinked instead.
	 */
	public final int p_RemoveNode(c_Node t_node){
		c_Node t_splice=null;
		c_Node t_child=null;
		if(t_node.m_left==null){
			t_splice=t_node;
			t_child=t_node.m_right;
		}else{
			if(t_node.m_right==null){
				t_splice=t_node;
				t_child=t_node.m_left;
			}else{
				// The predecessor is the rightmost node of the left subtree; it has no right
				// child, so it has at most one child to splice up.
				t_splice=t_node.m_left;
				while(t_splice.m_right!=null){
					t_splice=t_splice.m_right;
				}
				t_child=t_splice.m_left;
				t_node.m_key=t_splice.m_key;
				t_node.m_value=t_splice.m_value;
			}
		}
		// Removing a leaf gives a null t_child, so only the parent's link is cleared.
		c_Node t_parent=t_splice.m_parent;
		if(t_child!=null){
			t_child.m_parent=t_parent;
		}
		// Unlinking the root leaves its single child, or nothing, as the new root.
		if(t_parent==null){
			m_root=t_child;
			return 0;
		}
		if(t_splice==t_parent.m_left){
			t_parent.m_left=t_child;
		}else{
			t_parent.m_right=t_child;
		}
		// Unlinking a red node keeps every path's black count, so only a black one needs
		// rebalancing.
		if(t_splice.m_color==1){
			p_DeleteFixup(t_child,t_parent);
		}
		return 0;
	}
	// Red-black rebalancing after a black node was unlinked; t_node (maybe null) took its place
	// under t_parent.
	public final int p_DeleteFixup(c_Node t_node,c_Node t_parent){
		// A null t_node counts as black, which is why t_parent is passed in rather than read from
		// it.
		while(t_node!=m_root && (t_node==null || t_node.m_color==1)){
			if(t_node==t_parent.m_left){
				c_Node t_sib=t_parent.m_right;
				// A red sibling is rotated up so that the new sibling is black and the cases below
				// apply.
				if(t_sib.m_color==-1){
					t_sib.m_color=1;
					t_parent.m_color=-1;
					p_RotateLeft(t_parent);
					t_sib=t_parent.m_right;
				}
				// Both nephews black: the sibling turns red and the missing black moves up to the
				// parent.
				if((t_sib.m_left==null || t_sib.m_left.m_color==1) && (t_sib.m_right==null || t_sib.m_right.m_color==1)){
					t_sib.m_color=-1;
					t_node=t_parent;
					t_parent=t_parent.m_parent;
				}else{
					// Only the near nephew red: it is rotated into the sibling's place so the far
					// nephew becomes the red one.
					if(t_sib.m_right==null || t_sib.m_right.m_color==1){
						t_sib.m_left.m_color=1;
						t_sib.m_color=-1;
						p_RotateRight(t_sib);
						t_sib=t_parent.m_right;
					}
					// Far nephew red: sibling takes the parent's colour, parent and far nephew
					// turn black, and a rotation at the parent finishes, which is why t_node is
					// set to m_root to end the loop.
					t_sib.m_color=t_parent.m_color;
					t_parent.m_color=1;
					t_sib.m_right.m_color=1;
					p_RotateLeft(t_parent);
					t_node=m_root;
				}
			}else{
				c_Node t_sib2=t_parent.m_left;
				if(t_sib2.m_color==-1){
					t_sib2.m_color=1;
					t_parent.m_color=-1;
					p_RotateRight(t_parent);
					t_sib2=t_parent.m_left;
				}
				if((t_sib2.m_left==null || t_sib2.m_left.m_color==1) && (t_sib2.m_right==null || t_sib2.m_right.m_color==1)){
					t_sib2.m_color=-1;
					t_node=t_parent;
					t_parent=t_parent.m_parent;
				}else{
					if(t_sib2.m_left==null || t_sib2.m_left.m_color==1){
						t_sib2.m_right.m_color=1;
						t_sib2.m_color=-1;
						p_RotateLeft(t_sib2);
						t_sib2=t_parent.m_left;
					}
					t_sib2.m_color=t_parent.m_color;
					t_parent.m_color=1;
					t_sib2.m_left.m_color=1;
					p_RotateRight(t_parent);
					t_node=m_root;
				}
			}
		}
		// The node that stopped the loop is red or the root; making it black restores the missing
		// black.
		if(t_node!=null){
			t_node.m_color=1;
		}
		return 0;
	}
	/**
	 * The node with the smallest key, or null when the map is empty. c_Node.p_NextNode walks on
	 * in key order.
	 */
	public final c_Node p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_Node t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
}
