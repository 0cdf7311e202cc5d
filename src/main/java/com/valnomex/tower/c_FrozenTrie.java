/*
 * Reads a trie packed into a bit string without building nodes ahead of time. The first
 * nodeCount*2+1 bits hold the tree shape, and the rank directory is built over exactly that span.
 * After them, each node has 6 bits: a final-word flag and a 5-bit letter. Nodes are made on demand
 * by index, and p_lookup follows children one letter at a time.
 */
package com.valnomex.tower;

class c_FrozenTrie{
	c_BitString m_data;
	c_RankDirectory m_directory;
	int m_letterStart;
	c_FrozenTrie() {
		m_data=null;
		m_directory=null;
		m_letterStart=0;
	}
	public final c_FrozenTrie m_FrozenTrie_new(String t_data,String t_directoryData,int t_nodeCount){
		this.m_data=new c_BitString().m_BitString_new(t_data);
		this.m_directory=new c_RankDirectory().m_RankDirectory_new(t_directoryData,t_data,t_nodeCount*2+1,1024,32);
		this.m_letterStart=t_nodeCount*2+1;
		return this;
	}
	public final c_FrozenTrie m_FrozenTrie_new2(){
		return this;
	}
	public final c_FrozenTrieNode p_getNodeByIndex(int t_index){
		// Node i's 6 bits start at letterStart+6i; a stored letter value of 2 decodes as 'c'.
		boolean t_isFinal=m_data.p_get(m_letterStart+t_index*6,1)==1;
		String t_letter=String.valueOf((char)(m_data.p_get(m_letterStart+t_index*6+1,5)+97));
		// Child ranges come from the directory's positions of 0 bits; the node's child count is
		// the gap to the next node's first child.
		int t_firstChild=m_directory.p_getPos(0,t_index+1)-t_index;
		int t_childOfNextNode=m_directory.p_getPos(0,t_index+2)-t_index-1;
		return new c_FrozenTrieNode().m_FrozenTrieNode_new(this,t_index,t_letter,t_isFinal,t_firstChild,t_childOfNextNode-t_firstChild);
	}
	public final c_FrozenTrieNode p_getRoot(){
		return p_getNodeByIndex(0);
	}
	public final boolean p_lookup(String t_word){
		c_FrozenTrieNode t_node=p_getRoot();
		for(int t_i=0;t_i<t_word.length();t_i=t_i+1){
			int t_j=0;
			c_FrozenTrieNode t_child=null;
			while(t_j<t_node.p_getChildCount()){
				t_child=t_node.p_getChild(t_j);
				if(t_child.m_letter.charAt(0)==t_word.charAt(t_i)){
					break;
				}
				t_j+=1;
			}
			// If the scan ran through every child with no match, the word is not present.
			if(t_j==t_node.p_getChildCount()){
				return false;
			}
			t_node=t_child;
		}
		// An empty word returns whether the root itself is marked final.
		return t_node.m_isFinal;
	}
}
