// Stand-in for mojo's Sound class: it only keeps the path of its file; nothing is decoded.
package com.valnomex.tower;

class c_Sound{
	String m_path="";
	public final c_Sound m_Sound_new(String t_path){
		m_path=t_path;
		return this;
	}
}
