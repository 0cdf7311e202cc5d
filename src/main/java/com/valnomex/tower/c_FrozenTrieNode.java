/*
 * Holds one decoded trie node: its letter, final flag and child range. Children are decoded from
 * the owning c_FrozenTrie only when asked for.
 */
package com.valnomex.tower;

class c_FrozenTrieNode{
	c_FrozenTrie m_trie;
	int m_index;
	String m_letter;
	boolean m_isFinal;
	int m_firstChild;
	int m_childCount;
	c_FrozenTrieNode() {
		m_trie=null;
		m_index=0;
		m_letter="";
		m_isFinal=false;
		m_firstChild=0;
		m_childCount=0;
	}
	public final c_FrozenTrieNode m_FrozenTrieNode_new(c_FrozenTrie t_trie,int t_index,String t_letter,boolean t_isFinal,int t_firstChild,int t_childCount){
		this.m_trie=t_trie;
		this.m_index=t_index;
		this.m_letter=t_letter;
		this.m_isFinal=t_isFinal;
		this.m_firstChild=t_firstChild;
		this.m_childCount=t_childCount;
		return this;
	}
	public final c_FrozenTrieNode m_FrozenTrieNode_new2(){
		return this;
	}
	public final int p_getChildCount(){
		return this.m_childCount;
	}
	public final c_FrozenTrieNode p_getChild(int t_index){
		// Children have consecutive indices, so child t_index is node firstChild+t_index; t_index
		// is not checked against m_childCount.
		return this.m_trie.p_getNodeByIndex(this.m_firstChild+t_index);
	}
}
